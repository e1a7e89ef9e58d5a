/*
 * The tile inflates its layout, then sizes itself to 40% of the display width and 60% of its
 * height, each reduced by a density-scaled margin. It sets the letter, its color and the title,
 * and hands the click area to a BudgetClickListener that keeps this fragment.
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
    Budget tile of the base screen. Sizes itself from the display size and opens BudgetActivity on click
 */

public class FirstLevelFragment extends Fragment{

    private View rootView;
    private TextView imageText;
    private RelativeLayout button;
    private TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated with a null root, so the layout's own root size attributes are not applied, and
        // the explicit params set below give the tile its size.
        rootView = inflater.inflate(R.layout.base_fragment_first_level, null);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        float factor = getActivity().getResources().getDisplayMetrics().density;

        // Converts 15 and 69 density-independent units to pixels, adding 0.5 so truncation rounds
        // to the nearest pixel; density 3.0 gives 45 and 207.
        int horizontalMargin = (int) (15 * factor + 0.5f);
        int verticalMargin = (int) (69 * factor + 0.5f);
        double widthShare = 0.40;

        width = (int) (width * widthShare);
        height = (int) (height * 0.6);

        // Example on a 1080 x 1920 display at density 3.0: width 432 - 45 = 387 and height 1152 -
        // 207 = 945 pixels.
        width -= horizontalMargin;
        height -= verticalMargin;

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        rootView.setLayoutParams(params);

        imageText = (TextView) rootView.findViewById(R.id.base_fragment_image);
        imageText.setText("B");
        imageText.setTextColor(getResources().getColor(R.color.BLUE_600));
        button = (RelativeLayout) rootView.findViewById(R.id.base_fragment_button);
        titleText = (TextView) rootView.findViewById(R.id.base_fragment_title);
        titleText.setText(getResources().getString(R.string.base_budget));

        button.setOnClickListener(new BudgetClickListener(this));

        return rootView;
    }
}
