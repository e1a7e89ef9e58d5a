/*
 * Saves the entered pilot name and team title off the UI thread through TeamNameStore, then acts
 * on the returned code back on the UI thread. Code 0 opens F1Manager, codes 1 to 4 each show a
 * dialog naming a specific input problem, and other codes do nothing.
 */
package altevel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import altevel.core.TeamNameStore;

public class SignInTask extends AsyncTask <Void, Void, Integer> {

    public SignInTask(SignInActivity a) {
        activity=a;
    }

    //Save the Pilot's name and the Team Title and show an error dialog message, in case of invalid data
	@Override
	protected Integer doInBackground(Void... voids) {      
        // The returned integer is the only result passed to onPostExecute. The switch reads 1 and
        // 3 as a too short or too long pilot name, and 2 and 4 as a too short or too long team
        // title.
        return TeamNameStore.saveTeamNames(activity.getApplicationContext(),
                activity.pilotNameInput.getText().toString(), activity.teamTitleInput.getText().toString());
	}
	
	@Override
	protected void onPostExecute(Integer code) {
		super.onPostExecute(code);
		switch(code) {
            case 0: Intent intent = new Intent(activity.getApplicationContext(), F1Manager.class);
                    activity.startActivity(intent); break;
			case 1:
                // Each error dialog is cancelable and has a single button with no listener, so
                // closing it leaves the user on the sign-in screen to retry.
                new AlertDialog.Builder(activity).setMessage(
                        activity.getString(R.string.sign_in_error_short_pilot_name)).setCancelable(true).setNegativeButton(
                        activity.getString(R.string.sign_in_error_dialog_button), null).show(); break;
			case 2:
				new AlertDialog.Builder(activity).setMessage(
                        activity.getString(R.string.sign_in_error_short_team_title)).setCancelable(true).setNegativeButton(
                        activity.getString(R.string.sign_in_error_dialog_button), null).show(); break;
			case 3:
				new AlertDialog.Builder(activity).setMessage(
                        activity.getString(R.string.sign_in_error_long_pilot_name)).setCancelable(true).setNegativeButton(
                        activity.getString(R.string.sign_in_error_dialog_button), null).show(); break;
			case 4:
				new AlertDialog.Builder(activity).setMessage(
                        activity.getString(R.string.sign_in_error_long_team_title)).setCancelable(true).setNegativeButton(
                        activity.getString(R.string.sign_in_error_dialog_button), null).show(); break;
		}
	}

    final SignInActivity activity;
}
