/*
 * Splash screen. It hides the action bar, shows the splash layout and starts a SplashThread.
 * Pressing back interrupts that thread before the default back handling.
 */
package altevel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {
	protected boolean cancelable = true;
	protected int splashDelay = 2000;
	boolean splashDone;
	private Thread loaderThread;

	@Override
	public void onBackPressed() {
		// Interrupts the thread started in onCreate before leaving.
		this.loaderThread.interrupt();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.splash);
		loaderThread = new SplashThread(this);
		loaderThread.start();
	}
}
