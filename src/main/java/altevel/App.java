/*
 * Lazily builds one m per TrackerType through c.a(this) and caches it in a map, so later calls for
 * the same type return the same object.
 */
package altevel;

import android.app.Application;

import com.google.android.gms.a.c;
import com.google.android.gms.a.m;

import altevel.activity.R;

import java.util.HashMap;

public class App extends Application {
	
	
	public static int counter=0;
	
	HashMap<TrackerType, m> trackers = new HashMap<TrackerType, m>();

	/**
	 * Synchronized so two first calls for one type cannot both build and store a tracker.
	 */
	synchronized public m getTracker(TrackerType type) {

		if (!trackers.containsKey(type)) {

			c analytics = c.a(this);
			m tracker = null;
			if (type == TrackerType.APP_TRACKER) {
				tracker = analytics.a("UA-00000000-1");
				
			} else if (type == TrackerType.GLOBAL_TRACKER) {
				tracker = analytics.a(R.xml.global_tracker);
			} else {
				tracker = analytics.a(R.xml.ecommerce_tracker);
			}
			trackers.put(type, tracker);

		}
		return trackers.get(type);
	}
}
