package altevel.activity.sponsor_fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.a.n;
import android.support.v4.app.Fragment;
import android.support.v4.app.ao;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import altevel.activity.R;

/**
 * One class serves both tabs. Position chooses the layout and list, but both loaders and both
 * adapters exist in every instance.
 */
public class SponsorListFragment extends Fragment implements ao {

	private ListView signedListView;
	private ListView freeListView;
	private View rootView;
	private FreeSponsorAdapter freeAdapter;
	private SignedSponsorAdapter signedAdapter;
	private int[] freeViewIds;
	private int[] signedViewIds;
	private String[] columnNames;
	private int position;

	/**
	 * The page index is stored under "position", the same key read back during setup. The two must
	 * stay in step.
	 */
	static public Fragment newInstance(int position) {
		SponsorListFragment f = new SponsorListFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		f.b(args);
		return f;
	}

	/**
	 * Create loader according to loader's id
	 */
	@Override
	public n a(int id,
			Bundle b) {
		// Loader ids mirror page positions: 0 loads signed sponsors and 1 loads unsigned ones. Any
		// other id returns null.
		android.support.v4.a.g loader = null;
		switch (id) {
		case 0:
			loader = new SignedSponsorLoader(c());
			break;
		case 1:
			loader = new UnsignedSponsorLoader(c());
			break;
		}
		return loader;
	}

	/**
	 * Inflate rootView with view associated with position of SponsorListFragment
	 * in its parent
	 */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the list for this position is attached. The other adapter still gets its cursor but
		// has no list to show. Positions other than 0 or 1 return null.
		switch (position) {
		case 0:
			rootView = inflater.inflate(
					R.layout.sponsor_mysponsor_fragment, null);
			signedListView = (ListView) rootView
					.findViewById(R.id.sponsor_list_view_already);
			signedListView.setAdapter(signedAdapter);
			break;
		case 1:
			rootView = inflater.inflate(R.layout.sponsor_free_fragment,
					null);
			freeListView = (ListView) rootView
					.findViewById(R.id.sponsor_list_view_free);
			freeListView.setAdapter(freeAdapter);
			break;
		}
		return rootView;
	}

	/**
	 * Clean adapter when loader is reset
	 */
	@Override
	public void a(n loader) {
		switch (loader.k()) {
		case 0:
			// Dropping the cursor keeps the adapter from reading data its loader is releasing.
			signedAdapter.swapCursor(null);
			break;
		case 1:
			freeAdapter.swapCursor(null);
			break;
		}
	}

	/**
	 * Swap adaptor's cursor according to loader
	 */
	public void swapAdapterCursor(n loader,
			Cursor cursor) {

		// choose adapter according to loaderId
		switch (loader.k()) {
		case 0:
			signedAdapter.swapCursor(cursor);
			break;
		case 1:
			freeAdapter.swapCursor(cursor);
			break;
		}
	}

	/**
	 * Invoke swapAdapterCursor when loading is finished
	 */
	@Override
	public void a(n loader,
			Object data) {
		// Both loaders produce Cursor results, so this cast holds for ids 0 and 1.
		swapAdapterCursor(loader, (Cursor) data);
	}

	@Override
	public void d(Bundle b) {
		super.d(b);

		position = b().getInt("position");

		// prepare adapter structure
		columnNames = new String[] { "Title",
				"Country" };
		freeViewIds = new int[] { R.id.sponsor_list_item_free_title,
				R.id.sponsor_list_item_free_country };
		signedViewIds = new int[] { R.id.sponsor_list_item_already_title,
				R.id.sponsor_list_item_already_country };

		// Both adapters start with a null cursor and show nothing until a loader delivers. Flag 0
		// registers no content observer, so updates arrive only through the loaders.
		signedAdapter = new SignedSponsorAdapter(this, c(),
				R.layout.sponsor_list_item_already, null, columnNames,
				signedViewIds, 0);
		freeAdapter = new FreeSponsorAdapter(this, c(),
				R.layout.sponsor_list_item_free, null, columnNames, freeViewIds, 0);

	}

	@Override
	public void l() {
		super.l();
		// Start two loaders to fetch data from database when launching the
		// SponsorActivity
		i().a(0, null, this);
		i().a(1, null, this);
	}

}
