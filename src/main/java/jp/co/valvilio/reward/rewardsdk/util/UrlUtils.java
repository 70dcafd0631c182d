package jp.co.valvilio.reward.rewardsdk.util;

import android.net.Uri;

import jp.co.valvilio.reward.rewardsdk.data.config.RemoteConfig;
import jp.co.valvilio.reward.rewardsdk.exception.InvalidUrlException;
import jp.co.valvilio.reward.rewardsdk.network.url.UrlBuilder;

/**
 * Checks of URLs against the SDK's configuration
 */
public class UrlUtils {

    private UrlUtils() {

    }

    /**
     * Checks whether the URL is on the Reward host
     * @param url URL to check
     * @return True if the URL's host is the configured Reward host, otherwise false
     */
    public static boolean isRewardUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(RemoteConfig.getInstance().getValue("rewardhost"));
    }

    /**
     * Checks whether the URL is within the Reward portal
     * @param url URL to check
     * @return True if the URL starts with the portal URL, otherwise false
     */
    public static boolean isPortalUrl(String url) {
        RemoteConfig config = RemoteConfig.getInstance();
        try {
            return url.startsWith(new UrlBuilder()
                    .setHost(config.getValue("rewardhost"))
                    .setPort(config.getValue("rewardapiport"))
                    .setHome(config.getValue("rewardhome"))
                    .build());
        } catch (InvalidUrlException e) {
            return false;
        }
    }
}
