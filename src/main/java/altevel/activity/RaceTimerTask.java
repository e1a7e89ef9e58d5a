package altevel.activity;

import android.os.AsyncTask;

import altevel.core.LapSimulator;

//Inner class that reloads the race standings once per lap until the last lap or until it is cancelled
class RaceTimerTask extends AsyncTask<Void, Void, Void> {

    RaceTimerTask(RaceActivity a) {
        activity = a;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int lapCount = RaceActivity.raceState.lapNumber;

        // The loop runs from the current lap to totalLaps inclusive. Lap 1 of 50 gives 50 reloads,
        // one every 3 s, about 150 s.
        while (lapCount <= LapSimulator.totalLaps && !isCancelled()) {
            try {
                activity.runOnUiThread(new RaceRestartRunnable(this));
                Thread.sleep(3000); //Simulate real-time with 3 seconds
            } catch (InterruptedException e) {
                //Do nothing
            }

            lapCount++;
        }

        return null;
    }

    final RaceActivity activity;
}
