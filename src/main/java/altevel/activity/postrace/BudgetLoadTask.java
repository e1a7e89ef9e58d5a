/*
 * Fetches the seven-figure budget breakdown from the shared standings on a background thread, then
 * formats each figure with BudgetInfo.formatMoney and writes it to the fragment's finance labels
 * on the main thread.
 */
package altevel.activity.postrace;

import android.os.AsyncTask;

import altevel.core.BudgetInfo;

class BudgetLoadTask extends AsyncTask<Void, Void, Integer[]> {

    final PostRaceFragment postRaceFragment;

    BudgetLoadTask(PostRaceFragment postRaceFragment){
        this.postRaceFragment = postRaceFragment;
    }

    @Override
    protected Integer[] doInBackground(Void... params){
        // Needs standings to have been created by RaceInitTask already.
        return PostRaceFragment.standings.getBudgetBreakdown(postRaceFragment.getActivity());
    }

    @Override
    protected void onPostExecute(Integer[] result){
        // Indices map in order to budget, race income, sponsor income, pilot salary, personal
        // salary, mechanics team salary and buildings cost, so the array must hold at least seven
        // values. The labels are assigned in the budget page's onCreateView before this task
        // starts.
        super.onPostExecute(result);
        postRaceFragment.budgetText.setText(BudgetInfo.formatMoney(postRaceFragment.getActivity(), result[0]));
        postRaceFragment.raceIncomeText.setText(BudgetInfo.formatMoney(postRaceFragment.getActivity(), result[1]));
        postRaceFragment.sponsorIncomeText.setText(BudgetInfo.formatMoney(postRaceFragment.getActivity(), result[2]));
        postRaceFragment.pilotSalaryText.setText(BudgetInfo.formatMoney(postRaceFragment.getActivity(), result[3]));
        postRaceFragment.personalSalaryText.setText(BudgetInfo.formatMoney(postRaceFragment.getActivity(), result[4]));
        postRaceFragment.mechanicsSalaryText.setText(BudgetInfo.formatMoney(postRaceFragment.getActivity(), result[5]));
        postRaceFragment.buildingsCostText.setText(BudgetInfo.formatMoney(postRaceFragment.getActivity(), result[6]));
    }
}
