package altevel.activity;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

//Inner class to get the cursor of a newly started Race
class RaceStandingsLoader extends CursorLoader {

    public RaceStandingsLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        // initRace builds the starting standings on the loader's background thread.
        return RaceActivity.raceState.initRace(getContext());
    }
}
