/*
 * Reads the pilot name and the team budget in the background and writes them into the main manager
 * screen's labels. loadManagerData returns a raw list of two elements: the name as a String first,
 * then the budget as an Integer. showManagerData reads that list on the UI thread.
 */
package altevel.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import altevel.core.BudgetInfo;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.TeamContract;

import java.util.ArrayList;

class ManagerInfoTask extends AsyncTask {
    final F1Manager manager;

   ManagerInfoTask(F1Manager manager) {
        this.manager = manager;
    }

    /**
     * Both queries read row 1 and close their cursors before returning, so no open cursor passes
     * to the UI thread.
     */
    protected ArrayList loadManagerData(Void...v) {
        ArrayList arrayList = new ArrayList();
        // pilot name
        Uri pilotUri = ContentUris.withAppendedId(PilotContract.CONTENT_URI, 1);
        Cursor cursor = manager.getContentResolver().query(pilotUri,
                new String[]{"Name"},
                null, null, null);
        cursor.moveToFirst();
        arrayList.add(cursor.getString(cursor.getColumnIndex("Name")));
        cursor.close();
        // team budget
        Cursor budgetCursor = manager.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI,
                1),
                new String[]{"Budget"},
                null, null, null);
        budgetCursor.moveToFirst();
        // The budget is stored as an Integer, not a string, because showManagerData casts index 1
        // back to Integer for formatMoney.
        arrayList.add(budgetCursor.getInt(budgetCursor.getColumnIndex("Budget")));
        budgetCursor.close();


        return arrayList;
    }

    protected void showManagerData(ArrayList arrayList) {
        super.onPostExecute(arrayList);
        // Each label is built from the resource text, then ": ", then the value.
        manager.pilotNameView.setText(manager.getResources().getString(R.string.f1_manager_pilot_name).concat(": ").concat(arrayList
                .get(0).toString()));
        manager.budgetView.setText(manager.getResources().getString(R.string.f1_manager_budget).concat(": ").concat(BudgetInfo
                .formatMoney(manager.getApplicationContext(), (Integer) arrayList.get(1) )));
        manager.tracker.a(new com.google.android.gms.a.h().a(manager.getResources().getString(R.string.f1_manager_budget)).a
                ((Integer) arrayList.get(1)).a());
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return loadManagerData();
    }

    @Override
    protected void onPostExecute(Object result) {
        showManagerData((ArrayList) result);
    }

}
