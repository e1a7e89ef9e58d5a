/*
 * Feeds the championship ViewPager three pages titled from two string resources plus a fixed
 * "CALENDAR"; each page is a ChampionshipPageFragment created for its position.
 */
package altevel.activity.champ_fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import altevel.activity.R;

public class ChampionshipPagerAdapter extends FragmentPagerAdapter
{
    private final String[] titles;
    final ChampionshipActivity activity;

    public ChampionshipPagerAdapter(ChampionshipActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
        this.titles = new String[]
        { this.activity.getResources().getString(R.string.champ_DRIVERS),
                this.activity.getResources().getString(R.string.champ_TEAMS),
                "CALENDAR" };

    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes the pager treat every page as removed whenever notifyDataSetChanged
        // is called, so it rebuilds them all.
        return POSITION_NONE;
    }

    @Override
    public int getCount()
    {
        // One page per title, three in all.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position)
    {
        return ChampionshipPageFragment.newInstance(position);
    }
}
