/*
 * Loads every sponsor row whose Is_signed column equals "0" from the sponsor content provider, off
 * the UI thread, with all columns and the provider's default order; the fragment uses it as loader
 * 1.
 */
package altevel.activity.sponsor_fragments;

import android.content.Context;
import android.database.Cursor;

import altevel.provider.contract.SponsorContract;

class UnsignedSponsorLoader extends
		android.support.v4.content.CursorLoader {
	public UnsignedSponsorLoader(Context context) {
		super(context);
	}

	@Override
	public Cursor loadInBackground() {
		// Establish the selection criteria
		String[] selectionArgs = { "0" };
		String selection = "Is_signed=?";
		Cursor cursor = getContext().getContentResolver()
				.query(SponsorContract.CONTENT_URI,
						null,
						selection, selectionArgs, null);
		return cursor;
	}
}
