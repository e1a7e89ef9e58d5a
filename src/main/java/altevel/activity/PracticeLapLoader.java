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
    int powerSetting;
    int handlingSetting;
    int accelerationSetting;
    int tyreType;

    public PracticeLapLoader(Context c, int p, int h, int a, int tt) {
        super(c);
        powerSetting = p;
        handlingSetting = h;
        accelerationSetting = a;
        tyreType = tt;
        database = new PracticeSession();
    }

    @Override
    public Cursor loadInBackground() {
        // Runs on a worker thread and returns the cursor from recordLap for these settings and tyre
        // type.
        return database.recordLap(getContext(), powerSetting, handlingSetting, accelerationSetting, tyreType);
    }
}
