/*
 * A web page screen registered with ARouter. It loads the address from the content_url extra under
 * a toolbar titled by the title extra, after restyling the toolbar to black on white.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.base.BaseWebViewActivity;
import com.quaretor.doctor.R;

@Route(path = "/app/WebActivity")
public class WebJsActivity extends BaseWebViewActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mMyToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.black));
        mMyToolbar.setTitle(getIntent().getStringExtra("title"));

        // When content_url is missing or empty nothing is loaded and the page stays blank.
        String url = getIntent().getStringExtra("content_url");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    protected boolean showProgress() {
        return false;
    }

    @Override
    protected void initData() {
    }

}
