package altevel.provider.contract;

import android.net.Uri;

/**
 * The RaceLaps table, served by RaceProvider.
 */
public final class RaceLapsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.RaceProvider/RaceLaps");
}
