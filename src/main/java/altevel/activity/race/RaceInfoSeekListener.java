/*
 * Mirrors the instruction seek bar into RaceInfoFragment's progress text, showing the 0-based
 * progress as a 1-based number; the start and stop of touch tracking are ignored.
 */
package altevel.activity.race;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class RaceInfoSeekListener implements OnSeekBarChangeListener
{
    final RaceInfoFragment infoFragment;
    
    RaceInfoSeekListener(RaceInfoFragment infoFragment)
    {
        this.infoFragment = infoFragment;
    }
    @Override
    public void onStartTrackingTouch(SeekBar seek)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean byUser)
    {
        // Progress 0 displays "1", and progress 4 displays "5".
        infoFragment.instructionsProgressText.setText(String.valueOf(progress+1));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek)
    {
    }

}
