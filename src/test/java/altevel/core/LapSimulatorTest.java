/*
 * Runs a full 12-lap Bahrain race and checks every car's lap against the previous lap. Setup runs
 * qualifying first and stores each team's qualifying Total_gap, which is part of every race lap
 * time. Setup then starts the race simulator. The test advances lap by lap with a position that
 * changes each lap, a pit request on lap 5, DRS on laps 7 and 8, and a gap forced close for the
 * player before lap 7. checkLap works out each car's expected time parts and requires the leftover
 * to be the random part.
 */
package altevel.core;

import static altevel.Game.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import altevel.Game;
import altevel.activity.RaceActivity;
import altevel.provider.contract.QualificationLapsContract;
import altevel.provider.contract.RaceLapsContract;

/**
 * LapSimulator's rules, checked car by car on every lap of a 12-lap Bahrain race: lap time, total
 * time, gap, tyre wear, fuel, forced and requested pit stops, the close-gap lap with DRS and the
 * instructions bonus. Each lap time holds a random part of 10 to 300 ms, which is what is left
 * once the rule's other parts are taken off.
 */
@RunWith(RobolectricTestRunner.class)
public class LapSimulatorTest {

    /**
     * LAP_TIME is Bahrain's base lap in milliseconds, and PIT_IN and PIT_OUT are the two pit-stop
     * penalties in milliseconds.
     */
    static final int LAPS = 12, LAP_TIME = 88500, PIT_IN = 12000, PIT_OUT = 10500;
    /**
     * Maps each team to its qualifying Total_gap, which checkLap subtracts from every lap time.
     */
    final Map<Integer, Integer> totalGap = new HashMap<Integer, Integer>();
    LapSimulator sim;

    @Before
    public void setUp() {
        Game.freshDatabase();
        // Cuts the race to 12 laps so that tyre wear crosses 80 and forced stops happen within the
        // test.
        sql("UPDATE Track SET Laps=? WHERE _id=1", LAPS);
        RaceActivity.handler = new Handler(Looper.getMainLooper());
        // The flag is static and shared across tests, so it is reset before the race is set up.
        LapSimulator.newRace = true;
        // Qualifying with setup 5/5/5 on tyre 1 fills the qualification laps that the race starts
        // from.
        new RaceSimulator().simulateRace(Game.context(), 5, 5, 5, 1).close();
        Cursor q = Game.context().getContentResolver().query(QualificationLapsContract.CONTENT_URI, null, null,
                null, null);
        while (q.moveToNext()) {
            totalGap.put(q.getInt(q.getColumnIndex("Team_ID")), q.getInt(q.getColumnIndex("Total_gap")));
        }
        q.close();
        sim = new LapSimulator(Game.context());
        // Lap 1 is checked against the rows with Lap_number 0.
        sim.initRace(Game.context()).close();
    }

    @Test
    public void everyCarFollowsTheLapPitAndWearRules() {
        assertEquals(LAPS, LapSimulator.totalLaps);
        for (int lap = 1; lap <= LAPS; lap++) {
            // The position value runs through 2 to 10 and back to 1. For example, lap 8 gives 9
            // and lap 9 gives 1, so both wear bonuses and the neutral case all occur.
            int overtake = 1 + lap % 9;
            boolean pit = lap == 5, drs = lap == 7 || lap == 8;
            if (lap == 7) {
                // the player closes to half a second behind the car ahead: the close-gap lap
                sql("UPDATE RaceLaps SET Gap=500 WHERE Team_ID=1 AND Lap_number=6");
            }
            // The arguments are the position, the pit request, requested tyre type 3 and the DRS
            // flag.
            Cursor standings = sim.advanceLap(Game.context(), overtake, pit, 3, drs);
            assertEquals(23, standings.getCount());
            standings.close();
            checkLap(lap, overtake, pit, 3, drs);
        }
        // Once all laps have run, another advance returns null.
        assertEquals(null, sim.advanceLap(Game.context(), 5, false, 1, false));
        // a finished race is not resumed: its laps are cleared for a new one
        new LapSimulator(Game.context());
        assertTrue(LapSimulator.newRace);
        assertEquals(0, Game.context().getContentResolver().query(RaceLapsContract.CONTENT_URI, null, null, null,
                null).getCount());
    }

