/*
 * Loads the team screen's stored stats off the main thread and then paints them onto
 * TeamActivity's views. doInBackground hands off to loadData, which queries row 1 of the personal,
 * mechanics-team, buildings and team tables. loadData also computes nine upgrade costs into the
 * string fields and returns the four cursors in a fixed order. onPostExecute hands off to showData
 * on the main thread, which reads each cursor by that position, fills bars, value labels, button
 * captions and the budget line, then closes every cursor. The cost fields are written in the
 * background phase and read afterwards on the main thread, relying on AsyncTask's ordering between
 * the two phases.
 */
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

class TeamDataTask extends AsyncTask<Void, Void, ArrayList<Cursor>>
{
    /**
     * Activity that supplies the content resolver and application context used in the background
     * phase and the views written in showData; showData dereferences its view fields directly, so
     * they must already be set when the task finishes.
     */
    final TeamActivity activity;

    TeamDataTask(TeamActivity activity_)
    {
        super();
        this.activity = activity_;
    }

    /**
     * Nine upgrade costs kept as the decimal strings produced by String.valueOf in loadData and
     * parsed back with Integer.parseInt in showData, so each must fit an int; they carry results
     * from the background phase to the main-thread phase.
     */
    String efficiencyText, experienceText, teamworkText, mechanicsExperienceText, mechanicsSpeedText, mechanicsTeamworkText,
            headquartersText, technicalDepartmentText, teamBaseText;

