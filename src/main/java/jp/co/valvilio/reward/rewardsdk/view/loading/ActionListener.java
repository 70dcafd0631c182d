package jp.co.valvilio.reward.rewardsdk.view.loading;

/**
 * Listener of the loading view's buttons
 */
public interface ActionListener {

    /**
     * Called when the user asks to load again
     */
    void retry();

    /**
     * Called when the user closes the loading view
     */
    void hideLoading();
}
