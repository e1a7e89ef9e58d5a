// Stand-in for AdMob, which is not served as a plain jar. It keeps what it is given in memory and
// shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty view in place of the banner: it keeps its unit id, size and last request, and stays
 * gone so it takes no room.
 */
public class AdView extends View {
    String adUnitId;
    AdSize adSize;
    AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Keeps the request; no ad is fetched. */
    public void loadAd(AdRequest request) {
        this.lastRequest = request;
    }

    /** Nothing to release: no ad is shown. */
    public void destroy() {
    }

    /** Nothing to pause: no ad is shown. */
    public void pause() {
    }

    /** Nothing to resume: no ad is shown. */
    public void resume() {
    }
}
