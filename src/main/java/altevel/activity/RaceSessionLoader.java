/*
 * Advances the shared LapSimulator by one lap off the UI thread. It uses the pit and DRS requests
 * that are pending in RaceActivity's static flags when the loader is constructed.
 */
package altevel.activity;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

//Inner class to call the method to advance another lap on the LapSimulator object
class RaceSessionLoader extends CursorLoader {

    public RaceSessionLoader(Context context, int pos, int tyreType) {
        super(context);
        position = pos;
        pitRequested = RaceActivity.pitRequested;
        this.tyreType = tyreType;
        drsEnabled = RaceActivity.drsRequested;

        // Clearing the flags right after copying them makes each request apply to exactly one lap.
        // A tap after this point waits for the next loader.
        RaceActivity.pitRequested = false;
        RaceActivity.drsRequested = false;
    }

    @Override
    public Cursor loadInBackground() {
        // The stored position is passed one lower, so 3 becomes 2.
        return RaceActivity.raceState.advanceLap(getContext(), position - 1, pitRequested, tyreType,
                drsEnabled);
    }

    int position, tyreType;
    boolean pitRequested, drsEnabled;
}
