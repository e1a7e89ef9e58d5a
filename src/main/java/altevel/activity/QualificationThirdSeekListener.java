package altevel.activity;

import altevel.core.libs.FurySeekListener;
import altevel.core.libs.SeekFury;

class QualificationThirdSeekListener implements FurySeekListener {

    final QualificationActivity activity;

    QualificationThirdSeekListener(QualificationActivity a) {
        activity = a;
    }

    @Override
    public void onProgressChanged(SeekFury s, int progress, boolean fromUser) {
        // Progress is 0-based, so adding 1 displays a 1-based value: progress 0 shows "1".
        activity.accelerationProgress.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekFury s) {
    }

    @Override
    public void onStopTrackingTouch(SeekFury s) {
    }
}
