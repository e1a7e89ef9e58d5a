package altevel.core.libs;

/**
 * Receives the changes of a SeekFury.
 */
public interface FurySeekListener {

    void onProgressChanged(SeekFury seekFury, int progress, boolean fromUser);

    void onStartTrackingTouch(SeekFury seekFury);

    void onStopTrackingTouch(SeekFury seekFury);
}
