// Stand-in for Google Analytics, which is not served as a plain jar. It keeps what it is given in
// memory and sends nothing.
package com.google.android.gms.a;

/**
 * The steps bw records: building an event hit (h) and a screen-view hit (g).
 */
public enum bx {
    CONSTRUCT_EVENT,
    CONSTRUCT_SCREEN_VIEW
}
