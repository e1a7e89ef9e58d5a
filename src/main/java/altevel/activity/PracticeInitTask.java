/*
 * Creates the activity's PracticeSession and reads the current Grand Prix name off the UI thread,
 * then, back on the UI thread, sets the track info button's text to the gp_name string, a space,
 * and that name.
 */
package altevel.activity;

import android.os.AsyncTask;

import altevel.core.PracticeSession;

class PracticeInitTask extends AsyncTask<Void, Void, String> {

    final PracticeActivity activity;

    PracticeInitTask(PracticeActivity a) {
        activity = a;
    }

    @Override
    protected String doInBackground(Void... p) {
        activity.practiceSession = new PracticeSession();
        return activity.practiceSession.getCurrentGranPrix(activity.getApplicationContext());
    }

    @Override
    protected void onPostExecute(String gpName) {
        super.onPostExecute(gpName);
        activity.trackInfoButton.setText(activity.getResources()
                .getString(R.string.gp_name) + " " + gpName);
    }
}
