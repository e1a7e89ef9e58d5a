package altevel.provider.contract;

import android.net.Uri;

/**
 * The ConstructorsChamp table, served by ChampionshipProvider.
 */
public final class ConstructorsChampionshipContract {
    public static final Uri CONTENT_URI = Uri.parse("content://altevel.provider.ChampionshipProvider/ConstructorsChamp");
}
