package jp.co.valvilio.reward.rewardsdk.view.web;

/**
 * Listener that closes the web screen
 */
public interface WebCloseListener {

    /**
     * Called when the user closes the web screen
     */
    void onClose();

    /**
     * Called when the user cancels the page load
     */
    void onCancel();
}
