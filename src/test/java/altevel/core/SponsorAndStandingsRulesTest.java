/*
 * Tests sponsor signing, releasing and term countdown, and championship ordering, through the
 * content provider on a fresh database. Each test signs sponsors or inserts rows, then reads
 * values back with Game.readInt. The sponsor checks look at the three Sponsor_ID columns of team
 * row 1. The standings test bulk-inserts the same four rows into both championship tables and
 * compares the names the queries return, joined by spaces.
 */
package altevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import altevel.Game;
import altevel.provider.contract.ConstructorsChampionshipContract;
import altevel.provider.contract.DriversChampionshipContract;
import altevel.provider.contract.SponsorContract;
import altevel.provider.contract.TeamContract;

/**
 * SponsorContracts' slots and terms, and the order StandingsQuery gives the championship tables.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorAndStandingsRulesTest {

    private final Context context = Game.context();

    @Before
    public void setUp() {
        // Each test starts from the database Game.freshDatabase builds, so slots and terms left by
        // one test cannot change another's expected values.
        Game.freshDatabase();
    }

    @Test
    public void sponsorsFillTheFirstEmptySlotAndAFourthIsRefused() {
        assertTrue(SponsorContracts.signSponsor(context, 5));
        assertTrue(SponsorContracts.signSponsor(context, 2));
        assertTrue(SponsorContracts.signSponsor(context, 7));
        assertSlots(5, 2, 7);

        // With all three slots taken, the fourth signing returns false, changes no slot and leaves
        // sponsor 1 unsigned.
        assertFalse(SponsorContracts.signSponsor(context, 1));
        assertSlots(5, 2, 7);
        assertEquals(0, Game.readInt(SponsorContract.CONTENT_URI, 1, "Is_signed"));

        assertTrue(SponsorContracts.releaseSponsor(context, 2));
        // Release empties only the slot the sponsor held and does not shift sponsor 7 left, so the
        // next signing lands in the middle slot.
        assertSlots(5, 0, 7);
        assertEquals(0, Game.readInt(SponsorContract.CONTENT_URI, 2, "Is_signed"));
        // A second release of a sponsor that is no longer signed returns false.
        assertFalse(SponsorContracts.releaseSponsor(context, 2));

        assertTrue(SponsorContracts.signSponsor(context, 1));
        assertSlots(5, 1, 7);
        assertEquals(10, Game.readInt(SponsorContract.CONTENT_URI, 1, "Term"));
    }

    @Test
    public void afterEachRaceTermsCountDownAndASponsorAtItsLastRaceLeaves() {
        SponsorContracts.signSponsor(context, 3);
        SponsorContracts.signSponsor(context, 4);
        // Sponsor 3 gets Term 2 so it runs out at the second race, while sponsor 4 keeps the 10 it
        // was signed with.
        Game.write(SponsorContract.CONTENT_URI, 3, "Term", 2);

        new SeasonStandings(context, 1, 1).updateBudget(context);
        assertEquals(1, Game.readInt(SponsorContract.CONTENT_URI, 3, "Term"));
        assertEquals(9, Game.readInt(SponsorContract.CONTENT_URI, 4, "Term"));
        assertSlots(3, 4, 0);

        // On this second call sponsor 3's Term goes from 1 to 0, so it is unsigned and its first
        // slot is cleared, while sponsor 4 goes from 9 to 8 and keeps its slot.
        new SeasonStandings(context, 1, 2).updateBudget(context);
        assertEquals(0, Game.readInt(SponsorContract.CONTENT_URI, 3, "Is_signed"));
        assertEquals(0, Game.readInt(SponsorContract.CONTENT_URI, 3, "Term"));
        assertEquals(8, Game.readInt(SponsorContract.CONTENT_URI, 4, "Term"));
        assertSlots(0, 4, 0);
        assertEquals(700000, BudgetInfo.getSponsorPayments(context));
    }

    @Test
    public void standingsAreOrderedByPointsThenByTotalPosition() {
        insert(DriversChampionshipContract.CONTENT_URI, "Pilot_ID", "Pilot_name");
        insert(ConstructorsChampionshipContract.CONTENT_URI, "Team_ID", "Team_title");
        // C has 25 points and B has 18. A and D tie on 10, and D's Total_position of 9 is lower
        // than A's 12, so D comes before A.
        assertEquals("C B D A", names(StandingsQuery.getPilotStandings(context), "Pilot_name"));
        assertEquals("C B D A", names(StandingsQuery.getTeamStandings(context), "Team_title"));
    }

    /** Rows A..D in this order: A and D tie on 10 points, D with the lower Total_position. */
    private void insert(Uri table, String idColumn, String nameColumn) {
        String[] names = {"A", "B", "C", "D"};
        int[] points = {10, 18, 25, 10};
        int[] positions = {12, 4, 2, 9};
        ContentValues[] rows = new ContentValues[4];
        for (int i = 0; i < 4; i++) {
            rows[i] = new ContentValues();
            rows[i].put(idColumn, i + 1);
            rows[i].put("Points", points[i]);
            rows[i].put("Total_position", positions[i]);
            rows[i].put(nameColumn, names[i]);
        }
        context.getContentResolver().bulkInsert(table, rows);
    }

    private static String names(Cursor cursor, String column) {
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) {
            // The space goes only between names, so the result has no leading or trailing space.
            names.append(names.length() == 0 ? "" : " ").append(cursor.getString(cursor.getColumnIndex(column)));
        }
        cursor.close();
        return names.toString();
    }

    /**
     * A value of 0 marks an empty slot.
     */
    private static void assertSlots(int first, int second, int third) {
        assertEquals(first, Game.readInt(TeamContract.CONTENT_URI, 1, "Sponsor1_ID"));
        assertEquals(second, Game.readInt(TeamContract.CONTENT_URI, 1, "Sponsor2_ID"));
        assertEquals(third, Game.readInt(TeamContract.CONTENT_URI, 1, "Sponsor3_ID"));
    }
}
