package altevel.provider.contract;

import android.net.Uri;

/**
 * The Sponsor table, served by SponsorsProvider.
 */
public final class SponsorContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.SponsorsProvider/Sponsor");
}
