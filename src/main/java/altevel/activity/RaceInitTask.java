package altevel.activity;

import android.os.AsyncTask;
import android.view.View;

import altevel.core.LapSimulator;

//Inner class that instantiates a LapSimulator object to load next Grand Prix information
class RaceInitTask extends AsyncTask<Void, Void, Void> {

    RaceInitTask(RaceActivity a) {
        activity = a;
    }

    /**
     * The LapSimulator is built off the UI thread. onPostExecute reads raceState and therefore
     * runs only after it exists.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        RaceActivity.raceState = new LapSimulator(activity.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        activity.infoFragment.getView().findViewById(R.id.race_start_race).setVisibility(View.VISIBLE);

        // Loader 0 is used for a new race and loader 1 otherwise. Id 1 is the one
        // RaceRestartRunnable restarts each lap.
        if (LapSimulator.newRace)
            activity.getLoaderManager().initLoader(0, null, activity);
        else
            activity.getLoaderManager().initLoader(1, null, activity);

        // This expects trackCursor to be positioned on a row that has a GranPrix column.
        activity.trackNameView.setText(RaceActivity.raceState.trackCursor.getString(RaceActivity.raceState.trackCursor.getColumnIndex("GranPrix")));
        activity.lapNumberView.setText(activity.getResources().getString(R.string.race_lap) + ": " + String.valueOf(RaceActivity.raceState.lapNumber) + "/" + String.valueOf(LapSimulator.totalLaps));
    }

    final RaceActivity activity;
}
