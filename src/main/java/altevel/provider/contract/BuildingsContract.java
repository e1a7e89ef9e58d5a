package altevel.provider.contract;

import android.net.Uri;

/**
 * The Buildings table, served by TeamProvider.
 */
public final class BuildingsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.TeamProvider/Buildings");
}
