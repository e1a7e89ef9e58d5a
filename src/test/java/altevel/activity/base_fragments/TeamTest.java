/*
 * Drives the team screen against a fresh database. The first test clicks each of the nine upgrade
 * buttons once, and after every click it checks the level label, the price on the button, the
 * stored level and the running budget. The second test checks that neither a level already at 10
 * nor a short budget changes any stored value. The open helper blocks until the budget label is
 * filled, so every assertion sees loaded data.
 */
package altevel.activity.base_fragments;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import altevel.Game;
import altevel.provider.contract.BuildingsContract;
import altevel.provider.contract.MechanicsTeamContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.TeamContract;

/**
 * The team screen: the nine staff, mechanics and buildings levels with prices and the budget; each
 * upgrade raises its level and pays (StatCalculator); short money shows "Not enough money".
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
    }

    @Test
    public void everyUpgradeRaisesItsLevelAndPays() {
        TeamActivity screen = open();
        // The seeded budget is 6,000,000, which the screen shows in millions.
        assertEquals("Budget: 6 M", screen.budgetText.getText().toString());
        // Each row holds the button, its level label, the provider table, the column and the price
        // in the seeded data. The budget is carried from row to row, so each price is charged
        // against what the earlier upgrades left.
        Object[][] stats = {
                {screen.efficiencyButton, screen.efficiencyValue, PersonalContract.CONTENT_URI, "Efficiency", 450000},
                {screen.experienceButton, screen.experienceValue, PersonalContract.CONTENT_URI, "Experience", 450000},
                {screen.teamworkButton, screen.teamworkValue, PersonalContract.CONTENT_URI, "Teamwork", 450000},
                {screen.mechanicsExperienceButton, screen.mechanicsExperienceValue, MechanicsTeamContract.CONTENT_URI, "Experience", 350000},
                {screen.mechanicsSpeedButton, screen.mechanicsSpeedValue, MechanicsTeamContract.CONTENT_URI, "Speed", 350000},
                {screen.mechanicsTeamworkButton, screen.mechanicsTeamworkValue, MechanicsTeamContract.CONTENT_URI, "Teamwork", 350000},
                {screen.headquartersButton, screen.headquartersValue, BuildingsContract.CONTENT_URI, "Headquarters", 850000},
                {screen.technicalDepartmentButton, screen.technicalDepartmentValue, BuildingsContract.CONTENT_URI, "TechnicalDepartment", 850000},
                {screen.teamBaseButton, screen.teamBaseValue, BuildingsContract.CONTENT_URI, "TeamBase", 850000},
        };
        // The expected budget after the loop is 6,000,000 - 3×450,000 - 3×350,000 - 3×850,000 =
        // 1,050,000.
        int budget = 6000000;
        for (Object[] stat : stats) {
            Button button = (Button) stat[0];
            TextView level = (TextView) stat[1];
            // Every stat starts at level 3 out of 10 in the seeded data.
            assertEquals("3 / 10", level.getText().toString());
            // The price is shown in thousands using integer division, so 450000 becomes "Upgrade
            // 450 K".
            assertEquals("Upgrade " + ((Integer) stat[4] / 1000) + " K", button.getText().toString());
            button.performClick();
            // The upgrade finishes after the click returns, so the test waits for the label before
            // it reads the database.
            Game.waitFor(() -> level.getText().toString().equals("4 / 10"));
            budget -= (Integer) stat[4];
            // The column name is the assertion message, so a failure names the stat that did not
            // rise.
            assertEquals(stat[3].toString(), 4, Game.readInt((Uri) stat[2], 1, (String) stat[3]));
            assertEquals(budget, Game.readInt(TeamContract.CONTENT_URI, 1, "Budget"));
        }
        // 1,050,000 is shown with one decimal place as 1.1 M.
        assertEquals("Budget: 1.1 M", screen.budgetText.getText().toString());
    }

    @Test
    public void shortMoneyIsRefusedAndLevelTenIsTheLast() {
        // The budget is set to 450,000, the same figure the first test shows as the efficiency
        // price, and this test expects that click to be refused.
        Game.write(TeamContract.CONTENT_URI, 1, "Budget", 450000);
        // Speed is set to 10, the top of the "x / 10" scale, so the mechanics-speed click must
        // leave it unchanged.
        Game.write(MechanicsTeamContract.CONTENT_URI, 1, "Speed", 10);
        TeamActivity screen = open();
        screen.mechanicsSpeedButton.performClick();
        screen.efficiencyButton.performClick();
        Game.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not enough money", ShadowToast.getTextOfLatestToast());
        // Exactly one toast appears: the refused efficiency click shows one, and the capped speed
        // click shows none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(3, Game.readInt(PersonalContract.CONTENT_URI, 1, "Efficiency"));
        assertEquals(10, Game.readInt(MechanicsTeamContract.CONTENT_URI, 1, "Speed"));
        // Neither click takes any money.
        assertEquals(450000, Game.readInt(TeamContract.CONTENT_URI, 1, "Budget"));
    }

    private static TeamActivity open() {
        TeamActivity screen = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // The budget label is filled asynchronously, and an empty label means the screen's data
        // has not arrived yet.
        Game.waitFor(() -> screen.budgetText.getText().length() > 0);
        return screen;
    }
}
