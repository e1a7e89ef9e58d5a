package altevel.provider.contract;

import android.net.Uri;

/**
 * The DriversChamp table, served by ChampionshipProvider.
 */
public final class DriversChampionshipContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.ChampionshipProvider/DriversChamp");
}
