package jp.co.valvilio.reward.rewardsdk.api.status;

/**
 * Status of the Reward SDK
 */
public enum SdkStatus {
    /** The SDK is connected */
    ONLINE,
    /** The SDK is not connected */
    OFFLINE,
    /** The app code was refused */
    APPCODEINVALID
}
