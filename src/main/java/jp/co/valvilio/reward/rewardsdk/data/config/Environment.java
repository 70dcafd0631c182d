package jp.co.valvilio.reward.rewardsdk.data.config;

/**
 * Server environment the SDK works against
 */
public enum Environment {
    /** Local development server */
    LOCAL,
    /** Staging server */
    STG,
    /** Production server */
    PROD
}