    private void checkLap(int lap, int overtake, boolean pitRequest, int tyreType, boolean drs) {
        // Both laps are sorted by total time. aheadTotal carries the previous car's total in the
        // previous lap's order.
        Cursor prev = laps(lap - 1), now = laps(lap);
        Map<Integer, Integer> row = new HashMap<Integer, Integer>();
        for (now.moveToFirst(); !now.isAfterLast(); now.moveToNext()) {
            // Maps each team to its row in the current lap, so each previous-lap car can jump to
            // its own new row.
            row.put(now.getInt(now.getColumnIndex("Team_ID")), now.getPosition());
        }
        int aheadTotal = 0;
        for (prev.moveToFirst(); !prev.isAfterLast(); prev.moveToNext()) {
            int team = get(prev, "Team_ID"), wear = get(prev, "Tyres_wear"), tyre = get(prev, "Tyre_ID");
            int total = get(prev, "Total_race_time"), gap = get(prev, "Gap");
            float fuel = prev.getFloat(prev.getColumnIndex("Fuels_left"));
            now.moveToPosition(row.get(team));
            String car = "lap " + lap + " team " + team;
            int time = get(now, "Time"), newWear = get(now, "Tyres_wear"), newTyre = get(now, "Tyre_ID");
            assertEquals(car, total + time, get(now, "Total_race_time"));
            // Fuel falls by 100 / 13, about 7.69, on every lap.
            assertEquals(car, fuel - 100f / (LAPS + 1), now.getFloat(now.getColumnIndex("Fuels_left")), 0.001);
            int newGap = get(now, "Gap");
            if (lap == 1) {
                // On lap 1 the gap only grows by 50 to 300 ms from the starting value.
                assertTrue(car, newGap - gap >= 50 && newGap - gap <= 300);
            } else {
                // From lap 2 on, the gap is the previous lap's total time minus that of the car
                // ahead. For totals of 500000 and 501200, the gap is 1200, and the leader's gap is
                // 0.
                assertEquals(car, prev.isFirst() ? 0 : total - aheadTotal, newGap);
            }
            aheadTotal = total;
            int rest;
            if (lap == 1) {
                assertEquals(car, tyre, newTyre);
                assertTrue(car, wearSteps(tyre, 0).contains("," + newWear + ","));
                // Lap 1 has no pit stop, no wear and a full tank of 100.
                rest = time - LAP_TIME - totalGap.get(team) - grip(tyre, 0, 100);
            } else if (wear > 80 || (pitRequest && team == 1)) {
                assertEquals(car, 0, newWear);
                // The player gets the requested tyre type, and every other car goes onto type 1.
                assertEquals(car, team == 1 ? tyreType : 1, newTyre);
                // A pit lap uses grip from the worn tyres and the fuel at the start of the lap,
                // plus both pit penalties.
                rest = time - LAP_TIME - totalGap.get(team) - grip(newTyre, wear, (int) fuel) - PIT_IN - PIT_OUT;
            } else {
                assertEquals(car, tyre, newTyre);
                assertTrue(car + " wear " + wear + "->" + newWear,
                        wearSteps(tyre, wearBonus(overtake)).contains("," + (newWear - wear) + ","));
                // A car counts as close when it is under a second behind after lap 3. The forced
                // 500 ms gap makes this happen for the player on lap 7.
                boolean close = gap > 0 && gap < 1000 && lap > 3;
                // Other cars always use DRS when close, and the player uses it only when DRS is
                // requested. Using it takes 100 ms off the lap.
                int drsCut = close && (team != 1 || drs) ? 100 : 0;
                rest = time - LAP_TIME - totalGap.get(team) - grip(tyre, wear, (int) fuel) - sim.positionBonus(overtake)
                        + drsCut;
            }
            assertTrue(car + " random part " + rest, rest >= 10 && rest <= 300);
        }
        prev.close();
        now.close();
    }

    /** The wear one lap adds on a tyre type, for each of its random biases. */
    private static String wearSteps(int tyre, int bonus) {
        // Lists the wear biases for tyre types 1 to 4. For tyre 1, bias 4 gives 80 / (12 / 4) = 26
        // and bias 5 gives 80 / 2 = 40, so one lap adds 26 or 40.
        int[][] biases = {{4, 5}, {3, 4}, {2, 3}, {2}};
        // The leading and trailing commas make contains(",26,") match whole numbers only.
        String steps = ",";
        for (int bias : biases[tyre - 1]) {
            steps += (80 / (LAPS / bias) + bonus) + ",";
        }
        return steps;
    }

    private static int wearBonus(int position) {
        // Positions 1 to 3 wear one point less per lap, and positions 7 to 9 wear two points more.
        return position <= 3 ? -1 : position >= 7 && position <= 9 ? 2 : 0;
    }

    private static int grip(int tyre, int wear, int fuel) {
        // For example, lap 1 on tyre 1 gives 500 + 0 + 100×20 = 2500 ms.
        return tyre * 500 + wear * 22 + fuel * 20;
    }

    private static int get(Cursor c, String column) {
        return c.getInt(c.getColumnIndex(column));
    }

    private static Cursor laps(int lap) {
        // Sorted by total race time, so the leader comes first.
        return Game.context().getContentResolver().query(RaceLapsContract.CONTENT_URI, null, "Lap_number=?",
                new String[]{String.valueOf(lap)}, "Total_race_time ASC");
    }
}
