/*
 * Builds a SENDTO intent with a mailto URI for one fixed address and a subject read from a string
 * resource, then starts it from the given activity; the two public methods differ only in the
 * subject resource they pass.
 */
package altevel.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import altevel.activity.R;

/**
 * Starts an e-mail to the team from the Feedback and Report issue menu items.
 */
public class FeedbackHelper {

	private static final String TEAM_ADDRESS = "feedback@altevel.example";

	public static void sendFeedback(Activity activity) {
		sendMail(activity, R.string.feedback_subject);
	}

	public static void reportIssue(Activity activity) {
		sendMail(activity, R.string.report_issue_subject);
	}

	private static void sendMail(Activity activity, int subject) {
		// SENDTO with a mailto URI limits the choice of handling apps to e-mail apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", TEAM_ADDRESS, null));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subject));
		activity.startActivity(intent);
	}
}
