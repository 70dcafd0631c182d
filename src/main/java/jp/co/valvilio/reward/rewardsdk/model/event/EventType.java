package jp.co.valvilio.reward.rewardsdk.model.event;

/**
 * How a reward event is shown to the user
 */
public enum EventType {
    /** A dimmed full-screen pop-up */
    MODAL,
    /** A bar at the bottom of the screen */
    BANNER
}
