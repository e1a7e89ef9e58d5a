/*
 * Carries out RaceActivity's UI and lap-timer commands sent as integer codes. Codes 9 and 8
 * bracket the tyre choice: 9 pauses the timer and shows the dialog, and 8 starts a new timer
 * afterwards.
 */
package altevel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import altevel.core.LapSimulator;

//Inner class for RaceActivity's UI elements' handler
class RaceMessageHandler extends Handler {

    RaceMessageHandler(RaceActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5: activity.infoFragment.getView().findViewById(R.id.race_drs).setEnabled(true); break;
            case 6: activity.infoFragment.getView().findViewById(R.id.race_drs).setEnabled(false); break;
            case 7: if (activity.loadTask != null) activity.loadTask.cancel(true); break;
            case 8:
                if (activity.loadTask != null) {
                    // While the old task has not yet reported cancellation, or the dialog is still
                    // on screen, the message is posted again. This case therefore keeps polling
                    // until both conditions clear, and a null loadTask ends the polling without a
                    // restart.
                    if (!activity.loadTask.isCancelled() || activity.dialog.isVisible()) {
                        //Check to recall this message instead of restarting the task after showing the dialog
                        RaceActivity.handler.sendEmptyMessage(8);
                    } else {
                        activity.loadTask = new RaceTimerTask(activity); activity.loadTask.execute();
                        activity.infoFragment.getView().findViewById(R.id.race_go_to_pit).setEnabled(true);
                    }
                }
                break;
            case 9:
                // The pit button is disabled whether or not a task exists, and only code 8
                // re-enables it.
                if (activity.loadTask != null) activity.loadTask.cancel(true); activity.infoFragment.getView().findViewById(R.id.race_go_to_pit).setEnabled(false);
                // Checking isAdded keeps repeated pit taps from stacking a second dialog, and
                // isResumed blocks showing it while the activity is not resumed.
                if (activity.dialog != null && !activity.dialog.isAdded() && RaceActivity.isResumed) {
                    activity.dialog.setCancelable(false); activity.dialog.show(activity.getFragmentManager(), activity.getResources().getString(R.string.select_tyres_type));
                }
                break;
            case 11:
                if (activity.loadTask != null) activity.loadTask.cancel(true);
                Intent i = new Intent(activity, PostRaceActivity.class);
                // Total laps and the calendar id go to PostRaceActivity as the Laps and Track_ID
                // extras. Finishing removes the race screen from the back stack.
                i.putExtra("Laps", LapSimulator.totalLaps);
                i.putExtra("Track_ID", LapSimulator.calendarId);
                activity.startActivity(i);
                activity.finish();
                break;
        }
    }

    final RaceActivity activity;
}
