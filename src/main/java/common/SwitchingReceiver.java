package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.NetworkMonitor;

/**
 * A broadcast receiver whose kind picks what it does: 9 has a NetworkMonitor read the network again.
 */
public final class SwitchingReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public SwitchingReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 9) {
            ((NetworkMonitor) target).updateNetworkType(context);
        }
    }
}
