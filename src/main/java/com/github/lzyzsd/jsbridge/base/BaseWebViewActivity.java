/*
 * initView wires up the layout's BridgeWebView: a chrome client for the loading bar, full-screen
 * video and file choosing, a long-press rule for images, and the page settings. File choosing is
 * one round trip shared by the chooser callback, the dialog, onActivityResult and
 * answerFileChooser. Fields hold the page's pending callback and the camera target until one
 * answer is given. loadUrl, callHandler and registerHandler do nothing before initView or after
 * onDestroy, when mWebView is null.
 */
package com.github.lzyzsd.jsbridge.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.github.lzyzsd.commonlibrary.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.FullscreenHolder;
import com.github.lzyzsd.jsbridge.UmpBridgeWebViewClient;
import com.permissionx.guolindev.PermissionX;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.utils.AndroidRMediasPathUtil;

import java.io.File;

/**
 * What BaseWebViewFragment does for a fragment, for an activity: the layout's bridge_webView and
 * progressBar1, the bridge clients, full-screen video, the page's file chooser, and the handler
 * calls.
 */
public abstract class BaseWebViewActivity<P extends IPresenter> extends BaseActivity<P> {
    /**
     * onActivityResult treats codes 1 and 2 alike as a picked file; 3 is a camera shot.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public static final int TAKEPHOTO_RESULTCODE_FOR_ANDROID_5 = 3;

    protected BridgeWebView mWebView;
    private ProgressBar mPageLoadingProgressBar;
    private FrameLayout videoFullView;
    /**
     * The page's pending file chooser callback; it is non-null from the permission grant until
     * answerFileChooser answers it.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Where the camera app writes its shot; it is cleared after each answer.
     */
    private Uri imageUri;

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.bridge_webView);
        mPageLoadingProgressBar = findViewById(R.id.progressBar1);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        // Page messages for unregistered handlers are answered with null, so page callbacks still
        // complete.
        mWebView.setDefaultHandler(new DefaultHandler());
        // The bridge client injects the bridge script after each page, which the bridge needs in
        // order to work.
        mWebView.setWebViewClient(new UmpBridgeWebViewClient(mWebView));
        mWebView.setWebChromeClient(new WebChromeClient() {
            private View myVideoView;
            private CustomViewCallback callback;

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // At 100 the bar turns INVISIBLE, keeping its space, rather than GONE as it does
                // when showProgress is false.
                if (!showProgress()) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                } else {
                    mPageLoadingProgressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
                    mPageLoadingProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The video's view is held in a black FullscreenHolder on the decor view, covering
                // the whole window, while the page is hidden and the screen turns landscape.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.myVideoView = view;
                this.callback = callback;
                mWebView.setVisibility(View.INVISIBLE);
                // Drops a holder left from an earlier video, so only one holder is on the decor
                // view.
                if (videoFullView != null) {
                    videoFullView.removeAllViews();
                    ((FrameLayout) getWindow().getDecorView()).removeView(videoFullView);
                }
                videoFullView = new FullscreenHolder(BaseWebViewActivity.this);
                videoFullView.addView(view);
                ((FrameLayout) getWindow().getDecorView()).addView(videoFullView);
            }

            @Override
            public void onHideCustomView() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    // Tells the WebView the video view is gone; this happens once per show, since
                    // the field is then cleared.
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null && videoFullView != null) {
                    videoFullView.removeView(myVideoView);
                    // The holder stays attached but hidden until the next show removes it.
                    videoFullView.setVisibility(View.GONE);
                }
                myVideoView = null;
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                PermissionX.init(BaseWebViewActivity.this)
                        .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                                getString(R.string.to_facilitate_your_use_of_video_consultation), getString(R.string.allow), getString(R.string.prohibit)))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                openFileChooserImplForAndroid5(uploadMsg);
                            } else {
                                uploadMsg.onReceiveValue(new Uri[]{});
                            }
                        });
                // True tells the WebView that the app takes uploadMsg and will answer it through
                // onReceiveValue.
                return true;
            }
        });
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
        });
        mWebView.setOnLongClickListener(v -> {
            // Long presses on images and image links are consumed, so the view does nothing more
            // with them; other long presses go on as usual.
            WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
            return hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        });
        WebSettings web = mWebView.getSettings();
        web.setAllowFileAccess(true);
        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        web.setSupportZoom(true);
        web.setBuiltInZoomControls(true);
        web.setUseWideViewPort(true);
        web.setSupportMultipleWindows(false);
        web.setDomStorageEnabled(true);
        web.setJavaScriptEnabled(true);
        web.setGeolocationEnabled(true);
        // getDir creates the private directories if needed, for the page's databases and
        // geolocation permissions.
        web.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        web.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
    }

    @Override
    protected void initData() {
    }

    /**
     * Subclasses return false to keep the loading bar hidden.
     */
    protected boolean showProgress() {
        return true;
    }

    /**
     * Keeps the callback until a result comes back. The dialog's first item, index 0, starts the
     * camera and the second opens the album picker. Backing out of the dialog answers the page
     * with an empty array so its input is freed.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        new AlertDialog.Builder(this)
                .setTitle(R.string.select)
                .setItems(new CharSequence[]{getString(R.string.camera), getString(R.string.photo_album)}, (dialog, which) -> {
                    if (which == 0) {
                        // Named by the current millis, so each shot gets a new file in the app's
                        // media directory.
                        File file = new File(AndroidRMediasPathUtil.getMediasPath(this) + "/" + System.currentTimeMillis() + ".jpg");
                        imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Lets the camera app write the shot to the URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, TAKEPHOTO_RESULTCODE_FOR_ANDROID_5);
                    } else {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, getString(R.string.picture_selection)), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    }
                })
                .setOnCancelListener(dialog -> answerFileChooser(null))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKEPHOTO_RESULTCODE_FOR_ANDROID_5) {
            // A camera that returns a URI in data wins; otherwise the shot is at imageUri. Any
            // result other than RESULT_OK answers with nothing.
            answerFileChooser(resultCode == RESULT_OK ? (data != null && data.getData() != null ? data.getData() : imageUri) : null);
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 || requestCode == FILECHOOSER_RESULTCODE) {
            // The picker's choice is data.getData(); a cancel or missing data gives an empty
            // answer.
            answerFileChooser(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    /**
     * Answers the page's file chooser once: the chosen file, or nothing.
     */
    private void answerFileChooser(Uri result) {
        // Only the first answer reaches the page; later calls find the callback cleared and do
        // nothing.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(result != null ? new Uri[]{result} : new Uri[]{});
            mUploadMessageForAndroid5 = null;
        }
        // Each answer ends the round, so the next camera shot needs a new target.
        imageUri = null;
    }

    protected void loadUrl(String url) {
        if (mWebView != null && url != null) {
            mWebView.loadUrl(url);
        }
    }

    protected void callHandler(String handlerName, String data, CallBackFunction callBackFunction) {
        if (mWebView != null) {
            mWebView.callHandler(handlerName, data, callBackFunction);
        }
    }

    protected void registerHandler(String handlerName, BridgeHandler bridgeHandler) {
        if (mWebView != null) {
            mWebView.registerHandler(handlerName, bridgeHandler);
        }
    }

    @Override
    protected void onDestroy() {
        if (videoFullView != null) {
            videoFullView.removeAllViews();
            videoFullView = null;
        }
        // The page is emptied and loading is stopped before the clients are detached and the view
        // destroyed. Nulling the field turns the helpers above into no-ops.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
