package altevel.provider.contract;

import android.net.Uri;

/**
 * The PracticeLaps table, served by RaceProvider.
 */
public final class PracticeLapsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.RaceProvider/PracticeLaps");
}
