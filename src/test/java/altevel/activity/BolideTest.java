/*
 * Runs the car screen against the packaged data, then calls UpgradeManager directly. The screen
 * part clicks upgrade buttons and reads back the Bolide row, the budget and the latest toast; the
 * rule part sets staff, buildings and car levels by hand and checks each upgrade's returned level,
 * the budget left and the codes sent to the screen's handler.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import altevel.Game;
import altevel.core.TeamNameStore;
import altevel.core.UpgradeManager;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.BuildingsContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.TeamContract;

/**
 * The car screen and UpgradeManager's rules: a stat at level n needs the three staff and the three
 * buildings levels at n or more, the budget must stay above 0, and level 10 is the last.
 */
@RunWith(RobolectricTestRunner.class)
public class BolideTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
        // The screen reads the team name from this store, checked below as "Team: Stone Racing".
        TeamNameStore.saveTeamNames(Game.context(), "Alex Stone", "Stone Racing");
    }

    @Test
    public void screenShowsTheCarAndUpgradesAreRefusedWithTheirToast() {
        BolideActivity screen = Robolectric.buildActivity(BolideActivity.class).setup().get();
        // The screen fills its texts after a background load; an empty budget text means it isn't
        // done yet.
        Game.waitFor(() -> screen.budgetText.getText().length() > 0);
        assertEquals("Team: Stone Racing", screen.teamText.getText().toString());
        assertEquals("Budget: 6 M", screen.budgetText.getText().toString());
        assertEquals("3 / 10", screen.powerText.getText().toString());
        assertEquals("3 / 10", screen.accelerationText.getText().toString());
        assertEquals("Upgrade 650 K", screen.handlingButton.getText().toString());

        // Handling starts at 3 and costs 650 K; 6 M minus 650 K is 5.35 M, shown as 5.3 M, and the
        // next level is priced at 950 K.
        screen.handlingButton.performClick();
        Game.waitFor(() -> screen.handlingText.getText().toString().equals("4 / 10"));
        assertEquals(4, Game.readInt(BolideContract.CONTENT_URI, 1, "Handling"));
        assertEquals(4, screen.handlingProgress.getProgress());
        assertEquals("Budget: 5.3 M", screen.budgetText.getText().toString());
        assertEquals("Upgrade 950 K", screen.handlingButton.getText().toString());

        // At level 4 the staff and buildings levels no longer allow the upgrade, so it is refused
        // with that toast and the row keeps 4.
        screen.handlingButton.performClick();
        Game.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.update_personal_buildings), ShadowToast.getTextOfLatestToast());
        assertEquals(4, Game.readInt(BolideContract.CONTENT_URI, 1, "Handling"));

        // With the budget set to 650 K the power upgrade is refused for money, after which every
        // upgrade button is turned off.
        Game.write(TeamContract.CONTENT_URI, 1, "Budget", 650000);
        ShadowToast.reset();
        screen.powerButton.performClick();
        Game.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
        assertEquals(3, Game.readInt(BolideContract.CONTENT_URI, 1, "Power"));
        assertFalse(screen.powerButton.isEnabled());
        assertFalse(screen.handlingButton.isEnabled());
        assertFalse(screen.accelerationButton.isEnabled());
    }

    @Test
    public void upgradeNeedsEveryStaffAndBuildingsLevelAndABudgetLeftAboveZero() {
        List<Integer> messages = new ArrayList<Integer>();
        // The static handler is replaced by one that records message codes, so the refusals below
        // can be checked in order.
        BolideActivity.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        for (String column : new String[]{"Efficiency", "Experience", "Teamwork"}) {
            Game.write(PersonalContract.CONTENT_URI, 1, column, 5);
        }
        Game.write(BuildingsContract.CONTENT_URI, 1, "Headquarters", 5);
        Game.write(BuildingsContract.CONTENT_URI, 1, "TechnicalDepartment", 5);
        Game.write(BuildingsContract.CONTENT_URI, 1, "TeamBase", 4);
        Game.write(BolideContract.CONTENT_URI, 1, "Power", 4);
        Game.write(BolideContract.CONTENT_URI, 1, "Acceleration", 5);

        // Level 4 of Power reads L5; the team base (4) is enough for it but not for level 5.
        assertEquals(950000, UpgradeManager.getUpgradeValue(Game.context(), BolideContract.CONTENT_URI, "Power"));
        // 950000 minus the 950 K price leaves 0, which is not above zero, so the call returns the
        // unchanged level 4 and sends code 3.
        Game.write(TeamContract.CONTENT_URI, 1, "Budget", 950000);
        assertEquals(4, UpgradeManager.upgradeStat(Game.context(), "Power"));
        // One more unit leaves a budget of 1, so the upgrade goes through to 5.
        Game.write(TeamContract.CONTENT_URI, 1, "Budget", 950001);
        assertEquals(5, UpgradeManager.upgradeStat(Game.context(), "Power"));
        assertEquals(1, Game.readInt(TeamContract.CONTENT_URI, 1, "Budget"));
        // Acceleration at 5 needs every building at 5 or more; the team base at 4 blocks it,
        // nothing is paid and code 2 is sent.
        Game.write(TeamContract.CONTENT_URI, 1, "Budget", 6000000);
        assertEquals(5, UpgradeManager.upgradeStat(Game.context(), "Acceleration"));
        assertEquals(6000000, Game.readInt(TeamContract.CONTENT_URI, 1, "Budget"));

        // Level 10 is the last: its "price" is the level itself and nothing is paid.
        Game.write(BolideContract.CONTENT_URI, 1, "Handling", 10);
        assertEquals(10, UpgradeManager.getUpgradeValue(Game.context(), BolideContract.CONTENT_URI, "Handling"));
        assertEquals(10, UpgradeManager.upgradeStat(Game.context(), "Handling"));
        assertEquals(6000000, Game.readInt(TeamContract.CONTENT_URI, 1, "Budget"));

        // Only two codes arrive, 3 for the short budget and 2 for the building level; the level-10
        // call sends none.
        Game.waitFor(() -> messages.size() == 2);
        assertEquals(List.of(3, 2), messages);
    }
}
