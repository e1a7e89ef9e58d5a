/*
 * Opens TeamActivity with an explicit intent when the tile's button is tapped, using the owning
 * fragment's host activity as the context.
 */
package altevel.activity.base_fragments;

import android.content.Intent;
import android.view.View;

class TeamFragmentClickListener implements View.OnClickListener
{
    final TeamFragment fragment;

    TeamFragmentClickListener(TeamFragment fragment_)
    {
        fragment = fragment_;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), TeamActivity.class);
        fragment.startActivity(intent);
    }

}
