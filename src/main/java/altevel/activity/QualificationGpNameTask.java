package altevel.activity;

import android.os.AsyncTask;

import altevel.core.RaceSimulator;

//Inner class that instantiates a RaceSimulator object to load next Qualification Grand Prix name to QualificationActivity's track information button
class QualificationGpNameTask extends AsyncTask<Void, Void, String> {

    QualificationGpNameTask(QualificationActivity a) {
        activity = a;
    }

    /**
     * This replaces the shared static qualificationState, which QualificationLoader also
     * overwrites, so the most recent creator wins.
     */
    @Override
    protected String doInBackground(Void... voids) {
        QualificationActivity.qualificationState = new RaceSimulator();
        return QualificationActivity.qualificationState.getGrandPrixName(activity.getApplicationContext());
    }

    @Override
    protected void onPostExecute(String gpName) {
        super.onPostExecute(gpName);
        // The label reads as the gp_name string, a space, then the loaded name.
        activity.trackInfoButton.setText(activity.getResources().getString(R.string.gp_name) + " " + gpName);
    }

    final QualificationActivity activity;
}
