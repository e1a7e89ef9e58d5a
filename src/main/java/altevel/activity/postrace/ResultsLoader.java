package altevel.activity.postrace;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Reads results through the static raceManager, which must already exist when this runs.
 */
class ResultsLoader extends AsyncTaskLoader<Cursor> {

    public ResultsLoader(Context context){
        super(context);
    }

    @Override
    public Cursor loadInBackground(){
        return PostRaceFragment.raceManager.queryLapsByTime(getContext());
    }
}
