/*
 * Uses the sponsors screen as a player would, against a fresh database. One test signs a sponsor,
 * checks the toast and the stored slot and term, then reopens the screen to see the sponsor under
 * the signed tab and leaves it again. The other test fills all three slots directly, then checks
 * that a fourth sign is refused without closing the screen. The open helper waits until both tab
 * lists have cursors and the free list has rows, because the tests click on laid-out rows.
 */
package altevel.activity.sponsor_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import altevel.Game;
import altevel.activity.R;
import altevel.core.SponsorContracts;
import altevel.provider.contract.SponsorContract;
import altevel.provider.contract.TeamContract;

/**
 * The sponsors screen as a player uses it: the two tabs, Sign, Leave, and a fourth sponsor refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorScreenTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
    }

    @Test
    public void signedSponsorMovesToMySponsorsAndLeaveFreesItsSlot() {
        SponsorActivity screen = open();
        ListView free = list(screen, R.id.sponsor_list_view_free);
        // The seeded data has eight free sponsors and none signed.
        assertEquals(8, free.getAdapter().getCount());
        assertEquals(0, list(screen, R.id.sponsor_list_view_already).getAdapter().getCount());
        assertTrue(Game.texts(screen).contains("Kestrel Telecom"));

        // The second free row is sponsor 2, which then lands in the team's first slot.
        free.getChildAt(1).findViewById(R.id.sponsor_list_item_free_sign_button).performClick();
        // A successful sign closes the screen, so the test waits for that before it reads the
        // toast and the database.
        Game.waitFor(screen::isFinishing);
        assertEquals("Sponsor signed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Game.readInt(TeamContract.CONTENT_URI, 1, "Sponsor1_ID"));
        // A term of 10 is the number shown later in "450 K/10 races".
        assertEquals(10, Game.readInt(SponsorContract.CONTENT_URI, 2, "Term"));

        // A new screen is needed because the first one has finished.
        SponsorActivity again = open();
        ListView signed = list(again, R.id.sponsor_list_view_already);
        assertEquals(1, signed.getAdapter().getCount());
        assertEquals(7, list(again, R.id.sponsor_list_view_free).getAdapter().getCount());
        List<String> texts = Game.texts(again);
        // The title, country and payment line are consecutive texts, so their positions are taken
        // relative to the title.
        assertEquals("United Kingdom", texts.get(texts.indexOf("Kestrel Telecom") + 1));
        assertEquals("450 K/10 races", texts.get(texts.indexOf("Kestrel Telecom") + 2));

        signed.getChildAt(0).findViewById(R.id.sponsor_list_item_already_unsign_button).performClick();
        // The leave toast and the finishing state are checked right after the click, with no wait.
        // Only the database change is awaited.
        assertEquals("Sponsor contract ended", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        // After the sponsor leaves, the slot reads 0.
        Game.waitFor(() -> Game.readInt(TeamContract.CONTENT_URI, 1, "Sponsor1_ID") == 0);
        assertEquals(0, Game.readInt(SponsorContract.CONTENT_URI, 2, "Is_signed"));
    }

    @Test
    public void fourthSponsorIsRefusedAndTheScreenStays() {
        // Signs sponsors 1 to 3 without the screen, filling every slot. Each call must report
        // success.
        for (int id = 1; id <= 3; id++) {
            assertTrue(SponsorContracts.signSponsor(Game.context(), id));
        }
        SponsorActivity screen = open();
        assertEquals(3, list(screen, R.id.sponsor_list_view_already).getAdapter().getCount());
        ListView free = list(screen, R.id.sponsor_list_view_free);
        // With sponsors 1 to 3 signed, the first free row is the next sponsor in the list.
        assertEquals("Alpenzeit Watches",
                ((TextView) free.getChildAt(0).findViewById(R.id.sponsor_list_item_free_title)).getText().toString());

        free.getChildAt(0).findViewById(R.id.sponsor_list_item_free_sign_button).performClick();
        Game.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("All three sponsor slots are taken", ShadowToast.getTextOfLatestToast());
        // A refused sign keeps the screen open, unlike a successful one.
        assertFalse(screen.isFinishing());
        assertEquals(0, Game.readInt(SponsorContract.CONTENT_URI, 4, "Is_signed"));
    }

    /** Starts the screen and waits until both tabs have their sponsors and the free rows are laid out. */
    private static SponsorActivity open() {
        SponsorActivity screen = Robolectric.buildActivity(SponsorActivity.class).setup().get();
        // All three conditions are needed: both cursors must be loaded, and the free list must be
        // laid out, because the tests use getChildAt on it.
        Game.waitFor(() -> loaded(list(screen, R.id.sponsor_list_view_already))
                && loaded(list(screen, R.id.sponsor_list_view_free))
                && list(screen, R.id.sponsor_list_view_free).getChildCount() > 0);
        return screen;
    }

    private static boolean loaded(ListView list) {
        // The list can be missing before the fragment's view exists, so the null check comes
        // first.
        return list != null && ((CursorAdapter) list.getAdapter()).getCursor() != null;
    }

    private static ListView list(SponsorActivity screen, int id) {
        return (ListView) screen.findViewById(id);
    }
}
