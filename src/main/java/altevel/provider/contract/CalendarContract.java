package altevel.provider.contract;

import android.net.Uri;

/**
 * The Calendar table, served by RaceProvider.
 */
public final class CalendarContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.RaceProvider/Calendar");
}
