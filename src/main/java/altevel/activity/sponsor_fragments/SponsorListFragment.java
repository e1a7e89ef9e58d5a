/*
 * Shows one page of the sponsor pager: position 0 lists signed sponsors and position 1 lists free
 * ones. onCreate reads the position from its arguments and builds both adapters without a cursor.
 * onCreateView attaches only the adapter for its own position. onResume starts loader 0 for signed
 * rows and loader 1 for free rows, and each finished cursor is swapped into the adapter with the
 * matching id, then cleared on reset.
 */
package altevel.activity.sponsor_fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import altevel.activity.R;

public class SponsorListFragment extends Fragment implements LoaderManager.LoaderCallbacks {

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
	 * Stores the page index in the arguments bundle, which onCreate reads, so pages must be
	 * created through this method.
	 */
	static public Fragment newInstance(int position) {
		SponsorListFragment f = new SponsorListFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	/**
	 * Create loader according to loader's id
	 */
	@Override
	public Loader onCreateLoader(int id,
			Bundle b) {
		// Any id other than 0 or 1 returns a null loader.
		android.support.v4.content.CursorLoader loader = null;
		switch (id) {
		case 0:
			loader = new SignedSponsorLoader(getActivity());
			break;
		case 1:
			loader = new UnsignedSponsorLoader(getActivity());
			break;
		}
		return loader;
	}

	/**
	 * Inflate rootView with view associated with position of SponsorListFragment
	 * in its parent
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// For a position other than 0 or 1, rootView keeps its value, which is null on a new
		// fragment.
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
	public void onLoaderReset(Loader loader) {
		switch (loader.getId()) {
		case 0:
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
	public void swapAdapterCursor(Loader loader,
			Cursor cursor) {

		// choose adapter according to loaderId
		switch (loader.getId()) {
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
	public void onLoadFinished(Loader loader,
			Object data) {
		swapAdapterCursor(loader, (Cursor) data);
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		// Loader ids use the same numbering as the positions.
		position = getArguments().getInt("position");

		// prepare adapter structure
		columnNames = new String[] { "Title",
				"Country" };
		freeViewIds = new int[] { R.id.sponsor_list_item_free_title,
				R.id.sponsor_list_item_free_country };
		signedViewIds = new int[] { R.id.sponsor_list_item_already_title,
				R.id.sponsor_list_item_already_country };

		// Both adapters are built on every page, not only the one shown, because swapAdapterCursor
		// and onLoaderReset reach either one by loader id.
		signedAdapter = new SignedSponsorAdapter(this, getActivity(),
				R.layout.sponsor_list_item_already, null, columnNames,
				signedViewIds, 0);
		freeAdapter = new FreeSponsorAdapter(this, getActivity(),
				R.layout.sponsor_list_item_free, null, columnNames, freeViewIds, 0);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Start two loaders to fetch data from database when launching the
		// SponsorActivity
		getLoaderManager().initLoader(0, null, this);
		// initLoader reuses an existing loader with the same id, so later resumes reconnect to it
		// instead of starting a new query.
		getLoaderManager().initLoader(1, null, this);
	}

}
