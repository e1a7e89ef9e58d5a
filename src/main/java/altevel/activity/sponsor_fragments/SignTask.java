package altevel.activity.sponsor_fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import altevel.activity.R;
import altevel.core.SponsorContracts;

/**
 * Signs on a background thread, then reports the outcome on the UI thread.
 */
class SignTask extends AsyncTask<Void, Void, Boolean> {

	final SignClickListener listener;

	SignTask(SignClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Helper method called by doInBackground on child thread
	 * @param params no use
	 * @return return result of signing action
	 */
	protected Boolean sign(Void... params) {
		return SponsorContracts.signSponsor(listener.fragment.getActivity(),
				listener.sponsorId);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean result = sign(params);
		return result;
	}

	/**
	 * Shows the result of the sign action on the UI thread
	 * @param result result of sign action
	 * 						true - successful
	 * 						false - unsuccessful
	 */
	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		// false shows the sponsor_full message and keeps the screen open. result must be non-null,
		// because unboxing null throws.
		if (!result) {
			Toast.makeText(
					listener.fragment.getActivity(),
					listener.fragment
							.getActivity()
							.getResources()
							.getString(
									R.string.sponsor_full),
									Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(listener.fragment.getActivity(),
					listener.fragment.getResources().getString(R.string.sponsor_sign_message),
					Toast.LENGTH_SHORT).show();
			// onBackPressed runs only after a successful sign.
			listener.fragment.getActivity().onBackPressed();
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// onPostExecute runs on the UI thread, where the Toast must be shown.
		showResult(result);
	}

}
