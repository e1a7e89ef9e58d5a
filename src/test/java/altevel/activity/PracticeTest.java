/*
 * Drives the practice screen under Robolectric the way a player would. It waits for the track to
 * load, then sets the car through the seek bars and picks a tyre in the dialog. It drives two laps
 * with the button, then writes six more laps straight into the practice-laps provider. Finally it
 * checks that the next drive is refused and that the qualification button starts
 * QualificationActivity. Each run starts from a fresh database and resets the static tyre type to
 * 1, because a static field would otherwise carry its value from one test into the next.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import altevel.Game;
import altevel.core.PracticeSession;
import altevel.provider.contract.PracticeLapsContract;

/**
 * The practice screen as a player uses it: settings, tyres, laps, the lap limit, qualification.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
        PracticeActivity.tyreType = 1;
    }

    @Test
    public void playerDrivesLapsUntilTheLimitThenGoesToQualification() {
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        // Track data arrives asynchronously, so the test waits for the track button text before it
        // touches any control.
        Game.waitFor(() -> practice.trackInfoButton.getText().toString().equals("Grand Prix: Bahrain Grand Prix"));
        ((SeekBar) practice.findViewById(R.id.practice_power_setting)).setProgress(0);
        ((SeekBar) practice.findViewById(R.id.practice_handling_setting)).setProgress(9);
        // Each label reads one above its seek bar value: progress 0 shows 1 and progress 9 shows
        // 10. Acceleration is never moved and shows 5.
        assertEquals("1", practice.powerProgress.getText().toString());
        assertEquals("10", practice.handlingProgress.getText().toString());
        assertEquals("5", practice.accelerationProgress.getText().toString());
        practice.tyresTypeButton.performClick();
        Game.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picking item 2 closes the dialog. The first lap row later shows this tyre as M.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ListView list = practice.findViewById(R.id.practice_list_time_laps);
        // Each drive waits for exactly one more row, so the two laps give counts 1 and 2.
        drive(practice, () -> list.getCount() == 1);
        drive(practice, () -> list.getCount() == 2);
        // The lap time is simulated, so the expected text is read back from the provider and
        // formatted with the same formatter the list uses.
        Cursor laps = Game.context().getContentResolver().query(PracticeLapsContract.CONTENT_URI, null, null, null, null);
        laps.moveToFirst();
        String firstTime = PracticeSession.formatTime(laps.getInt(laps.getColumnIndex("Time")));
        laps.close();
        // A row holds the lap number, the time, then power, handling, acceleration and tyre,
        // matching the settings chosen above.
        assertEquals(List.of("1", firstTime, "1", "10", "5", "M"), texts(list.getChildAt(0)));
        assertEquals("2", texts(list.getChildAt(1)).get(0));

        // Laps 3 to 8 are stored straight away; the ninth is refused.
        for (int lap = 3; lap <= 8; lap++) {
            ContentValues values = new ContentValues();
            values.put("Time", 90000);
            values.put("Calendar_ID", 1);
            values.put("Lap_number", lap);
            values.put("Tyre_ID", 1);
            values.put("P", 5);
            values.put("H", 5);
            values.put("A", 5);
            Game.context().getContentResolver().insert(PracticeLapsContract.CONTENT_URI, values);
        }
        // The count staying at 8 shows the refused drive added no row. Because drive also waits
        // for the button to be enabled, the button must be enabled again even while it is hidden.
        drive(practice, () -> practice.driveLapButton.getVisibility() == View.GONE && list.getCount() == 8);
        assertEquals("MAX Laps", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, practice.lapControls.getVisibility());

        practice.findViewById(R.id.practice_qualification).performClick();
        assertEquals(QualificationActivity.class.getName(),
                shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks drive and checks that the button is disabled at once while the lap runs. It then
     * polls until the caller's condition holds and the button is enabled again, which marks the
     * end of the lap.
     */
    private static void drive(PracticeActivity practice, BooleanSupplier done) {
        practice.driveLapButton.performClick();
        assertFalse(practice.driveLapButton.isEnabled());
        Game.waitFor(() -> done.getAsBoolean() && practice.driveLapButton.isEnabled());
    }

    /**
     * Collects the text of each child of a list row, in order. Every child must be a TextView, or
     * the cast throws.
     */
    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) row).getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
