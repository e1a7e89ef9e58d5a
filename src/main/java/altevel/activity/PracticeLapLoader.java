package altevel.activity;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import altevel.core.PracticeSession;

/**
 * The query arguments are fixed at construction, so different arguments need a new loader.
 */
class PracticeLapLoader extends CursorLoader {

    PracticeSession database;
    int sessionId;
    int lapFrom;
    int lapTo;
    int tyreType;

    public PracticeLapLoader(Context c, int s, int lf, int lt, int tt) {
        super(c);
        sessionId = s;
        lapFrom = lf;
        lapTo = lt;
        tyreType = tt;
        database = new PracticeSession();
    }

    @Override
    public Cursor loadInBackground() {
        // Runs on a worker thread and returns the cursor from recordLap for these laps and tyre
        // type.
        return database.recordLap(getContext(), sessionId, lapFrom, lapTo, tyreType);
    }
}
