package jp.co.valvilio.reward.rewardsdk.api.action;

/**
 * The action a reward pop-up offers to the user
 */
public class DialogAction {

    private final String message;

    private boolean dismissed;

    /**
     * @param message The message the pop-up shows
     */
    public DialogAction(String message) {
        this.message = message;
    }

    /**
     * Gets the message the pop-up shows
     * @return Message text
     */
    public String getMessage() {
        return message;
    }

    /**
     * Records that the user took the action
     */
    public void dismiss() {
        dismissed = true;
    }

    /**
     * Gets whether the user took the action
     * @return True if the action was dismissed, otherwise false
     */
    public boolean isDismissed() {
        return dismissed;
    }
}
