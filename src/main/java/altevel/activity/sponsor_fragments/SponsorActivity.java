package altevel.activity.sponsor_fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import altevel.activity.R;
import altevel.core.FeedbackHelper;

/**
 * The pager adapter is kept in a static field, so it outlives any single activity instance until
 * the next onCreate replaces it.
 */
public class SponsorActivity extends FragmentActivity {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	public static SponsorPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sponsor);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Use the Gotham font for the action bar title
		int actionBarTitleId = getResources().getIdentifier(
				"action_bar_title", "id", "android");
		TextView title = (TextView) SponsorActivity.this.getWindow()
				.getDecorView().findViewById(actionBarTitleId);
		Typeface gothamFont = Typeface.createFromAsset(getAssets(),
				"fonts/gotham.ttf");
		title.setTypeface(gothamFont);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.sponsor_tabs);
		viewPager = (ViewPager) findViewById(R.id.sponsor_pager);
		pagerAdapter = new SponsorPagerAdapter(SponsorActivity.this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Converts 4 dp to pixels for the screen density, for example 8 px at density 2.0; the
		// cast drops any fraction.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		// This runs after the pager has its adapter because the tab strip reads the page count and
		// titles from that adapter.
		tabStrip.setViewPager(viewPager);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.f1_manager, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item returns true directly, while the feedback and issue items fall through to
		// the superclass result.
		switch (item.getItemId()) {
		case android.R.id.home:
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

}
