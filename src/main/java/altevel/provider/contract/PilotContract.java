package altevel.provider.contract;

import android.net.Uri;

/**
 * The Pilot table, served by PilotProvider.
 */
public final class PilotContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.PilotProvider/Pilot");
}