    // An heavy operation performed on background thread, loading the data from ContentProvider and
    // calculating the upgrade costs.
    protected ArrayList<Cursor> loadData(Void... params)
    {
        // Every table is read at row id 1. contentUriBuildings addresses the buildings row and
        // contentUriPersonal the personal row.
        Uri contentUriBuildings = ContentUris.withAppendedId(BuildingsContract.CONTENT_URI, 1);
        Uri contentUriMechanics = ContentUris.withAppendedId(MechanicsTeamContract.CONTENT_URI, 1);
        Uri contentUriPersonal = ContentUris.withAppendedId(PersonalContract.CONTENT_URI, 1);

        // The personal query passes a null projection, so every column comes back and Efficiency,
        // Experience and Teamwork can be looked up by name. The other three queries name their
        // columns, so showData can read only the columns listed here: getColumnIndex answers -1
        // for an absent column and getInt(-1) throws.
        Cursor cursorPersonal = activity.getContentResolver().query(contentUriPersonal, null, null, null, null);
        Cursor cursorMechanics = activity.getContentResolver().query(contentUriMechanics, new String[]
        { "Experience", "Speed", "Teamwork" }, null, null, null);
        Cursor cursorBuildings = activity.getContentResolver().query(contentUriBuildings, new String[]
        { "Headquarters", "TechnicalDepartment", "TeamBase" }, null, null, null);
        Cursor cursorBudget = activity.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1), new String[]
        { "Budget" }, null, null, null);

        // A new cursor starts before its first row. These three are positioned here, while the
        // budget cursor is positioned only in showData, which repositions all four before reading
        // anyway.
        cursorPersonal.moveToFirst();
        cursorMechanics.moveToFirst();
        cursorBuildings.moveToFirst();

        // Calculate the upgrade cost of each stat
        efficiencyText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Efficiency"));
        experienceText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Experience"));
        teamworkText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Teamwork"));
        // Each cost call names both the table's content URI and the column, so the personal and
        // mechanics Experience and Teamwork costs are told apart only by the URI argument.
        mechanicsExperienceText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Experience"));
        mechanicsSpeedText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Speed"));
        mechanicsTeamworkText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Teamwork"));
        headquartersText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "Headquarters"));
        technicalDepartmentText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "TechnicalDepartment"));
        teamBaseText = String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "TeamBase"));

        // The different Cursors returned by the queries are sent back to the main thread
        ArrayList<Cursor> cursors = new ArrayList<Cursor>();
        // The index order 0 personal, 1 mechanics, 2 buildings, 3 budget is the contract with
        // showData, which reads purely by position; reordering these adds breaks every lookup
        // there.
        cursors.add(cursorPersonal);
        cursors.add(cursorMechanics);
        cursors.add(cursorBuildings);
        cursors.add(cursorBudget);
        return cursors;
    }

    /**
     * Expects loadData's four-cursor list with at least one row in each cursor, because every
     * getInt reads the current row without checking the result of moveToFirst.
     */
    protected void showData(ArrayList<Cursor> cursors)
    {
        // This calls AsyncTask's own onPostExecute rather than the override at the bottom of this
        // class, so it does not loop back into showData.
        super.onPostExecute(cursors);

        // Repositioning every cursor makes the reads independent of where loadData left them; the
        // budget cursor at index 3 is positioned only here.
        cursors.get(0).moveToFirst();
        cursors.get(1).moveToFirst();
        cursors.get(2).moveToFirst();
        cursors.get(3).moveToFirst();

        // The budget is read once and reused for the label and for all nine updateUpgradeButton
        // calls.
        int budget = cursors.get(3).getInt(cursors.get(3).getColumnIndex("Budget"));

        // Display the cursors current data on screen
        activity.budgetText.setText(activity.getResources().getString(R.string.f1_manager_budget) + ": " + BudgetInfo.formatMoney(activity.getApplicationContext(), budget));
        // Bars take the stored level directly as progress; for example, an Efficiency value of 7
        // sets progress 7 out of whatever maximum the bar has.
        activity.efficiencyBar.setProgress(cursors.get(0).getInt(cursors.get(0).getColumnIndex("Efficiency")));
        activity.experienceBar.setProgress(cursors.get(0).getInt(cursors.get(0).getColumnIndex("Experience")));
        activity.teamworkBar.setProgress(cursors.get(0).getInt(cursors.get(0).getColumnIndex("Teamwork")));

        activity.mechanicsExperienceBar.setProgress(cursors.get(1).getInt(cursors.get(1).getColumnIndex("Experience")));
        activity.mechanicsSpeedBar.setProgress(cursors.get(1).getInt(cursors.get(1).getColumnIndex("Speed")));
        activity.mechanicsTeamworkBar.setProgress(cursors.get(1).getInt(cursors.get(1).getColumnIndex("Teamwork")));

        activity.headquartersBar.setProgress(cursors.get(2).getInt(cursors.get(2).getColumnIndex("Headquarters")));
        activity.technicalDepartmentBar.setProgress(cursors.get(2).getInt(cursors.get(2).getColumnIndex("TechnicalDepartment")));
        activity.teamBaseBar.setProgress(cursors.get(2).getInt(cursors.get(2).getColumnIndex("TeamBase")));

        // Each button gets its cost parsed back from the matching field, the shared budget and the
        // current level, in that argument order. The field and the cursor column must name the
        // same stat, as efficiencyText does with Efficiency.
        activity.updateUpgradeButton(activity.efficiencyButton, Integer.parseInt(efficiencyText), budget, cursors.get(0).getInt(cursors.get(0).getColumnIndex("Efficiency")));
        activity.updateUpgradeButton(activity.experienceButton, Integer.parseInt(experienceText), budget, cursors.get(0).getInt(cursors.get(0).getColumnIndex("Experience")));
        activity.updateUpgradeButton(activity.teamworkButton, Integer.parseInt(teamworkText), budget, cursors.get(0).getInt(cursors.get(0).getColumnIndex("Teamwork")));
        activity.updateUpgradeButton(activity.mechanicsExperienceButton, Integer.parseInt(mechanicsExperienceText), budget, cursors.get(1).getInt(cursors.get(1).getColumnIndex("Experience")));
        activity.updateUpgradeButton(activity.mechanicsSpeedButton, Integer.parseInt(mechanicsSpeedText), budget, cursors.get(1).getInt(cursors.get(1).getColumnIndex("Speed")));
        activity.updateUpgradeButton(activity.mechanicsTeamworkButton, Integer.parseInt(mechanicsTeamworkText), budget, cursors.get(1).getInt(cursors.get(1).getColumnIndex("Teamwork")));
        activity.updateUpgradeButton(activity.headquartersButton, Integer.parseInt(headquartersText), budget, cursors.get(2).getInt(cursors.get(2).getColumnIndex("Headquarters")));
        activity.updateUpgradeButton(activity.technicalDepartmentButton, Integer.parseInt(technicalDepartmentText), budget, cursors.get(2).getInt(cursors.get(2).getColumnIndex("TechnicalDepartment")));
        activity.updateUpgradeButton(activity.teamBaseButton, Integer.parseInt(teamBaseText), budget, cursors.get(2).getInt(cursors.get(2).getColumnIndex("TeamBase")));

        // Labels append the R.string.to_10 suffix to the level; for example, level 7 becomes "7"
        // followed by that string.
        activity.efficiencyValue.setText(String.valueOf(cursors.get(0).getInt(cursors.get(0).getColumnIndex("Efficiency"))) + activity.getResources().getString(R.string.to_10));
        activity.experienceValue.setText(String.valueOf(cursors.get(0).getInt(cursors.get(0).getColumnIndex("Experience"))) + activity.getResources().getString(R.string.to_10));
        activity.teamworkValue.setText(String.valueOf(cursors.get(0).getInt(cursors.get(0).getColumnIndex("Teamwork"))) + activity.getResources().getString(R.string.to_10));

        activity.mechanicsExperienceValue.setText(String.valueOf(cursors.get(1).getInt(cursors.get(1).getColumnIndex("Experience"))) + activity.getResources().getString(R.string.to_10));
        activity.mechanicsSpeedValue.setText(String.valueOf(cursors.get(1).getInt(cursors.get(1).getColumnIndex("Speed"))) + activity.getResources().getString(R.string.to_10));
        activity.mechanicsTeamworkValue.setText(String.valueOf(cursors.get(1).getInt(cursors.get(1).getColumnIndex("Teamwork"))) + activity.getResources().getString(R.string.to_10));

        activity.headquartersValue.setText(String.valueOf(cursors.get(2).getInt(cursors.get(2).getColumnIndex("Headquarters"))) + activity.getResources().getString(R.string.to_10));
        activity.technicalDepartmentValue.setText(String.valueOf(cursors.get(2).getInt(cursors.get(2).getColumnIndex("TechnicalDepartment"))) + activity.getResources().getString(R.string.to_10));
        activity.teamBaseValue.setText(String.valueOf(cursors.get(2).getInt(cursors.get(2).getColumnIndex("TeamBase"))) + activity.getResources().getString(R.string.to_10));

        // Captions join the pilot_update_button string, a space and the cost formatted by
        // BudgetInfo.formatMoney; for example, a cost field of "1500" is parsed to 1500 before
        // formatting.
        activity.efficiencyButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(efficiencyText)));
        activity.experienceButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(experienceText)));
        activity.teamworkButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(teamworkText)));
        activity.mechanicsExperienceButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(mechanicsExperienceText)));
        activity.mechanicsSpeedButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(mechanicsSpeedText)));
        activity.mechanicsTeamworkButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(mechanicsTeamworkText)));
        activity.headquartersButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(headquartersText)));
        activity.technicalDepartmentButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(technicalDepartmentText)));
        activity.teamBaseButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(teamBaseText)));

        // Closing comes after every read, since a closed cursor can no longer be read. This task
        // created these cursors and closes them here.
        cursors.get(0).close();
        cursors.get(1).close();
        cursors.get(2).close();
        cursors.get(3).close();
    }

    /**
     * Runs on AsyncTask's worker thread, so every provider query and cost calculation stays off
     * the UI thread.
     */
    @Override
    protected ArrayList<Cursor> doInBackground(Void... params)
    {
        return loadData(params);
    }

    /**
     * Called on the main thread with the list that doInBackground returned, which is why all view
     * updates live in showData.
     */
    @Override
    protected void onPostExecute(ArrayList<Cursor> cursors)
    {
        showData(cursors);
    }
}
