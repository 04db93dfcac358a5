/*
 * A single static check of the active network through ConnectivityManager.
 */
package it.dev.novecolli.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isConnectivityAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is reported as offline instead of throwing.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network at all the call gives null, which is also reported as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
