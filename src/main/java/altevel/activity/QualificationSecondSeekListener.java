package altevel.activity;

import altevel.core.libs.FurySeekListener;
import altevel.core.libs.SeekFury;

class QualificationSecondSeekListener implements FurySeekListener {

    final QualificationActivity activity;

    QualificationSecondSeekListener(QualificationActivity a) {
        activity = a;
    }

    @Override
    public void onProgressChanged(SeekFury s, int progress, boolean fromUser) {
        // Progress starts at 0, so adding 1 shows a 1-based value: progress 0 displays "1".
        activity.handlingProgress.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekFury s) {
    }

    @Override
    public void onStopTrackingTouch(SeekFury s) {
    }
}
