package altevel.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import altevel.activity.postrace.PostRaceFragment;

/**
 * Pager for three post-race tabs. Each page's position is passed to PostRaceFragment.newInstance.
 */
public class PostRacePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final PostRaceActivity activity;
    private final String[] tabTitles;

    public PostRacePagerAdapter(PostRaceActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // Title order sets the positions: 0 results, 1 points, 2 finance. getCount() returns this
        // array's length, so adding a title adds a page.
        tabTitles = new String[]{activity.getResources().getString(R.string.post_race_results), activity.getResources
                ().getString(R.string.post_race_points), activity.getResources().getString(R.string.post_race_finance)};
    }

    @Override
    public int getItemPosition( Object object ) {
        // POSITION_NONE: pages are always recreated
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return PostRaceFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
