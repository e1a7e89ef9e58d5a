/*
 * Main screen: adds race, pilot, base and bolide fragments in one transaction and keeps the pilot
 * name and budget views. A fresh ManagerInfoTask receives this activity on every resume. The
 * activity reports the screen through APP_TRACKER, loads a banner AdView tied to pause, resume and
 * destroy, and styles the action bar title with the asset font. Back does not close the activity
 * but sends the user to the home screen.
 */
package altevel.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.a.m;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import altevel.App;
import altevel.TrackerType;
import altevel.activity.menu.BaseFragment;
import altevel.activity.menu.BolideFragment;
import altevel.activity.menu.PilotFragment;
import altevel.activity.menu.RaceFragment;
import altevel.core.FeedbackHelper;

/**
 * F1Manager activity.
 */
public class F1Manager extends Activity {
	/**
	 * TextView with Pilot name.
	 */
	TextView pilotNameView;
	TextView budgetView;

	private RaceFragment raceFragment;
	private PilotFragment pilotFragment;
	private BaseFragment baseFragment;
	private BolideFragment bolideFragment;
	private FragmentTransaction fragmentTransaction;
	m tracker;

	private AdView adView;
	private LinearLayout adBanner;	
	
	@Override
	public void onBackPressed() {
	    // super is not called, so the activity is not finished; launching the home category with
	    // NEW_TASK leaves it in the background as if Home were pressed.
	    Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_HOME);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f1_manager);		

		// инициализация статистики
		tracker = ((App) getApplication()).getTracker(TrackerType.APP_TRACKER);
		tracker.a(getClass().getSimpleName());
		tracker.a(new com.google.android.gms.a.g().a());

		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
		adView.setAdSize(AdSize.a);

		// banner layout
		adBanner = (LinearLayout) findViewById(R.id.f1manager_adbanner);

		// Add the AdView to the view hierarchy.
		adBanner.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load the adView with the ad request.
		adView.loadAd(adRequest);

		TextView titleTV = (TextView) getWindow().getDecorView()
				.findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf");
		titleTV.setTypeface(tf);

		fragmentTransaction = getFragmentManager().beginTransaction();

		raceFragment = new RaceFragment();
		fragmentTransaction.add(R.id.f1_manager_race_frame, raceFragment);

		pilotFragment = new PilotFragment();
		fragmentTransaction.add(R.id.f1_manager_pilot_frame, pilotFragment);

		baseFragment = new BaseFragment();
		fragmentTransaction.add(R.id.f1_manager_base_frame, baseFragment);

		bolideFragment = new BolideFragment();
		fragmentTransaction.add(R.id.f1_manager_bolide_frame, bolideFragment);

		fragmentTransaction.commit();

		// Initialize TextViews.

		pilotNameView = (TextView) findViewById(R.id.f1_manager_pilot_name);

		budgetView = (TextView) findViewById(R.id.f1_manager_budget);
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Place Feedback button into ActionBar.
		getMenuInflater().inflate(R.menu.f1_manager, menu);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Two independent checks rather than a switch; every item, handled or not, is passed on to
		// super.
		int id = item.getItemId();
		if (id == R.id.feedback) {
			FeedbackHelper.sendFeedback(this);
		}
		if (id == R.id.report_issue) {
			FeedbackHelper.reportIssue(this);
		}
		
		return super.onOptionsItemSelected(item);
	}



	@Override
	protected void onPause() {
		// The ad is paused before super and resumed after it in onResume.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
		// A new task on every resume reloads the info each time the screen comes back to the
		// foreground, not only at creation.
		new ManagerInfoTask(this).execute();
	}


}
