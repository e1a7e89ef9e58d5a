package altevel.provider.contract;

import android.net.Uri;

/**
 * The Tyre table, served by RaceProvider.
 */
public final class TyreContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.RaceProvider/Tyre");
}
