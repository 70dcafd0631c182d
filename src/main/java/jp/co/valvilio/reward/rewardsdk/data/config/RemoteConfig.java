package jp.co.valvilio.reward.rewardsdk.data.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration of the SDK, held as string values, with its defaults
 */
public class RemoteConfig {

    private static RemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    private final Environment environment = Environment.PROD;

    private RemoteConfig() {
        values.put("rewardhost", "localhost");
        values.put("rewardapiport", "443");
        values.put("rewardhome", "/home");
        values.put("rewardsignout", "/signout");
        values.put("rewardactionofflinecount", "10");
    }

    /**
     * Retrieves a singleton instance of this object
     *
     * @return singleton instance
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * Gets a configuration value
     * @param key Name of the value
     * @return The value, or null if there is none
     */
    public String getValue(String key) {
        return values.get(key);
    }

    /**
     * Gets the server environment
     * @return Server environment
     */
    public Environment getEnvironment() {
        return environment;
    }
}
