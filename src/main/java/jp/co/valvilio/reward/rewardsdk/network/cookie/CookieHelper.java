package jp.co.valvilio.reward.rewardsdk.network.cookie;

import android.content.Context;
import android.webkit.CookieManager;

import jp.co.valvilio.reward.rewardsdk.settings.CookieSettings;

/**
 * Sets the cookies that the Reward web pages read
 */
public class CookieHelper {

    private static Context context;

    private CookieHelper() {

    }

    /**
     * Keeps the context and lets the web views accept cookies
     * @param context Application context
     */
    public static void init(Context context) {
        CookieHelper.context = context;
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Gets the user's cookie consent
     * @return "1" if cookies are accepted, otherwise "0"
     */
    public static String getCookieValue() {
        return CookieSettings.isCookieAccepted(context) ? "1" : "0";
    }

    /**
     * Stores the consent cookie, and the date it was set, for the URL
     * @param url URL the cookie is for
     * @param date Formatted date
     * @param value Cookie consent value
     */
    public static void setCookie(String url, String date, String value) {
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie(url, "rewardcookieconsent=" + value);
        manager.setCookie(url, "rewardcookiedate=" + date);
        manager.flush();
    }
}
