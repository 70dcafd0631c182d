package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import jp.co.valvilio.reward.rewardsdk.api.RewardSdk;
import jp.co.valvilio.reward.rewardsdk.data.config.Environment;
import jp.co.valvilio.reward.rewardsdk.data.config.RemoteConfig;
import jp.co.valvilio.reward.rewardsdk.util.UrlUtils;
import jp.co.valvilio.reward.rewardsdk.view.web.WebBridge;
import jp.co.valvilio.reward.rewardsdk.view.web.WebCloseListener;
import jp.co.valvilio.reward.rewardsdk.view.web.WebErrorView;
import jp.co.valvilio.reward.rewardsdk.view.web.WebNavigationListener;

/**
 * Activity which presents the Reward SDK web view and configures it according to the
 * server configuration and OS version.
 */
public class WebViewActivity extends ScreenSizeActivity implements WebNavigationListener,
                                                                   WebCloseListener {
    /**
     * Web view that will be used to display the Reward SDK web pages
     */
    protected WebView webView;

    /**
     * Url that this web view will use for the initial page load
     */
    protected String startUrl;

    /**
     * Bridge overlay shown over the web view
     */
    protected WebBridge bridge;

    /**
     * View that will be shown when the web page fails to load
     */
    protected WebErrorView errorView;

    /**
     * Whether the page errored. This must be tracked to avoid successful loads from overriding
     * errors. This boolean should be reset on reload()
     */
    protected boolean pageErrored = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startUrl = getIntent().getStringExtra("weburl");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Modifies the user agent which is being used by the provided web view to include our SDK id
     *
     * @see WebSettings#getUserAgentString()
     * @see WebSettings#setUserAgentString(String)
     */
    private void applyUserAgent() {
        String root = webView.getSettings().getUserAgentString();
        String userAgent = RewardSdk.getInstance().getUserAgent();
        if (userAgent == null) {
            userAgent = root;
        }
        userAgent += " RakutenRewardSDK/jp/" +
                RewardSdk.getInstance().getVersion();
        webView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * Adds a view into the content root view of the activity
     *
     * @param view View to be added
     */
    private void addOverlay(View view) {
        addContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Checks whether the URL is internal to the Reward system.
     * @param request Request object, only used for Lollipop and up
     * @return True if the request is a Reward URL, otherwise false
     */
    private boolean isInternalUrl(WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            return UrlUtils.isRewardUrl(url) || UrlUtils.isPortalUrl(url);
        }
        return false;
    }

    /**
     * Resets all views, in the event of an error
     */
    private void resetViews() {
        removeBridge();
        showErrorView();
    }

    /**
     * Displays the error view if it has not yet been initialized
     */
    private void showErrorView() {
        if (errorView == null) {
            errorView = new WebErrorView(this, this);
            addOverlay(errorView);
        }
    }

    /**
     * Sets up the web view to accept certain specific webkit-related settings.
     */
    protected void configureWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        applyUserAgent();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Initializes the web bridge and adds it to the view
     *
     * @see WebBridge
     */
    protected void addBridge() {
        if (bridge == null) {
            bridge = new WebBridge(this, this);
            addOverlay(bridge);
        }
    }

    /**
     * Removes the web bridge from the activity and destroys its resources
     *
     * @see WebBridge#destroy()
     */
    private void removeBridge() {
        if (bridge != null) {
            bridge.destroy();
            bridge = null;
        }
    }

    /**
     * Removes the error view from the activity and cleans up its resources
     *
     * @see WebErrorView#hide()
     */
    private void removeErrorView() {
        if (errorView != null) {
            errorView.hide();
            errorView = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // We save instance state and restore it only if the error is not being shown.
        if (errorView == null) {
            super.onSaveInstanceState(outState);
            webView.saveState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // We save instance state and restore it only if the error is not being shown.
        if (errorView == null) {
            super.onRestoreInstanceState(savedInstanceState);
            webView.restoreState(savedInstanceState);
        }
    }

    /**
     * WebViewClient that also keeps track of pending page loads.
     */
    protected class WebClient extends WebViewClient {
        /** Number of page loads pending */
        private int loadCount = 0;

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (RemoteConfig.getInstance().getEnvironment() != Environment.LOCAL
                    && request.isForMainFrame() && !isInternalUrl(request)) {
                view.stopLoading();
                resetViews();
                loadCount = 0;
                pageErrored = true;
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // We skip errors when loading our specific urls
            if (request != null && request.getUrl() != null && !UrlUtils.isRewardUrl(
                    request.getUrl().toString()) && !UrlUtils.isPortalUrl(
                    request.getUrl().toString()) && request.isForMainFrame()) {
                view.stopLoading();
                resetViews();
                loadCount = 0;
                pageErrored = true;
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.stopLoading();
            resetViews();
            loadCount = 0;
            pageErrored = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reaching the sign-out url resets the load state and shows the bridge
            if (url.contains(RemoteConfig.getInstance().getValue("rewardsignout"))) {
                loadCount = 0;
                pageErrored = false;
                addBridge();
            }
            loadCount++;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadCount > 0) {
                loadCount--;
            }
            if (!pageErrored) {
                removeErrorView();
                removeBridge();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (RemoteConfig.getInstance().getEnvironment() == Environment.STG) {
                handler.proceed();
            } else {
                loadCount = 0;
                super.onReceivedSslError(view, handler, error);
                resetViews();
                pageErrored = true;
            }
        }
    }

    /**
     * WebChromeClient that passes javascript alerts, confirms and prompts on to the default
     * handling.
     */
    protected class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public void reload() {
        removeErrorView();
        addBridge();
        pageErrored = false;
        webView.loadUrl(startUrl);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }
}
