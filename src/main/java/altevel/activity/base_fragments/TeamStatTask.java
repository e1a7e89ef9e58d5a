/*
 * Applies one stat upgrade in the background and refreshes that stat's widgets on TeamActivity.
 * execute is given a key such as "PersonalEfficiency". loadStats runs the matching StatCalculator
 * upgrade, reads the upgrade cost and the current budget, and returns them in a four-string list.
 * showStats uses the key at index 0 to pick which label, button and bar to update, and rewrites
 * the budget line in every case.
 */
package altevel.activity.base_fragments;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.AsyncTask;

import altevel.activity.R;
import altevel.core.BudgetInfo;
import altevel.core.StatCalculator;
import altevel.provider.contract.BuildingsContract;
import altevel.provider.contract.MechanicsTeamContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.TeamContract;

import java.util.ArrayList;

class TeamStatTask extends AsyncTask<String, Void, ArrayList<String>>
{
    /**
     * Activity whose context and content resolver are used in loadStats and whose views are
     * written in showStats.
     */
    final TeamActivity activity;

    TeamStatTask(TeamActivity activity_)
    {
        super();
        this.activity = activity_;
    }

    // An heavy operation performed on background thread, loading the data from ContentProvider and
    // calculating the new stat value and upgrade
    // cost.
    protected ArrayList<String> loadStats(String... params)
    {
        // The list layout is fixed: index 0 is the key, 1 the level returned by the upgrade call,
        // 2 the cost read after it, and 3 the budget; showStats reads by these positions. params
        // must hold at least one non-null string, since params[0] is read unguarded.
        ArrayList<String> list = new ArrayList<String>();

        // The type of stat to be loaded and calculated is sent as an params parameter
        if (params[0].equals("PersonalEfficiency"))
        {
            list.add("PersonalEfficiency");
            // The upgrade call comes before getUpgradeCost, so the cost is computed after whatever
            // the upgrade changed in the stored data.
            list.add(String.valueOf(StatCalculator.upgradePersonalStat(activity.getApplicationContext(), "Efficiency")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Efficiency")));

        } else if (params[0].equals("PersonalExperience"))
        {
            list.add("PersonalExperience");
            list.add(String.valueOf(StatCalculator.upgradePersonalStat(activity.getApplicationContext(), "Experience")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Experience")));

        } else if (params[0].equals("PersonalTeamwork"))
        {
            list.add("PersonalTeamwork");
            list.add(String.valueOf(StatCalculator.upgradePersonalStat(activity.getApplicationContext(), "Teamwork")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), PersonalContract.CONTENT_URI, "Teamwork")));

        } else if (params[0].equals("MechanicsTeamExperience"))
        {
            list.add("MechanicsTeamExperience");
            // Mechanics stats go through upgradeMechanicsTeamStat, while their cost lookups pass
            // MechanicsTeamContract's URI; the method and the URI must both match the table that
            // holds the stat.
            list.add(String.valueOf(StatCalculator.upgradeMechanicsTeamStat(activity.getApplicationContext(), "Experience")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Experience")));

        } else if (params[0].equals("MechanicsTeamSpeed"))
        {
            list.add("MechanicsTeamSpeed");
            list.add(String.valueOf(StatCalculator.upgradeMechanicsTeamStat(activity.getApplicationContext(), "Speed")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Speed")));

        } else if (params[0].equals("MechanicsTeamTeamwork"))
        {
            list.add("MechanicsTeamTeamwork");
            list.add(String.valueOf(StatCalculator.upgradeMechanicsTeamStat(activity.getApplicationContext(), "Teamwork")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), MechanicsTeamContract.CONTENT_URI, "Teamwork")));

        } else if (params[0].equals("BuildingsHeadquarters"))
        {
            list.add("BuildingsHeadquarters");
            list.add(String.valueOf(StatCalculator.upgradeBuildingStat(activity.getApplicationContext(), "Headquarters")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "Headquarters")));

        } else if (params[0].equals("BuildingsTechnicalDepartment"))
        {
            list.add("BuildingsTechnicalDepartment");
            list.add(String.valueOf(StatCalculator.upgradeBuildingStat(activity.getApplicationContext(), "TechnicalDepartment")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "TechnicalDepartment")));

        } else
        {
            // Any key not matched above, including a misspelled one, lands here and upgrades
            // TeamBase, so the returned list always carries one of the nine keys.
            list.add("BuildingsTeamBase");
            list.add(String.valueOf(StatCalculator.upgradeBuildingStat(activity.getApplicationContext(), "TeamBase")));
            list.add(String.valueOf(StatCalculator.getUpgradeCost(activity.getApplicationContext(), BuildingsContract.CONTENT_URI, "TeamBase")));
        }

        // The current budget is sent back to the main thread to update the budget display
        Cursor cursor = activity.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1), new String[]
        { "Budget" }, null, null, null);
        // The budget is queried only after the upgrade call returns, so any change that call made
        // to the Budget column appears at index 3. The cursor is closed here because only the
        // integer leaves this method.
        cursor.moveToFirst();
        list.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("Budget"))));
        cursor.close();

        return list;
    }

    /**
     * Runs on the main thread through onPostExecute and parses indexes 1 to 3 with
     * Integer.parseInt, so they must be decimal int strings. For example, a list of
     * "PersonalExperience", "4", "2000", "15000" sets the experience label to 4 plus the to_10
     * suffix. It also sets bar progress to 4, puts a formatted 2000 in the caption, and shows
     * 15000 on the budget line.
     */
    protected void showStats(ArrayList<String> list)
    {
        // This calls AsyncTask's own onPostExecute rather than the override below, so it does not
        // re-enter showStats.
        super.onPostExecute(list);

        // Display the new upgraded stat value on screen
        if (list.get(0).equals("PersonalEfficiency"))
        {
            activity.efficiencyValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.efficiencyButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.efficiencyBar.setProgress(Integer.parseInt(list.get(1)));
            // updateUpgradeButton receives the new cost, the budget and the new level, in the same
            // argument order TeamDataTask uses for the same button.
            activity.updateUpgradeButton(activity.efficiencyButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("PersonalExperience"))
        {
            activity.experienceValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.experienceButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.experienceBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.experienceButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("PersonalTeamwork"))
        {
            activity.teamworkValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.teamworkButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.teamworkBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.teamworkButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("MechanicsTeamExperience"))
        {
            activity.mechanicsExperienceValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.mechanicsExperienceButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.mechanicsExperienceBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.mechanicsExperienceButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("MechanicsTeamSpeed"))
        {
            activity.mechanicsSpeedValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.mechanicsSpeedButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.mechanicsSpeedBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.mechanicsSpeedButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("MechanicsTeamTeamwork"))
        {
            activity.mechanicsTeamworkValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.mechanicsTeamworkButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.mechanicsTeamworkBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.mechanicsTeamworkButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("BuildingsHeadquarters"))
        {
            activity.headquartersValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.headquartersButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.headquartersBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.headquartersButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("BuildingsTechnicalDepartment"))
        {
            activity.technicalDepartmentValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.technicalDepartmentButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.technicalDepartmentBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.technicalDepartmentButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));

        } else if (list.get(0).equals("BuildingsTeamBase"))
        {
            activity.teamBaseValue.setText(list.get(1) + activity.getResources().getString(R.string.to_10));
            activity.teamBaseButton.setText(activity.getResources().getString(R.string.pilot_update_button) + " "
                    + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(2))));
            activity.teamBaseBar.setProgress(Integer.parseInt(list.get(1)));
            activity.updateUpgradeButton(activity.teamBaseButton, Integer.parseInt(list.get(2)), Integer.parseInt(list.get(3)), Integer.parseInt(list.get(1)));
        }

        // The new instant budget is also updated on screen
        activity.budgetText.setText(activity.getResources().getString(R.string.f1_manager_budget) + ": " + BudgetInfo.formatMoney(activity.getApplicationContext(), Integer.parseInt(list.get(3))));
    }

    /**
     * Worker-thread entry point; the upgrade and the provider reads happen here, off the UI
     * thread.
     */
    @Override
    protected ArrayList<String> doInBackground(String... params)
    {
        return loadStats(params);
    }

    /**
     * Main-thread entry point that receives the list loadStats built.
     */
    @Override
    protected void onPostExecute(ArrayList<String> list)
    {
        showStats(list);
    }

}
