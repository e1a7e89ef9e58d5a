/*
 * Drives the base and budget screens under Robolectric against a freshly opened game database: it
 * clicks each tile and checks which activity started, seeds team columns before opening the budget
 * screen and compares the formatted amounts, and feeds BudgetInfo.formatMoney values around its
 * range edges.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import altevel.Game;
import altevel.activity.base_fragments.TeamActivity;
import altevel.activity.champ_fragments.ChampionshipActivity;
import altevel.activity.sponsor_fragments.SponsorActivity;
import altevel.core.BudgetInfo;
import altevel.provider.contract.TeamContract;

/**
 * The base screen's four tiles and the budget screen with BudgetInfo.formatMoney's ranges.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAndBudgetTest {

    @Before
    public void setUp() {
        // Each test starts from the packaged data, so writes from another test don't change the
        // expected amounts.
        Game.freshDatabase();
    }

    @Test
    public void baseTilesOpenTeamBudgetSponsorsAndChampionship() {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The tile buttons exist only once the base screen's content is in place, so the test
        // waits for one before clicking.
        Game.waitFor(() -> base.findViewById(R.id.base_fragment_button) != null);
        // Each pair is a tile frame and the button inside it; the same button id occurs in two
        // frames, so the lookup goes through the frame first.
        int[][] tiles = {{R.id.base_team_frame, R.id.base_fragment_button},
                {R.id.base_budget_frame, R.id.base_fragment_button},
                {R.id.base_sponsors_frame, R.id.base_fragment_1_button},
                {R.id.base_champ_frame, R.id.base_fragment_1_button}};
        Class<?>[] screens = {TeamActivity.class, BudgetActivity.class, SponsorActivity.class,
                ChampionshipActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            base.findViewById(tiles[i][0]).findViewById(tiles[i][1]).performClick();
            assertEquals(screens[i].getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void budgetScreenShowsIncomeAndCostsFormatted() {
        // Written before the screen is built, because its texts are checked right after setup with
        // no wait.
        Game.write(TeamContract.CONTENT_URI, 1, "Income_points", 2500000);
        Game.write(TeamContract.CONTENT_URI, 1, "Sponsor1_ID", 2);
        Game.write(TeamContract.CONTENT_URI, 1, "Sponsor3_ID", 6);
        Game.write(TeamContract.CONTENT_URI, 1, "Personal_ID", 3);
        BudgetActivity screen = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        int[] views = {R.id.budget_budget, R.id.budget_income_points, R.id.budget_income_sponsors,
                R.id.budget_pilot_salary, R.id.budget_personal_salary, R.id.budget_mechanics_team_salary,
                R.id.budget_buildings_coast_of_service};
        // Same order as views: budget, points income, sponsor income, then the pilot, staff,
        // mechanics and buildings costs.
        String[] shown = {"6 M", "2.5 M", "800 K", "700 K", "900 K", "300 K", "250 K"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(shown[i], ((TextView) screen.findViewById(views[i])).getText().toString());
        }
    }

    @Test
    public void formatMoneyRanges() {
        Context c = Game.context();
        // Cases around each range edge: below 1000 printed whole, thousands as K with one decimal
        // dropped when zero, millions as M, a negative value keeping its sign; 999999 shows as
        // 1000 K, not 1 M.
        long[] amounts = {0, 999, 1000, 12345, 999999, 1000000, 2500000, 1000000000, -1500};
        String[] shown = {"0", "999", "1 K", "12.3 K", "1000 K", "1 M", "2.5 M", "1000 M", "-1.5 K"};
        for (int i = 0; i < amounts.length; i++) {
            assertEquals(shown[i], BudgetInfo.formatMoney(c, amounts[i]));
        }
        assertNull(BudgetInfo.formatMoney(c, 1000000001));
    }
}
