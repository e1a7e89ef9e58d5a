/*
 * Click handler that opens ChampionshipActivity: the explicit Intent takes the fragment's host
 * activity as its context, and the fragment itself starts it, so the clicked view is never read.
 */
package altevel.activity.base_fragments;

import android.content.Intent;
import android.view.View;

import altevel.activity.champ_fragments.ChampionshipActivity;

class ChampionshipClickListener implements View.OnClickListener {

    final SecondLevelFragment championshipFragment;

    ChampionshipClickListener(SecondLevelFragment championshipFragment){
        this.championshipFragment = championshipFragment;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(championshipFragment.getActivity(), ChampionshipActivity.class);
        championshipFragment.startActivity(intent);
    }
}
