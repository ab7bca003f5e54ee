/*
 * Converts milliseconds to microseconds by multiplying by 1000, so 2500 gives 2500000.
 */
package util;

/** Unit conversions. */
public final class PlatformUtil {
    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
