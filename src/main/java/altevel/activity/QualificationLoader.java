/*
 * Loads qualification standings as a cursor. The constructor puts a new RaceSimulator into the
 * static QualificationActivity.qualificationState, which QualificationGpNameTask also replaces,
 * and loadInBackground asks that shared object for the results.
 */
package altevel.activity;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import altevel.core.RaceSimulator;

//Inner class to get a cursor of Qualification standings
class QualificationLoader extends CursorLoader {

    public QualificationLoader(Context context) {
        super(context);
        QualificationActivity.qualificationState = new RaceSimulator();
    }

    @Override
    public Cursor loadInBackground() {
        return QualificationActivity.qualificationState.getResults(getContext());
    }
}
