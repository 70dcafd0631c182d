package jp.co.valvilio.reward.rewardsdk.api.action;

/**
 * Handler of the SDK's actions
 */
public class ActionHandler {
}
