package com.quaretor.doctor.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * What the bundled protocol page can ask of the app.
 */
public class JsCallBackInterface {
    private final Activity mActivity;

    public JsCallBackInterface(Activity activity) {
        mActivity = activity;
    }

    /**
     * The page's back button closes the protocol screen.
     */
    @JavascriptInterface
    public void goBack() {
        mActivity.runOnUiThread(mActivity::finish);
    }
}
