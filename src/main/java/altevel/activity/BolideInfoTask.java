/*
 * Loads the car screen's data off the main thread, then fills the activity's widgets from it.
 * doInBackground runs loadBolideData, which reads the team title and budget from team row 1, all
 * columns of car row 1, and the upgrade cost of each of the three stats. The open car cursor is
 * returned as the task result, and the other values are kept in fields. onPostExecute passes that
 * cursor to showBolideData on the UI thread, which draws the bars, labels and upgrade buttons and
 * then closes it.
 */
package altevel.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import altevel.core.BudgetInfo;
import altevel.core.UpgradeManager;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.TeamContract;

/**
 * Raw AsyncTask: params and result are plain Objects, so onPostExecute casts the result back to
 * Cursor.
 */
class BolideInfoTask extends AsyncTask {
    /**
     * The fields below are written on the worker thread and read in showBolideData. AsyncTask
     * makes writes done in doInBackground visible to onPostExecute, so they need no locking.
     */
    Integer budget;
    String powerValue;
    String handlingValue;
    String accelerationValue;
    String teamName;
    final BolideActivity activity;

     BolideInfoTask(BolideActivity activity) {
        this.activity = activity;
    }

    protected Cursor loadBolideData(Void...v) {
        Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
        Cursor teamCursor = activity.getContentResolver().query(teamUri,
                new String[]{"Title"},
                null, null, null);
        // Each query asks for a single row by id, so moveToFirst puts the cursor on that row
        // before any value is read.
        teamCursor.moveToFirst();
        teamName = teamCursor.getString(teamCursor.getColumnIndex("Title"));
        teamCursor.close();
        Uri bolide = ContentUris.withAppendedId(BolideContract
                .CONTENT_URI, 1);
        Cursor cursor = activity.getContentResolver().query(bolide,
                null,
                null, null, null);
        cursor.moveToFirst();

        // Costs are stored as strings and turned back into numbers with Integer.parseInt when
        // shown, so they must stay plain decimal integers.
        powerValue = String.valueOf(UpgradeManager.getUpgradeValue(activity.getApplicationContext(), BolideContract
                .CONTENT_URI, "Power"));
        handlingValue = String.valueOf(UpgradeManager.getUpgradeValue(activity.getApplicationContext(), BolideContract
                .CONTENT_URI, "Handling"));
        accelerationValue = String.valueOf(UpgradeManager.getUpgradeValue(activity.getApplicationContext(), BolideContract
                .CONTENT_URI, "Acceleration"));
        Cursor budgetCursor = activity.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI,
                1),
                new String[]{"Budget"},
                null, null, null);
        budgetCursor.moveToFirst();
        budget = budgetCursor.getInt(budgetCursor.getColumnIndex("Budget"));
        budgetCursor.close();
        // The car cursor stays open here. showBolideData owns it from this point and closes it
        // once it has read the values.
        return cursor;
    }

    protected void showBolideData(Cursor cursor) {
        super.onPostExecute(cursor);
        cursor.moveToFirst();
        // Each stat level feeds its bar directly. For example, a Power of 7 sets progress 7 and a
        // label of "7" followed by the to_10 text.
        activity.powerProgress.setProgress(cursor.getInt(cursor.getColumnIndex("Power")));
        activity.handlingProgress.setProgress(cursor.getInt(cursor.getColumnIndex("Handling")));
        activity.accelerationProgress.setProgress(cursor.getInt(cursor.getColumnIndex("Acceleration")));
        activity.powerText.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Power"))) +
                 activity.getResources().getString (R.string.to_10));
        activity.handlingText.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Handling"))) +
                 activity.getResources().getString(R.string.to_10));
        activity.accelerationText.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Acceleration"))) +
                 activity.getResources().getString(R.string.to_10));
        // Each call passes one stat's cost, the shared budget and that stat's current level, so
        // each button is judged against its own price.
        activity.updateUpgradeButton(activity.powerButton, Integer.parseInt(powerValue),
                budget, cursor.getInt(cursor.getColumnIndex("Power")));
        activity.updateUpgradeButton(activity.handlingButton, Integer.parseInt(handlingValue),
                budget, cursor.getInt(cursor.getColumnIndex("Handling")));
        activity.updateUpgradeButton(activity.accelerationButton, Integer.parseInt(accelerationValue),
                budget, cursor.getInt(cursor.getColumnIndex("Acceleration")));
        // The button labels show the same parsed costs that were just passed to
        // updateUpgradeButton.
        activity.powerButton.setText(activity.getResources().getString(R.string.pilot_update_button)
                 + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(powerValue)));
        activity.handlingButton.setText(activity.getResources().getString(R.string.pilot_update_button)
                 + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(handlingValue)));
        activity.accelerationButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney
                (activity.getApplicationContext(), Integer.parseInt(accelerationValue)));
        activity.budgetText.setText(activity.getResources().getString(R.string.f1_manager_budget) + ": " + BudgetInfo
                .formatMoney(activity.getApplicationContext(), budget));
        activity.teamText.setText(activity.getResources().getString(R.string.bolide_team) + ": " + teamName);
        // Closing the cursor here ends its use, which began in loadBolideData.
        cursor.close();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBolideData();
    }

    @Override
    protected void onPostExecute(Object result) {
        showBolideData((Cursor) result);
    }
}
