/*
 * Checks that the track-info button on both the practice screen and the qualification screen opens
 * the race after the last one passed. Each test starts from a fresh game database. The test marks
 * calendar entry 1 as passed, clicks each screen's button and captures the intent that the click
 * started. It then launches TrackInfoActivity with that intent and compares the screen's first
 * four texts and its five stat bars with the Saudi Arabia values.
 */
package altevel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import altevel.Game;
import altevel.provider.contract.CalendarContract;

/**
 * Track info opened from practice and from qualification shows the next race's track.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackInfoTest {

    @Before
    public void setUp() {
        // Each test starts from the same seeded data, so the passed race written below is the only
        // change.
        Game.freshDatabase();
    }

    @Test
    public void practiceAndQualificationOpenTheCurrentTrack() {
        // Bahrain is raced, so Saudi Arabia (track 2) is next.
        Game.write(CalendarContract.CONTENT_URI, 1, "Passed", 1);
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        // Robolectric does not launch the started activity; the click only records the intent,
        // which the helper then launches itself.
        practice.trackInfoButton.performClick();
        assertSaudiArabia(shadowOf(practice).getNextStartedActivity());

        QualificationActivity qualification = Robolectric.buildActivity(QualificationActivity.class).setup().get();
        qualification.trackInfoButton.performClick();
        assertSaudiArabia(shadowOf(qualification).getNextStartedActivity());
    }

    private static void assertSaudiArabia(Intent intent) {
        // Building the screen from the captured intent passes on whatever extras the calling
        // screen attached, so both callers are checked the same way.
        TrackInfoActivity info = Robolectric.buildActivity(TrackInfoActivity.class, intent).setup().get();
        // The track data arrives after setup, so the check blocks until the laps text is filled.
        Game.waitFor(() -> info.lapsView.getText().length() > 0);
        // Only the first four texts are compared, so anything the screen shows after the lap count
        // does not affect this check.
        assertEquals(List.of("Grand Prix: Saudi Arabian Grand Prix", "Jeddah Corniche Circuit", "Laps", "50"),
                Game.texts(info).subList(0, 4));
        // The bar values are listed in a fixed order: fuel flow, tyre wear, power, handling,
        // acceleration.
        assertEquals(List.of(7, 4, 9, 4, 6), List.of(info.fuelFlowBar.getProgress(), info.tyresWearBar.getProgress(),
                info.powerBar.getProgress(), info.handlingBar.getProgress(), info.accelerationBar.getProgress()));
    }
}
