package jp.co.valvilio.reward.rewardsdk.view.popup;

import jp.co.valvilio.reward.rewardsdk.api.action.DialogAction;

/**
 * Listener of the reward pop-ups' buttons
 */
public interface ViewListener {

    /**
     * Called when the user takes the pop-up's action
     * @param action The action taken
     */
    void onAction(DialogAction action);

    /**
     * Called when the user closes the pop-up
     */
    void hideViews();
}
