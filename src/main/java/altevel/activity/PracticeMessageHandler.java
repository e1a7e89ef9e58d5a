/*
 * On code 1 in msg.what, shows a "MAX Laps" toast and removes the drive button and lap controls
 * from the layout. Any other code is ignored.
 */
package altevel.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class PracticeMessageHandler extends Handler {
    final PracticeActivity activity;

     PracticeMessageHandler(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 1:
                Toast.makeText(activity.getApplicationContext(), "MAX Laps", Toast.LENGTH_SHORT).show();
                // GONE is used rather than INVISIBLE, so the hidden views also give up their space
                // in the layout.
                activity.driveLapButton.setVisibility(View.GONE);
                activity.lapControls.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
