/*
 * Shows the details of one track. onCreate builds the screen, applies a font from assets to the
 * action bar title and the grand prix name, binds the text views and progress bars, and starts
 * TrackInfoLoadTask with the launching intent's Track_ID. The task fills those package-private
 * view fields once its query returns. The options menu offers up navigation, feedback and issue
 * reporting.
 */
package altevel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.a.c;

import altevel.App;
import altevel.TrackerType;
import altevel.core.FeedbackHelper;

public class TrackInfoActivity extends Activity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.track_info);

        //Add back button to action bar
        final android.app.ActionBar actionBar = getActionBar();
        // Turns on the up arrow, whose press arrives as android.R.id.home in
        // onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

        //Change font of the action bar title
        final TextView actionTitleView =
                (TextView) getWindow().getDecorView().findViewById(
                        getResources().getIdentifier("action_bar_title", "id", "android"));
        // The title view above is looked up by the platform id name "action_bar_title", because it
        // belongs to the window decor and not to this layout. The font loaded here is also reused
        // for the grand prix name.
        final Typeface gothamFont = Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf");
        actionTitleView.setTypeface(gothamFont);

        //Instantiate Google Analytics Application Tracker
        ((App) getApplication()).getTracker(TrackerType.APP_TRACKER);

        gpNameView = (TextView) findViewById(R.id.track_info_gp_name);
        trackNameView = (TextView) findViewById(R.id.track_info_track_name);
        lapsView = (TextView) findViewById(R.id.track_info_laps);
        fuelFlowBar = (ProgressBar) findViewById(R.id.track_info_fuel_flow_level);
        tyresWearBar = (ProgressBar) findViewById(R.id.track_info_tyres_wear_level);
        powerBar = (ProgressBar) findViewById(R.id.track_info_power_level);
        handlingBar = (ProgressBar) findViewById(R.id.track_info_handling_level);
        accelerationBar = (ProgressBar) findViewById(R.id.track_info_acceleration_level);

        gpNameView.setTypeface(gothamFont);

        Intent i = getIntent();
        // All view fields are assigned above, before the task starts, because the task's
        // onPostExecute writes into them.
        TrackInfoLoadTask trackInfoLoadTask = new TrackInfoLoadTask(this);
        // A missing Track_ID extra falls back to track 1.
        trackInfoLoadTask.execute(i.getIntExtra("Track_ID", 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.f1_manager, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                //Back button for action bar
                onBackPressed();
                // Returning true consumes the up press. Feedback and issue reporting break out of
                // the switch and still pass the item to the superclass.
                return true;
            case R.id.feedback:
                FeedbackHelper.sendFeedback(this);
                break;
            case R.id.report_issue:
                FeedbackHelper.reportIssue(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Start Analytics activity tracking
        c.a((Context) this).a(this);
    }

	@Override
    protected void onStop() {
        super.onStop();
        //Stop Analytics activity tracking
        c.a((Context) this).c(this);
	}

    //App controls
    TextView gpNameView;
    /**
     * These fields are package-private so TrackInfoLoadTask can set their text and progress after
     * loading.
     */
    TextView trackNameView;
    TextView lapsView;
    ProgressBar fuelFlowBar;
    ProgressBar tyresWearBar;
    ProgressBar powerBar;
    ProgressBar handlingBar;
    ProgressBar accelerationBar;
}
