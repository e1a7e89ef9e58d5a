/*
 * Handles clicks on a free sponsor's sign button: it holds the sponsor id and owning fragment, and
 * each click starts a new SignTask that reads both.
 */
package altevel.activity.sponsor_fragments;

import android.view.View;

class SignClickListener implements View.OnClickListener {

	int sponsorId;
	final SponsorListFragment fragment;

	public SignClickListener(SponsorListFragment fragment,
			int sponsorId) {
		this.fragment = fragment;
		this.sponsorId = sponsorId;
	}

	/**
	 * Create and execute asynchronous task
	 */
	@Override
	public void onClick(View view) {
		new SignTask(this)
				.execute();

	}
}
