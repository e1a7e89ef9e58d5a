package altevel.activity.sponsor_fragments;

import android.os.AsyncTask;

import altevel.core.SponsorContracts;

/**
 * Runs releaseSponsor off the UI thread. No step here acts on the result.
 */
class UnsignTask extends AsyncTask<Void, Void, Boolean> {

	final UnsignClickListener listener;

	UnsignTask(UnsignClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Helper method called by doInBackground on child thread
	 * @param params no use
	 * @return return result of unsign action
	 */
	protected Boolean unsign(Void... params) {
		// sponsorId is the one the row was bound with.
		return SponsorContracts.releaseSponsor(listener.fragment.getActivity(),
				listener.sponsorId);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean result = unsign(params);
		return result;
	}

}
