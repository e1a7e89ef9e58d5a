/*
 * Checks qualifying and the shared time format. One qualifying run must give all 23 cars exactly
 * one lap, sorted by time. Each lap's stored Total_gap must match the penalties for driver, car,
 * tyre and setup, read back from each team's own rows, and each lap time must add a random 100 to
 * 300 ms on top. The formatting test switches the default time zone to show that formatting does
 * not depend on it.
 */
package altevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import altevel.Game;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.PilotContract;

/**
 * The qualifying lap of all 23 cars (RaceSimulator.simulateRace) and its time format.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceSimulatorTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
    }

    /** Bahrain (Lap_time 88500, ideal setup 6/5/7); the player sets 1/10/1, 5+5+6 off the track. */
    @Test
    public void everyCarIsTimedOnceByItsDriverCarTyreAndOwnSetup() {
        // The player uses setup 1/10/1 on tyre 2.
        Cursor laps = new RaceSimulator().simulateRace(Game.context(), 1, 10, 1, 2);
        assertEquals(23, laps.getCount());
        Set<Integer> teams = new HashSet<Integer>();
        int previous = 0;
        while (laps.moveToNext()) {
            int team = laps.getInt(laps.getColumnIndex("Team_ID"));
            int tyre = laps.getInt(laps.getColumnIndex("Tyre_ID"));
            int time = laps.getInt(laps.getColumnIndex("Time"));
            teams.add(team);
            assertTrue(tyre >= 1 && tyre <= 4);
            // Grip equals Tyre_ID in the game data.
            int gap = 59 * (30 - sum(PilotContract.CONTENT_URI, team, "Technique", "Work_with_tires", "Concentration"))
                    + 74 * (30 - sum(BolideContract.CONTENT_URI, team, "Power", "Handling", "Acceleration"))
                    + 500 * tyre
                    + 15 * (Math.abs(6 - Game.readInt(BolideContract.CONTENT_URI, team, "Power_setting"))
                    + Math.abs(5 - Game.readInt(BolideContract.CONTENT_URI, team, "Handling_setting"))
                    + Math.abs(7 - Game.readInt(BolideContract.CONTENT_URI, team, "Accelaration_setting")));
            assertEquals("car " + team, gap, laps.getInt(laps.getColumnIndex("Total_gap")));
            assertTrue(time - 88500 - gap >= 100 && time - 88500 - gap <= 300);
            // The laps come back sorted by time, fastest first.
            assertTrue(time >= previous);
            previous = time;
            if (team == 1) {
                assertEquals(2, tyre);
                // For the player, 1239 + 1554 + 1000 + 240 = 4033 ms.
                assertEquals(59 * 21 + 74 * 21 + 1000 + 15 * 16, gap);
            }
        }
        laps.close();
        // Every team appears, and since there are 23 rows, each appears exactly once.
        assertEquals(23, teams.size());
    }

    @Test
    public void lapTimesShowSecondsUnderAMinuteElseMinutesInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata's offset from UTC is not a whole number of hours, so a format that read local
        // time would shift the minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Times under a minute show seconds and milliseconds.
            assertEquals("0.000", RaceSimulator.formatTime(0));
            assertEquals("12.345", RaceSimulator.formatTime(12345));
            // From one minute on, the format is minutes, seconds and milliseconds.
            assertEquals("01:00:000", RaceSimulator.formatTime(60000));
            assertEquals("01:23:456", RaceSimulator.formatTime(83456));
            assertEquals("01:23:456", LapSimulator.formatLapTime(83456));
            assertEquals("01:23:456", SeasonStandings.formatLapTime(83456));
            assertEquals("01:23:456", PracticeSession.formatTime(83456));
        } finally {
            // Restores the zone so that later tests run under the normal default.
            TimeZone.setDefault(zone);
        }
    }

    private static int sum(Uri table, int id, String... columns) {
        int sum = 0;
        for (String column : columns) {
            sum += Game.readInt(table, id, column);
        }
        return sum;
    }
}
