package jp.co.valvilio.reward.rewardsdk.api.error;

import android.util.Log;

import jp.co.valvilio.reward.rewardsdk.api.RewardSdk;
import jp.co.valvilio.reward.rewardsdk.api.status.SdkStatus;

/**
 * Logs the SDK's status when logging is allowed
 */
public class ErrorLogger {

    private static ErrorLogger instance;

    private ErrorLogger() {

    }

    /**
     * Retrieves a singleton instance of this object
     *
     * @return singleton instance
     */
    public static synchronized ErrorLogger getInstance() {
        if (instance == null) {
            instance = new ErrorLogger();
        }
        return instance;
    }

    /**
     * Logs the status, if logging is allowed
     *
     * @param status The SDK status
     */
    public void logStatus(SdkStatus status) {
        if (RewardSdk.getInstance().isLogging()) {
            Log.d("RakutenRewardSDK", "SDK status: " + status);
        }
    }
}
