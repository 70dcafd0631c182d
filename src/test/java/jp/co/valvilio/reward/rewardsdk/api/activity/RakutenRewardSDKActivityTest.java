/*
 * Robolectric tests that start the web activity with a "weburl" extra and then call its
 * WebViewClient callbacks directly, checking the loading overlay held in the bridge field and the
 * error view held in the errorView field. Each test gets a freshly built activity from setUp. The
 * click helper presses the single button showing a given text. The request helper builds fake
 * main-frame or sub-resource requests, so error callbacks can be told apart.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Map;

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
        // setup() runs the lifecycle through onCreate, so the web view has already loaded URL and
        // the bridge is attached when each test begins.
        activity = Robolectric.buildActivity(RakutenRewardSDKActivity.class, intent).setup().get();
        web = shadowOf(activity.webView);
        client = web.getWebViewClient();
    }

    /** Clicks the button showing the text inside the view. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The text doubles as the failure message, so a missing or repeated button label fails
        // here with that label shown.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    /** A request for the url, made by the main frame or by a page's sub-resource. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // WebResourceRequest is an interface, and only the URL and the main-frame flag vary
        // between the fake requests.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void loadsConfiguredPageAndRemovesBridgeWhenFinished() {
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getUserAgentString().endsWith("/2.2.1"));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                activity.webView.getSettings().getMixedContentMode());
        assertNotNull(web.getWebChromeClient());
        assertNotNull(activity.bridge.getParent());

        client.onPageFinished(activity.webView, URL);
        // After a finished load the field itself is null, so the checks test the field rather than
        // the view's parent.
        assertNull(activity.bridge);

        // A new page start, here the sign-out path, must show a fresh bridge again.
        client.onPageStarted(activity.webView, "https://localhost/signout", null);
        assertNotNull(activity.bridge.getParent());
        client.onPageFinished(activity.webView, "https://localhost/signout");
        assertNull(activity.bridge);
    }

    @Test
    public void loadErrorShowsErrorViewThatReloadsAndCloses() {
        // The older form of the error callback, which carries only the failing URL and no request.
        client.onReceivedError(activity.webView, -2, "failed", URL);
        assertNull(activity.bridge);
        View errorView = activity.errorView;
        assertNotNull(errorView.getParent());

        // A page finishing after an error must leave the error view attached.
        client.onPageFinished(activity.webView, URL);
        assertNotNull(errorView.getParent());

        // Loading a different page first proves that the last-loaded URL checked below comes from
        // Reload.
        activity.webView.loadUrl("about:blank");
        click(errorView, "Reload");
        assertNull(errorView.getParent());
        assertEquals(URL, web.getLastLoadedUrl());
        assertNotNull(activity.bridge);

        // A second error makes a new error view, so the field is read again instead of the earlier
        // local reference.
        client.onReceivedError(activity.webView, -2, "failed", URL);
        click(activity.errorView, "Close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subResourceErrorsKeepPageButMainFrameErrorShowsErrorView() {
        WebResourceResponse notFound = new WebResourceResponse("image/png", null, 404,
                "Not Found", null, null);
        // Errors for sub-resources (isForMainFrame false) must keep the page: no error view, and
        // the bridge stays in place.
        client.onReceivedHttpError(activity.webView, request("https://cdn.test/a.png", false),
                notFound);
        client.onReceivedError(activity.webView, request("https://cdn.test/b.js", false),
                new WebResourceError() {
                    public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                    public CharSequence getDescription() { return "failed"; }
                });
        assertNull(activity.errorView);
        assertNotNull(activity.bridge);

        // A main-frame HTTP error shows the error view even for a host other than the configured
        // one.
        client.onReceivedHttpError(activity.webView, request("https://other.test/", true),
                notFound);
        assertNotNull(activity.errorView.getParent());
    }

    @Test
    public void certificateErrorCancelsAndShowsErrorView() {
        // A one-element array lets the anonymous handler record the call it receives.
        boolean[] cancelled = new boolean[1];
        client.onReceivedSslError(activity.webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        assertNull(activity.bridge);
        // As with load errors, the error view stays after the page finishes.
        client.onPageFinished(activity.webView, URL);
        assertNotNull(activity.errorView.getParent());
    }

    @Test
    public void cancelOnBridgeFinishes() {
        click(activity.bridge, "Cancel");
        assertTrue(activity.isFinishing());
    }
}
