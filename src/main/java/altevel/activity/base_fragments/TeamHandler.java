/*
 * Handles messages for a TeamActivity: message code 3 shows a short toast through the application
 * context, and any other code is ignored.
 */
package altevel.activity.base_fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TeamHandler extends Handler {

    final TeamActivity activity;

    TeamHandler(TeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage (Message msg){
        super.handleMessage(msg);
        switch (msg.what) {
            case 3: {
                String NOT_ENOUGH_MONEY_TEXT = "Not enough money";
                Toast.makeText(activity.getApplicationContext(), NOT_ENOUGH_MONEY_TEXT, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
