/*
 * Records the connected network's type from the system connectivity service, keeping -1 when there
 * is no service or no active network, or when it is not connected.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Knows the type of the active network, -1 for none. */
public final class NetworkMonitor {
    /**
     * Volatile, so a value written on one thread is seen by threads reading it.
     */
    public volatile int networkType = -1;

    public void updateNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkType = info == null || !info.isConnected() ? -1 : info.getType();
    }
}
