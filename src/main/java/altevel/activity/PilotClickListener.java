/*
 * Starts a new PilotUpgradeTask for each tap on one of the three pilot upgrade buttons and passes
 * it the stat name. A new task is needed per tap because an AsyncTask can run only once. Taps on
 * any other view do nothing.
 */
package altevel.activity;

import android.view.View;

class PilotClickListener implements View.OnClickListener {
    final PilotActivity activity;

     PilotClickListener(PilotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.pilot_technique_increase_button: {
                new PilotUpgradeTask(activity).execute("Technique");
                break;
            }
            case R.id.pilot_work_with_tyres_increase_button: {
                // This string must match the "Work_with_tires" name that PilotUpgradeTask compares
                // against.
                new PilotUpgradeTask(activity).execute("Work_with_tires");
                break;
            }
            case R.id.pilot_concentration_increase_button: {
                new PilotUpgradeTask(activity).execute("Concentration");
                break;
            }
            default:
                break;
        }
    }
}
