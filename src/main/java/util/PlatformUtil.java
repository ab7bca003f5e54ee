package util;

import android.os.Build;

/** Facts about the device and unit conversions. */
public final class PlatformUtil {
    public static final String DEVICE_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
