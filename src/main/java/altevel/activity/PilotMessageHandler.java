/*
 * Shows pilot screen notices based on the code in msg.what, on the thread whose looper the handler
 * is bound to. Code 2 shows the update_personal_buildings message. Code 3 shows the
 * not_enough_money message and also disables all three upgrade buttons. Any other code is ignored.
 */
package altevel.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PilotMessageHandler extends Handler {
    final PilotActivity activity;

    PilotMessageHandler(PilotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R
                        .string
                        .update_personal_buildings), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R
                        .string.not_enough_money), Toast.LENGTH_SHORT).show();
                // The message carries no stat, so all three upgrade buttons are disabled together.
                activity.techniqueButton.setEnabled(false);
                activity.workWithTiresButton.setEnabled(false);
                activity.concentrationButton.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
