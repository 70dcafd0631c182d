package jp.co.valvilio.reward.rewardsdk.network.url;

import java.net.URI;
import java.net.URISyntaxException;

import jp.co.valvilio.reward.rewardsdk.exception.InvalidUrlException;

/**
 * Builds an https URL from its host, port and home path
 */
public class UrlBuilder {

    private String host;

    private String port;

    private String home;

    /**
     * Sets the host
     * @param host Host name
     * @return This builder
     */
    public UrlBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * Sets the port
     * @param port Port number, or null for the default one
     * @return This builder
     */
    public UrlBuilder setPort(String port) {
        this.port = port;
        return this;
    }

    /**
     * Sets the home path
     * @param home Path starting with a slash, or null for none
     * @return This builder
     */
    public UrlBuilder setHome(String home) {
        this.home = home;
        return this;
    }

    /**
     * Joins the parts into a URL
     * @return The URL
     * @throws InvalidUrlException If the parts don't make a valid URL
     */
    public String build() throws InvalidUrlException {
        String url = "https://" + host + (port == null || port.isEmpty() ? "" : ":" + port)
                + (home == null ? "" : home);
        try {
            URI uri = new URI(url);
            if (host == null || !host.equals(uri.getHost()) || uri.getPort() > 65535) {
                throw new InvalidUrlException(url);
            }
        } catch (URISyntaxException e) {
            throw new InvalidUrlException(url);
        }
        return url;
    }
}
