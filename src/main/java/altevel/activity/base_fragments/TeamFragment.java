/*
 * Builds the team tile by inflating a shared layout and sizing it from the screen. It then fills
 * in a red "T" marker and a title, and makes the tile's button open TeamActivity through
 * TeamFragmentClickListener.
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

public class TeamFragment extends Fragment
{
    private TextView imageView;
    private RelativeLayout button;
    private TextView titleView;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Size the fragment relative to the device screen
        view = inflater.inflate(R.layout.base_fragment_first_level, null);

        // The tile takes 60% of the screen width, and 60% of the height minus 69dp converted to
        // pixels with rounding. For example, 1080x1920 at density 3.0 gives w = 648 and h = 1152 -
        // 207 = 945.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        int w = (int) (size.x * 0.6);
        int h = (int) (size.y * 0.6) - (int) (scale * 69.0F + 0.5F);

        // Inflating with a null parent drops the layout root's own layout attributes, so the
        // computed size is applied here as LinearLayout parameters.
        view.setLayoutParams(new LinearLayout.LayoutParams(w, h));

        imageView = (TextView) view.findViewById(R.id.base_fragment_image);
        imageView.setText("T");
        imageView.setTextColor(this.getResources().getColor(R.color.SOFT_RED));

        button = (RelativeLayout) view.findViewById(R.id.base_fragment_button);

        titleView = (TextView) view.findViewById(R.id.base_fragment_title);
        titleView.setText(getResources().getString(R.string.base_team));

        button.setOnClickListener(new TeamFragmentClickListener(this));

        return view;
    }
}
