package altevel.activity;

import altevel.core.libs.FurySeekListener;
import altevel.core.libs.SeekFury;

/**
 * Keeps powerProgress in step with the seek bar. Touch start and stop need no action.
 */
class PracticeFirstSeekListener implements FurySeekListener {
    final PracticeActivity activity;

    PracticeFirstSeekListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekFury seekFury) {

    }

    @Override
    public void onProgressChanged(SeekFury seekFury, int progress, boolean b) {
        // Progress starts at zero but the label starts at one, so progress 0 shows "1" and
        // progress 4 shows "5".
        activity.powerProgress.setText(String.valueOf((progress + 1)));
    }

    @Override
    public void onStopTrackingTouch(SeekFury seekFury) {

    }
}
