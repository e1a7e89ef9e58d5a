/*
 * Cursor loader whose background load asks its own PracticeSession for laps, passing the loader's
 * context, and hands back that cursor.
 */
package altevel.activity;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import altevel.core.PracticeSession;

class PracticeCursorLoader extends CursorLoader {

    PracticeSession database = new PracticeSession();

    public PracticeCursorLoader(Context c) {
        super(c);
    }

    @Override
    public Cursor loadInBackground() {
        return database.queryLapsIfAny(getContext());
    }
}
