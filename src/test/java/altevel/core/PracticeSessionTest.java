/*
 * Checks practice lap times and the eight-lap limit against a fresh database. One PracticeSession
 * records every lap, so lap numbers accumulate across calls. The test changes the setup, the tyre,
 * the driver's technique and the car's power, and requires each new time to equal the rule plus a
 * random 100 to 300 ms. After eight laps, a ninth call adds no row and posts message 1 to the
 * practice handler.
 */
package altevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import altevel.Game;
import altevel.activity.PracticeActivity;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.PilotContract;

/**
 * Practice lap times (PracticeSession.recordLap) and the limit of 8 laps.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeSessionTest {

    /**
     * A single session is shared by every call in the test, which is how the lap count reaches
     * eight.
     */
    private final PracticeSession session = new PracticeSession();

    @Before
    public void setUp() {
        Game.freshDatabase();
        // The static handler is replaced before each test, so the limit message is checked on a
        // fresh queue.
        PracticeActivity.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Bahrain: Lap_time 88500, ideal setup 6/5/7. The player's driver and car start at 3/3/3,
     * 21 points short of 30 each; tyre grip equals its id.
     */
    @Test
    public void lapTimeFollowsDriverCarTyreAndSetupUpToEightLaps() {
        // Each missing driver point costs 59 ms and each missing car point costs 74 ms: 88500 +
        // 1239 + 1554 = 91293.
        int base = 88500 + 21 * 59 + 21 * 74;
        assertLap(6, 5, 7, 1, base + 500);
        // Setup 1/10/1 is 5 + 5 + 6 points from the ideal, at 15 ms each, which adds 240 ms.
        assertLap(1, 10, 1, 1, base + 500 + 15 * (5 + 5 + 6));
        // Tyre 4 adds 4 × 500 = 2000 ms.
        assertLap(6, 5, 7, 4, base + 2000);
        Game.write(PilotContract.CONTENT_URI, 1, "Technique", 9);
        // Raising technique from 3 to 9 closes 6 of the 21 missing points, which saves 6 × 59 ms.
        assertLap(6, 5, 7, 1, base - 6 * 59 + 500);
        Game.write(BolideContract.CONTENT_URI, 1, "Power", 10);
        assertLap(6, 5, 7, 1, base - 6 * 59 - 7 * 74 + 500);
        // Five laps have been driven by now, so this loop records laps 6 to 8.
        for (int lap = 6; lap <= 8; lap++) {
            session.recordLap(Game.context(), 5, 5, 5, 2).close();
        }
        // Reaching eight laps does not post the message by itself.
        assertFalse(PracticeActivity.handler.hasMessages(1));

        // The ninth call returns the same eight laps and only then posts message 1.
        Cursor laps = session.recordLap(Game.context(), 5, 5, 5, 2);
        assertEquals(8, laps.getCount());
        laps.moveToLast();
        assertEquals(8, laps.getInt(laps.getColumnIndex("Lap_number")));
        laps.close();
        assertTrue(PracticeActivity.handler.hasMessages(1));
    }

    /** Drives a lap and checks the newest one: its time is the rule's plus 100 to 300 ms. */
    private void assertLap(int power, int handling, int acceleration, int tyre, int expected) {
        Cursor laps = session.recordLap(Game.context(), power, handling, acceleration, tyre);
        laps.moveToLast();
        int time = laps.getInt(laps.getColumnIndex("Time"));
        // Lap numbers run from 1 up to the number of laps, with no gaps.
        assertEquals(laps.getCount(), laps.getInt(laps.getColumnIndex("Lap_number")));
        assertEquals(tyre, laps.getInt(laps.getColumnIndex("Tyre_ID")));
        laps.close();
        assertTrue(time + " for " + expected, time - expected >= 100 && time - expected <= 300);
    }
}
