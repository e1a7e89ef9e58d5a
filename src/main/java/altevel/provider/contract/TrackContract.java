package altevel.provider.contract;

import android.net.Uri;

/**
 * The Track table, served by RaceProvider.
 */
public final class TrackContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.RaceProvider/Track");
}
