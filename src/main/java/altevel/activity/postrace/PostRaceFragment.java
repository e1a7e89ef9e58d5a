/*
 * One fragment class serves three post-race pages, picked by the position argument: 0 shows race
 * results, 1 the points standings and 2 the budget breakdown. Every instance creates both list
 * adapters with no cursor and starts a RaceInitTask, which builds the static standings if needed
 * and then starts loaders 0 and 1 on this fragment. Finished cursors are swapped into the adapter
 * that matches the loader id. The budget page instead starts a BudgetLoadTask that fills its
 * labels.
 */
package altevel.activity.postrace;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import altevel.activity.R;
import altevel.core.SeasonStandings;

public class PostRaceFragment extends Fragment implements LoaderCallbacks<Cursor>{

    /**
     * Static and built only when null, so once created it is shared by every instance, page, task
     * and loader in this package.
     */
    public static SeasonStandings standings;
    private ListView resultsList;
    private ListView pointsList;

    /**
     * Written from the launching intent by each RaceInitTask, defaulting to 0 when the extras are
     * missing.
     */
    public static int laps;
    public static int trackId;

    private int position;

    private ResultsAdapter resultsAdapter;
    private PointsAdapter pointsAdapter;

    private String[] resultsFrom;
    private int[] resultsTo;

    private String[] pointsFrom;
    private int[] pointsTo;

    /**
     * Package-private so BudgetLoadTask can write to them; they are assigned only on the budget
     * page.
     */
    TextView budgetText;
    TextView raceIncomeText;
    TextView sponsorIncomeText;
    TextView pilotSalaryText;
    TextView personalSalaryText;
    TextView mechanicsSalaryText;
    TextView buildingsCostText;

    private View rootView;

    /**
     * The position goes into the arguments bundle, which the fragment keeps across recreation, and
     * onCreate reads it back, so instances must be created through this method.
     */
    public static Fragment newInstance(int position){
        PostRaceFragment contentFragment = new PostRaceFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");

        resultsFrom = new String[] {"Pilot_name"};
        resultsTo = new int[] {R.id.post_race_results_pilot_name};
        resultsAdapter = new ResultsAdapter(this, getActivity(), R.layout.post_race_results_list_item, null, resultsFrom, resultsTo, 0);

        pointsFrom = new String[] {"Pilot_name", "Points"};
        pointsTo = new int[] {R.id.post_race_points_pilot_name, R.id.post_race_points_per_race};
        pointsAdapter = new PointsAdapter(this, getActivity(), R.layout.post_race_points_list_item, null, pointsFrom, pointsTo, 0);

        // This runs in every instance's onCreate, but only a run that finds standings null
        // builds and updates the standings.
        new RaceInitTask(this).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // A position other than 0, 1 or 2 inflates nothing and returns the current rootView, which
        // is null on a fresh instance.
        switch (position){
            case 0: rootView = inflater.inflate(R.layout.post_race_results_fragment, null);
                resultsList = (ListView) rootView.findViewById(R.id.post_race_results_list);
                resultsList.setAdapter(resultsAdapter);
                break;
            case 1: rootView = inflater.inflate(R.layout.post_race_points_fragment, null);
                pointsList = (ListView) rootView.findViewById(R.id.post_race_points_list);
                pointsList.setAdapter(pointsAdapter);
                break;
            case 2: rootView = inflater.inflate(R.layout.post_race_budget_fragment, null);
                budgetText = (TextView) rootView.findViewById(R.id.post_race_finance_budget);
                raceIncomeText = (TextView) rootView.findViewById(R.id.post_race_finance_income_race);
                sponsorIncomeText = (TextView) rootView.findViewById(R.id.post_race_finance_income_sponsors);
                pilotSalaryText = (TextView) rootView.findViewById(R.id.post_race_finance_pilot_salary);
                personalSalaryText = (TextView) rootView.findViewById(R.id.post_race_finance_personal_salary);
                mechanicsSalaryText = (TextView) rootView.findViewById(R.id.post_race_finance_mechanics_team_salary);
                buildingsCostText = (TextView) rootView.findViewById(R.id.post_race_finance_buildings_coast_of_service);

                // Started here rather than in onCreate so the seven labels exist before the task
                // writes its result into them.
                new BudgetLoadTask(this).execute();
                break;
        }

        return rootView;
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle args){
        // Any id other than 0 or 1 returns null.
        Loader cursorLoader = null;
        switch (loaderId){
            case 0: cursorLoader = new ResultsLoader(getActivity());
                break;
            case 1: cursorLoader = new PointsLoader(getActivity());
                break;
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor cursor){
        swapCursor(loader, cursor);
    }

    /**
     * CursorAdapter.swapCursor does not close the previous cursor, which stays owned by the
     * loader.
     */
    public void swapCursor(Loader loader, Cursor cursor){
        switch (loader.getId()) {
            case 0: resultsAdapter.swapCursor(cursor);
                break;
            case 1: pointsAdapter.swapCursor(cursor);
                break;
        }
    }
    @Override
    public void onLoaderReset(Loader loader){
        switch (loader.getId()) {
            case 0: resultsAdapter.swapCursor(null);
                break;
            case 1: pointsAdapter.swapCursor(null);
                break;
        }
    }
}
