/*
 * Loads the sign-in layout, keeps its two text inputs in package-visible fields and, on every tap
 * of the button, starts a fresh SignInTask that is handed this activity.
 */
package altevel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Asks for the pilot name and the team title; SignInTask checks and saves them.
 */
public class SignInActivity extends Activity {
	/**
	 * Bound in onCreate, so they are null until it has run.
	 */
	EditText pilotNameInput;
	EditText teamTitleInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_in);

		pilotNameInput = (EditText) findViewById(R.id.sign_in_pilot_name);
		teamTitleInput = (EditText) findViewById(R.id.sign_in_team_title);

		Button signInButton = (Button) findViewById(R.id.sign_in_button);
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds its own task, so repeated taps start separate runs.
				new SignInTask(SignInActivity.this).execute();
			}
		});
	}
}
