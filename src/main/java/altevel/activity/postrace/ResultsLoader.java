package altevel.activity.postrace;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

/**
 * Reads results through the static standings, which must already exist when this runs.
 */
class ResultsLoader extends CursorLoader {

    public ResultsLoader(Context context){
        super(context);
    }

    @Override
    public Cursor loadInBackground(){
        return PostRaceFragment.standings.queryRaceLaps(getContext());
    }
}
