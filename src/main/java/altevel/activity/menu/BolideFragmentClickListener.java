package altevel.activity.menu;

import android.content.Intent;
import android.view.View;

import altevel.activity.BolideActivity;

class BolideFragmentClickListener implements View.OnClickListener {

    final BolideFragment fragment;

    BolideFragmentClickListener(BolideFragment a) {
        fragment = a;
    }

    @Override
    public void onClick(View v) {
        // Starts BolideActivity without finishing, so Back returns to the menu.
        Intent bolideActivity = new Intent(fragment.getActivity(), BolideActivity.class);
        fragment.startActivity(bolideActivity);
    }

}
