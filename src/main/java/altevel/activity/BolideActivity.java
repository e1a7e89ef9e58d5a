/*
 * Shows the car screen: levels, progress bars and upgrade buttons for power, handling and
 * acceleration, plus the budget, team title and car image. onCreate styles the title, reports the
 * screen through APP_TRACKER and loads a banner AdView. It then starts a BolideInfoTask with this
 * activity and attaches one BolideUpgradeClickListener to all three upgrade buttons. Last, it
 * publishes a BolideMessageHandler in the static handler, through which other code can send
 * messages to this screen. updateUpgradeButton is the shared rule for turning an upgrade button
 * off.
 */
package altevel.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.a.m;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import altevel.App;
import altevel.TrackerType;
import altevel.core.FeedbackHelper;

public class BolideActivity extends Activity {
	TextView budgetText;
	TextView teamText;
	TextView powerText;
	TextView handlingText;
	TextView accelerationText;

	ProgressBar accelerationProgress;
	ProgressBar powerProgress;
	ProgressBar handlingProgress;

	Button powerButton;
	Button handlingButton;
	Button accelerationButton;

	private ImageView image;

	/**
	 * Static so code without a reference to the activity can post to it; each onCreate replaces
	 * it, so it refers to the most recently created instance.
	 */
	public static Handler handler;
	
	private BolideInfoTask loadTask;

	private AdView adView;
	private RelativeLayout adBanner;

	/**
	 * Disables the button if the available amount is below the price, or if the
	 * bolide part reached 10 level, so its level cannot be increased anymore.
	 */
	final void updateUpgradeButton(Button button, int price, int budget, int partLevel) {
		// The method only ever disables, so a button turned off stays off until other code enables
		// it. A budget equal to the price passes: budget 800, price 800, level 3 leaves the button
		// as it was. Budget 500, price 800 disables it. Budget 900, price 800, level 10 is
		// disabled by the level check.
		if (budget < price) {
			button.setEnabled(false);
		}
		// Level 10 is the top level.
		if (partLevel == 10) {
			button.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolide);

		// let the ActionBar app icon act as back navigation
		getActionBar().setDisplayHomeAsUpEnabled(true);

		TextView titleTV = (TextView) getWindow().getDecorView()
				.findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf");
		titleTV.setTypeface(tf);
		
		// инициализация статистики
		m tracker = ((App) getApplication()).getTracker(TrackerType.APP_TRACKER);
		tracker.a(getClass().getSimpleName());
		tracker.a(new com.google.android.gms.a.g().a());
		

		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		adView.setAdSize(AdSize.a);

		// banner layout
		adBanner = (RelativeLayout) findViewById(R.id.car_adbanner);

		// Add the AdView to the view hierarchy.
		adBanner.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load the adView with the ad request.
		adView.loadAd(adRequest);
				
		
		

		// Initialize references

		powerText = (TextView) findViewById(R.id.bolide_power_level);
		handlingText = (TextView) findViewById(R.id.bolide_handling_level);
		accelerationText = (TextView) findViewById(R.id.bolide_acceleration_level);

		budgetText = (TextView) findViewById(R.id.bolide_budget);
		teamText = (TextView) findViewById(R.id.bolide_team_title);

		image = (ImageView) findViewById(R.id.bolide_image);

		powerButton = (Button) findViewById(R.id.bolide_power_increase_button);
		handlingButton = (Button) findViewById(R.id.bolide_handling_increase_button);
		accelerationButton = (Button) findViewById(R.id.bolide_acceleration_increase_button);

		powerProgress = (ProgressBar) findViewById(R.id.bolide_power_progress);
		handlingProgress = (ProgressBar) findViewById(R.id.bolide_handling_progress);
		accelerationProgress = (ProgressBar) findViewById(R.id.bolide_acceleration_progress);

		// default team colour
		image.setImageResource(R.drawable.bolide_white);

		// The task gets this activity only after every view field above is assigned.
		loadTask = new BolideInfoTask(this);
		loadTask.execute();

		// Attach listener to increase button.
		final BolideUpgradeClickListener listener = new BolideUpgradeClickListener(BolideActivity.this);
		powerButton.setOnClickListener(listener);
		handlingButton.setOnClickListener(listener);
		accelerationButton.setOnClickListener(listener);

		handler = new BolideMessageHandler(BolideActivity.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.f1_manager, menu);
		return super.onCreateOptionsMenu(menu);
	}	

	/**
	 * Handle ActionBar buttons.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.feedback:
			FeedbackHelper.sendFeedback(this);
			break;
		case R.id.report_issue:
			FeedbackHelper.reportIssue(this);
			break;

		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
