/*
 * Each setter passes one key, "&ev" or "&ea", to the inherited a and returns this, so calls chain;
 * the constructor first sends "&t" as "event".
 */
package com.google.android.gms.a;

public class h extends j {
    public h() {
        bw.a().a(bx.CONSTRUCT_EVENT);
        a("&t", "event");
    }

    public h a(long eventValue) {
        a("&ev", Long.toString(eventValue));
        return this;
    }

    public h a(String eventAction) {
        a("&ea", eventAction);
        return this;
    }
}
