/*
 * Starts the launcher activity under Robolectric and follows the activity it starts. A fresh
 * database leads to sign-in, saved names lead to the main menu, and back during the splash
 * finishes it without starting anything. startFromLauncher builds the started activity from the
 * intent's class name and that same intent, then prints its title and texts. The helper has
 * package access.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import altevel.Game;
import altevel.core.TeamNameStore;

/**
 * The launcher: SplashActivity opens sign-in on a fresh install and the main menu once names are
 * saved. Each run prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
    }

    @Test
    public void freshInstallOpensSignIn() throws Exception {
        Activity screen = startFromLauncher();
        assertEquals(SignInActivity.class, screen.getClass());
    }

    @Test
    public void savedNamesOpenTheMainMenu() throws Exception {
        assertEquals(0, TeamNameStore.saveTeamNames(Game.context(), "Alex Stone", "Stone Racing"));
        Activity screen = startFromLauncher();
        assertEquals(F1Manager.class, screen.getClass());
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.onBackPressed();
        // A second of real time passes before pending work runs, giving any delayed start the
        // chance to happen; none may.
        Thread.sleep(1000);
        Game.waitFor(() -> true);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts SplashActivity, follows the activity it starts and prints that screen. */
    static Activity startFromLauncher() throws ClassNotFoundException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Game.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is loaded by the name in the intent and built with that same intent, so
        // it sees the same extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Game.waitFor(() -> true);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Title: " + screen.getTitle());
        for (String text : Game.texts(screen)) {
            System.out.println("  " + text);
        }
        return screen;
    }
}
