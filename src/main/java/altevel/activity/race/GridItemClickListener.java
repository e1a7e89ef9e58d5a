/*
 * Flips the static RaceGridFragment.toggled flag on each click of a lap-list row; the row's
 * position and id are ignored, so any row toggles the same shared state.
 */
package altevel.activity.race;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final RaceGridFragment gridFragment;

    GridItemClickListener(RaceGridFragment gridFragment)
    {
        this.gridFragment = gridFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (!RaceGridFragment.toggled)
            RaceGridFragment.toggled = true;
        else
            RaceGridFragment.toggled = false;
    }
}
