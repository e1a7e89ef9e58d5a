/*
 * Applies one pilot stat upgrade in the background, then refreshes only that stat's widgets and
 * the budget. The stat name passed to execute reaches loadPilotUpgradeData, which calls
 * PilotUpgradeManager.upgradePilotStat and then reads the stat's cost and the team budget. It
 * packs these into a list of four strings. showPilotUpgradeData reads that list on the UI thread
 * and uses its first entry to choose which widget group to update.
 */
package altevel.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.AsyncTask;

import altevel.core.BudgetInfo;
import altevel.core.PilotUpgradeManager;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.TeamContract;

import java.util.ArrayList;

/**
 * The first argument to execute must be a String, because doInBackground casts params[0] to one.
 */
class PilotUpgradeTask extends AsyncTask{
    final PilotActivity activity;

     PilotUpgradeTask(PilotActivity activity) {
        this.activity = activity;

    }

    /**
     * List layout: index 0 is the stat name, 1 the level returned by upgradePilotStat, 2 the cost
     * from getUpgradeValue, 3 the team budget. showPilotUpgradeData reads these positions.
     */
    protected ArrayList<String> loadPilotUpgradeData(String...param) {
        ArrayList<String> pilotArrayList = new ArrayList<String>();
        // Only "Technique" and "Work_with_tires" are matched by name. Any other value, including a
        // misspelled one, is treated as "Concentration".
        if(param[0].equals("Technique")) {
            pilotArrayList.add("Technique");
            pilotArrayList.add(String.valueOf(PilotUpgradeManager.upgradePilotStat(activity.getApplicationContext(),
                    "Technique")));
            // The cost is read after upgradePilotStat has run, so it is the value stored once the
            // upgrade has been applied.
            pilotArrayList.add(String.valueOf(PilotUpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                    PilotContract.CONTENT_URI, "Technique")));
        } else if(param[0].equals("Work_with_tires")) {
            pilotArrayList.add("Work_with_tires");
            pilotArrayList.add(String.valueOf(PilotUpgradeManager.upgradePilotStat(activity.getApplicationContext(),
                    "Work_with_tires")));
            pilotArrayList.add(String.valueOf(PilotUpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                    PilotContract.CONTENT_URI, "Work_with_tires")));
        } else {
            pilotArrayList.add("Concentration");
            pilotArrayList.add(String.valueOf(PilotUpgradeManager.upgradePilotStat(activity.getApplicationContext(),
                    "Concentration")));
            pilotArrayList.add(String.valueOf(PilotUpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                    PilotContract.CONTENT_URI, "Concentration")));
        }
        // The budget is read last, after the upgrade call, so the label shows the value team row 1
        // holds at that point.
        Cursor budgetCursor = activity.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI,
                1),
                new String[]{"Budget"},
                null, null, null);
        budgetCursor.moveToFirst();
        pilotArrayList.add(String.valueOf(budgetCursor.getInt(budgetCursor.getColumnIndex("Budget"))));
        budgetCursor.close();
        return pilotArrayList;
    }

    protected void showPilotUpgradeData(ArrayList<String> pilotArrayList) {
        super.onPostExecute(pilotArrayList);
        // Example: ["Technique", "4", "800", "25000"] sets the technique label to "4" followed by
        // the to_10 text and the bar to 4. It sets the button label to the formatted 800 and calls
        // updateUpgradeButton(techniqueButton, 800, 25000, 4).
        if(pilotArrayList.get(0).equals("Technique")) {
            activity.techniqueText.setText(pilotArrayList.get(1) + activity.getResources().getString(R.string.to_10));
            activity.techniqueButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " +
                    BudgetInfo.formatMoney
                            (activity.getApplicationContext(), Integer.parseInt
                                    (pilotArrayList.get(2))));
            activity.techniqueProgress.setProgress(Integer.parseInt(pilotArrayList.get(1)));
            // Only the upgraded stat's button is re-evaluated. The other two buttons keep their
            // current enabled state even though the budget has changed.
            activity.updateUpgradeButton(activity.techniqueButton, Integer.parseInt(pilotArrayList.get(2)), Integer.parseInt(pilotArrayList.get
                            (3)),
                    Integer.parseInt(pilotArrayList.get(1)));
        } else if(pilotArrayList.get(0).equals("Work_with_tires")) {

            activity.workWithTiresText.setText(pilotArrayList.get(1) + activity.getResources().getString(R.string.to_10));
            activity.workWithTiresButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney
                            (activity.getApplicationContext(), Integer.parseInt(pilotArrayList.get(2))));
            activity.workWithTiresProgress.setProgress(Integer.parseInt(pilotArrayList.get(1)));
            activity.updateUpgradeButton(activity.workWithTiresButton, Integer.parseInt(pilotArrayList.get(2)), Integer.parseInt(
                            pilotArrayList.get(3)),
                    Integer.parseInt(pilotArrayList.get(1)));
        } else {
            activity.concentrationText.setText(pilotArrayList.get(1) + activity.getResources().getString(R.string.to_10));
            activity.concentrationButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " +
                    BudgetInfo.formatMoney
                            (activity.getApplicationContext(), Integer.parseInt
                                    (pilotArrayList.get(2))));
            activity.concentrationProgress.setProgress(Integer.parseInt(pilotArrayList.get(1)));
            activity.updateUpgradeButton(activity.concentrationButton, Integer.parseInt(pilotArrayList.get(2)), Integer.parseInt(pilotArrayList.get
                            (3)),
                    Integer.parseInt(pilotArrayList.get(1)));
        }
        // The budget label is refreshed after any branch, because all three stats share one
        // budget.
        activity.budgetText.setText(activity.getResources().getString(R.string.f1_manager_budget) + ": " + BudgetInfo
                .formatMoney(activity.getApplicationContext(), Integer.parseInt(pilotArrayList.get(3))));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPilotUpgradeData((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Unchecked cast. doInBackground only ever returns the list built by loadPilotUpgradeData.
        showPilotUpgradeData((ArrayList<String>) result);
    }
}
