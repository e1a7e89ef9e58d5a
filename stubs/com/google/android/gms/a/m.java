// Stand-in for Google Analytics, which is not served as a plain jar. It keeps what it is given in
// memory and sends nothing.
package com.google.android.gms.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracker: remembers its screen name and keeps every hit it is given instead of sending it.
 */
public class m {
    final String trackingId;
    final int configResId;
    String screenName;
    /** Hits in the order given, each a copy with the screen name set at the time under "&cd". */
    final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    m(String trackingId, int configResId) {
        this.trackingId = trackingId;
        this.configResId = configResId;
    }

    /** Sets the screen name that later hits carry. */
    public synchronized void a(String screenName) {
        this.screenName = screenName;
    }

    /** "Sends" a hit built by a j: keeps a copy. */
    public synchronized void a(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<String, String>(hit);
        if (screenName != null && !copy.containsKey("&cd")) {
            copy.put("&cd", screenName);
        }
        sentHits.add(copy);
    }
}
