/*
 * Closes out a season. In the background it starts a new season, reads the top pilot and top team
 * into the activity's fields, and clears the standings. On the UI thread it grants the budget
 * bonus and shows both names.
 */
package altevel.activity;

import android.os.AsyncTask;

import altevel.core.SeasonManager;

class SeasonLoadTask extends AsyncTask {
    final FinalSeasonActivity activity;


    SeasonLoadTask(FinalSeasonActivity activity) {
        this.activity = activity;
    }

    protected Void loadSeasonData(Void...v) {
        SeasonManager.startNewSeason(activity.getApplicationContext());
        // The top pilot and team are read before clearStandings, so they come from the standings
        // that are still stored.
        activity.topPilot = SeasonManager.getTopPilot(activity.getApplicationContext());
        activity.topTeam = SeasonManager.getTopTeam(activity.getApplicationContext());
        SeasonManager.clearStandings(activity.getApplicationContext());
        return null;
    }

    protected void showSeasonData(Void v) {
        super.onPostExecute(v);
        // Element 0 of each list must be an Integer for this cast, and element 1 is shown through
        // toString. The bonus is added on the UI thread, after all the background steps have
        // finished.
        SeasonManager.addBudgetBonus(activity.getApplicationContext(), ((Integer) activity.topPilot.get(0)).intValue(),
                ((Integer) activity.topTeam.get(0)).intValue());
        activity.topPilotText.setText(activity.topPilot.get(1).toString());
        activity.topTeamText.setText(activity.topTeam.get(1).toString());
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadSeasonData();
    }

    @Override
    protected void onPostExecute(Object result) {
        showSeasonData ((Void) result);
    }
}
