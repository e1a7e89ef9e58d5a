/*
 * The championship tile is built like the budget tile but with the shares swapped: 60% of the
 * display width and 40% of its height, each minus a margin converted from density-independent
 * units. The letter, color and title go onto views of the second-level layout, and the click area
 * gets a ChampionshipClickListener holding this fragment.
 */
package altevel.activity.base_fragments;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import altevel.activity.R;

/*
    Championship tile of the base screen. Sizes itself from the display size and opens ChampionshipActivity on click
 */

public class SecondLevelFragment extends Fragment{

    private View rootView;
    private TextView imageText;
    private RelativeLayout button;
    private TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.base_fragment_second_level, null);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        float factor = getActivity().getResources().getDisplayMetrics().density;

        // 15 and 69 units become pixels by multiplying by the density and adding 0.5 before
        // truncation; density 3.0 gives 45 and 207.
        int horizontalMargin = (int) (15 * factor + 0.5f);
        int verticalMargin = (int) (69 * factor + 0.5f);
        double heightShare = 0.40;

        width = (int) (width * 0.6);
        height = (int) (height * heightShare);

        // Example on a 1080 x 1920 display at density 3.0: width 648 - 45 = 603 and height 768 -
        // 207 = 561 pixels.
        width -= horizontalMargin;
        height -= verticalMargin;

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        rootView.setLayoutParams(params);

        imageText = (TextView) rootView.findViewById(R.id.base_fragment_1_image);
        imageText.setText("C");
        imageText.setTextColor(getResources().getColor(R.color.BLUE_GREY));
        button = (RelativeLayout) rootView.findViewById(R.id.base_fragment_1_button);
        titleText = (TextView) rootView.findViewById(R.id.base_fragment_1_title);
        titleText.setText(getResources().getString(R.string.base_championship));

        button.setOnClickListener(new ChampionshipClickListener(this));

        return rootView;
    }


}
