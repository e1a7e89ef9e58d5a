package altevel.activity;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Keeps handlingProgress in step with the seek bar. Touch start and stop need no action.
 */
class PracticeSecondSeekListener implements OnSeekBarChangeListener {
    final PracticeActivity activity;


    PracticeSecondSeekListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Progress starts at zero but the label starts at one, so progress 0 shows "1" and
        // progress 4 shows "5".
        activity.handlingProgress.setText(String.valueOf((progress + 1)));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
