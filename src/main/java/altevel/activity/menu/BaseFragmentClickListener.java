/*
 * Click listener for the base tile. It starts BaseActivity, using the held fragment's host
 * activity as the context and the fragment itself to launch it.
 */
package altevel.activity.menu;

import android.content.Intent;
import android.view.View;

import altevel.activity.BaseActivity;

class BaseFragmentClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    BaseFragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), BaseActivity.class);
        fragment.startActivity(intent);
    }

}
