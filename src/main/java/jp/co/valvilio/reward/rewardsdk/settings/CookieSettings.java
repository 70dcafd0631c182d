package jp.co.valvilio.reward.rewardsdk.settings;

import android.content.Context;

/**
 * Stores the user's cookie consent
 */
public class CookieSettings {

    private static final String PREFS = "rewardsdk_cookie";

    private static final String KEY_ACCEPTED = "accepted";

    private CookieSettings() {

    }

    /**
     * Stores whether cookies can be stored
     * @param context Context used for storing the consent
     * @param accepted True if cookies can be stored, otherwise false
     */
    public static void setCookieAccepted(Context context, boolean accepted) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ACCEPTED, accepted).apply();
    }

    /**
     * Gets whether cookies can be stored
     * @param context Context used for reading the consent
     * @return True if cookies can be stored, otherwise false
     */
    public static boolean isCookieAccepted(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_ACCEPTED, false);
    }
}
