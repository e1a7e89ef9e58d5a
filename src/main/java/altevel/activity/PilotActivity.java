package altevel.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.a.c;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import altevel.App;
import altevel.TrackerType;
import altevel.core.FeedbackHelper;

/**
 * Shows the pilot's skill levels, salary and budget. PilotLoadTask fills the views in the
 * background. handler is static and replaced on every onCreate, so it always refers to the
 * most recently created instance.
 */
public class PilotActivity extends Activity {
	private RelativeLayout adBannerLayout;
	private AdView adView;
	private PilotLoadTask pilotLoadTask;
	public static Handler handler;
	TextView pilotNameText;
	TextView salaryText;
	TextView techniqueText;
	TextView workWithTiresText;
	TextView concentrationText;
	TextView budgetText;
	Button techniqueButton;
	Button workWithTiresButton;
	Button concentrationButton;
	ProgressBar techniqueProgress;
	ProgressBar workWithTiresProgress;
	ProgressBar concentrationProgress;
	
	/**
	 * This only ever disables the button and never enables it again. A budget equal to the cost
	 * keeps it enabled. The top level, 10, disables it.
	 */
	final void updateUpgradeButton(Button button, int skillCost, int budget, int skillLevel) {
		if(budget < skillCost) {
			button.setEnabled(false);
		}		
		if(skillLevel == 10) {
			button.setEnabled(false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pilot);
		//Set up action bar
		getActionBar().setDisplayHomeAsUpEnabled(true);
		TextView actionBarTitle;
		actionBarTitle = (TextView) getWindow().getDecorView().findViewById(
				getResources().getIdentifier("action_bar_title", "id", "android"));
		actionBarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf"));		
		/*
		 * Get the Google Analytics tracker and send data
		 * Check the Application class for details
		 */
		com.google.android.gms.a.m t = ((App)getApplication()).
				getTracker(TrackerType.APP_TRACKER);
		t.a(this.getClass().getSimpleName());
		t.a(new com.google.android.gms.a.g().a());	
		/*
		 * Create an ad.
		 */
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.a);
		adBannerLayout = (RelativeLayout) findViewById(R.id.pilot_adbanner);
		// The banner sits inside the pilot_adbanner container from the layout, so that container
		// must exist in R.layout.pilot.
		adBannerLayout.addView(adView);
		/*
		 * Initiate a generic request to load it witn an ad.
		 * And start loading the ad in the background.
		 */
		AdRequest adRequest;
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//Assign objects
		pilotNameText = (TextView) findViewById(R.id.pilot_name);
		salaryText = (TextView) findViewById(R.id.pilot_salary);
		techniqueText = (TextView) findViewById(R.id.pilot_technique_level);
		workWithTiresText = (TextView) findViewById(R.id.pilot_work_with_tyres_level);
		concentrationText = (TextView) findViewById(R.id.pilot_concentration_level);
		budgetText = (TextView) findViewById(R.id.pilot_budget);
		techniqueButton = (Button) findViewById(R.id.
				pilot_technique_increase_button);
		workWithTiresButton = (Button) findViewById(R.id.
				pilot_work_with_tyres_increase_button);
		concentrationButton = (Button) findViewById(R.id.
				pilot_concentration_increase_button);
		techniqueProgress = (ProgressBar) findViewById(R.id.pilot_technique_progress);
		workWithTiresProgress = (ProgressBar) findViewById(R.id.pilot_work_with_tyres_progress);
		concentrationProgress = (ProgressBar) findViewById(R.id.pilot_concentration_progress);
		/*
		 * Create an instance of the async task to update pilot info in the background
		 * and execute it at once.
		 */
		pilotLoadTask = new PilotLoadTask(this);
		pilotLoadTask.execute();
		/*
		 * Add an OnClickListener to all increase skill buttons
		 */
		PilotClickListener clickListener = new PilotClickListener(this);
		techniqueButton.setOnClickListener(clickListener);
		workWithTiresButton.setOnClickListener(clickListener);
		concentrationButton.setOnClickListener(clickListener);
		/*
		 * Used to update pilot values from background threads
		 */
		handler = new PilotMessageHandler(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.f1_manager, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Destroy the advertisment view when
	 * the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// The ad view is torn down before super.onDestroy, while the activity is still alive.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Handle the home, feedback and report issue
	 * menu items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			// Up is handled as back and consumed here. The feedback and report items fall through
			// to the superclass result.
			onBackPressed();
			return true;
		case R.id.feedback:
			FeedbackHelper.sendFeedback(this);
			break;
		case R.id.report_issue:
			FeedbackHelper.reportIssue(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stop updating the ads.
	 */
	@Override
	protected void onPause() {
		// Ads are paused before super.onPause and resumed after super.onResume, so the two calls
		// mirror each other around the activity's active period.
		adView.pause();
		super.onPause();
	}

	/**
	 * Continue updating the ads when
	 * the activity is active.
	 */
	@Override
	protected void onResume() {		
		super.onResume();
		adView.resume();
	}

	/**
	 * On start, set up things for the Analytics 
	 * by getting an instance of GoogleAnalytics and
	 * collecting data from the specified activity.
	 */
	@Override
	protected void onStart() {		
		super.onStart();
		// This is paired with the call in onStop. Both go through c.a with this activity, so keep
		// them symmetric.
		c.a((Context) this).a(this);
	}

	/**
	 * On stop, stop collecting Analytics data
	 * from this activity.
	 */
	@Override
	protected void onStop() {		
		super.onStop();
		c.a((Context) this).c(this);
	}
}
