package altevel.provider.contract;

import android.net.Uri;

/**
 * The Bolide table, served by BolideProvider.
 */
public final class BolideContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.BolideProvider/Bolide");
}
