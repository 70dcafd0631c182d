package jp.co.valvilio.reward.rewardsdk.view.web;

/**
 * Listener that navigates and closes the web screen
 */
public interface WebNavigationListener extends WebCloseListener {

    /**
     * Called when the user asks to load the page again
     */
    void reload();
}
