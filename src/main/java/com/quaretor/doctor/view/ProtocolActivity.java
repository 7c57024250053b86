/*
 * Shows a bundled local HTML page in a WebView with no title bar. The page path ends with the
 * current language string, and the page can call back into the app through a JavaScript interface.
 */
package com.quaretor.doctor.view;

import com.github.lzyzsd.jsbridge.base.BaseWebViewActivity;
import com.quaretor.doctor.R;
import com.quaretor.doctor.utils.JsCallBackInterface;

import it.sylera.com.commonlib.utils.LanguageUtil;

public class ProtocolActivity extends BaseWebViewActivity {
    @Override
    protected void initView() {
        super.initView();
        mWebView.loadUrl("file:///android_asset/protocol/index.html#/home/doctor/"+ LanguageUtil.getLanguageString());
        // Exposed to page scripts under the name "JsCallBackInterface".
        mWebView.addJavascriptInterface(new JsCallBackInterface(this),"JsCallBackInterface");

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }
}
