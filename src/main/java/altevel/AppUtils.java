/*
 * Declares a final class with no members, so it holds no state or behaviour.
 */
package altevel;

public final class AppUtils {

}
