package altevel.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import altevel.activity.postrace.PostRaceFragment;
import altevel.core.SeasonStandings;

/**
 * pagerAdapter is static so other classes can reach it, and every onCreate replaces it with a new
 * adapter.
 */
public class PostRaceActivity extends FragmentActivity {
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	public static PostRacePagerAdapter pagerAdapter;

	/**
	 * Run the post race async task instead of
	 * the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; PostRaceTask does that work. Every press
		// starts a new task, so repeated presses run it again.
		PostRaceTask backgroundTask = new PostRaceTask(this);
		backgroundTask.execute();
	}

	/**
	 * Apply the specified style for this activity, 
	 * create a {@link ViewPager} and a {@link PagerSlidingTabStrip},
	 * create a new {@link PostRacePagerAdapter} and used it
	 * on the pager, for the fragments to be displayed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_race);
		TextView actionBarTitle = (TextView) getWindow().getDecorView().findViewById(
				getResources().getIdentifier("action_bar_title", "id", "android"));
		actionBarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf"));
		//Get the layout elements for later use
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.post_race_tabs);
		viewPager = (ViewPager) findViewById(R.id.post_race_pager);
		pagerAdapter = new PostRacePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		//Add a margin between screens for swiping animation.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				4, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.post_race, menu);
		return true;
	}

	/**
	 * If the forward button is pressed, run the post race task
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.action_bar_forward_button:
			// There is no break, so the forward button also reaches super and returns its result.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * When the activity stops, clear the laps and
	 * the standings kept by the {@link PostRaceFragment}.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Only when the screen is left for good: a page created after the user comes back would
		// otherwise find standings null and count the race again, without its laps.
		if (isFinishing()) {
			SeasonStandings.clearLaps(getApplicationContext());
			PostRaceFragment.standings = null;
		}
	}
}
