/*
 * Applies one car stat upgrade in the background, then refreshes only that stat's widgets and the
 * budget. The caller passes the stat name to execute. loadUpgradeData calls
 * UpgradeManager.upgradeStat for that stat, reads the stat's upgrade cost and the team budget, and
 * packs the results into a list of four strings. showUpgradeData reads that list on the UI thread
 * and uses its first entry to pick the widget group.
 */
package altevel.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.AsyncTask;

import altevel.core.BudgetInfo;
import altevel.core.UpgradeManager;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.TeamContract;

import java.util.ArrayList;

/**
 * The first argument to execute must be a String, because doInBackground casts params[0] to one.
 */
class BolideUpgradeTask extends AsyncTask {
    final BolideActivity activity;

     BolideUpgradeTask(BolideActivity activity) {
        this.activity = activity;

    }

    /**
     * List layout: index 0 is the stat name, 1 the level returned by upgradeStat, 2 the cost from
     * getUpgradeValue, 3 the team budget. showUpgradeData relies on this order.
     */
    protected ArrayList<String> loadUpgradeData(String...params) {
        ArrayList<String> arrayList = new ArrayList<String>();
        // Only "Power" and "Handling" are matched by name. Any other value, including a misspelled
        // one, is treated as "Acceleration".
        if(params[0].equals("Power")) {
            arrayList.add("Power");
            arrayList.add(String.valueOf(UpgradeManager.upgradeStat(activity.getApplicationContext(), "Power")));
            // The cost is read after upgradeStat has run, so it is the value stored once the
            // upgrade has been applied.
            arrayList.add(String.valueOf(UpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                    BolideContract.CONTENT_URI, "Power")));
        } else if(params[0].equals("Handling")) {
            arrayList.add("Handling");
            arrayList.add(String.valueOf(UpgradeManager.upgradeStat(activity.getApplicationContext(), "Handling")));
            arrayList.add(String.valueOf(UpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                    BolideContract.CONTENT_URI, "Handling")));
        } else {
            arrayList.add("Acceleration");
            arrayList.add(String.valueOf(UpgradeManager.upgradeStat(activity.getApplicationContext(), "Acceleration")));
            arrayList.add(String.valueOf(UpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                    BolideContract.CONTENT_URI, "Acceleration")));
        }
        // The budget is read last, after the upgrade call, so the label shows whatever team row 1
        // holds at that moment.
        Cursor budgetCursor = activity.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI,
                1),
                new String[]{"Budget"},
                null, null, null);
        budgetCursor.moveToFirst();
        arrayList.add(String.valueOf(budgetCursor.getInt(budgetCursor.getColumnIndex("Budget"))));
        budgetCursor.close();
        return arrayList;
    }

    protected void showUpgradeData(ArrayList<String> arrayList) {
        super.onPostExecute(arrayList);
        // Example: ["Power", "5", "1200", "30000"] sets the power label to "5" followed by the
        // to_10 text and the bar to 5. It sets the button label to the formatted 1200 and calls
        // updateUpgradeButton(powerButton, 1200, 30000, 5).
        if(arrayList.get(0).equals("Power")) {
            activity.powerText.setText(arrayList.get(1) + activity.getResources().getString(R.string.to_10));
            activity.powerButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney
                            (activity.getApplicationContext(), Integer.parseInt
                                    (arrayList.get(2))));
            activity.powerProgress.setProgress(Integer.parseInt(arrayList.get(1)));
            // Only the upgraded stat's button is re-evaluated. The other two buttons keep their
            // current enabled state even though the budget has changed.
            activity.updateUpgradeButton(activity.powerButton, Integer.parseInt(arrayList.get(2)), Integer.parseInt(arrayList.get(3)),
                    Integer.parseInt(arrayList.get(1)));
        } else if(arrayList.get(0).equals("Handling")) {

            activity.handlingText.setText(arrayList.get(1) + activity.getResources().getString(R.string.to_10));
            activity.handlingButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney
                            (activity.getApplicationContext(), Integer.parseInt
                                    (arrayList.get(2))));
            activity.handlingProgress.setProgress(Integer.parseInt(arrayList.get(1)));
            activity.updateUpgradeButton(activity.handlingButton, Integer.parseInt(arrayList.get(2)), Integer.parseInt(arrayList.get(3)),
                    Integer.parseInt(arrayList.get(1)));
        } else {
            activity.accelerationText.setText(arrayList.get(1) + activity.getResources().getString(R.string.to_10));
            activity.accelerationButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney
                            (activity.getApplicationContext(), Integer.parseInt
                                    (arrayList.get(2))));
            activity.accelerationProgress.setProgress(Integer.parseInt(arrayList.get(1)));
            activity.updateUpgradeButton(activity.accelerationButton, Integer.parseInt(arrayList.get(2)), Integer.parseInt(arrayList.get(3)),
                    Integer.parseInt(arrayList.get(1)));
        }
        // The budget label is refreshed in every branch, because all three stats share one budget.
        activity.budgetText.setText(activity.getResources().getString(R.string.f1_manager_budget) + ": " + BudgetInfo
                .formatMoney(activity.getApplicationContext(), Integer.parseInt(arrayList.get(3))));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadUpgradeData((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Unchecked cast. doInBackground only ever returns the list built by loadUpgradeData.
        showUpgradeData((ArrayList<String>) result);
    }

}
