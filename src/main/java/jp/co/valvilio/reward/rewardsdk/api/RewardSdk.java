package jp.co.valvilio.reward.rewardsdk.api;

import android.content.Context;

import jp.co.valvilio.reward.rewardsdk.api.action.ActionHandler;
import jp.co.valvilio.reward.rewardsdk.api.status.SdkStatus;
import jp.co.valvilio.reward.rewardsdk.api.tracker.EventTracker;
import jp.co.valvilio.reward.rewardsdk.settings.NetworkSettings;

public class RewardSdk {

    private static RewardSdk instance;

    private ActionHandler actionHandler;

    private SdkStatus status = SdkStatus.OFFLINE;

    private EventTracker eventTracker;

    private boolean logging;

    private boolean enabled;

    private String userAgentOverride;

    private RewardSdk() {
        actionHandler = new ActionHandler();
    }

    public static synchronized RewardSdk getInstance() {
        if (instance == null) {
            instance = new RewardSdk();
        }
        return instance;
    }

    /**
     * Stores the SDK enabled setting and applies it to logging.
     * @param context Context used for storing the SDK flag
     * @param enabled True if the SDK is enabled, otherwise false
     */
    public void applySettings(Context context, boolean enabled) {
        NetworkSettings.setEnabled(context, enabled);
        setLogging(enabled);
    }

    /**
     * Sets the action handler
     * @param actionHandler Action handler
     */
    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * Sets the SDK status
     * @param status The current SDK status
     */
    public void setStatus(SdkStatus status) {
        this.status = status;
    }

    /**
     * Sets whether the SDK is enabled
     * @param enabled True if the SDK is enabled, otherwise false
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Gets the SDK version
     * @return SDK version name
     */
    public String getVersion() {
        return "2.2.1";
    }

    /**
     * Sets the event tracker for tracking reward events
     * @param eventTracker Event tracker, or null for none
     */
    public void setEventTracker(EventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    /**
     * Sets the user agent override
     * @param userAgent User agent that replaces the web view's own, or null for none
     */
    public void setUserAgent(String userAgent) {
        this.userAgentOverride = userAgent;
    }

    /**
     * Sets whether logging should be performed.
     * @param logging Whether logging is enabled
     */
    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * Gets the action handler
     * @return ActionHandler instance
     */
    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    /**
     * Gets the current SDK status
     * @return Current SDK status
     */
    public SdkStatus getStatus() {
        return status;
    }

    /**
     * Gets whether the SDK is enabled.
     * @return True if the SDK is enabled, otherwise false
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets whether logging is allowed
     * @return True if logging is allowed, otherwise false
     */
    public boolean isLogging() {
        return logging;
    }

    /**
     * Gets the event tracker for tracking reward events
     * @return Event tracker, or null if none is set
     */
    public EventTracker getEventTracker() {
        return eventTracker;
    }

    /**
     * Gets the user agent override
     * @return Overridden user agent
     */
    public String getUserAgent() {
        return userAgentOverride;
    }
}
