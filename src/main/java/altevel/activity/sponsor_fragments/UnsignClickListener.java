/*
 * Handles clicks on a signed sponsor's unsign button. It starts an UnsignTask for the stored id,
 * then at once shows the leave message and presses back, without waiting for the result. The task
 * is built before back is pressed because its constructor reads the fragment's activity.
 */
package altevel.activity.sponsor_fragments;

import android.view.View;
import android.widget.Toast;

import altevel.activity.R;

class UnsignClickListener implements View.OnClickListener {

	int sponsorId;
	final SponsorListFragment fragment;

	public UnsignClickListener(SponsorListFragment fragment,
			int sponsorId) {
		this.fragment = fragment;
		this.sponsorId = sponsorId;
	}

	/**
	 * Create and execute asynchronous task
	 */
	@Override
	public void onClick(View view) {
		new UnsignTask(this).execute();
		Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.sponsor_leave_message),
				Toast.LENGTH_SHORT).show();
		fragment.getActivity().onBackPressed();
	}
}
