package altevel.activity.base_fragments;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import altevel.activity.R;
import altevel.core.BudgetInfo;
import altevel.core.StatCalculator;
import altevel.provider.contract.BuildingsContract;
import altevel.provider.contract.MechanicsTeamContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.TeamContract;

import java.util.ArrayList;

/**
 * Loads every team stat for the screen. The result list holds four cursors in a fixed order:
 * personal, mechanics, buildings, then team budget. The upgrade costs travel separately in the
 * String fields below.
 */
class TeamDataTask extends AsyncTask<Void, Void, ArrayList>
{
    final TeamActivity activity;

    TeamDataTask(TeamActivity activity_)
    {
        super();
        this.activity = activity_;
    }

    /**
     * Written in loadData on the worker thread and read in showData on the UI thread, which
     * AsyncTask runs after doInBackground completes. Each holds a decimal int that is later turned
     * back into a number with Integer.parseInt.
     */
    String efficiencyText, experienceText, teamworkText, mechanicsExperienceText, mechanicsSpeedText, mechanicsTeamworkText,
            headquartersText, technicalDepartmentText, teamBaseText;

    // An heavy operation performed on background thread, loading the data from ContentProvider and
    // calculating the upgrade costs.
    protected ArrayList loadData(Void... params)
    {
        // Every table is read at row id 1. contentUrimanager addresses the buildings row and
        // contentUridriver the personal row.
        Uri contentUrimanager = ContentUris.withAppendedId(BuildingsContract.CONTENT_URI, 1);
        Uri contentUriMechanics = ContentUris.withAppendedId(MechanicsTeamContract.CONTENT_URI, 1);
        Uri contentUridriver = ContentUris.withAppendedId(PersonalContract.CONTENT_URI, 1);

        // No projection is given, so all personal columns come back; showData needs Efficiency,
        // Experience and Teamwork.
        Cursor cursorM = activity.getContentResolver().query(contentUridriver, null, null, null, null);
        Cursor cursorMechanics = activity.getContentResolver().query(contentUriMechanics, new String[]
        { "Experience", "Speed", "Teamwork" }, null, null, null);
        Cursor cursorManager = activity.getContentResolver().query(contentUrimanager, new String[]
        { "Headquarters", "TechnicalDepartment", "TeamBase" }, null, null, null);
        // The budget cursor is not positioned here; showData moves all four cursors to their first
        // row before reading.
        Cursor cursorBudget = activity.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1), new String[]
        { "Budget" }, null, null, null);

        cursorM.moveToFirst();
        cursorMechanics.moveToFirst();
        cursorManager.moveToFirst();

        // Calculate the upgrade cost of each stat
        efficiencyText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Efficiency"));
        experienceText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Experience"));
        teamworkText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Teamwork"));
        mechanicsExperienceText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Experience"));
        mechanicsSpeedText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Speed"));
        mechanicsTeamworkText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Teamwork"));
        headquartersText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "Headquarters"));
        technicalDepartmentText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "TechnicalDepartment"));
        teamBaseText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "TeamBase"));

        // The different Cursors returned by the queries are sent back to the main thread
        ArrayList a = new ArrayList();
        // The order must match the indexes showData reads: 0 personal, 1 mechanics, 2 buildings, 3
        // budget.
        a.add(cursorM);
        a.add(cursorMechanics);
        a.add(cursorManager);
        a.add(cursorBudget);
        return a;
    }

    /**
     * Runs on the UI thread with the list built by loadData and closes all four cursors when done.
     * Every cursor must hold a row: an empty one makes getInt throw after moveToFirst returns
     * false.
     */
    protected void showData(ArrayList a)
    {
        super.onPostExecute(a);

        ((Cursor) a.get(0)).moveToFirst();
        ((Cursor) a.get(1)).moveToFirst();
        ((Cursor) a.get(2)).moveToFirst();
        ((Cursor) a.get(3)).moveToFirst();

        // The budget is read once because it feeds the budget label and all nine
        // updateUpgradeButton calls.
        int budget = ((Cursor) a.get(3)).getInt(((Cursor) a.get(3)).getColumnIndex("Budget"));

        // Display the cursors current data on screen
        activity.budgetText.setText(activity.getResources().getString(R.string.f1_manager_budget) + ": " + BudgetInfo.formatMoney(activity.getApplicationContext(), budget));
        activity.efficiencyBar.setProgress(((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Efficiency")));
        activity.experienceBar.setProgress(((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Experience")));
        activity.teamworkBar.setProgress(((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Teamwork")));

        activity.mechanicsExperienceBar.setProgress(((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Experience")));
        activity.mechanicsSpeedBar.setProgress(((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Speed")));
        activity.mechanicsTeamworkBar.setProgress(((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Teamwork")));

        activity.headquartersBar.setProgress(((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("Headquarters")));
        activity.technicalDepartmentBar.setProgress(((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("TechnicalDepartment")));
        activity.teamBaseBar.setProgress(((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("TeamBase")));

        // The arguments are the button, the parsed cost, the current budget and the current level.
        // For example, efficiencyText "1500" becomes cost 1500.
        activity.updateUpgradeButton(activity.efficiencyButton, Integer.parseInt(efficiencyText), budget, ((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Efficiency")));
        activity.updateUpgradeButton(activity.experienceButton, Integer.parseInt(experienceText), budget, ((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Experience")));
        activity.updateUpgradeButton(activity.teamworkButton, Integer.parseInt(teamworkText), budget, ((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Teamwork")));
        activity.updateUpgradeButton(activity.mechanicsExperienceButton, Integer.parseInt(mechanicsExperienceText), budget, ((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Experience")));
        activity.updateUpgradeButton(activity.mechanicsSpeedButton, Integer.parseInt(mechanicsSpeedText), budget, ((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Speed")));
        activity.updateUpgradeButton(activity.mechanicsTeamworkButton, Integer.parseInt(mechanicsTeamworkText), budget, ((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Teamwork")));
        activity.updateUpgradeButton(activity.headquartersButton, Integer.parseInt(headquartersText), budget, ((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("Headquarters")));
        activity.updateUpgradeButton(activity.technicalDepartmentButton, Integer.parseInt(technicalDepartmentText), budget, ((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("TechnicalDepartment")));
        activity.updateUpgradeButton(activity.teamBaseButton, Integer.parseInt(teamBaseText), budget, ((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("TeamBase")));

        // Each value label is the stored level followed by the R.string.to_10 text.
        activity.efficiencyValue.setText(String.valueOf(((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Efficiency"))) + activity.getResources().getString(R.string.to_10));
        activity.experienceValue.setText(String.valueOf(((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Experience"))) + activity.getResources().getString(R.string.to_10));
        activity.teamworkValue.setText(String.valueOf(((Cursor) a.get(0)).getInt(((Cursor) a.get(0)).getColumnIndex("Teamwork"))) + activity.getResources().getString(R.string.to_10));

        activity.mechanicsExperienceValue.setText(String.valueOf(((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Experience"))) + activity.getResources().getString(R.string.to_10));
        activity.mechanicsSpeedValue.setText(String.valueOf(((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Speed"))) + activity.getResources().getString(R.string.to_10));
        activity.mechanicsTeamworkValue.setText(String.valueOf(((Cursor) a.get(1)).getInt(((Cursor) a.get(1)).getColumnIndex("Teamwork"))) + activity.getResources().getString(R.string.to_10));

        activity.headquartersValue.setText(String.valueOf(((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("Headquarters"))) + activity.getResources().getString(R.string.to_10));
        activity.technicalDepartmentValue.setText(String.valueOf(((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("TechnicalDepartment"))) + activity.getResources().getString(R.string.to_10));
        activity.teamBaseValue.setText(String.valueOf(((Cursor) a.get(2)).getInt(((Cursor) a.get(2)).getColumnIndex("TeamBase"))) + activity.getResources().getString(R.string.to_10));

        // Each button label is the pilot_update_button text, a space, then the formatted cost from
        // the same parsed string used above.
        activity.efficiencyButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(efficiencyText)));
        activity.experienceButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(experienceText)));
        activity.teamworkButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(teamworkText)));
        activity.mechanicsExperienceButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(mechanicsExperienceText)));
        activity.mechanicsSpeedButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(mechanicsSpeedText)));
        activity.mechanicsTeamworkButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(mechanicsTeamworkText)));
        activity.headquartersButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(headquartersText)));
        activity.technicalDepartmentButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(technicalDepartmentText)));
        activity.teamBaseButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(teamBaseText)));

        ((Cursor) a.get(0)).close();
        ((Cursor) a.get(1)).close();
        ((Cursor) a.get(2)).close();
        ((Cursor) a.get(3)).close();
    }

    @Override
    protected ArrayList doInBackground(Void... params)
    {
        // Runs on the worker thread, so the provider queries and cost calculations stay off the UI
        // thread.
        return loadData(params);
    }

    @Override
    protected void onPostExecute(ArrayList a)
    {
        // Runs on the UI thread, where the views may be touched.
        showData(a);
    }
}
