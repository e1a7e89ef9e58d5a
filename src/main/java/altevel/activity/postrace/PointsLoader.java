package altevel.activity.postrace;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import altevel.core.StandingsQuery;

/**
 * Queries pilot standings directly from StandingsQuery. Unlike ResultsLoader, it does not depend
 * on PostRaceFragment.standings.
 */
class PointsLoader extends CursorLoader{

    public PointsLoader(Context context){
        super(context);
    }

    @Override
    public Cursor loadInBackground(){
        return StandingsQuery.getPilotStandings(getContext());
    }
}
