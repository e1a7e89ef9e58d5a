/*
 * Shows a screen built from four fragments, each added to its own frame in one transaction: team,
 * FirstLevelFragment, sponsors and SecondLevelFragment. onCreate also sets the asset font on the
 * action bar title, reports the screen through the shared APP_TRACKER, and adds a banner AdView
 * whose pause, resume and destroy follow the activity's lifecycle. Menu items send feedback or an
 * issue report through FeedbackHelper, and the home icon acts as Back.
 */
package altevel.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.a.m;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import altevel.App;
import altevel.TrackerType;
import altevel.activity.base_fragments.FirstLevelFragment;
import altevel.activity.base_fragments.SecondLevelFragment;
import altevel.activity.base_fragments.SponsorsFragment;
import altevel.activity.base_fragments.TeamFragment;
import altevel.core.FeedbackHelper;

public class BaseActivity extends Activity {
	private FirstLevelFragment budgetFragment;
	private SecondLevelFragment champFragment;
	private TeamFragment teamFragment;
	private SponsorsFragment sponsorsFragment;
	private FragmentTransaction fragmentTransaction;

	private AdView adView;
	private RelativeLayout adBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);

		// let the ActionBar app icon act as back navigation
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// The title view is found by name because action_bar_title is an internal platform id that
		// android.R does not expose; the code assumes such a view exists in the decor view.
		TextView titleTV = (TextView) getWindow().getDecorView()
				.findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf");
		titleTV.setTypeface(tf);
		
		// инициализация статистики
				m tracker = ((App) getApplication()).getTracker(TrackerType.APP_TRACKER);
				// The runtime class's simple name is passed, so a subclass would be reported under
				// its own name.
				tracker.a(getClass().getSimpleName());
				tracker.a(new com.google.android.gms.a.g().a());

				// Create an ad.
				adView = new AdView(this);
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
				adView.setAdSize(AdSize.a);

				// banner layout
				adBanner = (RelativeLayout) findViewById(R.id.base_adbanner);

				// Add the AdView to the view hierarchy.
				adBanner.addView(adView);

				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load the adView with the ad request.
				adView.loadAd(adRequest);

		fragmentTransaction = getFragmentManager().beginTransaction();

		teamFragment = new TeamFragment();
		fragmentTransaction.add(R.id.base_team_frame, teamFragment);

		budgetFragment = new FirstLevelFragment();
		fragmentTransaction.add(R.id.base_budget_frame, budgetFragment);

		sponsorsFragment = new SponsorsFragment();
		fragmentTransaction.add(R.id.base_sponsors_frame, sponsorsFragment);

		champFragment = new SecondLevelFragment();
		fragmentTransaction.add(R.id.base_champ_frame, champFragment);

		// Commit only schedules the adds; the fragments are attached when the main thread runs the
		// transaction, after onCreate returns.
		fragmentTransaction.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Place Feedback button into ActionBar.
		getMenuInflater().inflate(R.menu.f1_manager, menu);

		return true;
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Handle ActionBar buttons.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Feedback and issue items fall through to super after being handled, while home returns
		// true at once so super does no navigation of its own.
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

	@Override
	protected void onPause() {
		// The ad is paused before super and resumed after it, mirroring the order of the
		// lifecycle.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}


}
