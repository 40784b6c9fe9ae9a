/*
 * Reports whether the device has a connected mobile or Wi-Fi network, using ConnectivityManager.
 * getInstance creates one instance lazily and reuses it afterwards. That instance keeps the
 * application context rather than whatever context the caller passed.
 */
package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

    private ConnectivityHelper(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static ConnectivityHelper getInstance(Context context) {
        if (instance == null)
            instance = new ConnectivityHelper(context.getApplicationContext());
        return instance;
    }

    /**
     * Checks the mobile network first and then Wi-Fi, returning true as soon as either reports
     * CONNECTED. Any exception is printed and treated as not connected.
     */
    public boolean isNetworkConnected() {
        try {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                return true;
            }
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike isNetworkConnected, this method lets exceptions reach the caller.
     */
    public boolean isWifiConnected() {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    private Context context;
    private static ConnectivityHelper instance;
    private ConnectivityManager connectivityManager;

}
