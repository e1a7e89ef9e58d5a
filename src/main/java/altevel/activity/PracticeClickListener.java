/*
 * Routes taps on the practice screen. Track info and qualification open new activities, the tyre
 * button shows the activity's dialog, and the drive button starts a lap through loader 0 with the
 * activity itself as the callbacks. Taps on other views are ignored.
 */
package altevel.activity;

import android.content.Intent;
import android.content.Loader;
import android.view.View;

import altevel.core.PracticeSession;

class PracticeClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    PracticeClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.practice_track_info: {
                Intent trackInfoIntent = new Intent(activity.getApplicationContext(), TrackInfoActivity.class);
                // The id from PracticeSession.getUnpassedTrackId is sent as the "Track_ID" extra.
                trackInfoIntent.putExtra("Track_ID", PracticeSession.getUnpassedTrackId
                        (activity.getApplicationContext()));
                activity.startActivity(trackInfoIntent);
                break;
            }
            case R.id.practice_qualification: {
                Intent qualificationIntent = new Intent(activity.getApplicationContext(), QualificationActivity.class);
                activity.startActivity(qualificationIntent);
                break;
            }
            case R.id.practice_tyres_type:
                // The isAdded check stops a second tap from showing the same dialog fragment while
                // it is already attached, which would throw an IllegalStateException.
                if( activity.dialog != null && !activity.dialog.isAdded() ) {
                    activity.dialog.show(activity.getFragmentManager(),
                            activity.getResources().getString(R.string.select_tyres_type));
                }
                break;
            case R.id.practice_drive_lap: {

                // The first tap creates loader 0 with initLoader. Later taps use restartLoader,
                // because initLoader would reuse the existing loader and its last result instead
                // of running a new lap.
                Loader loader = activity.getLoaderManager().getLoader(0);
                if(loader == null) {
                    activity.getLoaderManager().initLoader(0, null, activity);
                } else {
                    activity.getLoaderManager().restartLoader(0, null, activity);
                }
                // The drive button is disabled and the progress view shown as soon as the load
                // starts, so a lap cannot be started twice at once.
                activity.driveLapButton.setEnabled(false);
                activity.lapProgress.setVisibility(View.VISIBLE);

                break;
            }
            default:
                break;
        }
    }
}
