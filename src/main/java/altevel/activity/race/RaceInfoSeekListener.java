package altevel.activity.race;

import altevel.core.libs.FurySeekListener;
import altevel.core.libs.SeekFury;

/**
 * Mirrors the seek bar into the fragment's progress text as a one-based value.
 */
class RaceInfoSeekListener implements FurySeekListener
{
    final RaceInfoFragment infoFragment;
    
    RaceInfoSeekListener(RaceInfoFragment infoFragment)
    {
        this.infoFragment = infoFragment;
    }
    @Override
    public void onStartTrackingTouch(SeekFury seek)
    {
    }

    @Override
    public void onProgressChanged(SeekFury seek, int progress, boolean byUser)
    {
        // Progress 0 shows "1", undoing the minus one applied to the default.
        infoFragment.instructionsProgressText.setText(String.valueOf(progress+1));
    }

    @Override
    public void onStopTrackingTouch(SeekFury seek)
    {
    }

}
