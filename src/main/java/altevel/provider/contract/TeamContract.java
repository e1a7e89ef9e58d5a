package altevel.provider.contract;

import android.net.Uri;

/**
 * The Team table, served by TeamProvider.
 */
public final class TeamContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.TeamProvider/Team");
}
