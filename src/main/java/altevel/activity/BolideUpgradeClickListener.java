/*
 * Turns a click on one of the three upgrade buttons into a new BolideUpgradeTask run with "Power",
 * "Handling" or "Acceleration". Clicks from any other view id do nothing.
 */
package altevel.activity;

import android.view.View;

//Inner class for BolideActivity's upgrade button click listener
class BolideUpgradeClickListener implements View.OnClickListener {

    BolideUpgradeClickListener(BolideActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // A fresh task is built for each click because an AsyncTask instance can only be executed
        // once.
        switch (v.getId()) {
            case R.id.bolide_power_increase_button:
                new BolideUpgradeTask(activity).execute("Power");
                break;
            case R.id.bolide_handling_increase_button:
                new BolideUpgradeTask(activity).execute("Handling");
                break;
            case R.id.bolide_acceleration_increase_button:
                new BolideUpgradeTask(activity).execute("Acceleration");
                break;
        }
    }

    final BolideActivity activity;
}
