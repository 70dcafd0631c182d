package jp.co.valvilio.reward.rewardsdk.view;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Checks of the device's abilities
 */
public class DeviceUtils {

    private DeviceUtils() {

    }

    /**
     * Checks whether the device can show the Reward web pages
     * @param activity Activity used for reaching the package manager
     * @return True if the device has a WebView, otherwise false
     */
    public static boolean isSupportedDevice(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
