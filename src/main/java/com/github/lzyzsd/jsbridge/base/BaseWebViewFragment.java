/*
 * Hosts a BridgeWebView inside a fragment and wires it up for page loading, JavaScript bridge
 * calls, a loading progress bar, full-screen HTML5 video and file or photo uploads from web forms.
 * initView builds everything once through initWebView, which finds the views in mRootView,
 * installs the chrome and bridge clients and applies the WebSettings. An upload starts in
 * onShowFileChooser, passes through a permission request and a camera-or-album dialog, and ends in
 * onActivityResult. That last step hands the chosen Uris back through the stored ValueCallback and
 * then clears it. onDestroyView detaches the video holder from the activity's decor view and tears
 * down the WebView.
 */
package com.github.lzyzsd.jsbridge.base;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.commonlibrary.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.FullscreenHolder;
import com.github.lzyzsd.jsbridge.UmpBridgeWebViewClient;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.base.BaseFragment;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.utils.AndroidRMediasPathUtil;

import java.io.File;
import java.util.List;

/**
 *  WebView基类 在BaseWebViewFragment基类中初始化WebView，
 *  包括加载网页，js交调用等。
 */
public class BaseWebViewFragment<P extends IPresenter> extends BaseFragment<P> {
    //主页面地址
    private static final String mHomeUrl = "";
    /**
     * Set in initWebView and nulled in onDestroyView; loadUrl, callHandler and registerHandler
     * check it for null, so calls after teardown do nothing.
     */
    protected BridgeWebView mWebView;
    /**
     * Holder added to the activity's decor view while a video plays full screen; it stays
     * attached, hidden, after the video leaves full screen until a new video or onDestroyView
     * removes it.
     */
    private FrameLayout videoFullView;// 全屏时视频加载view

    /**
     * Single-Uri upload callback; mUploadMessage(Intent, int) delivers at most one value to it and
     * then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to pick
     * the handler for each result.
     */
    public static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending Uri[] callback from onShowFileChooser, stored by openFileChooserImplForAndroid5 and
     * cleared once a result has been delivered to it.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public static int TAKEPHOTO_RESULTCODE_FOR_ANDROID_5 = 3;
    /**
     * Where the camera is told to write the photo; set just before the capture intent starts and
     * read back in onTakePhotoResultAboveL.
     */
    Uri imageUri;
    private ProgressBar mPageLoadingProgressBar = null; //加载进度条

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    /**
     * mRootView must already hold the inflated layout, since initWebView looks up its views there.
     */
    @Override
    protected void initView() {
        initWebView();
    }

    /**
     * 初始化加载进度条
     */
    private void initProgressBar() {
        //mPageLoadingProgressBar是进度条控件
        mPageLoadingProgressBar = mRootView.findViewById(R.id.progressBar1);
        // The WebView reports progress from 0 to 100, so a max of 100 lets newProgress be used as
        // is.
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
    }

