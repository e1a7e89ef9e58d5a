package altevel.provider.contract;

import android.net.Uri;

/**
 * The Personal table, served by TeamProvider.
 */
public final class PersonalContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.TeamProvider/Personal");
}
