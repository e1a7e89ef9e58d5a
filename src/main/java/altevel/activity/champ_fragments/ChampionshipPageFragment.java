/*
 * One fragment class serves all three championship tabs, and the position argument picks the
 * layout that onCreateView inflates: 0 for drivers, 1 for teams, 2 for the calendar. Every
 * instance still builds all three cursor adapters in onCreate. On each resume it starts the
 * drivers and teams loaders and a GrandPrixLoadTask, and that task starts the calendar loader when
 * it completes. Loader results come through onLoadFinished into deliverCursor, which swaps each
 * cursor into the adapter that matches the loader id and reveals a list header once there are
 * rows. The calendar page also runs SeasonLoadTask to fill seasonText.
 */
package altevel.activity.champ_fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import altevel.activity.R;

public class ChampionshipPageFragment extends Fragment implements LoaderManager.LoaderCallbacks
{

    private View rootView;
    private ListView driversList, constructorsList, calendarList;
    private RelativeLayout driversHeader, teamsHeader;
    private int position;
    private DriversAdapter driversAdapter;
    private TeamsAdapter teamsAdapter;
    private CalendarAdapter calendarAdapter;
    /**
     * Grand Prix names in provider row order, appended by GrandPrixLoadTask and read by
     * CalendarAdapter at race number minus one.
     */
    ArrayList<String> grandPrixNames;
    /**
     * Assigned only on the calendar page; SeasonLoadTask writes the season label into it.
     */
    TextView seasonText;

    /**
     * The position travels in the arguments bundle rather than through a constructor, so the
     * framework can recreate the fragment with it.
     */
    public static Fragment newInstance(int position)
    {
        ChampionshipPageFragment fragment = new ChampionshipPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");

        // Setting list
        String[] fromDrivers = new String[]
        { "Pilot_name" };
        int[] toDrivers = new int[]
        { R.id.champ_drivers_list_item_pilot_name };
        // The adapters start with a null cursor and show no rows until a loader delivers one; the
        // from/to arrays name one column each because each adapter's bindView fills the row
        // itself.
        driversAdapter = new DriversAdapter(this, getActivity(),
                R.layout.champ_drivers_list_item, null, fromDrivers, toDrivers,
                0);

        String[] fromTeams = new String[]
        { "Team_title" };
        int[] toTeams = new int[]
        { R.id.champ_constructors_list_item_constructors_name };
        teamsAdapter = new TeamsAdapter(this, getActivity(),
                R.layout.champ_constructors_list_item, null, fromTeams, toTeams,
                0);

        String[] fromCalendar = new String[]
        { "_id" };
        int[] toCalendar = new int[]
        { R.id.champ_calendar_list_item_number };
        calendarAdapter = new CalendarAdapter(this, getActivity(),
                R.layout.champ_calendar_list_item, null, fromCalendar,
                toCalendar, 0);
        grandPrixNames = new ArrayList<String>();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // initLoader reuses an existing loader with the same id instead of restarting it, so
        // repeated resumes keep the results already loaded.
        getLoaderManager().initLoader(0, null, this);
        getLoaderManager().initLoader(1, null, this);

        // The calendar loader is deliberately not started here; GrandPrixLoadTask starts it once
        // the names exist, because calendar rows look them up.
        new GrandPrixLoadTask(this).execute();
    }

    /**
     * Ids 0, 1 and 2 map to the drivers, teams and calendar loaders; any other id yields null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        CursorLoader ldr = null;
        switch (id)
        {
        case 0:
            ldr = new DriversLoader(getActivity());
            break;
        case 1:
            ldr = new TeamsLoader(getActivity());
            break;
        case 2:
            ldr = new CalendarLoader(getActivity());
            break;
        }
        return ldr;
    }

    /**
     * The header fields are null on pages that did not inflate that list and before onCreateView
     * runs, so the null checks skip the visibility change there while the adapter still receives
     * the cursor.
     */
    public void deliverCursor(Loader loader, Cursor cursor)
    {
        switch (loader.getId())
        {
        case 0:
            driversAdapter.swapCursor(cursor);

            // Checking if there are results to show header and keep it hidden
            // otherwise
            if (cursor != null && driversHeader != null
                    && cursor.getCount() != 0)
                driversHeader.setVisibility(View.VISIBLE);

            break;
        case 1:
            teamsAdapter.swapCursor(cursor);

            // Checking if there are results to show header and keep it hidden
            // otherwise
            if (cursor != null && teamsHeader != null
                    && cursor.getCount() != 0)
                teamsHeader.setVisibility(View.VISIBLE);
            break;
        case 2:
            // Calendar rows have no header to reveal.
            calendarAdapter.swapCursor(cursor);
        default:
            break;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        // The callbacks are raw-typed, so the data arrives as Object and is cast to Cursor.
        deliverCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Swapping in null makes each adapter drop its reference to the cursor the loader is
        // releasing.
        switch (loader.getId())
        {
        case 0:
            driversAdapter.swapCursor(null);
            break;
        case 1:
            teamsAdapter.swapCursor(null);
            break;
        case 2:
            calendarAdapter.swapCursor(null);
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {

        // Each page keeps only the views for its own tab; the other list and header fields stay
        // null in that instance.
        switch (position)
        {
        case 0:
            rootView = inflater.inflate(R.layout.champ_drivers_fragment, null);

            // Program list
            driversList = (ListView) rootView
                    .findViewById(R.id.champ_drivers_champ_list);
            driversList.setAdapter(driversAdapter);
            TextView empty = (TextView) rootView.findViewById(android.R.id.empty);
            // The empty view is shown while the adapter has no rows.
            driversList.setEmptyView(empty);

            // Reference header to hide it until it gets results
            driversHeader = (RelativeLayout) rootView
                    .findViewById(R.id.champ_calendar_list_header_drivers);
            // GONE rather than INVISIBLE, so the header takes no space until deliverCursor finds
            // rows.
            driversHeader.setVisibility(View.GONE);
            break;
        case 1:
            rootView = inflater.inflate(R.layout.champ_team_fragment, null);

            // Program list
            constructorsList = (ListView) rootView
                    .findViewById(R.id.champ_constuctors_champ_list);
            constructorsList.setAdapter(teamsAdapter);
            TextView empty2 = (TextView) rootView.findViewById(android.R.id.empty);
            constructorsList.setEmptyView(empty2);

            // Reference header to hide it until it gets results
            teamsHeader = (RelativeLayout) rootView
                    .findViewById(R.id.champ_calendar_list_header_teams);
            teamsHeader.setVisibility(View.GONE);
            break;
        case 2:
            rootView = inflater.inflate(R.layout.champ_calendar_fragment, null);

            // Program list
            calendarList = (ListView) rootView
                    .findViewById(R.id.champ_calendar_list);
            calendarList.setAdapter(calendarAdapter);
            seasonText = (TextView) rootView
                    .findViewById(R.id.champ_calendar_season);

            // Started after seasonText is found, since the task's onPostExecute writes straight
            // into it.
            new SeasonLoadTask(this).execute();
            break;
        }

        return rootView;
    }
}
