/*
 * Menu tile fragment. It inflates its layout, sizes the root view to a share of the screen, shows
 * "R" in the BLUE_600 colour in its image text view, and wires the button area to
 * RaceFragmentClickListener, which opens PracticeActivity.
 */
package altevel.activity.menu;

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

public class RaceFragment extends Fragment {

    private View rootView;
    private RelativeLayout buttonView;
    private TextView imageView;
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout
        rootView = inflater.inflate(R.layout.f1_manager_race_fragment, null);

        // Fix the layout dimension according to the device's screen size
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The density converts dp to pixels. Adding 0.5f before the int cast rounds to the nearest
        // pixel.
        float scale = getActivity().getResources().getDisplayMetrics().density;
        int width = (int) (size.x * 0.6);
        // The tile is 60% of the screen width and 60% of the height minus 84dp. For example,
        // 1080x1920 at density 3 gives a width of 648 and a height of 1152 - 252 = 900.
        int height = (int) (size.y * 0.6) - (int) (84 * scale + 0.5f);
        // Inflating with a null parent drops the layout attributes of the XML root, so explicit
        // parameters are set here.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        rootView.setLayoutParams(lp);

        imageView = (TextView) rootView.findViewById(R.id.f1_manager_race_fragment_image);
        imageView.setText("R");
        imageView.setTextColor(getResources().getColor(R.color.BLUE_600));
        buttonView = (RelativeLayout) rootView.findViewById(R.id.f1_manager_race_fragment_button);
        titleView = (TextView) rootView.findViewById(R.id.f1_manager_race_fragment_title);

        // Set Click Listener
        buttonView.setOnClickListener(new RaceFragmentClickListener(this));
        return rootView;
    }
}
