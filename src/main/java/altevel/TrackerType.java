/*
 * Lists the three tracker kinds that App.getTracker uses as its cache keys.
 */
package altevel;

public enum TrackerType {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}
