package jp.co.valvilio.reward.rewardsdk.api.tracker;

import jp.co.valvilio.reward.rewardsdk.api.status.SdkStatus;

/**
 * Tracker that the app implements to be told of the SDK's events
 */
public interface EventTracker {

    /**
     * Called when the SDK status changes
     * @param status The new SDK status
     */
    void trackStatus(SdkStatus status);
}
