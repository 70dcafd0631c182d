/*
 * Tests URL building and the configuration-based URL checks. The first test checks that valid
 * parts are joined into a URL and that each bad row is rejected with InvalidUrlException. The
 * second test checks UrlUtils against the RemoteConfig defaults.
 */
package jp.co.valvilio.reward.rewardsdk.network.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.reward.rewardsdk.exception.InvalidUrlException;
import jp.co.valvilio.reward.rewardsdk.util.UrlUtils;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void buildsUrlAndRejectsPartsThatMakeNone() throws Exception {
        assertEquals("https://example.test:8443/home",
                new UrlBuilder().setHost("example.test").setPort("8443").setHome("/home").build());
        // A null port and a null home add nothing, which gives just the scheme and the host.
        assertEquals("https://example.test", new UrlBuilder().setHost("example.test").build());
        String[][] bad = {
                {null, "443", "/home"},
                {"", "443", "/home"},
                {"bad host", "443", "/home"},
                {"example.test", "port", "/home"},
                {"example.test", "99999", "/home"},
                {"example.test", "443", "home"},
        };
        for (String[] parts : bad) {
            assertThrows(String.join(",", parts[0] + "", parts[1], parts[2]),
                    InvalidUrlException.class, () -> new UrlBuilder()
                            .setHost(parts[0]).setPort(parts[1]).setHome(parts[2]).build());
        }
    }

    @Test
    public void rewardAndPortalUrlsFollowTheConfiguration() {
        // isRewardUrl compares only the host, so the path and the port don't matter.
        assertTrue(UrlUtils.isRewardUrl("https://localhost/other"));
        assertFalse(UrlUtils.isRewardUrl("https://example.test/home"));
        assertTrue(UrlUtils.isPortalUrl("https://localhost:443/home/page"));
        assertFalse(UrlUtils.isPortalUrl("https://localhost:443/other"));
    }
}
