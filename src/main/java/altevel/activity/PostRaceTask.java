/*
 * After a race, checks in the background whether all tracks have been run, then moves on. It opens
 * F1Manager if they have not all been run and FinalSeasonActivity if they have. The finished field
 * carries the check result from the worker thread to onPostExecute.
 */
package altevel.activity;

import android.content.Intent;
import android.os.AsyncTask;

import altevel.core.SeasonStandings;

class PostRaceTask extends AsyncTask {
    final PostRaceActivity activity;
    boolean finished = false;

     PostRaceTask(PostRaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null. The real result is stored in the finished field instead.
     */
    protected Void checkSeasonFinished(Void... v) {
        finished = SeasonStandings.allTracksPassed(activity.getApplicationContext());
        return null;
    }

    protected void openNextScreen(Void v) {
        super.onPostExecute(v);
        if(!finished) {
            Intent intent = new Intent(activity.getApplicationContext(), F1Manager.class);
            activity.startActivity(intent);
            // Calling finish() in both branches closes the post-race screen, so pressing Back does
            // not return to it.
            activity.finish();
        } else {
            Intent finalSeasonIntent = new Intent(activity.getApplicationContext(), FinalSeasonActivity.class);
            activity.startActivity(finalSeasonIntent);
            activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return checkSeasonFinished();
    }

    @Override
    protected void onPostExecute(Object result) {
        openNextScreen((Void) result);
    }
}
