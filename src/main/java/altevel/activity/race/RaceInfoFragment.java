/*
 * Builds the race controls pane at 45% of the display width. The fuel and tyre bars start at 100
 * and their labels get the gotham font. The start button, the pit and DRS toggles, the
 * pilot-instruction seek bar and its texts all start hidden. Clicks on the three buttons go to
 * RaceActivity's static clickListener, and seek changes go to a RaceInfoSeekListener that writes
 * to instructionsProgressText.
 */
package altevel.activity.race;

import android.app.Fragment;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import altevel.activity.R;
import altevel.activity.RaceActivity;

public class RaceInfoFragment extends Fragment
{

    private View rootView;
    private ProgressBar fuelsProgress, tyresProgress;
    private Button startButton;
    private ToggleButton pitToggle, drsToggle;
    private SeekBar instructionsSeek;
    private TextView instructionsText, fuelsText, tyresText;
    /**
     * Package-private so RaceInfoSeekListener can update it.
     */
    TextView instructionsProgressText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.race_info_fragment, null);

        // Measuring
        int fragWidth;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        fragWidth = size.x;
        // Truncated to int like the grid pane: a display 1280 px wide gives 576, which with the
        // grid's 704 adds up to the full 1280.
        fragWidth *= 0.45;
        
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
                fragWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        // Setting params
        rootView.setLayoutParams(layParams);
        
        // Font
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/gotham.ttf");

        // References
        fuelsProgress = (ProgressBar) rootView
                .findViewById(R.id.race_fuels_left_progress);
        tyresProgress = (ProgressBar) rootView
                .findViewById(R.id.race_tyres_wear_progress);
        startButton = (Button) rootView.findViewById(R.id.race_start_race);
        pitToggle = (ToggleButton) rootView.findViewById(R.id.race_go_to_pit);
        drsToggle = (ToggleButton) rootView.findViewById(R.id.race_drs);
        instructionsSeek = (SeekBar) rootView
                .findViewById(R.id.race_instructions_for_pilot);
        instructionsProgressText = (TextView) rootView
                .findViewById(R.id.race_instructions_for_pilot_progress);
        instructionsText = (TextView) rootView
                .findViewById(R.id.race_instructions);
        fuelsText = (TextView) rootView
                .findViewById(R.id.race_fuels_left_progress_f);
        tyresText = (TextView) rootView
                .findViewById(R.id.race_tyres_wear_progress_f);
                
        // Setting values
        fuelsProgress.setProgress(100);
        // With the ProgressBar default maximum of 100, both bars start full unless the layout sets
        // another maximum.
        tyresProgress.setProgress(100);
        
        // Setting fonts
        fuelsText.setTypeface(type);
        tyresText.setTypeface(type);

        // Hiding elements
        pitToggle.setVisibility(View.GONE);
        drsToggle.setVisibility(View.GONE);
        instructionsSeek.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        instructionsSeek.setVisibility(View.GONE);
        instructionsProgressText.setVisibility(View.GONE);
        instructionsText.setVisibility(View.GONE);

        // Attaching listeners
        startButton.setOnClickListener(RaceActivity.clickListener);
        // The same listener instance receives clicks from all three buttons.
        pitToggle.setOnClickListener(RaceActivity.clickListener);
        drsToggle.setOnClickListener(RaceActivity.clickListener);

        // The resource holds a 1-based setting while the seek bar counts from 0, so a value of 3
        // sets progress 2. The listener is attached only afterwards, so this first change does not
        // update instructionsProgressText.
        instructionsSeek.setProgress(Integer.parseInt(getResources().getString(R.string.practice_default_setting))-1);
        instructionsSeek.setOnSeekBarChangeListener(
                new RaceInfoSeekListener(this));

        return rootView;
    }

}
