package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The bridge web view's client: each finished page gets the bridge script. A subclass that
 * overrides onPageFinished calls super to keep the bridge working.
 */
public class UmpBridgeWebViewClient extends WebViewClient {
    private final BridgeWebView mWebView;

    public UmpBridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.onPageLoaded();
    }
}
