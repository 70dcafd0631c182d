package jp.co.valvilio.reward.rewardsdk.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stores the SDK enabled flag and reads the device's network state
 */
public class NetworkSettings {

    private static final String PREFS = "rewardsdk_network";

    private static final String KEY_ENABLED = "enabled";

    private NetworkSettings() {

    }

    /**
     * Stores whether the SDK is enabled
     * @param context Context used for storing the flag
     * @param enabled True if the SDK is enabled, otherwise false
     */
    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * Gets whether the SDK is enabled
     * @param context Context used for reading the flag
     * @return True if the SDK is enabled, false until it is set
     */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLED, false);
    }

    /**
     * Gets whether the device has a connected active network
     * @param context Context used for reaching the connectivity service
     * @return True if the device is online, otherwise false
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
