/*
 * Turns each row of the signed-sponsor cursor into a list item with an unsign button. newView
 * inflates the constructor's layout. bindView fills the title and country, builds a
 * payments-per-term line and attaches an UnsignClickListener that carries the row's _id. The
 * fragment feeds this adapter from loader 0, which selects rows with Is_signed equal to 1.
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
import altevel.core.BudgetInfo;

class SignedSponsorAdapter extends SimpleCursorAdapter {

	final SponsorListFragment fragment;
	private int layoutId;

	public SignedSponsorAdapter(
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
		// The views are local here, so each bind works only on the row view passed in.
		TextView titleView = (TextView) view
				.findViewById(R.id.sponsor_list_item_already_title);
		TextView countryView = (TextView) view
				.findViewById(R.id.sponsor_list_item_already_country);
		TextView cashView = (TextView) view
				.findViewById(R.id.sponsor_list_item_already_cash);
		Button unsignButton = (Button) view
				.findViewById(R.id.sponsor_list_item_already_unsign_button);

		String title = cursor.getString(cursor
				.getColumnIndex("Title"));
		String country = cursor.getString(cursor
				.getColumnIndex("Country"));
		// The cursor must also hold Payments and Term columns; getInt's primitive results are
		// boxed into Integer.
		Integer payments = cursor.getInt(cursor
				.getColumnIndex("Payments"));
		Integer term = cursor.getInt(cursor
				.getColumnIndex("Term"));

		// The font is loaded through the fragment's activity on each bind, so the fragment must be
		// attached while rows are bound.
		Typeface robotoThin = Typeface
				.createFromAsset(fragment.getActivity().getAssets(),
						"fonts/Roboto-Thin.ttf");
		countryView.setTypeface(robotoThin);
		titleView.setText(title);
		countryView.setText(country);
		// The text is formatMoney's output for payments, then a slash, the term, a space and the
		// races string; for example, a term of 3 gives "<money>/3 " followed by that string.
		cashView.setText(BudgetInfo.formatMoney(fragment.getActivity(), payments)
				+ "/" + term + " "
				+ fragment.getActivity().getResources().getString(R.string.sponsor_races));

		// Sponsor id's column has name of _id
		int sponsorId = cursor.getInt(cursor
				.getColumnIndex("_id"));

		// A fresh listener per bind keeps a recycled row tied to the sponsor id of its current
		// cursor row.
		UnsignClickListener listener = new UnsignClickListener(
				fragment, sponsorId);
		unsignButton.setOnClickListener(listener);
	}

	/**
	 * Inflate view with given layout file
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because the ListView adds the row, while parent supplies the
		// context for the root's layout parameters.
		View v = inflater.inflate(layoutId, parent, false);
		return v;
	}
}
