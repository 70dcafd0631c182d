package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * The web activity that the SDK starts: shows the page given by the intent's "weburl" extra
 */
public class RakutenRewardSDKActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        configureWebView();
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());
        addBridge();
        webView.loadUrl(startUrl);
    }
}
