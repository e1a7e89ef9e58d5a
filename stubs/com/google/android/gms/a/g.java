// Stand-in for Google Analytics, which is not served as a plain jar. It keeps what it is given in
// memory and sends nothing.
package com.google.android.gms.a;

/**
 * Builder for a screen-view hit: the constructor sets "&t" to "screenview".
 */
public class g extends j {
    public g() {
        bw.a().a(bx.CONSTRUCT_SCREEN_VIEW);
        a("&t", "screenview");
    }
}
