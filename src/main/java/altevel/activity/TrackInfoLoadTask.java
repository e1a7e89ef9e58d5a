/*
 * Queries one track id in the background through TrackDataLoader. On the UI thread it copies the
 * first row's grand prix, track name, laps and five level columns into TrackInfoActivity's views,
 * then closes the cursor.
 */
package altevel.activity;

import android.database.Cursor;
import android.os.AsyncTask;

import altevel.core.TrackDataLoader;

//Inner class that interrogates the database for a certain Track ID
class TrackInfoLoadTask extends AsyncTask<Integer, Void, Cursor> {

    TrackInfoLoadTask(TrackInfoActivity a) {
        activity = a;
    }

    @Override
    protected Cursor doInBackground(Integer... params) {
        // Only the first id passed to execute is used, and TrackInfoActivity passes exactly one.
        return TrackDataLoader.getTrackInfo(activity.getApplicationContext(), params[0]);
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        super.onPostExecute(cursor);

        // Only the first row is read, so a query that matches several rows still shows a single
        // track.
        cursor.moveToFirst();
        activity.gpNameView.setText(activity.getResources().getString(R.string.gp_name) + " " +
                cursor.getString(cursor.getColumnIndex("GranPrix")));
        activity.trackNameView.setText(cursor.getString(cursor.getColumnIndex("Track_name")));
        activity.lapsView.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Laps"))));
        activity.fuelFlowBar.setProgress(cursor.getInt(cursor.getColumnIndex("Fuel_flow_level")));
        activity.tyresWearBar.setProgress(cursor.getInt(cursor.getColumnIndex("Tires_wear_level")));
        activity.powerBar.setProgress(cursor.getInt(cursor.getColumnIndex("Power")));
        activity.handlingBar.setProgress(cursor.getInt(cursor.getColumnIndex("Handling")));
        activity.accelerationBar.setProgress(cursor.getInt(cursor.getColumnIndex("Acceleration")));
        // The cursor is closed here, after every value has been copied into the views.
        cursor.close();
    }

    final TrackInfoActivity activity;
}
