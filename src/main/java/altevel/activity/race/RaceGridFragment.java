/*
 * Shows the race lap list in a pane sized to 55% of the display width. The list is backed by the
 * adapter held statically by RaceActivity, and row clicks go to a GridItemClickListener that flips
 * the shared toggled flag. RaceInfoFragment sizes itself to the remaining 45%.
 */
package altevel.activity.race;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import altevel.activity.R;
import altevel.activity.RaceActivity;

public class RaceGridFragment extends Fragment
{
    private View rootView;
    private ListView gridList;
    /**
     * Static, so one value is shared by every instance and outlives view recreation; among the
     * classes here, only GridItemClickListener changes it.
     */
    public static boolean toggled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.race_grid_fragment, null);

        // Measuring
        int fragWidth;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        fragWidth = size.x;
        // The compound assignment truncates back to int: a display 1280 px wide gives 704.
        fragWidth *= 0.55;

        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
                fragWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        // Setting params
        rootView.setLayoutParams(layParams);

        // References
        gridList = (ListView) rootView.findViewById(R.id.race_list_time_laps);

        // Setting adapter and click listener
        gridList.setAdapter(RaceActivity.lapAdapter);
        gridList.setOnItemClickListener(new GridItemClickListener(this));

        return rootView;
    }
}
