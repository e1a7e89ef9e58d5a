/*
 * Checks sign-in both through the form and through TeamNameStore.saveTeamNames directly. Valid
 * names are written to pilot 1 and team 1, and the main menu starts. Each invalid pair raises an
 * alert with its own message and leaves both stored names empty. Pairs that break two rules at
 * once fix the order of the checks through the return code: 0 means saved, 1 to 4 name the first
 * rule that failed. One test closes the shared database helper first, so the save itself has to
 * reopen it.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import altevel.Game;
import altevel.core.TeamNameStore;
import altevel.provider.FormulaDatabaseHelper;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.TeamContract;

/**
 * Sign-in: the names are saved to pilot 1 and team 1 and the main menu opens; bad names show their
 * own error and stay on the form. (The next start skipping sign-in is StartTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
    }

    @Test
    public void validNamesAreSavedAndOpenTheMainMenu() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        screen.pilotNameInput.setText("Al");
        // Both names sit at a limit: two letters is accepted for a pilot and sixteen for a team
        // title.
        screen.teamTitleInput.setText("Sixteen Letters!");
        screen.findViewById(R.id.sign_in_button).performClick();
        // Polls with peek so the started intent is not consumed; getNextStartedActivity below
        // takes it.
        Game.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(F1Manager.class.getName(), next.getComponent().getClassName());
        assertEquals("Al", readName(PilotContract.CONTENT_URI, "Name"));
        assertEquals("Sixteen Letters!", readName(TeamContract.CONTENT_URI, "Title"));
    }

    @Test
    public void namesAreSavedWhenTheyAreTheProcessFirstDatabaseCall() {
        // Closing the shared helper makes the save below the first database access, which must
        // reopen it. A return of 0 means the names were saved.
        FormulaDatabaseHelper.getInstance(Game.context()).close();
        assertEquals(0, TeamNameStore.saveTeamNames(Game.context(), "Alex Stone", "Stone Racing"));
        assertEquals("Alex Stone", readName(PilotContract.CONTENT_URI, "Name"));
        assertEquals("Stone Racing", readName(TeamContract.CONTENT_URI, "Title"));
    }

    @Test
    public void badNamesShowTheirErrorAndStayOnTheForm() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Each case breaks exactly one rule: a one-letter pilot, a one-letter team, a 21-letter
        // pilot name and a 25-letter team title.
        String[][] cases = {
                {"A", "Stone Racing", screen.getString(R.string.sign_in_error_short_pilot_name)},
                {"Alex Stone", "S", screen.getString(R.string.sign_in_error_short_team_title)},
                {"Alexander Stonebridge", "Stone Racing", screen.getString(R.string.sign_in_error_long_pilot_name)},
                {"Alex Stone", "Stone Racing Formula Team", screen.getString(R.string.sign_in_error_long_team_title)},
        };
        for (String[] bad : cases) {
            // Resetting the shadow makes the wait below pick up this case's dialog, not the one
            // from the previous case.
            ShadowAlertDialog.reset();
            screen.pilotNameInput.setText(bad[0]);
            screen.teamTitleInput.setText(bad[1]);
            screen.findViewById(R.id.sign_in_button).performClick();
            Game.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(bad[2], shadowOf(dialog).getMessage().toString());
            // The negative button closes the alert and leaves the form open for the next case.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Pilot 1 and team 1 still hold the empty names of a fresh database.
        assertEquals("", readName(PilotContract.CONTENT_URI, "Name"));
        assertEquals("", readName(TeamContract.CONTENT_URI, "Title"));
    }

    @Test
    public void validationCodesCheckShortBeforeLongAndPilotBeforeTeam() {
        // Each pair breaks two rules, and the code names whichever is checked first: short pilot
        // 1, short team 2, long pilot 3, long team 4. A 19-letter pilot name is already too long,
        // and so is a 17-letter team title.
        assertEquals(1, TeamNameStore.saveTeamNames(Game.context(), "A", "Stone Racing Formula Team"));
        assertEquals(2, TeamNameStore.saveTeamNames(Game.context(), "Alexander Stonebridge", "S"));
        assertEquals(3, TeamNameStore.saveTeamNames(Game.context(), "Alexander Stonebrid", "Stone Racing Formula"));
        assertEquals(4, TeamNameStore.saveTeamNames(Game.context(), "Sixteen letters!", "Seventeen letters"));
        // No rejected pair left a team title in storage.
        assertFalse(TeamNameStore.hasTeamTitle(Game.context()));
    }

    /**
     * Reads one column of row 1 through the table's id URI. Row 1 must exist for moveToFirst to
     * land on data.
     */
    private static String readName(Uri table, String column) {
        Cursor c = Game.context().getContentResolver().query(ContentUris.withAppendedId(table, 1),
                new String[]{column}, null, null, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }
}
