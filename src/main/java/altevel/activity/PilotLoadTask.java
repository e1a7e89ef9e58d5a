/*
 * Loads the pilot screen's data off the main thread, then fills the activity's bars, labels and
 * upgrade buttons from it. doInBackground runs loadPilotData, which queries all columns of pilot
 * row 1, the upgrade cost of each of the three pilot stats, and the budget from team row 1. The
 * open pilot cursor is returned as the task result, and the costs and budget are kept in fields.
 * onPostExecute passes that cursor to showPilotData on the UI thread, which reads it and closes
 * it.
 */
package altevel.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import altevel.core.BudgetInfo;
import altevel.core.PilotUpgradeManager;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.TeamContract;

/**
 * Raw AsyncTask: onPostExecute casts its Object result back to Cursor.
 */
class PilotLoadTask extends AsyncTask {
    final PilotActivity activity;
    /**
     * These fields are written in loadPilotData on the worker thread and read in showPilotData.
     * AsyncTask makes writes done in doInBackground visible to onPostExecute.
     */
    Integer budget;
    String techniqueValue;
    String workWithTyresValue;
    String concentrationValue;

    PilotLoadTask(PilotActivity activity) {
        this.activity = activity;
    }

    protected Cursor loadPilotData(Void...params) {
        Uri pilot = ContentUris.withAppendedId(PilotContract
                .CONTENT_URI, 1);
        // A null projection returns every column, which showPilotData needs for Name and Salary as
        // well as the three stats.
        Cursor cursor = activity.getContentResolver().query(pilot,
                null,
                null, null, null);
        cursor.moveToFirst();

        // Costs are kept as strings and parsed back with Integer.parseInt, so they must stay plain
        // decimal integers.
        techniqueValue = String.valueOf(PilotUpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                PilotContract.CONTENT_URI, "Technique"));
        workWithTyresValue = String.valueOf(PilotUpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                PilotContract.CONTENT_URI, "Work_with_tires"));
        concentrationValue = String.valueOf(PilotUpgradeManager.getUpgradeValue(activity.getApplicationContext(),
                PilotContract.CONTENT_URI, "Concentration"));

        Cursor budgetCursor = activity.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI,
                1),
                new String[]{"Budget"},
                null, null, null);
        budgetCursor.moveToFirst();
        budget = budgetCursor.getInt(budgetCursor.getColumnIndex("Budget"));
        budgetCursor.close();
        // The pilot cursor is left open here. showPilotData owns it from this point and closes it
        // once done.
        return cursor;
    }

    protected void showPilotData(Cursor cursor) {
        super.onPostExecute(cursor);
        cursor.moveToFirst();
        // A stat level feeds its bar directly. For example, a Technique of 6 sets progress 6 and a
        // label of "6" followed by the to_10 text.
        activity.techniqueProgress.setProgress(cursor.getInt(cursor.getColumnIndex("Technique")));
        activity.workWithTiresProgress.setProgress(cursor.getInt(cursor.getColumnIndex("Work_with_tires")));
        activity.concentrationProgress.setProgress(cursor.getInt(cursor.getColumnIndex("Concentration")));

        // Each call passes one stat's cost, the shared budget and that stat's current level, so
        // each button is judged against its own price.
        activity.updateUpgradeButton(activity.techniqueButton, Integer.parseInt(techniqueValue),
                budget, cursor.getInt(cursor.getColumnIndex("Technique")));
        activity.updateUpgradeButton(activity.workWithTiresButton, Integer.parseInt(workWithTyresValue),
                budget, cursor.getInt(cursor.getColumnIndex("Work_with_tires")));
        activity.updateUpgradeButton(activity.concentrationButton, Integer.parseInt(concentrationValue),
                budget, cursor.getInt(cursor.getColumnIndex("Concentration")));

        activity.pilotNameText.setText(activity.getResources().getString(R.string.f1_manager_pilot_name) + ": " + cursor.getString(cursor.getColumnIndex("Name")));
        // The salary column is formatted with the same money formatter used for the budget and the
        // costs.
        activity.salaryText.setText(activity.getResources().getString(R.string.pilot_salary) + ": " + BudgetInfo.formatMoney(activity.getApplicationContext(), cursor.getInt(cursor.getColumnIndex("Salary"))));
        activity.techniqueText.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Technique"))) + activity.getResources().getString(R.string.to_10));
        activity.workWithTiresText.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Work_with_tires"))) +activity.getResources().getString(R.string.to_10));
        activity.concentrationText.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Concentration"))) + activity.getResources().getString(R.string.to_10));
        // The button labels show the same parsed costs that were passed to updateUpgradeButton
        // above.
        activity.techniqueButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(techniqueValue)));
        activity.workWithTiresButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(workWithTyresValue)));
        activity.concentrationButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(concentrationValue)));
        activity.budgetText.setText(activity.getResources().getString(R.string.f1_manager_budget) + ": " + BudgetInfo.formatMoney(activity.getApplicationContext(), budget));
        // Closing the cursor here ends its use, which began in loadPilotData.
        cursor.close();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPilotData();
    }

    @Override
    protected void onPostExecute(Object result) {
        showPilotData((Cursor) result);
    }
}
