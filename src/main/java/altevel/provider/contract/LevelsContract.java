package altevel.provider.contract;

import android.net.Uri;

/**
 * The Levels table, served by TeamProvider.
 */
public final class LevelsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.TeamProvider/Levels");
}
