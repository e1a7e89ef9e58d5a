/*
 * Tests the championship screen's three tabs against data seeded through the content provider.
 * Standings rows are bulk-inserted with unsorted points, and the test waits for the lists to load.
 * Each list row is read by joining its non-empty TextViews with spaces, which gives strings such
 * as "1 Tom Berg 25". Further tests check the empty view and header when no standings exist, and
 * the calendar tab after two races have been processed.
 */
package altevel.activity.champ_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import altevel.Game;
import altevel.activity.R;
import altevel.core.SeasonStandings;
import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.ConstructorsChampionshipContract;
import altevel.provider.contract.DriversChampionshipContract;

/**
 * The championship screen: the Drivers and Teams tables and the Calendar tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChampionshipScreenTest {

    @Before
    public void setUp() {
        Game.freshDatabase();
    }

    @Test
    public void driversAndTeamsTabsListStandingsByPoints() {
        // IDs 1, 2 and 3 receive 10, 25 and 18 points, so a list sorted by points shows Tom, then
        // Kai, then Ana.
        insert(DriversChampionshipContract.CONTENT_URI, "Pilot_ID", "Pilot_name", "Ana Vidal", "Tom Berg", "Kai Moro");
        insert(ConstructorsChampionshipContract.CONTENT_URI, "Team_ID", "Team_title", "Stone Racing", "Scarlet Lynx",
                "Silverline GP");
        ChampionshipActivity screen = Robolectric.buildActivity(ChampionshipActivity.class).setup().get();
        ListView drivers = (ListView) screen.findViewById(R.id.champ_drivers_champ_list);
        ListView teams = (ListView) screen.findViewById(R.id.champ_constuctors_champ_list);
        // The lists load asynchronously, and rows() reads only laid-out children, so the test
        // waits until each list has three rows.
        Game.waitFor(() -> drivers.getChildCount() == 3 && teams.getChildCount() == 3);

        // Each row reads as position, name and points, in falling order of points.
        assertEquals(List.of("1 Tom Berg 25", "2 Kai Moro 18", "3 Ana Vidal 10"), rows(drivers));
        assertEquals(List.of("1 Scarlet Lynx 25", "2 Silverline GP 18", "3 Stone Racing 10"), rows(teams));
        // When data is present, the column header is shown and the empty view is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.champ_calendar_list_header_drivers).getVisibility());
        assertEquals(View.GONE, drivers.getEmptyView().getVisibility());
    }

    @Test
    public void emptyStandingsShowTheEmptyView() {
        ChampionshipActivity screen = Robolectric.buildActivity(ChampionshipActivity.class).setup().get();
        ListView drivers = (ListView) screen.findViewById(R.id.champ_drivers_champ_list);
        ListView teams = (ListView) screen.findViewById(R.id.champ_constuctors_champ_list);
        // An empty table produces no children to count, so the test waits until both adapters hold
        // a cursor, even an empty one. At that point the empty state has been decided.
        Game.waitFor(() -> ((CursorAdapter) drivers.getAdapter()).getCursor() != null
                && ((CursorAdapter) teams.getAdapter()).getCursor() != null);

        assertEquals(View.VISIBLE, drivers.getEmptyView().getVisibility());
        assertEquals(View.VISIBLE, teams.getEmptyView().getVisibility());
        // The empty view is a TextView with a fixed message.
        assertEquals("No data yet", ((TextView) teams.getEmptyView()).getText().toString());
        // The teams header is hidden while its table is empty.
        assertEquals(View.GONE, screen.findViewById(R.id.champ_calendar_list_header_teams).getVisibility());
    }

    @Test
    public void calendarTabListsEveryRaceMarksPassedOnesAndShowsTheSeason() {
        // Only the constructors run here, for races 1 and 2. Afterwards, the first two calendar
        // rows read as passed.
        new SeasonStandings(Game.context(), 1, 1);
        new SeasonStandings(Game.context(), 1, 2);
        // Writing 2 to calendar row 1's Season column is what makes the screen show "Season: 2".
        Game.write(CalendarContract.CONTENT_URI, 1, "Season", 2);
        ChampionshipActivity screen = Robolectric.buildActivity(ChampionshipActivity.class).setup().get();
        // The tab strip's first child holds one view per tab, so index 2 is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.champ_tabs)).getChildAt(0);
        assertEquals("CALENDAR", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        // The calendar fragment is created only when its tab is selected, so the list can still be
        // null. The null check must come first.
        Game.waitFor(() -> screen.findViewById(R.id.champ_calendar_list) != null
                && ((ListView) screen.findViewById(R.id.champ_calendar_list)).getChildCount() > 0
                && ((TextView) screen.findViewById(R.id.champ_calendar_season)).length() > 0);
        ListView calendar = (ListView) screen.findViewById(R.id.champ_calendar_list);

        List<String> races = new ArrayList<String>();
        // Every item is built through the adapter rather than read from the laid-out children,
        // because not all 20 races need to be on screen.
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            races.add(text(calendar.getAdapter().getView(i, null, calendar)));
        }
        assertEquals(20, races.size());
        assertEquals("1 Bahrain Grand Prix Passed", races.get(0));
        assertEquals("2 Saudi Arabian Grand Prix Passed", races.get(1));
        assertEquals("3 Australian Grand Prix", races.get(2));
        assertEquals("20 Abu Dhabi Grand Prix", races.get(19));
        assertTrue(Game.texts(screen).contains("Season: 2"));
    }

    /** Three rows inserted as the provider takes them, with 10, 25 and 18 points. */
    private static void insert(Uri table, String idColumn, String nameColumn, String... names) {
        // The points are deliberately out of order, so that sorting, not insertion order, decides
        // the rows. IDs and Total_position both run from 1 to 3, and names must hold at least
        // three entries.
        int[] points = {10, 25, 18};
        ContentValues[] rows = new ContentValues[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = new ContentValues();
            rows[i].put(idColumn, i + 1);
            rows[i].put("Points", points[i]);
            rows[i].put("Total_position", i + 1);
            rows[i].put(nameColumn, names[i]);
        }
        Game.context().getContentResolver().bulkInsert(table, rows);
    }

    /**
     * Only rows that are currently laid out are read, so callers wait for the expected child count
     * first.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /** The non-empty texts of a row, joined by spaces. */
    private static String text(View row) {
        // Assumes every row is a ViewGroup whose direct children are all TextViews. A casting
        // error here means the row layout changed.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            CharSequence part = ((TextView) ((ViewGroup) row).getChildAt(i)).getText();
            // Empty texts are skipped, so a race without a "Passed" label reads "3 Australian
            // Grand Prix" with no trailing space.
            if (part.length() > 0) {
                text.append(text.length() == 0 ? "" : " ").append(part);
            }
        }
        return text.toString();
    }
}
