/*
 * Turns each row of the free-sponsor cursor into a list item with a sign button. newView inflates
 * the layout given to the constructor. bindView fills the title and country and attaches a
 * SignClickListener that carries the row's _id and the owning fragment. The fragment feeds this
 * adapter from loader 1, which selects rows with Is_signed equal to 0.
 */
package altevel.activity.sponsor_fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import altevel.activity.R;

class FreeSponsorAdapter extends SimpleCursorAdapter {

	/**
	 * The owning fragment, used to reach the activity's assets and passed to each click listener
	 * so a later sign task can reach the activity.
	 */
	final SponsorListFragment fragment;
	private int layoutId;
	private TextView titleView;
	private TextView countryView;
	private Button signButton;

	public FreeSponsorAdapter(
			SponsorListFragment fragment,
			Context context, int layout, Cursor c, String[] from, int[] to,
			int flags) {
		super(context, layout, c, from, to, flags);
		this.fragment = fragment;
		layoutId = layout;
	}
	
	/**
	 * Bind view with data cursor
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The fields are overwritten on every bind, so they only ever hold the views of the row
		// bound last.
		titleView = (TextView) view
				.findViewById(R.id.sponsor_list_item_free_title);
		countryView = (TextView) view
				.findViewById(R.id.sponsor_list_item_free_country);
		signButton = (Button) view
				.findViewById(R.id.sponsor_list_item_free_sign_button);

		// Columns are looked up by name on each bind, so the cursor must hold Title, Country and
		// _id columns.
		String title = cursor.getString(cursor
				.getColumnIndex("Title"));
		String country = cursor.getString(cursor
				.getColumnIndex("Country"));

		// The font is loaded from assets through the fragment's activity on each bind, so the
		// fragment must be attached while rows are bound.
		Typeface robotoThin = Typeface
				.createFromAsset(fragment.getActivity().getAssets(),
						"fonts/Roboto-Thin.ttf");
		countryView.setTypeface(robotoThin);
		titleView.setText(title);
		countryView.setText(country);

		// Sponsor id's column has name of _id
		int sponsorId = cursor.getInt(cursor
				.getColumnIndex("_id"));

		// A new listener is made on every bind because list rows are reused, so a recycled row
		// takes the id of its current cursor row.
		SignClickListener listener = new SignClickListener(fragment,
				sponsorId);
		signButton.setOnClickListener(listener);
	}

	/**
	 * Inflate view with given layout file
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because the ListView adds the row itself, while passing parent
		// lets the root's layout parameters resolve.
		View v = inflater.inflate(layoutId, parent, false);
		return v;
	}
}
