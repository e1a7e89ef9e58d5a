/*
 * Click listener for the bolide tile. It starts BolideActivity, using the held fragment's host
 * activity as the context and the fragment itself to launch it.
 */
package altevel.activity.menu;

import android.content.Intent;
import android.view.View;

import altevel.activity.BolideActivity;

class BolideFragmentClickListener implements View.OnClickListener {

    final BolideFragment fragment;

    BolideFragmentClickListener(BolideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), BolideActivity.class);
        fragment.startActivity(intent);
    }

}
