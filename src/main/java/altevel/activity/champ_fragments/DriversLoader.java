/*
 * Supplies the drivers' standings cursor by returning StandingsQuery.getPilotStandings from the
 * loader's background thread instead of querying a content URI; ChampionshipPageFragment runs it
 * as loader id 0.
 */
package altevel.activity.champ_fragments;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import altevel.core.StandingsQuery;

class DriversLoader extends CursorLoader
{

    public DriversLoader(Context context)
    {
        super(context);
    }

    @Override
    public Cursor loadInBackground()
    {
        return queryCursor();
    }
    
    public Cursor queryCursor()
    {
        return StandingsQuery.getPilotStandings(getContext());
    }
    
}
