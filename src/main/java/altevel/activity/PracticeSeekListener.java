package altevel.activity;

import altevel.core.libs.FurySeekListener;
import altevel.core.libs.SeekFury;

class PracticeSeekListener implements FurySeekListener {

    final PracticeActivity activity;

    PracticeSeekListener(PracticeActivity a) {
        activity = a;
    }

    @Override
    public void onProgressChanged(SeekFury s, int progress, boolean fromUser) {
        // The bar's progress starts at 0, so adding 1 shows a 1-based value: progress 0 displays
        // "1".
        activity.accelerationProgress.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekFury s) {
    }

    @Override
    public void onStopTrackingTouch(SeekFury s) {
    }
}
