/*
 * Plays a shortened race on the race screen after setUp simulates a qualification for the full
 * field. The first test starts the race and follows it lap by lap through the tyre and fuel
 * readouts, the standings, a pit stop with a tyre change, DRS and a push instruction, until the
 * post-race screen starts. The second test pauses and resumes the screen and leaves it with two
 * back presses. It then reopens the screen and checks that the race carries on from the stored
 * laps. setUp clears static state on RaceActivity, LapSimulator, RaceGridFragment and
 * QualificationActivity, because those fields outlive an activity instance. nextLap finds the race
 * timer thread while it sleeps and interrupts it, so later laps skip the real wait.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import altevel.Game;
import altevel.activity.race.RaceGridFragment;
import altevel.core.LapSimulator;
import altevel.core.RaceSimulator;
import altevel.core.TeamNameStore;
import altevel.provider.contract.QualificationLapsContract;
import altevel.provider.contract.RaceLapsContract;

/**
 * The race screen as a player uses it, on Bahrain shortened to 6 laps. The player qualifies on
 * hard tyres, which wear 26% a lap there (28% when pushing). The race timer sleeps 3 s between
 * laps; after the first such wait the test wakes it instead of waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {

    /**
     * Holds the current activity; open() replaces it each time the screen is built again.
     */
    RaceActivity race;

    @Before
    public void setUp() {
        Game.freshDatabase();
        TeamNameStore.saveTeamNames(Game.context(), "Alex Stone", "Stone Racing");
        // Track 1 is cut to 6 laps, so the lap label reads Lap: n/6.
        Game.sql("UPDATE Track SET Laps=? WHERE _id=1", 6);
        RaceActivity.raceState = null;
        LapSimulator.newRace = true;
        RaceActivity.pitRequested = RaceActivity.drsRequested = RaceGridFragment.toggled = false;
        RaceActivity.tyreType = 1;
        // The race needs a qualifying grid to start from, so one is simulated here. The cursor it
        // returns is not used and is closed at once.
        QualificationActivity.qualificationState = new RaceSimulator();
        QualificationActivity.qualificationState.simulateRace(Game.context(), 5, 5, 5, 4).close();
    }

    @Test
    public void aRaceRunsLapByLapWithPitDrsAndInstructionsToThePostRaceScreen() {
        ActivityController<RaceActivity> controller = open();
        assertEquals("Lap: 0/6", race.lapNumberView.getText().toString());
        assertEquals("Bahrain Grand Prix", race.trackNameView.getText().toString());
        // Before the start, the standings follow the qualifying order, fastest first.
        assertEquals(names(Game.context().getContentResolver().query(QualificationLapsContract.CONTENT_URI, null,
                null, null, "Time ASC")), names(RaceActivity.lapAdapter.getCursor()));
        // Pit is hidden until the race starts.
        assertEquals(View.GONE, view(R.id.race_go_to_pit).getVisibility());

        view(R.id.race_start_race).performClick();
        assertEquals(View.GONE, view(R.id.race_start_race).getVisibility());
        for (int id : new int[]{R.id.race_go_to_pit, R.id.race_drs, R.id.race_instructions_for_pilot}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        waitForLap(1);
        // Hard tyres start at 100%, so one normal lap leaves 100 - 26 = 74 and a second leaves 74
        // - 26 = 48.
        assertEquals("74%", text(R.id.race_tyres_wear_progress_f));
        assertEquals("85%", text(R.id.race_fuels_left_progress_f));
        long lapOne = System.currentTimeMillis();
        waitForLap(2);
        // Lap 1 to lap 2 goes through the real 3 s sleep, so more than 2 s must pass. Later laps
        // use nextLap instead.
        assertTrue(System.currentTimeMillis() - lapOne > 2000);
        assertEquals("48%", text(R.id.race_tyres_wear_progress_f));
        assertEquals("71%", text(R.id.race_fuels_left_progress_f));
        // After each lap, the adapter shows that lap's rows in total race time order, the same
        // order as this query.
        assertEquals(names(laps("Lap_number=2")), names(RaceActivity.lapAdapter.getCursor()));
        // DRS stays off on lap 2. It only becomes available in the setup made after lap 3.
        assertFalse(view(R.id.race_drs).isEnabled());

        // push (9), and tap the standings: the next lap shows tyres instead of lap times
        ((SeekBar) view(R.id.race_instructions_for_pilot)).setProgress(8);
        assertEquals("9", text(R.id.race_instructions_for_pilot_progress));
        ListView standings = (ListView) race.findViewById(R.id.race_list_time_laps);
        standings.performItemClick(standings.getChildAt(3), 3, 0);
        nextLap(3);
        // The push wear of 28% takes the tyres from 48 to 20.
        assertEquals("20%", text(R.id.race_tyres_wear_progress_f));
        View first = standings.getChildAt(0);
        Cursor lap3 = laps("Lap_number=3");
        // The top row is the lap-3 entry with the lowest total time. Its label is looked up in
        // tyresTypes with the 1-based Tyre_ID.
        String tyre = race.tyresTypes[lap3.getInt(lap3.getColumnIndex("Tyre_ID")) - 1];
        assertEquals(tyre, ((TextView) first.findViewById(R.id.race_list_item_tyre_id)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.race_list_item_lap_time).getVisibility());

        // a car half a second ahead of the player; Pit pauses the race and asks for a tyre
        Game.sql("UPDATE RaceLaps SET Total_race_time=(SELECT Total_race_time-500 FROM RaceLaps WHERE Team_ID=1 "
                + "AND Lap_number=3) WHERE Team_ID=2 AND Lap_number=3");
        // Pit cancels the running lap task and opens the tyre dialog. The pit button stays
        // disabled until the stop is done.
        view(R.id.race_go_to_pit).performClick();
        Game.waitFor(() -> race.dialog.isAdded());
        assertTrue(race.loadTask.isCancelled());
        assertFalse(view(R.id.race_go_to_pit).isEnabled());
        // Item 2 selects Tyre_ID 3. The player's lap 4 row then carries that tyre, fitted fresh at
        // 100%.
        shadowOf((AlertDialog) race.dialog.getDialog()).clickOnItem(2);
        waitForLap(4);
        assertEquals("100%", text(R.id.race_tyres_wear_progress_f));
        Cursor player = laps("Team_ID=1 AND Lap_number=4");
        assertEquals(3, player.getInt(player.getColumnIndex("Tyre_ID")));
        assertTrue(view(R.id.race_go_to_pit).isEnabled());
        // The session loader keeps the pit request and the new tyre after lap 4. The request is
        // cleared by lap 5.
        assertTrue(session().pitRequested);
        assertEquals(3, session().tyreType);

        // close behind a car after lap 3: DRS is offered, and acts for the next lap only
        assertTrue(view(R.id.race_drs).isEnabled());
        view(R.id.race_drs).performClick();
        // DRS can be pressed once, and the button stays disabled until DRS is offered again.
        assertFalse(view(R.id.race_drs).isEnabled());
        nextLap(5);
        assertTrue(session().drsEnabled);
        assertFalse(session().pitRequested);
        // After the pit stop the player runs tenth on lap 5.
        assertEquals(10, session().position);
        nextLap(6);
        // DRS covers one lap only and is off again on lap 6.
        assertFalse(session().drsEnabled);

        // the last lap opens the post-race screen with the laps and the track
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Advancing the main looper 3 s after the last lap lets the post-race screen start. Its
        // intent carries the lap count and the track id.
        Intent next = shadowOf(race).getNextStartedActivity();
        assertEquals(PostRaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("Laps", 0));
        assertEquals(1, next.getIntExtra("Track_ID", 0));
        assertTrue(race.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingStopsTheRaceAndReopeningResumesIt() {
        ActivityController<RaceActivity> controller = open();
        view(R.id.race_start_race).performClick();
        waitForLap(1);
        // Home and back: the timer stops, and starts again on return
        controller.pause();
        // Pausing cancels the lap task. Resuming starts a new one, and lap 2 follows.
        Game.waitFor(() -> race.loadTask.isCancelled());
        controller.resume();
        waitForLap(2);

        // The first back press only shows a toast and starts nothing. The second opens the main
        // menu and cancels the race task.
        race.onBackPressed();
        assertEquals(race.getString(R.string.press_back_notify), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(race).getNextStartedActivity());
        race.onBackPressed();
        assertEquals(F1Manager.class.getName(), shadowOf(race).getNextStartedActivity().getComponent().getClassName());
        Game.waitFor(() -> race.loadTask.isCancelled());
        controller.pause().stop().destroy();

        // The reopened screen reaches lap 3 by itself. The race table then holds laps 0 to 3 for
        // all 23 cars, 4 × 23 rows. Start is shown again and carries the race on to lap 4.
        controller = open();
        waitForLap(3);
        assertEquals(4 * 23, laps(null).getCount());
        assertEquals(View.VISIBLE, view(R.id.race_start_race).getVisibility());
        view(R.id.race_start_race).performClick();
        waitForLap(4);
        controller.pause().stop().destroy();
        Game.waitFor(() -> race.loadTask.isCancelled());
    }

    /**
     * Builds and sets up a new RaceActivity, stores it in race, and waits until the static adapter
     * lists all 23 cars.
     */
    private ActivityController<RaceActivity> open() {
        ActivityController<RaceActivity> controller = Robolectric.buildActivity(RaceActivity.class).setup();
        race = controller.get();
        Game.waitFor(() -> RaceActivity.lapAdapter.getCount() == 23);
        return controller;
    }

    private View view(int id) {
        return race.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Looks up the race session loader under id 1. The cast goes through Object because the
     * declared loader type cannot be cast to RaceSessionLoader directly.
     */
    private RaceSessionLoader session() {
        return (RaceSessionLoader) (Object) race.getLoaderManager().getLoader(1);
    }

    private void waitForLap(int lap) {
        Game.waitFor(() -> race.lapNumberView.getText().toString().equals("Lap: " + lap + "/6"));
    }

    /** Wakes the race timer from its 3 s sleep, then waits for the lap it starts. */
    private void nextLap(int lap) {
        // Searches all threads for one whose top frame is sleep, called directly from
        // RaceTimerTask. Interrupting it ends the 3 s wait early. Until such a thread exists the
        // check returns false and waitFor keeps polling.
        Game.waitFor(() -> {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] stack = thread.getValue();
                if (stack.length > 1 && stack[0].getMethodName().equals("sleep")
                        && stack[1].getClassName().equals(RaceTimerTask.class.getName())) {
                    thread.getKey().interrupt();
                    return true;
                }
            }
            return false;
        });
        waitForLap(lap);
    }

    /**
     * Returns race laps matching where (null means all rows), sorted by total race time and
     * already moved to the first row.
     */
    private static Cursor laps(String where) {
        Cursor c = Game.context().getContentResolver().query(RaceLapsContract.CONTENT_URI, null, where, null,
                "Total_race_time ASC");
        c.moveToFirst();
        return c;
    }

    /**
     * Collects pilot names in cursor order. It rewinds the cursor first, so a cursor that has
     * already been moved is still read in full.
     */
    private static List<String> names(Cursor c) {
        List<String> names = new ArrayList<String>();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            names.add(c.getString(c.getColumnIndex("Pilot_name")));
        }
        return names;
    }
}
