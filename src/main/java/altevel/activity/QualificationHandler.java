/*
 * Handler for qualification messages that acts only on message code 4. For that code it shows a
 * "MAX Laps" toast and makes the drive lap button unclickable and disabled, so no more laps can be
 * started from it. Other codes fall through with no effect.
 */
package altevel.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class QualificationHandler extends Handler {

    final QualificationActivity activity;

    QualificationHandler(QualificationActivity a) {
        super();
        activity = a;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 4:
            Toast.makeText(activity.getApplicationContext(), "MAX Laps", Toast.LENGTH_SHORT).show();
            activity.driveLapButton.setClickable(false);
            activity.driveLapButton.setEnabled(false);
            break;
        }
    }
}
