/*
 * Hosts the three-tab championship screen: onCreate sets the layout, gives the action bar title a
 * font from the app's assets, puts a ChampionshipPagerAdapter into the ViewPager and then hands
 * that pager to the tab strip, which builds its tabs from the adapter's page titles. The options
 * menu offers up navigation, feedback and issue reporting through FeedbackHelper.
 */
package altevel.activity.champ_fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import altevel.activity.R;
import altevel.core.FeedbackHelper;

public class ChampionshipActivity extends FragmentActivity
{

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Static, so the adapter built by the most recent onCreate can be reached from other classes
     * without a reference to this activity.
     */
    public static ChampionshipPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.championship);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Setting Font Title
        TextView tv = (TextView) getWindow().getDecorView()
                .findViewById(
                        getResources().getIdentifier("action_bar_title", "id",
                                "android"));
        // The title view belongs to the system action bar, so it is looked up by the name
        // "action_bar_title" in the android package rather than through R.
        Typeface type = Typeface.createFromAsset(getAssets(),
                "fonts/gotham.ttf");
        tv.setTypeface(type);

        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.champ_tabs);
        this.viewPager = (ViewPager) findViewById(R.id.champ_pager);

        pagerAdapter = new ChampionshipPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // 4 dp is converted to pixels for the current screen; at a density of 2.0 that is 8 px of
        // gap between swiped pages.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        // The strip reads its tabs from the pager's adapter, so the adapter is set on the pager
        // first.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.f1_manager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case android.R.id.home:
            // The up arrow acts like back and consumes the event; the feedback items break out
            // instead, so the item is also passed on to the superclass.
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
