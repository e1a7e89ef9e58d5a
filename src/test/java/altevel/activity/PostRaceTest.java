/*
 * Before each test, the first track is raced at 6 laps with the simulators the race screen uses,
 * and the post-race screen is opened with that lap count and track id. The first test walks the
 * results, points and finance tabs across a stop and restart, then checks the budget, standings,
 * calendar and lap tables; the second marks every other race passed, makes the player win and
 * follows the forward item to the season end screen.
 */
package altevel.activity;

import static altevel.Game.count;
import static altevel.Game.sql;
import static altevel.Game.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import altevel.Game;
import altevel.activity.postrace.PostRaceFragment;
import altevel.core.BudgetInfo;
import altevel.core.LapSimulator;
import altevel.core.RaceSimulator;
import altevel.core.SeasonStandings;
import altevel.core.TeamNameStore;
import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.ConstructorsChampionshipContract;
import altevel.provider.contract.DriversChampionshipContract;
import altevel.provider.contract.PracticeLapsContract;
import altevel.provider.contract.QualificationLapsContract;
import altevel.provider.contract.RaceLapsContract;

/**
 * The post-race screen and the season end, after Bahrain (shortened to 6 laps) is raced through
 * LapSimulator as the race screen drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostRaceTest {

    final Context context = Game.context();
    ActivityController<PostRaceActivity> controller;
    PostRaceActivity post;

    @Before
    public void setUp() {
        Game.freshDatabase();
        TeamNameStore.saveTeamNames(context, "Alex Stone", "Stone Racing");
        // This lap count matches the 6 laps raced below and the Laps extra passed in open().
        sql("UPDATE Track SET Laps=? WHERE _id=1", 6);
        // The fragment's standings are static, so a value left by an earlier test is cleared
        // first.
        PostRaceFragment.standings = null;
        // The race screen's static handler is given a plain main-looper handler, since no race
        // screen runs here.
        RaceActivity.handler = new Handler(Looper.getMainLooper());
        LapSimulator.newRace = true;
        // One practice lap row is added so the practice table is not empty; the first test checks
        // it is cleared after the race.
        sql("INSERT INTO PracticeLaps (Lap_number) VALUES (1)");
        // Qualifying runs first with settings 5, 5, 5 and tyre 1; every cursor these calls return
        // is closed at once, as only the rows they write are used.
        new RaceSimulator().simulateRace(context, 5, 5, 5, 1).close();
        LapSimulator race = new LapSimulator(context);
        race.initRace(context).close();
        // Six calls, one per lap, leave rows with Lap_number 6 that hold each car's final total
        // time.
        for (int lap = 1; lap <= 6; lap++) {
            race.advanceLap(context, 5, false, 1, false).close();
        }
    }

    @Test
    public void resultsPointsAndFinanceAfterARace() {
        // Read before the screen opens, to check later that the race changed the budget exactly
        // once.
        int budget = BudgetInfo.getBudget(context);
        Cursor finish = context.getContentResolver().query(RaceLapsContract.CONTENT_URI, null, "Lap_number=6",
                null, "Total_race_time ASC");
        open();

        ListView results = (ListView) post.findViewById(R.id.post_race_results_list);
        // 23 rows are expected, and the wait also needs a few laid out so the loop has children to
        // read.
        Game.waitFor(() -> results.getCount() == 23 && results.getChildCount() > 3);
        finish.moveToFirst();
        int winner = finish.getInt(finish.getColumnIndex("Total_race_time"));
        // Rows are compared in finish order for as many as are shown; each gap is the time behind
        // the winner, so the winner's own gap is formatted from 0.
        for (int i = 0; finish.moveToPosition(i) && i < results.getChildCount(); i++) {
            assertEquals(String.valueOf(i + 1), text(results.getChildAt(i), R.id.post_race_results_position));
            assertEquals(finish.getString(finish.getColumnIndex("Pilot_name")),
                    text(results.getChildAt(i), R.id.post_race_results_pilot_name));
            assertEquals("+ " + SeasonStandings.formatLapTime(finish.getInt(finish.getColumnIndex("Total_race_time")) - winner),
                    text(results.getChildAt(i), R.id.post_race_results_gap));
        }

        // the player leaves the app and comes back before looking at the other tabs
        controller.pause().stop().restart().start().resume();
        ViewPager pager = (ViewPager) post.findViewById(R.id.post_race_pager);
        pager.setCurrentItem(1);
        ListView points = (ListView) post.findViewById(R.id.post_race_points_list);
        Game.waitFor(() -> points.getCount() == 23 && points.getChildCount() > 3);
        int[] scale = {25, 18, 15, 12};
        for (int i = 0; finish.moveToPosition(i) && i < 4; i++) {
            assertEquals(finish.getString(finish.getColumnIndex("Pilot_name")),
                    text(points.getChildAt(i), R.id.post_race_points_pilot_name));
            assertEquals(String.valueOf(scale[i]), text(points.getChildAt(i), R.id.post_race_points_per_race));
        }

        pager.setCurrentItem(2);
        View screen = post.getWindow().getDecorView();
        Game.waitFor(() -> screen.findViewById(R.id.post_race_finance_budget) != null
                && text(screen, R.id.post_race_finance_buildings_coast_of_service).length() > 0);
        // Expected amounts come from the same standings object the tab uses: budget, race income,
        // sponsor income, then the four costs.
        Integer[] money = PostRaceFragment.standings.getBudgetBreakdown(context);
        int[] ids = {R.id.post_race_finance_budget, R.id.post_race_finance_income_race,
                R.id.post_race_finance_income_sponsors, R.id.post_race_finance_pilot_salary,
                R.id.post_race_finance_personal_salary, R.id.post_race_finance_mechanics_team_salary,
                R.id.post_race_finance_buildings_coast_of_service};
        for (int i = 0; i < 7; i++) {
            assertEquals(BudgetInfo.formatMoney(context, money[i]), text(screen, ids[i]));
        }

        // the race is counted once, whichever tabs were opened
        assertEquals(budget + money[1] + money[2] - money[3] - money[4] - money[5] - money[6], money[0].intValue());
        // Both championship tables must hold exactly this one race's points.
        assertEquals(101, sum(DriversChampionshipContract.CONTENT_URI));
        assertEquals(101, sum(ConstructorsChampionshipContract.CONTENT_URI));
        // Only the first race is marked passed, and the practice and qualifying laps are gone.
        assertEquals(1, count(CalendarContract.CONTENT_URI, "_id=1 AND Passed=1"));
        assertEquals(0, count(PracticeLapsContract.CONTENT_URI, null) + count(QualificationLapsContract.CONTENT_URI, null));

        post.onBackPressed();
        Game.waitFor(() -> post.isFinishing());
        assertEquals(F1Manager.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        // The race lap rows are checked only after pause and stop, by which time they must be
        // cleared.
        controller.pause().stop();
        assertEquals(0, count(RaceLapsContract.CONTENT_URI, null));
        finish.close();
    }

    @Test
    public void theLastRaceEndsTheSeasonWithTheChampions() {
        // the last race of the season, and the player wins it
        sql("UPDATE Calendar SET Passed=1 WHERE _id>1");
        // A total time of 0 on the player's final lap row puts team 1 first.
        sql("UPDATE RaceLaps SET Total_race_time=0 WHERE Team_ID=1 AND Lap_number=6");
        open();
        ListView points = (ListView) post.findViewById(R.id.post_race_points_list);
        Game.waitFor(() -> points.getCount() == 23);
        // Read once the screen has settled, so the 10,000,000 added at the season end is measured
        // from the post-race budget.
        int budget = BudgetInfo.getBudget(context);

        // On the last race of the season the forward item leads to the season end screen.
        shadowOf(post).clickMenuItem(R.id.action_bar_forward_button);
        Game.waitFor(() -> post.isFinishing());
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(FinalSeasonActivity.class.getName(), next.getComponent().getClassName());

        // The end screen is built from the started intent; its task fills the champion texts
        // later, so the test waits for them.
        FinalSeasonActivity end = Robolectric.buildActivity(FinalSeasonActivity.class, next).setup().get();
        Game.waitFor(() -> end.topTeamText.getText().length() > 0);
        assertEquals("Alex Stone", end.topPilotText.getText().toString());
        assertEquals("Stone Racing", end.topTeamText.getText().toString());
        assertEquals(budget + 10000000, BudgetInfo.getBudget(context));
        // Every calendar row is reset to season 2 and not passed, and both championship tables are
        // emptied.
        assertEquals(count(CalendarContract.CONTENT_URI, null), count(CalendarContract.CONTENT_URI, "Season=2 AND Passed=0"));
        assertEquals(0, count(DriversChampionshipContract.CONTENT_URI, null)
                + count(ConstructorsChampionshipContract.CONTENT_URI, null));
    }

    private void open() {
        Intent intent = new Intent(context, PostRaceActivity.class);
        intent.putExtra("Laps", 6);
        intent.putExtra("Track_ID", 1);
        controller = Robolectric.buildActivity(PostRaceActivity.class, intent).setup();
        post = controller.get();
    }

    private int sum(Uri table) {
        Cursor c = context.getContentResolver().query(table, null, null, null, null);
        int sum = 0;
        while (c.moveToNext()) {
            sum += c.getInt(c.getColumnIndex("Points"));
        }
        c.close();
        return sum;
    }
}
