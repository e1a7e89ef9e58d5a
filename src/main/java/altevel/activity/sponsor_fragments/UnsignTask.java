package altevel.activity.sponsor_fragments;

import android.content.Context;
import android.os.AsyncTask;

import altevel.core.SponsorContracts;

/**
 * Runs releaseSponsor off the UI thread. No step here acts on the result.
 */
class UnsignTask extends AsyncTask<Void, Void, Boolean> {

	final UnsignClickListener listener;
	final Context context;

	UnsignTask(UnsignClickListener listener) {
		this.listener = listener;
		// Taken on the UI thread: the click handler presses back right after, so by the time the
		// worker thread runs the fragment may have no activity.
		context = listener.fragment.getActivity().getApplicationContext();
	}

	/**
	 * Helper method called by doInBackground on child thread
	 * @param params no use
	 * @return return result of unsign action
	 */
	protected Boolean unsign(Void... params) {
		// sponsorId is the one the row was bound with.
		return SponsorContracts.releaseSponsor(context, listener.sponsorId);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean result = unsign(params);
		return result;
	}

}
