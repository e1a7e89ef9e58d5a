// Stand-in for AdMob, which is not served as a plain jar. It keeps what it is given in memory and
// shows no ad.
package com.google.android.gms.ads;

/**
 * An ad request with nothing in it: AdView.loadAd only keeps it.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
