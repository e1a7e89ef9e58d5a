package altevel.provider.contract;

import android.net.Uri;

/**
 * The MechanicsTeam table, served by TeamProvider.
 */
public final class MechanicsTeamContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.TeamProvider/MechanicsTeam");
}
