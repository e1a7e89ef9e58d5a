/*
 * Menu tile fragment. It inflates its layout, sizes the root view to a share of the screen, shows
 * "C" in soft green in its image text view, and wires the button area to
 * BolideFragmentClickListener, which opens BolideActivity.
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

public class BolideFragment extends Fragment {

    private View rootView;
    private RelativeLayout buttonView;
    private TextView imageView;
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout
        rootView = inflater.inflate(R.layout.f1_manager_bolide_fragment, null);

        // Fix the layout dimension according to the device's screen size
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The density converts dp to pixels. Adding 0.5f before the int cast rounds to the nearest
        // pixel.
        float scale = getActivity().getResources().getDisplayMetrics().density;
        int width = (int) (size.x * 0.6) - (int) (15 * scale + 0.5f);
        // The tile is 60% of the screen width minus 15dp and 40% of the height minus 84dp. For
        // example, 1080x1920 at density 3 gives 648 - 45 = 603 wide and 768 - 252 = 516 high.
        int height = (int) (size.y * 0.4) - (int) (84 * scale + 0.5f);
        // Inflating with a null parent drops the layout attributes of the XML root, so explicit
        // parameters are set here.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        rootView.setLayoutParams(lp);

        imageView = (TextView) rootView.findViewById(R.id.f1_manager_bolide_fragment_image);
        imageView.setText("C");
        imageView.setTextColor(getResources().getColor(R.color.SOFT_GREEN));
        buttonView = (RelativeLayout) rootView.findViewById(R.id.f1_manager_bolide_fragment_button);
        titleView = (TextView) rootView.findViewById(R.id.f1_manager_bolide_fragment_title);

        // Set Click Listener
        buttonView.setOnClickListener(new BolideFragmentClickListener(this));
        return rootView;
    }
}
