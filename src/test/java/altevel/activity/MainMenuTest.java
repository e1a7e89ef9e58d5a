/*
 * Opens the main menu and several other screens on a fresh database with saved names, then checks
 * which intent each click or menu item started: the four tiles, Back, and the two mail items. Each
 * screen is waited on until its background load has put text on it.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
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
import altevel.activity.base_fragments.TeamActivity;
import altevel.core.TeamNameStore;

/**
 * The main menu: pilot name and budget, the four tiles, Back to the home screen, and the Feedback
 * and Report issue items of every screen of this part of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
        // The menu shows the pilot name from this store.
        TeamNameStore.saveTeamNames(Game.context(), "Alex Stone", "Stone Racing");
    }

    @Test
    public void menuShowsThePilotAndBudgetAndItsTilesOpenTheirScreens() {
        F1Manager menu = Robolectric.buildActivity(F1Manager.class).setup().get();
        Game.waitFor(() -> menu.budgetView.getText().length() > 0);
        assertEquals("Pilot: Alex Stone", menu.pilotNameView.getText().toString());
        assertEquals("Budget: 6 M", menu.budgetView.getText().toString());

        int[] tiles = {R.id.f1_manager_race_fragment_button, R.id.f1_manager_pilot_fragment_button,
                R.id.f1_manager_base_fragment_button, R.id.f1_manager_bolide_fragment_button};
        Class<?>[] screens = {PracticeActivity.class, PilotActivity.class, BaseActivity.class, BolideActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each click queues one intent and getNextStartedActivity takes it off the queue, so
            // every check sees only its own tile's screen.
            menu.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        // Back on the menu must start the home screen through a main intent with the home
        // category.
        menu.onBackPressed();
        Intent home = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void feedbackAndReportIssueStartAnEmailOnEveryScreen() {
        Class<?>[] screens = {F1Manager.class, PilotActivity.class, BolideActivity.class, BaseActivity.class,
                TeamActivity.class, BudgetActivity.class};
        for (Class<?> type : screens) {
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            // A screen counts as loaded once some shown text ends with " M", a formatted amount,
            // or equals "Championship", whichever of the two that screen has.
            Game.waitFor(() -> Game.texts(screen).stream().anyMatch(t -> t.endsWith(" M") || t.equals("Championship")));
            int[] items = {R.id.feedback, R.id.report_issue};
            int[] subjects = {R.string.feedback_subject, R.string.report_issue_subject};
            for (int i = 0; i < items.length; i++) {
                // Each item must start a SENDTO with a mailto URI and the subject string for that
                // item; the class name is the failure message, naming the screen that failed.
                shadowOf(screen).clickMenuItem(items[i]);
                Intent mail = shadowOf(screen).getNextStartedActivity();
                assertEquals(type.getSimpleName(), Intent.ACTION_SENDTO, mail.getAction());
                assertEquals("mailto", mail.getData().getScheme());
                assertEquals(screen.getString(subjects[i]), mail.getStringExtra(Intent.EXTRA_SUBJECT));
            }
        }
    }
}
