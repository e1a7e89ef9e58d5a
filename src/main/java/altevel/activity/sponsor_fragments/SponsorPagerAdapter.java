package altevel.activity.sponsor_fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import altevel.activity.R;

/**
 * Two fixed pages in the order of tabTitles: position 0 is My Sponsors and 1 is Free Sponsors.
 */
public class SponsorPagerAdapter extends FragmentPagerAdapter {

	final SponsorActivity activity;

	// Tab titles
	private final String[] tabTitles;

	public SponsorPagerAdapter(SponsorActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		// Title order must match the positions SponsorListFragment switches on, where 0 is signed
		// and 1 is free.
		tabTitles = new String[] {
				activity.getResources().getString(R.string.sponsor_MY_SPONSORS),
				activity.getResources().getString(R.string.sponsor_FREE_SPONSORS) };
	}

	/**
	 * POSITION_NONE marks every page as changed so pages are rebuilt on data set changes
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int i) {
		// Create fragment according to this position : MY_SPONSORS or
		// FREE_SPONSORS
		return SponsorListFragment.newInstance(i);
	}

	@Override
	public int getCount() {
		// The page count always equals the number of titles.
		return tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
