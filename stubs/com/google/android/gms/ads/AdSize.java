// Stand-in for AdMob, which is not served as a plain jar. It keeps what it is given in memory and
// shows no ad.
package com.google.android.gms.ads;

/**
 * A banner size in dp. a is the standard 320 x 50 banner the screens ask for.
 */
public class AdSize {
    public static final AdSize a = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
