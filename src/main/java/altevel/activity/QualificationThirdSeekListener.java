/*
 * Copies a seek bar's position into the qualification activity's acceleration label as a 1-based
 * number, so progress 0 shows "1" and progress 4 shows "5". Touch events are ignored.
 */
package altevel.activity;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class QualificationThirdSeekListener implements OnSeekBarChangeListener {

    final QualificationActivity activity;

    QualificationThirdSeekListener(QualificationActivity a) {
        activity = a;
    }

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
        activity.accelerationProgress.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar s) {
    }
}
