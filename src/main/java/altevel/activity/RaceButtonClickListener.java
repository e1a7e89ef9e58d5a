package altevel.activity;

import android.view.View;

//Inner class for RaceActivity's buttons click listener
class RaceButtonClickListener implements View.OnClickListener {

    RaceButtonClickListener(RaceActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.race_start_race:
                //Cancel first for safety: only one instance of the AsyncTask works
                if (activity.loadTask != null) activity.loadTask.cancel(false);
                activity.loadTask = new RaceTimerTask(activity); activity.loadTask.execute();
                // After the start, the start button is hidden and the in-race controls are shown.
                activity.infoFragment.getView().findViewById(R.id.race_start_race).setVisibility(View.GONE);
                activity.infoFragment.getView().findViewById(R.id.race_go_to_pit).setVisibility(View.VISIBLE);
                activity.infoFragment.getView().findViewById(R.id.race_drs).setVisibility(View.VISIBLE);
                activity.infoFragment.getView().findViewById(R.id.race_instructions_for_pilot).setVisibility(View.VISIBLE);
                activity.infoFragment.getView().findViewById(R.id.race_instructions_for_pilot_progress).setVisibility(View.VISIBLE);
                activity.infoFragment.getView().findViewById(R.id.race_instructions).setVisibility(View.VISIBLE);
                break;
            // pitRequested becomes the next RaceSessionLoader's pit request. Message 9 pauses the
            // timer and opens the tyre dialog.
            case R.id.race_go_to_pit: RaceActivity.pitRequested = true; RaceActivity.handler.sendEmptyMessage(9); break;
            // drsRequested becomes the next lap's DRS flag. The button stays disabled until message
            // 5 re-enables it.
            case R.id.race_drs: RaceActivity.drsRequested = true; activity.infoFragment.getView().findViewById(R.id.race_drs).setEnabled(false); break;
        }
    }

    final RaceActivity activity;
}
