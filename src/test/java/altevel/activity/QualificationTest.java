/*
 * Runs one qualifying lap and checks the whole field it produces. The player's seek bar settings
 * are saved to the car, and 23 lap rows appear sorted by time with gaps to the leader. The chosen
 * tyre is stored, the settings panel hides and the race button is enabled. The race button then
 * starts RaceActivity and finishes the screen. A second instance built afterwards must reload the
 * same first row and the same locked state from the stored laps. setUp resets the database and the
 * static tyre type so that one run cannot affect the next.
 */
package altevel.activity;

import static altevel.Game.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import altevel.Game;
import altevel.core.RaceSimulator;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.QualificationLapsContract;

/**
 * The qualification screen: one lap times the field, then the race opens; the result stays.
 */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
        QualificationActivity.tyreType = 1;
    }

    @Test
    public void qualifyingLapListsTheFieldAndOpensTheRace() {
        QualificationActivity qualification = Robolectric.buildActivity(QualificationActivity.class).setup().get();
        View race = qualification.findViewById(R.id.qualification_race);
        // The race button stays disabled until a qualifying result exists.
        assertFalse(race.isEnabled());
        Game.waitFor(() -> qualification.trackInfoButton.getText().toString().equals("Grand Prix: Bahrain Grand Prix"));
        ((SeekBar) qualification.findViewById(R.id.qualification_power_setting)).setProgress(1);
        ((SeekBar) qualification.findViewById(R.id.qualification_acceleration_setting)).setProgress(8);
        qualification.findViewById(R.id.qualification_tyres_type).performClick();
        Game.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 3 is the fourth entry, and Tyre_ID counts from 1, so the stored lap below carries
        // tyre 4.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);

        ListView list = qualification.findViewById(R.id.qualification_list_time_laps);
        qualification.driveLapButton.performClick();
        // Waits for all 23 entries and for more than one drawn row, because getChildAt only
        // returns views that have been laid out.
        Game.waitFor(() -> list.getCount() == 23 && list.getChildCount() > 1);
        // The stored values are one above the seek bar progress: power 1 becomes 2 and
        // acceleration 8 becomes 9. Handling was left alone and reads 5.
        assertEquals(List.of(2, 5, 9), List.of(Game.readInt(BolideContract.CONTENT_URI, 1, "Power_setting"),
                Game.readInt(BolideContract.CONTENT_URI, 1, "Handling_setting"),
                Game.readInt(BolideContract.CONTENT_URI, 1, "Accelaration_setting")));
        Cursor laps = Game.context().getContentResolver().query(QualificationLapsContract.CONTENT_URI, null, null,
                null, "Time ASC");
        assertEquals(23, laps.getCount());
        laps.moveToFirst();
        // The fastest time is the reference for every gap. The leader's own gap is zero and shows
        // as + 0.000.
        int leader = laps.getInt(laps.getColumnIndex("Time"));
        assertEquals(List.of("1", RaceSimulator.abbreviate(laps.getString(laps.getColumnIndex("Pilot_name"))),
                RaceSimulator.formatTime(leader), "+ 0.000",
                qualification.tyresTypes[laps.getInt(laps.getColumnIndex("Tyre_ID")) - 1]), row(list, 0));
        laps.moveToNext();
        int second = laps.getInt(laps.getColumnIndex("Time"));
        // A gap is the car's time minus the leader's, formatted like a lap time. For example,
        // times 91250 and 90000 give formatTime(1250) after the plus sign.
        assertEquals("+ " + RaceSimulator.formatTime(second - leader), row(list, 1).get(3));
        laps.close();
        // The lap stored under id 1 carries the tyre picked in the dialog, item 3, which becomes
        // Tyre_ID 4.
        assertEquals(4, Game.readInt(QualificationLapsContract.CONTENT_URI, 1, "Tyre_ID"));
        assertEquals(View.GONE, qualification.findViewById(R.id.qualification_settings_layout).getVisibility());
        assertTrue(race.isEnabled());

        race.performClick();
        assertEquals(RaceActivity.class.getName(),
                shadowOf(qualification).getNextStartedActivity().getComponent().getClassName());
        // Starting the race also finishes the qualification screen.
        assertTrue(qualification.isFinishing());

        // The new instance drives no lap of its own. Its 23 rows and its disabled settings come
        // only from the stored qualification.
        QualificationActivity again = Robolectric.buildActivity(QualificationActivity.class).setup().get();
        ListView stored = again.findViewById(R.id.qualification_list_time_laps);
        Game.waitFor(() -> stored.getCount() == 23 && stored.getChildCount() > 1);
        assertEquals(row(list, 0), row(stored, 0));
        assertEquals(View.GONE, again.findViewById(R.id.qualification_settings_layout).getVisibility());
        assertTrue(again.findViewById(R.id.qualification_race).isEnabled());
    }

    /**
     * Reads the five labelled fields of a drawn row: position, pilot, time, gap and tyre. The row
     * must already be laid out, or getChildAt returns null.
     */
    private static List<String> row(ListView list, int position) {
        View row = list.getChildAt(position);
        return List.of(text(row, R.id.qualification_list_item_position), text(row, R.id.qualification_list_item_pilot_name),
                text(row, R.id.qualification_list_item_lap_time), text(row, R.id.qualification_list_item_gap),
                text(row, R.id.qualification_list_item_tyres_type));
    }
}
