package altevel.activity;

import android.content.Intent;

import altevel.core.TeamNameStore;

class SplashThread extends Thread {
	
	SplashThread(SplashActivity a) {
		activity = a;
	}

    //The responsible of a splash thread is to wait a certain amount of time and then open the
    //designated Activity
	public void run() {
		try {
			int waited = 0;
			// A stored team title means sign-in is done and the launcher is the target.
			activity.splashDone = TeamNameStore.hasTeamTitle(activity.getApplicationContext());
			
			// Splash screen pause time
			while (activity.cancelable && waited < activity.splashDelay) {
				sleep(100);
				if (activity.cancelable) {
					waited += 100;
				}
			}
		} catch (InterruptedException e) {
			activity.finish();
		} finally {
			if (activity.isFinishing()) {
				// Back was pressed during the delay: the user has left, so no screen opens.
			} else if (activity.splashDone) {
				//Close the splash screen Activity and open the F1 Manager launcher
				Intent i = new Intent(activity, F1Manager.class);
				activity.startActivity(i);
				activity.finish();
			} else {
				//The user hasn't signed in: start the Activity of inserting Team Title and Pilot Name 
				Intent i = new Intent(activity, SignInActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
		}
	}

    final SplashActivity activity;
}
