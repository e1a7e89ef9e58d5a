/*
 * Opens the pilot screen on a fresh database with saved names, waits for its background load, and
 * checks its texts and buttons. The second test first edits the staff level, a skill and the
 * budget to force each kind of refusal, then reads the rows back to see nothing changed.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import altevel.Game;
import altevel.core.TeamNameStore;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.TeamContract;

/**
 * The pilot screen: name, salary, skills, prices and budget; an upgrade raises a skill and pays;
 * refusals for low staff levels (message 2) and short money (message 3); no upgrade past level 10.
 */
@RunWith(RobolectricTestRunner.class)
public class PilotTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
        TeamNameStore.saveTeamNames(Game.context(), "Alex Stone", "Stone Racing");
    }

    @Test
    public void screenShowsThePilotAndAnUpgradeRaisesTheSkillAndPays() {
        PilotActivity screen = open();
        assertEquals("Pilot: Alex Stone", screen.pilotNameText.getText().toString());
        assertEquals("Salary: 700 K", screen.salaryText.getText().toString());
        assertEquals("3 / 10", screen.techniqueText.getText().toString());
        assertEquals("3 / 10", screen.workWithTiresText.getText().toString());
        assertEquals("3 / 10", screen.concentrationText.getText().toString());
        // Every skill starts at 3; the next level of work with tires costs 550 K.
        assertEquals("Upgrade 550 K", screen.workWithTiresButton.getText().toString());
        assertEquals("Budget: 6 M", screen.budgetText.getText().toString());

        // 6 M minus 550 K is 5.45 M, shown as 5.5 M, and the price moves to 800 K for the next
        // level; the other skills stay at 3.
        screen.workWithTiresButton.performClick();
        Game.waitFor(() -> screen.workWithTiresText.getText().toString().equals("4 / 10"));
        assertEquals(4, Game.readInt(PilotContract.CONTENT_URI, 1, "Work_with_tires"));
        assertEquals(4, screen.workWithTiresProgress.getProgress());
        assertEquals(6000000 - 550000, Game.readInt(TeamContract.CONTENT_URI, 1, "Budget"));
        assertEquals("Budget: 5.5 M", screen.budgetText.getText().toString());
        assertEquals("Upgrade 800 K", screen.workWithTiresButton.getText().toString());
        assertEquals("3 / 10", screen.techniqueText.getText().toString());
    }

    @Test
    public void upgradeIsRefusedBelowTheStaffLevelAndWithoutMoneyAndTheTopLevelIsOff() {
        // Teamwork 2 is below the skills' level 3, so an upgrade is refused for the staff level;
        // Concentration at 10 is the top level.
        Game.write(PersonalContract.CONTENT_URI, 1, "Teamwork", 2);
        Game.write(PilotContract.CONTENT_URI, 1, "Concentration", 10);
        PilotActivity screen = open();
        // 10 is the top level: its button is off while the others, affordable, stay on.
        assertFalse(screen.concentrationButton.isEnabled());
        assertTrue(screen.workWithTiresButton.isEnabled());
        // The staff refusal leaves the skill at 3 and its button on, unlike the money refusal
        // below.
        screen.techniqueButton.performClick();
        Game.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.update_personal_buildings), ShadowToast.getTextOfLatestToast());
        assertEquals(3, Game.readInt(PilotContract.CONTENT_URI, 1, "Technique"));
        assertTrue(screen.techniqueButton.isEnabled());

        // The button stays enabled while the budget equals the price, but paying it all is refused.
        Game.write(PersonalContract.CONTENT_URI, 1, "Teamwork", 3);
        // Teamwork back at 3 meets the staff rule, and a budget equal to the 550 K price would
        // leave 0 after paying, which fails the above-zero rule.
        Game.write(TeamContract.CONTENT_URI, 1, "Budget", 550000);
        ShadowToast.reset();
        screen.techniqueButton.performClick();
        Game.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
        assertEquals(3, Game.readInt(PilotContract.CONTENT_URI, 1, "Technique"));
        assertEquals(550000, Game.readInt(TeamContract.CONTENT_URI, 1, "Budget"));
        // After a money refusal every button is off, the top-level one included.
        assertFalse(screen.techniqueButton.isEnabled());
        assertFalse(screen.workWithTiresButton.isEnabled());
        assertFalse(screen.concentrationButton.isEnabled());
    }

    /**
     * Builds the screen and waits for the budget text that its background load fills.
     */
    private static PilotActivity open() {
        PilotActivity screen = Robolectric.buildActivity(PilotActivity.class).setup().get();
        Game.waitFor(() -> screen.budgetText.getText().length() > 0);
        return screen;
    }
}