    /**
     * 加载网页
     */
    private void initWebView() {
        mWebView = mRootView.findViewById(R.id.bridge_webView);
        // The progress bar is looked up before the chrome client is installed, because
        // onProgressChanged uses it without a null check.
        initProgressBar();
        mWebView.setDefaultHandler(new DefaultHandler());
        // The bridge client is given the same WebView so it can dispatch bridge messages on it.
        mWebView.setWebViewClient(new UmpBridgeWebViewClient(mWebView));
        //WebChromeClient主要处理解析，渲染网页等浏览器做的事情
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Kept between onShowCustomView and onHideCustomView so that hiding can detach the
            // same video view and notify the same callback.
            View myVideoView;
            CustomViewCallback callback;

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Subclasses that override showProgress to return false get the bar hidden on
                // every progress update.
                if (!showProgress()) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                    return;
                }
                // For example, a report of 40 shows the bar at 40, and a report of 100 hides it
                // while keeping its layout space.
                if (newProgress == 100) {
                    mPageLoadingProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                    mPageLoadingProgressBar.setProgress(newProgress);
                }
            }

            /** 视频播放相关的方法 **/
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // After onDestroyView has nulled the WebView, a late full-screen request is
                // ignored.
                if (mWebView == null) {
                    return;
                }
                //设置横屏
                getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.myVideoView = view;
                this.callback = callback;
                // The page is hidden while the video fills the decor view above it.
                mWebView.setVisibility(View.INVISIBLE);
                FrameLayout decorView = (FrameLayout)getBaseActivity().getWindow().getDecorView();

                // An earlier holder is emptied and taken off the decor view before a new one takes
                // the video view.
                if (videoFullView != null) {
                    videoFullView.removeAllViews();
                    decorView.removeView(videoFullView);
                    videoFullView = null;
                }
                //FullscreenHolder是继承自FrameLayout的实体类
                videoFullView = new FullscreenHolder(getHoldingActivity());
                // The video view moves into the holder, and the holder goes on the decor view so
                // it covers the whole window, not just this fragment.
                videoFullView.addView(view);
                decorView.addView(videoFullView);
                videoFullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                // Full-screen playback forced landscape, so leaving it restores portrait.
                getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    // Telling the WebView that the custom view is gone lets the page leave its
                    // full-screen state; the callback is then dropped so it is not called twice.
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null && videoFullView != null) {
                    videoFullView.removeView(myVideoView);
                }
                myVideoView = null;
                mWebView.setVisibility(View.VISIBLE);
                videoFullView.setVisibility(View.GONE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {

                //申请录音、相机和存储权限，全部授权后打开文件选择
                PermissionX.init((FragmentActivity)getHoldingActivity())
                        .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // Shows a dialog that explains why the still-denied permissions
                                // are needed, with allow and prohibit buttons.
                                scope.showRequestReasonDialog(deniedList, getString(R.string.to_facilitate_your_use_of_video_consultation), getString(R.string.allow), getString(R.string.prohibit));
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    // Only when all three permissions are granted does the
                                    // camera-or-album dialog open.
                                    openFileChooserImplForAndroid5(uploadMsg);
                                } else {
                                    // A denial still completes the upload request, with an empty
                                    // array, so the page gets its answer.
                                    uploadMsg.onReceiveValue(new Uri[]{});
                                }
                            }
                        });
                return true;
            }
        });

        //注册长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            // Consumes every long press; the listener set further down replaces this one.
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //下载事件不做处理
        mWebView.setDownloadListener(new DownloadListener() {
            // Download requests from the page are ignored.
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
            }
        });


        WebSettings web = mWebView.getSettings();// 配置webview
        web.setAllowFileAccess(true);// 允许文件
        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        web.setSupportZoom(true);// 支持缩放
        web.setBuiltInZoomControls(true);// 设置缩放工具
        web.setUseWideViewPort(true);//调整图片至适合webview的大小
        web.setSupportMultipleWindows(false);// 不设置多窗口
        web.setDomStorageEnabled(true);// DOM Storage
        web.setJavaScriptEnabled(true);//开启JS支持

        // 定位
        web.setGeolocationEnabled(true);

        // 设置数据库及定位的数据库路径
        web.setDatabasePath(getBaseActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        web.setGeolocationDatabasePath(getBaseActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());

        web.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件支持

        long start = System.currentTimeMillis();
        Log.d("time-cost", "cost time: " + (System.currentTimeMillis() - start));
        // The cookie sync manager is created before sync() is called on its instance.
        CookieSyncManager.createInstance(getHoldingActivity());
        CookieSyncManager.getInstance().sync();

        //判断长图
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return handleLongImage();
            }
        });

        LogUtil.i("TBS_X5", "初始化webview成功");
    }

    /**
     * Returns true, consuming the long press, when the press is on an image or an image inside a
     * link; any other target returns false, so the press is left unconsumed.
     */
    private boolean handleLongImage() {
        final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
        //如果是图片类型 或者 是带有图片连接类型
        return hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    /**
     * Hook for subclasses; onProgressChanged reads it on every progress report.
     */
    protected boolean showProgress() {
        return true;
    }

    /**
     * Stores the callback, then offers two items: index 0 starts the camera and any other index
     * opens the image picker.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        AlertDialog.Builder builder = new AlertDialog.Builder(getHoldingActivity());
        builder.setTitle(R.string.select);
        builder.setItems(new CharSequence[]{getString(R.string.camera), getString(R.string.photo_album)}, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (which == 0) {
                    // The photo file is named by the current time in milliseconds, in the
                    // directory that AndroidRMediasPathUtil gives, as <millis>.jpg.
                    File file = new File(AndroidRMediasPathUtil.getMediasPath(getHoldingActivity()) + "/" + System.currentTimeMillis() + ".jpg");
                    imageUri = Uri.fromFile(file);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(getHoldingActivity(), getHoldingActivity().getPackageName() + ".fileprovider", file);
                    }
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Gives the camera app access to the FileProvider Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT set, the camera writes the full image to imageUri instead
                    // of returning it in the result.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, TAKEPHOTO_RESULTCODE_FOR_ANDROID_5);
                } else {
                    // Asks for any openable image and wraps the request in a system chooser with a
                    // title.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                    chooser.putExtra(Intent.EXTRA_INTENT, i);
                    chooser.putExtra(Intent.EXTRA_TITLE, getString(R.string.picture_selection));
                    startActivityForResult(chooser, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                }
            }
        });
        //取消选择图片的监听
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
            }
        });
        builder.show();
    }

    /**
     * Routes results by request code; results with any other code are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == FILECHOOSER_RESULTCODE) {
            mUploadMessage(data, resultCode);
        } else if (requestCode == TAKEPHOTO_RESULTCODE_FOR_ANDROID_5) {
            onTakePhotoResultAboveL(data, resultCode);
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            mUploadMessageForAndroid5(data, resultCode);
        }
    }

    public void mUploadMessage(Intent data, int resultCode) {
        if (mUploadMessage == null) return;

        Uri result = null;
        // A result other than RESULT_OK, or a missing Intent, delivers null.
        if (data != null && resultCode == getBaseActivity().RESULT_OK) {
            result = data.getData();
        }
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    private void onTakePhotoResultAboveL(Intent data, int resultCode) {
        // Nothing happens unless a chooser callback is pending and a photo location was set.
        if (mUploadMessageForAndroid5 == null || imageUri == null) return;
        Uri[] result = null;
        // Any result code other than RESULT_OK ends with an empty array.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // With EXTRA_OUTPUT set, the camera often returns no Intent, or one with neither
                // data nor clip data, and the photo is then at imageUri.
                result = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null) result = new Uri[]{Uri.parse(dataString)};
                if (result == null) result = new Uri[]{imageUri};
            }
        }

        // result stays null only when the result code is not RESULT_OK, and then an empty array is
        // sent.
        if (result != null) {
            mUploadMessageForAndroid5.onReceiveValue(result);
        } else {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }

        // Both fields are cleared so that a later result cannot answer this request again.
        imageUri = null;
        mUploadMessageForAndroid5 = null;
    }

    /**
     * Handles the album picker: a successful pick with data gives a one-element array, and
     * anything else gives an empty array.
     */
    public void mUploadMessageForAndroid5(Intent data, int resultCode) {
        if (mUploadMessageForAndroid5 == null) return;

        Uri result = null;
        if (data != null && resultCode == getBaseActivity().RESULT_OK) {
            result = data.getData();
        }
        if (result != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
        } else {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }

        mUploadMessageForAndroid5 = null;
    }

    /**
     * 加载网页
     * @param url 网页地址
     */
    protected void loadUrl(String url) {
        if (mWebView != null && url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 调用网页中的js handler。。。
     * @param handlerName js handler名
     * @param data  传递给js的数据
     * @param callBackFunction  js执行完成后的回调
     */
    protected void callHandler(String handlerName, String data, CallBackFunction callBackFunction) {
        if (mWebView != null) {
            mWebView.callHandler(handlerName, data, callBackFunction);
        }
    }

    /**
     * 注册js handler会在网页中生成一个调用此handler的JavascriptBridge
     * 在网页中可以通过使用此Bridge调用java中注册的JavascriptBridge
     * @param handlerName
     * @param bridgeHandler
     */
    protected void registerHandler(String handlerName, BridgeHandler bridgeHandler) {
        if (mWebView != null) {
            mWebView.registerHandler(handlerName, bridgeHandler);
        }
    }


    @Override
    public void onDestroyView() {
        // The full-screen holder hangs on the activity's decor view, not on this fragment's
        // layout, so it has to be emptied and taken off here, and a video still full screen
        // gives the screen back its portrait orientation.
        if (videoFullView != null) {
            if (videoFullView.getVisibility() == View.VISIBLE) {
                getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            videoFullView.removeAllViews();
            ((FrameLayout) getBaseActivity().getWindow().getDecorView()).removeView(videoFullView);
            videoFullView = null;
        }
        if (mWebView != null) {
            // 释放webview资源
            mWebView.removeAllViews();

            // An empty page replaces the current content before loading stops, and both clients
            // are then detached so they stop calling back into this fragment.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            // Nulling the field turns the loadUrl, callHandler and registerHandler wrappers into
            // no-ops after teardown.
            mWebView = null;
        }
        // The superclass is called only after the WebView is destroyed, with the views it was
        // found in still in place.
        super.onDestroyView();
    }


}
