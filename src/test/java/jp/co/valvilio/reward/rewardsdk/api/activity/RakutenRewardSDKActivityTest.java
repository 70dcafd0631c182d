package jp.co.valvilio.reward.rewardsdk.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RakutenRewardSDKActivityTest {

    private static final String URL = "https://localhost:443/home";

    private RakutenRewardSDKActivity activity;
    private ShadowWebView web;
    private WebViewClient client;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                RakutenRewardSDKActivity.class).putExtra("weburl", URL);
        activity = Robolectric.buildActivity(RakutenRewardSDKActivity.class, intent).setup().get();
        web = shadowOf(activity.webView);
        client = web.getWebViewClient();
    }

    /** Clicks the button showing the text inside the view. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void loadsConfiguredPageAndRemovesBridgeWhenFinished() {
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getUserAgentString().endsWith("/2.2.1"));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertNotNull(web.getWebChromeClient());
        assertNotNull(activity.bridge.getParent());

        client.onPageFinished(activity.webView, URL);
        assertNull(activity.bridge);

        client.onPageStarted(activity.webView, "https://localhost/signout", null);
        assertNotNull(activity.bridge.getParent());
        client.onPageFinished(activity.webView, "https://localhost/signout");
        assertNull(activity.bridge);
    }

    @Test
    public void loadErrorShowsErrorViewThatReloadsAndCloses() {
        client.onReceivedError(activity.webView, -2, "failed", URL);
        assertNull(activity.bridge);
        View errorView = activity.errorView;
        assertNotNull(errorView.getParent());

        client.onPageFinished(activity.webView, URL);
        assertNotNull(errorView.getParent());

        activity.webView.loadUrl("about:blank");
        click(errorView, "Reload");
        assertNull(errorView.getParent());
        assertEquals(URL, web.getLastLoadedUrl());
        assertNotNull(activity.bridge);

        client.onReceivedError(activity.webView, -2, "failed", URL);
        click(activity.errorView, "Close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOnBridgeFinishes() {
        click(activity.bridge, "Cancel");
        assertTrue(activity.isFinishing());
    }
}
