package altevel.provider.contract;

import android.net.Uri;

/**
 * The QualificationLaps table, served by RaceProvider.
 */
public final class QualificationLapsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.RaceProvider/QualificationLaps");
}
