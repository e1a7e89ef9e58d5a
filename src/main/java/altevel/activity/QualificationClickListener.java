/*
 * Routes clicks on the qualification screen by view ID. Track info opens TrackInfoActivity for the
 * current track, race opens RaceActivity and closes this screen, and tyres shows the activity's
 * dialog. Drive lap starts or restarts loader 0 with the activity as its callbacks and shows the
 * loading view.
 */
package altevel.activity;

import android.content.Intent;
import android.view.View;

import altevel.core.RaceSimulator;

class QualificationClickListener implements View.OnClickListener {

    final QualificationActivity activity;

    QualificationClickListener(QualificationActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.qualification_track_info:
            Intent i = new Intent(activity.getApplicationContext(), TrackInfoActivity.class);
            // Passes the current track ID as the Track_ID extra, which the opened screen reads.
            i.putExtra("Track_ID", RaceSimulator.getCurrentTrackId(activity.getApplicationContext()));
            activity.startActivity(i);
            break;
        case R.id.qualification_race:
            Intent raceIntent = new Intent(activity.getApplicationContext(), RaceActivity.class);
            activity.startActivity(raceIntent);
            // finish removes qualification from the back stack, so pressing back from the race
            // does not return here.
            activity.finish();
            break;
        case R.id.qualification_tyres_type:
            // The isAdded check stops a second tap from showing the same dialog fragment while it
            // is already shown.
            if (activity.dialog != null && !activity.dialog.isAdded()) {
                activity.dialog.show(activity.getFragmentManager(), activity.getResources().getString(R.string.select_tyres_type));
            }
            break;
        case R.id.qualification_drive_lap:
            // The first tap creates loader 0. Later taps restart it, so each tap starts a fresh
            // load.
            if (activity.getLoaderManager().getLoader(0) == null) {
                activity.getLoaderManager().initLoader(0, null, activity);
            } else {
                activity.getLoaderManager().restartLoader(0, null, activity);
            }
            activity.loadingView.setVisibility(View.VISIBLE);
            break;
        }
    }
}
