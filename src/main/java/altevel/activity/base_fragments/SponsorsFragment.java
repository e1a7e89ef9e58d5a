/*
 * The sponsors tile uses the same second-level layout and view ids as the championship tile, so
 * only the letter, color, title and click target differ. It takes 40% of the display in both
 * directions, and only the height is reduced by a density-scaled margin. The click area gets a
 * SponsorClickListener holding this fragment.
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
    Sponsors tile of the base screen. Sizes itself from the display size and opens SponsorActivity on click
 */

public class SponsorsFragment extends Fragment{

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

        int verticalMargin = (int) (69 * factor + 0.5f);

        // The compound assignment multiplies as a double and truncates back to int implicitly,
        // matching the explicit casts used for height.
        width *= 0.40;
        height = (int) (height * 0.4);
        // No horizontal margin is subtracted here. Example on 1080 x 1920 at density 3.0: width
        // 432 and height 768 - 207 = 561 pixels.
        height -= verticalMargin ;
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        rootView.setLayoutParams(params);

        imageText = (TextView) rootView.findViewById(R.id.base_fragment_1_image);
        imageText.setText("S");
        imageText.setTextColor(getResources().getColor(R.color.SOFT_GREEN));
        button = (RelativeLayout) rootView.findViewById(R.id.base_fragment_1_button);
        titleText = (TextView) rootView.findViewById(R.id.base_fragment_1_title);
        titleText.setText(getResources().getString(R.string.base_sponsors));

        button.setOnClickListener(new SponsorClickListener(this));

        return rootView;
    }

}
