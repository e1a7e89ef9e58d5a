package altevel.activity;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

/**
 * Times the qualifying lap of every car with the player's settings and tyre, fixed at construction.
 */
class QualificationLapLoader extends CursorLoader {

    int powerSetting;
    int handlingSetting;
    int accelerationSetting;
    int tyreType;

    public QualificationLapLoader(Context c, int p, int h, int a, int tt) {
        super(c);
        powerSetting = p;
        handlingSetting = h;
        accelerationSetting = a;
        tyreType = tt;
    }

    @Override
    public Cursor loadInBackground() {
        return QualificationActivity.qualificationState.simulateRace(getContext(), powerSetting, handlingSetting,
                accelerationSetting, tyreType);
    }
}
