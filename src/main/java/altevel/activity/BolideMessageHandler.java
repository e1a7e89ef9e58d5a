/*
 * Reacts on the handler's thread to integer message codes by showing toasts and disabling
 * BolideActivity's power, handling and acceleration upgrade buttons. Code 2 only shows a toast, 3
 * shows a not-enough-money toast and disables the three buttons, 12 disables them without a toast,
 * and any other code is ignored.
 */
package altevel.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

//Inner class for BolideActivity's UI elements' handler
class BolideMessageHandler extends Handler {

    BolideMessageHandler(BolideActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch(msg.what) {
            case 2: Toast.makeText(activity.getApplicationContext(), activity
                    .getResources().getString(R.string.update_personal_buildings), Toast.LENGTH_SHORT).show(); break;
            case 3: Toast.makeText(activity.getApplicationContext(), activity
                    .getResources().getString(R.string.not_enough_money), Toast.LENGTH_SHORT).show();
                    activity.powerButton.setEnabled(false);
                    activity.handlingButton.setEnabled(false);
                    activity.accelerationButton.setEnabled(false); break;
            case 12: activity.powerButton.setEnabled(false);
                    activity.handlingButton.setEnabled(false);
                    activity.accelerationButton.setEnabled(false); break;
        }
    }

    /**
     * Set once in the constructor; every case reaches the buttons, context and resources through
     * it.
     */
    final BolideActivity activity;
}
