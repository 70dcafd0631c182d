package jp.co.valvilio.reward.rewardsdk.exception;

/**
 * Thrown when the parts of a URL don't make a valid URL
 */
public class InvalidUrlException extends Exception {

    /**
     * @param url The URL that is not valid
     */
    public InvalidUrlException(String url) {
        super("Invalid URL: " + url);
    }
}
