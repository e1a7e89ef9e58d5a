// Stand-in for Google Analytics, which is not served as a plain jar. It keeps what it is given in
// memory and sends nothing.
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics entry point: one per process. Gives trackers and notes which activities are started.
 */
public class c {
    private static c instance;

    /** Activities between a(Activity) and c(Activity), in start order. */
    final List<Activity> startedActivities = new ArrayList<Activity>();

    private c() {
    }

    /** The one instance; the context is not kept, since nothing is sent. */
    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** A tracker for a tracking id such as "UA-00000000-1". */
    public m a(String trackingId) {
        return new m(trackingId, 0);
    }

    /** A tracker configured by an R.xml resource; the resource is only remembered, not read. */
    public m a(int configResId) {
        return new m(null, configResId);
    }

    /** Activity reporting starts (called from onStart). */
    public synchronized void a(Activity activity) {
        startedActivities.add(activity);
    }

    /** Activity reporting stops (called from onStop). */
    public synchronized void c(Activity activity) {
        startedActivities.remove(activity);
    }
}
