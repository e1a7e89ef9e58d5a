/*
 * Queries the Track provider for all columns of the row whose id is appended to its content URI;
 * the caller owns and must close the returned cursor.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import altevel.provider.contract.TrackContract;

/**
 * Reads one row of the Track table.
 */
public class TrackDataLoader {

	public static Cursor getTrackInfo(Context c, int trackId) {
		return c.getContentResolver().query(ContentUris.withAppendedId(TrackContract.CONTENT_URI, trackId),
				null, null, null, null);
	}
}
