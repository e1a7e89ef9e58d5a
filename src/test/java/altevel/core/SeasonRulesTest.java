/*
 * Tests the season rules by writing finishing orders directly into the race laps, without
 * simulating a race. finish() writes one lap per car, with total times that rise by finishing
 * place, and returns the order. The test keeps its own running points and position sums and
 * compares them with both championship tables after each race. It also checks the prize money and
 * the budget formula, the calendar's passed flags, and the champion's bonus from SeasonManager.
 */
package altevel.core;

import static altevel.Game.count;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import altevel.Game;
import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.ConstructorsChampionshipContract;
import altevel.provider.contract.DriversChampionshipContract;
import altevel.provider.contract.RaceLapsContract;

/**
 * SeasonStandings (points, prize money, standings) on finishing orders written straight into the
 * race laps, and SeasonManager's bonus. PostRaceTest runs a new season through its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonRulesTest {

    /**
     * Points for places 1 to 10; places below 10 score nothing.
     */
    static final int[] POINTS = {25, 18, 15, 12, 10, 8, 6, 4, 2, 1};
    final Context context = Game.context();
    final ContentResolver resolver = context.getContentResolver();

    @Before
    public void setUp() {
        Game.freshDatabase();
        // Both tests run with the same player pilot and team names stored.
        TeamNameStore.saveTeamNames(context, "Alex Stone", "Stone Racing");
    }

    @Test
    public void racesScorePointsPrizesAndStandings() {
        // race 1 fills both tables (team 5 wins, the player is 2nd); race 2 adds to them (the player wins)
        int[][] leaders = {{5, 1}, {1, 7, 5}};
        // The player's prize is 4,500,000 for second place in race 1 and 5,000,000 for the win in
        // race 2.
        int[] prizes = {4500000, 5000000};
        // Both arrays are sized 24, so team IDs 1 to 23 index directly and slot 0 stays unused.
        int[] expected = new int[24];
        int[] positions = new int[24];
        for (int race = 0; race < 2; race++) {
            // Laps are cleared before each race, so only that race's rows are counted.
            SeasonStandings.clearLaps(context);
            int[] order = finish(6, leaders[race]);
            SeasonStandings standings = new SeasonStandings(context, 6, race + 1);
            standings.updateStandings(context);
            for (int i = 0; i < POINTS.length; i++) {
                // For example, the player (team 1) gets 18 in race 1 and 25 in race 2, a total of
                // 43.
                expected[order[i]] += POINTS[i];
            }
            for (int i = 0; i < 23; i++) {
                // The player's position sum is 2 + 1 = 3 after both races.
                positions[order[i]] += i + 1;
            }
            assertArrayEquals(expected, column(DriversChampionshipContract.CONTENT_URI, "Pilot_ID", "Points"));
            assertArrayEquals(expected, column(ConstructorsChampionshipContract.CONTENT_URI, "Team_ID", "Points"));
            // Total_position sums each car's finishing positions, the tie-break on equal points
            assertArrayEquals(positions, column(DriversChampionshipContract.CONTENT_URI, "Pilot_ID", "Total_position"));
            assertArrayEquals(positions, column(ConstructorsChampionshipContract.CONTENT_URI, "Team_ID", "Total_position"));
            assertBudgetAfterRace(standings, prizes[race]);
        }
        // Calendar races 1 and 2 are marked passed after the two races.
        assertEquals(2, count(CalendarContract.CONTENT_URI, "Passed=1 AND _id<=2"));

        // a car with no lap of the counted number scores nothing
        SeasonStandings.clearLaps(context);
        finish(6, 7);
        // Team 7 is removed from the laps, so its points must stay at their earlier total.
        resolver.delete(RaceLapsContract.CONTENT_URI, "Team_ID=?", new String[]{"7"});
        new SeasonStandings(context, 6, 3).updateStandings(context);
        assertEquals(expected[7], column(DriversChampionshipContract.CONTENT_URI, "Pilot_ID", "Points")[7]);
        assertEquals(expected[7], column(ConstructorsChampionshipContract.CONTENT_URI, "Team_ID", "Points")[7]);

        // 15th, then missing from the laps: the smallest prize
        int notified = shadowOf(resolver).getNotifiedUris().size();
        SeasonStandings.clearLaps(context);
        assertEquals(RaceLapsContract.CONTENT_URI, shadowOf(resolver).getNotifiedUris().get(notified).uri);
        // The player finishes 15th in this race.
        finish(6, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 1);
        assertBudgetAfterRace(new SeasonStandings(context, 6, 3), 1000000);
        // No rows exist for lap 7, so the player is missing from the finish, and the prize is the
        // same smallest amount.
        assertBudgetAfterRace(new SeasonStandings(context, 7, 3), 1000000);

        assertFalse(SeasonStandings.allTracksPassed(context));
        // Every calendar row is marked passed, which makes allTracksPassed true.
        resolver.update(CalendarContract.CONTENT_URI, values("Passed", 1), null, null);
        assertTrue(SeasonStandings.allTracksPassed(context));
    }

    @Test
    public void theChampionsBonusIsPaidOnceWhenThePlayersPilotOrTeamWins() {
        int budget = BudgetInfo.getBudget(context);
        // This pair of arguments adds nothing, while the three calls that follow add 30,000,000 in
        // total.
        SeasonManager.addBudgetBonus(context, 3, 3);
        assertEquals(budget, BudgetInfo.getBudget(context));
        SeasonManager.addBudgetBonus(context, 3, 1);
        SeasonManager.addBudgetBonus(context, 1, 3);
        SeasonManager.addBudgetBonus(context, 1, 1);
        assertEquals(budget + 30000000, BudgetInfo.getBudget(context));
    }

    /** Budget = old budget + prize + sponsors - salaries - buildings, and the prize is kept apart. */
    private void assertBudgetAfterRace(SeasonStandings standings, int prize) {
        int before = BudgetInfo.getBudget(context);
        standings.updateBudget(context);
        // Index 0 is the new budget, 1 the prize, 2 sponsor income, and 3 to 6 the costs.
        Integer[] b = standings.getBudgetBreakdown(context);
        assertEquals(prize, b[1].intValue());
        assertEquals(before + prize + b[2] - b[3] - b[4] - b[5] - b[6], b[0].intValue());
    }

    /** Writes a race's last lap, last car first: the leaders finish in order, then the others by id. */
    private int[] finish(int lapNumber, int... leaders) {
        // The leaders take the first places and every other team follows in ID order. For example,
        // finish(6, 5, 1) gives 5, 1, 2, 3, 4, 6, and so on.
        int[] order = new int[23];
        boolean[] placed = new boolean[24];
        int n = 0;
        for (int team : leaders) {
            order[n++] = team;
            placed[team] = true;
        }
        for (int team = 1; team <= 23; team++) {
            if (!placed[team]) {
                order[n++] = team;
            }
        }
        ContentValues[] rows = new ContentValues[23];
        for (int i = 0; i < 23; i++) {
            // Rows are stored in reverse, so the last car is inserted first. Total times still
            // rise by place, from 500000 for the winner.
            rows[22 - i] = values("Team_ID", order[i]);
            rows[22 - i].put("Lap_number", lapNumber);
            rows[22 - i].put("Total_race_time", 500000 + 1000 * i);
            rows[22 - i].put("Pilot_name", "Pilot " + order[i]);
        }
        resolver.bulkInsert(RaceLapsContract.CONTENT_URI, rows);
        return order;
    }

    /** A column's values (points or total position) by pilot or team id. */
    private int[] column(Uri table, String id, String column) {
        Cursor c = resolver.query(table, null, null, null, null);
        int[] values = new int[24];
        while (c.moveToNext()) {
            // Values are added with += rather than assigned, so two rows for one ID would be
            // summed.
            values[c.getInt(c.getColumnIndex(id))] += c.getInt(c.getColumnIndex(column));
        }
        c.close();
        return values;
    }

    private static ContentValues values(String column, int value) {
        ContentValues v = new ContentValues();
        v.put(column, value);
        return v;
    }
}
