/*
 * Click listener for the pilot tile. It starts PilotActivity, using the held fragment's host
 * activity as the context and the fragment itself to launch it.
 */
package altevel.activity.menu;

import android.content.Intent;
import android.view.View;

import altevel.activity.PilotActivity;

class PilotFragmentClickListener implements View.OnClickListener {

    final PilotFragment fragment;

    PilotFragmentClickListener(PilotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PilotActivity.class);
        fragment.startActivity(intent);
    }

}
