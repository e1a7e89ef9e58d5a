/*
 * Click listener for the race tile. It starts PracticeActivity, using the held fragment's host
 * activity as the context and the fragment itself to launch it.
 */
package altevel.activity.menu;

import android.content.Intent;
import android.view.View;

import altevel.activity.PracticeActivity;

class RaceFragmentClickListener implements View.OnClickListener {

    final RaceFragment fragment;

    RaceFragmentClickListener(RaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PracticeActivity.class);
        fragment.startActivity(intent);
    }

}
