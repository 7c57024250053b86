/*
 * Shows a web page in a WebView below a black-on-white toolbar. Callers start it through show,
 * which puts the url and title extras that initView later reads. initView runs the base setup
 * first, then turns on pinch zoom and overview layout before loading the page.
 */
package com.quaretor.doctor.view;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.base.BaseWebViewActivity;
import com.quaretor.doctor.R;

public class WebViewActivity extends BaseWebViewActivity {

    /**
     * The extra keys written here must match the keys read in initView. The screen is started from
     * the activity that is passed in.
     */
    public static void show(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        mMyToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.black));

        WebSettings mWebSettings = mWebView.getSettings();
        // Pinch zoom works while the on-screen zoom buttons stay hidden. Pages are laid out at their
        // own viewport width, then scaled down to fit the screen.
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // The settings above are applied before loadUrl, so the first page is already laid out
        // with them.
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            mMyToolbar.setTitle(title);
            loadUrl(url);
        }
    }

    @Override
    protected void initData() {
    }


}
