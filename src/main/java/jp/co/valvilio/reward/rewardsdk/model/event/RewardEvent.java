package jp.co.valvilio.reward.rewardsdk.model.event;

import jp.co.valvilio.reward.rewardsdk.api.action.DialogAction;

/**
 * A reward event to show to the user
 */
public class RewardEvent {

    private final EventType type;

    private final DialogAction action;

    /**
     * @param type How the event is shown
     * @param action The action the event offers
     */
    public RewardEvent(EventType type, DialogAction action) {
        this.type = type;
        this.action = action;
    }

    /**
     * Gets how the event is shown
     * @return Event type
     */
    public EventType getType() {
        return type;
    }

    /**
     * Gets the action the event offers
     * @return Dialog action
     */
    public DialogAction getAction() {
        return action;
    }
}
