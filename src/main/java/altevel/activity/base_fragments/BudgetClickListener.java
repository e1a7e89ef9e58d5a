/*
 * Click handler for the budget tile: it builds an explicit Intent from the fragment's host
 * activity to BudgetActivity and starts it through the stored fragment.
 */
package altevel.activity.base_fragments;

import android.content.Intent;
import android.view.View;

import altevel.activity.BudgetActivity;

class BudgetClickListener implements View.OnClickListener {

    final FirstLevelFragment budgetFragment;

    BudgetClickListener(FirstLevelFragment budgetFragment){
        this.budgetFragment = budgetFragment;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(budgetFragment.getActivity(), BudgetActivity.class);
        budgetFragment.startActivity(intent);
    }
}
