/*
 * Hosts the app's main H5 page in a bridged WebView and links it to native features. initView
 * shows a loader, registers named JS handlers and only then loads the base H5 URL. Each handler
 * parses the page's JSON into a BaseResponse wrapper and then starts native screens, permission
 * prompts, dialogs, audio or the MQTT service. Native replies go back through androidCallJs as
 * BaseResponse JSON whose code tells the page what it carries: 100 user data, 101 refresh request,
 * 102 permission result, 103 page jump, 104 evaluation, 105 enter room. Video calls launched by
 * startTRTCChat report back through onActivityResult, and EventBus subscribers on the main thread
 * forward account and push events to the page.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.UmpBridgeWebViewClient;
import com.github.lzyzsd.jsbridge.base.BaseWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.quaretor.doctor.MyApplication;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.MainContract;
import com.quaretor.doctor.event.LoginOutEvent;
import com.quaretor.doctor.event.ToAppointmentActEvent;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.model.AccountBean;
import com.quaretor.doctor.model.JsonDataBean;
import com.quaretor.doctor.model.OrderReminderBean;
import com.quaretor.doctor.model.PdfBean;
import com.quaretor.doctor.model.PlayAudioBean;
import com.quaretor.doctor.model.StartEvaluateBean;
import com.quaretor.doctor.model.TrtcConfigResModel;
import com.quaretor.doctor.model.TrtcDiagnosisIdBean;
import com.quaretor.doctor.model.VersionResModel;
import com.quaretor.doctor.mqtt.MqttService;
import com.quaretor.doctor.presenter.MainPresenter;
import com.quaretor.doctor.receiver.MyJPushMessageReceiver;
import com.quaretor.doctor.utils.AccountInfoUtil;
import com.quaretor.doctor.utils.AppShortCutUtil;
import com.quaretor.doctor.utils.AppUpdateUtils;
import com.quaretor.doctor.utils.VoicePlayUtil;
import com.quaretor.resourceslib.constants.Constants;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.manager.AppManager;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.update.download.FileDownloadManager;
import it.sylera.com.commonlib.utils.AndroidRMediasPathUtil;
import it.sylera.com.commonlib.utils.SPUtils;
import it.sylera.com.commonlib.widgets.dialog.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseWebViewActivity<MainContract.Presenter> implements MainContract.View {
    /**
     * Request code for the video call screen; onActivityResult acts on a result only when this
     * value comes back with it.
     */
    private static final int TRTC_REQUEST_CODE = 8;
    /**
     * Holds the URL of the last page that finished loading. It is overwritten on every
     * onPageFinished, so it ends up as the most recent page, including in-page navigations.
     */
    private String currentUrl;
    /**
     * Starts true so the loader shown in initView is hidden only once, on the first finished page;
     * later loads leave the loading state untouched.
     */
    private boolean isFirstLoading = true;

    @Override
    protected MainContract.Presenter getPresenter() {
        // The presenter gets this activity as its view, so checkVersion results come back through
        // checkVersionSuccess.
        return new MainPresenter(this);
    }

    @Override
    protected void initView() {
        // Runs the base setup first so mWebView and the bridge exist before handlers are
        // registered on them.
        super.initView();
        showLoading("");
        // initJsHandler is called after showLoading. The loader therefore covers the period
        // between registering handlers and the first page finishing.
        initEvent();
        initJsHandler();
    }

    @Override
    protected void initData() {

        // 如果自定义了WebViewClient, 必须要继承BridgeWebViewClient
        mWebView.setWebViewClient(new UmpBridgeWebViewClient(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stored on every finished load; nothing in this class reads it, so it only
                // records the page state.
                currentUrl = url;
                LogUtil.d(url);

                // A true flag means this is the first completed load: the loader is hidden and the
                // flag is cleared, so later page loads never call hideLoading here.
                if (isFirstLoading) {
                    hideLoading();
                    isFirstLoading = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // A long press on an image downloads it to the gallery. Returning true consumes the press;
        // any other hit type returns false so the WebView keeps its default long-press behaviour.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hr = mWebView.getHitTestResult();
                if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // For both image hit types getExtra holds the image source URL, which
                    // saveImage uses as the download source.
                    String picPath = hr.getExtra();
                    saveImage(picPath);
                    return true;
                }
                return false;
            }
        });

        // Asks the presenter for the latest version of this app on the android platform. The
        // answer arrives later in checkVersionSuccess, not here.
        mPresenter.checkVersion("android", "cn_doctor");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the front clears the in-call flag, which jsPlayAudio checks before it
        // plays the order sound.
        MyApplication.inquiring = false;
        // The JPush badge, the receiver's counter and the launcher shortcut count are all reset to
        // zero together so the three badge sources stay in sync once the user sees the app.
        JPushInterface.setBadgeNumber(this, 0);
        MyJPushMessageReceiver.count = 0;
        AppShortCutUtil.setCount(0, this);
    }


    /**
     * Every name registered here must exist before the page loads, because initJsHandler calls
     * this before loadUrl.
     */
    private void registerHandler() {
        //JS调用安卓
        jsGetUserData();
        jsSetUserData();
        jsGetPermission();
        jsStartTrtcChat();
        jsStartUserSettingAct();
        jsStartIdentificationAct();
        jsStartEditUserInfoAct();
        jsGetMqttAppointmentTip();
        jsStartPdfAct();
        jsPlayAudio();
    }


    /**
     * Saves a web image into the device media folder under a millisecond timestamp name, for
     * example UMP1700000000000.jpg, so repeated saves do not collide.
     */
    private void saveImage(String picPath) {
        String savePath = AndroidRMediasPathUtil.getMediasPath(mContext);
        String file = savePath + "/UMP" + System.currentTimeMillis() + ".jpg";

        FileDownloadManager.getInstance(mContext).downloadFile(picPath, file, new FileDownloadManager.DownloadResultCallback() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onProgress(int soFarBytes, int totalBytes) {

            }

            @Override
            public void onCompleted(BaseDownloadTask task) {
                hideLoading();
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.parse("file://" + file));
                sendBroadcast(intent);

                showShortToast(getString(R.string.saved_to_system_album));
            }
        });
    }


    /**
     * Opens the video call screen from a parsed call configuration. Only the first entry of users
     * is used for the local identity (userId, userSig, mechanism and family binding). Room, SDK
     * and doctor/patient details come from data and baseInfo.
     */
    public void startTRTCChat(BaseResponse<TrtcConfigResModel> trtcConfigResModelBaseResponse) {

        // Proceeds only when the response, its data, the users list and baseInfo are all present
        // and users has at least one entry; otherwise the call is silently skipped and nothing is
        // launched.
        if (trtcConfigResModelBaseResponse != null && trtcConfigResModelBaseResponse.getData() != null && trtcConfigResModelBaseResponse.getData().getUsers() != null && trtcConfigResModelBaseResponse.getData().getBaseInfo() != null && trtcConfigResModelBaseResponse.getData().getUsers().size() > 0) {
            TrtcConfigResModel.UsersBean room = trtcConfigResModelBaseResponse.getData().getUsers().get(0);
            // 开始trtc
            LogUtil.e("----startChat--" + room.getUserId());
            // CLEAR_TOP with SINGLE_TOP reuses an existing call screen instead of stacking a
            // second one. Navigating with TRTC_REQUEST_CODE makes its result come back to
            // onActivityResult.
            ARouter.getInstance()
                    .build("/app/TrtcVideoActivity")
                    .withInt("sdkAppId", trtcConfigResModelBaseResponse.getData().getSdkappid())
                    .withInt("roomId", trtcConfigResModelBaseResponse.getData().getRoomId())
                    .withString("userId", room.getUserId())
                    .withString("userSig", room.getUserToken())
                    .withString("diagnosisId", trtcConfigResModelBaseResponse.getData().getBaseInfo().getDiagnosisId())
                    .withString("doctorId", trtcConfigResModelBaseResponse.getData().getBaseInfo().getDoctorId())
                    .withString("jobTitle", trtcConfigResModelBaseResponse.getData().getBaseInfo().getJobTitle())
                    .withString("doctorName", trtcConfigResModelBaseResponse.getData().getBaseInfo().getDoctorName())
                    .withString("patient_id", trtcConfigResModelBaseResponse.getData().getBaseInfo().getPatientId())
                    .withString("mechanism_Id", room.getMechanismId())
                    .withInt("is_bind_family", room.getIsBindFamily())
                    .withString("patient_head_img", trtcConfigResModelBaseResponse.getData().getBaseInfo().getPatientHeadImg())
                    .withString("patient_name", trtcConfigResModelBaseResponse.getData().getBaseInfo().getPatientName())
                    .withBoolean("is_reservation", trtcConfigResModelBaseResponse.getData().isReservation())
                    .withString("doctorHeadImg", trtcConfigResModelBaseResponse.getData().getBaseInfo().getDoctorHeadImg())
                    .withString("billType", trtcConfigResModelBaseResponse.getData().getBillType())

                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(mContext, TRTC_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: a result from the call screen, RESULT_OK and a non-null
        // intent. Cancelled or data-less returns show no evaluation.
        if (requestCode == TRTC_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //视频聊天结束
            // 返回结果,弹出评价
            StartEvaluateBean evaluateBean = (StartEvaluateBean) data.getSerializableExtra("evaluateBean");
            // The evaluation bean from the call screen is wrapped with code 104 so the page opens
            // its rating dialog; the bean may be null if the extra was not set.
            BaseResponse<StartEvaluateBean> tempData = new BaseResponse();
            tempData.setCode(104);
            tempData.setMessage("弹出评价弹窗");

            tempData.setData(evaluateBean);
            String s = new Gson().toJson(tempData);
            // The page's reply is only logged; no further native step depends on it.
            androidCallJs(s, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtil.e("onActivityResult: android调用js code-104返回===" + data);
                }
            });
        }
    }

    /**
     * Handlers are registered before the URL is loaded so that calls the page makes while it loads
     * already have a receiver.
     */
    private void initJsHandler() {
        registerHandler();
        loadUrl(Constants.BaseUrlH5);
    }

    /**
     * No native title bar or progress bar is shown; the H5 page provides its own chrome and the
     * loader covers the first load.
     */
    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    protected boolean showProgress() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Hands the version info to the updater. Any exception it throws is caught and only printed,
     * so a failed update check never crashes the main screen.
     */
    @Override
    public void checkVersionSuccess(VersionResModel versionResModel) {
        // 检查版本更新
        try {
            new AppUpdateUtils().autoUpdate(versionResModel, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 测试TRTC方法
    @Override
    protected void onBackButton(View view) {
        // Pressing the back button does not close the screen. It builds a fixed call configuration
        // JSON and runs it through the same parse-and-launch path that the startTRTCChat handler
        // uses.
        String data = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"baseInfo\": {\n" +
                "      \"patientName\": \"852 00000000\",\n" +
                "      \"doctorName\": \"示例医生1\",\n" +
                "      \"diagnosisId\": \"b330c453cff34c0c941b84a34a3c39f4\",\n" +
                "      \"patientId\": \"2c938082786925d201786d74eb7910a5\",\n" +
                "      \"doctorId\": \"DR000327\",\n" +
                "      \"jobTitle\": \"RESIDENTSRESIDENTS\",\n" +
                "      \"diagnosisNo\": \"7162863000\"\n" +
                "    },\n" +
                "    \"code\": 0,\n" +
                "    \"success\": true,\n" +
                "    \"errorMessage\": null,\n" +
                "    \"sdkappid\": 0,\n" +
                "    \"message\": \"\",\n" +
                "    \"roomId\": 100007861,\n" +
                "    \"users\": [\n" +
                "      {\n" +
                "        \"userToken\": \"YOUR_USER_SIG\",\n" +
                "        \"userId\": \"DR000327\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"id\": \"b330c453cff34c0c941b84a34a3c39f4\",\n" +
                "    \"initialDiagnosis\": \"开启视频聊天界面开启视频聊天界面\",\n" +
                "    \"inquiryDuration\": 0\n" +
                "  },\n" +
                "  \"message\": \"success\",\n" +
                "  \"success\": true,\n" +
                "  \"methodName\": \"startTRTCChat\"\n" +
                "}";
        Gson gson = new Gson();

        // A TypeToken keeps the generic type, so Gson fills data as a TrtcConfigResModel instead
        // of a raw map.
        BaseResponse<TrtcConfigResModel> trtcConfigResModelBaseResponse = gson.fromJson(data, new TypeToken<BaseResponse<TrtcConfigResModel>>() {
        }.getType());
        startTRTCChat(trtcConfigResModelBaseResponse);
    }


    /**
     * Answers the page's request for the logged-in account. The reply is pushed through
     * nativeCallJs as code 100 rather than through the function argument, and once the page
     * acknowledges it a code 101 refresh request follows.
     */
    private void jsGetUserData() {
        registerHandler("getUserData", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // A non-empty token means the user is logged in, so the MQTT service is started
                // alongside the reply.
                if (!TextUtils.isEmpty(AccountInfoUtil.getAccountToken(mContext))) {
                    //登陆成功调用服务
                    startService();
                }

                AccountBean accountBean = AccountInfoUtil.getAccountInfoBean(mContext);

                // Adds the stored device id to the account before it is sent to the page.
                accountBean.setDeviceId(SPUtils.getInstance(mContext).getString("deviceId"));
                // Turns the saved locale into the page's language code, for example zh_HK becomes
                // hk and en_US becomes en. A missing setting defaults to zh_CN and so to cn; any
                // other value leaves the account's language as it was loaded.
                String languageFlag = SPUtils.getInstance(mContext).getString("select_language", "zh_CN");
                switch (languageFlag) {
                    case "zh_CN":
                        accountBean.setLanguage("cn");
                        break;
                    case "en_US":
                        accountBean.setLanguage("en");
                        break;
                    case "zh_TW":
                    case "zh_HK":
                        accountBean.setLanguage("hk");
                        break;
                    case "my_MM":
                        accountBean.setLanguage("mm");
                        break;
                }

                BaseResponse<AccountBean> tempData = new BaseResponse();
                tempData.setCode(100);
                tempData.setSuccess(true);
                tempData.setMessage("success");
                tempData.setData(accountBean);
                String s = new Gson().toJson(tempData);
                // The acknowledgement callback sends code 101, prompting the page to refresh its
                // user data right after receiving code 100.
                androidCallJs(s, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        LogUtil.e("onCallBack: 调用JS返回data===" + data);
                        BaseResponse<String> tempData = new BaseResponse();
                        tempData.setCode(101);
                        tempData.setMessage("请更新用户数据");
                        String s = new Gson().toJson(tempData);
                        androidCallJs(s, null);
                    }
                });
            }
        });
    }


    /**
     * Stores the account the page sends after login and starts the push side of the session.
     */
    private void jsSetUserData() {

        registerHandler("setUserData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data, a failed response or a missing payload leaves the stored account,
                // the MQTT service and the push alias unchanged.
                if (!TextUtils.isEmpty(data)) {
                    BaseResponse<AccountBean> response = new Gson().fromJson(data, new TypeToken<BaseResponse<AccountBean>>() {
                    }.getType());

                    if (response != null && response.isSuccess() && response.getData() != null) {
                        // The account is saved under account_info, where the getUserData path
                        // reads it back through AccountInfoUtil.
                        SPUtils.getInstance(mContext).putObject("account_info", response.getData());
                        startService();
                        // Binds JPush pushes to this user by setting the alias to the login id,
                        // with sequence number 0.
                        JPushInterface.setAlias(mContext, 0, response.getData().getLoginId());
                    }
                }
            }
        });
    }

    /**
     * Requests microphone, camera and storage permissions on the page's behalf. If any are denied,
     * the explain dialog states the reason before asking again.
     */
    private void jsGetPermission() {
        registerHandler("getPermission", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                PermissionX.init(MainActivity.this)
                        .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, getString(R.string.to_facilitate_your_use_of_video_consultation),
                                        getString(R.string.allow), getString(R.string.prohibit));
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // The page always gets a code 102 reply, whose data is true only
                                // when every requested permission was granted; partial grants
                                // report false.
                                BaseResponse<Boolean> tempData = new BaseResponse();
                                tempData.setCode(102);
                                tempData.setData(allGranted);
                                String s = new Gson().toJson(tempData);
                                androidCallJs(s, null);
                            }
                        });
            }
        });

    }


    /**
     * Launches a video call that the page asks for, but only after the same three permissions are
     * granted; any denial drops the request without a reply.
     */
    private void jsStartTrtcChat() {
        registerHandler("startTRTCChat", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data is ignored before any permission prompt, since there would be no
                // configuration to parse.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        PermissionX.init(MainActivity.this)
                                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onExplainRequestReason(new ExplainReasonCallback() {
                                    @Override
                                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                        scope.showRequestReasonDialog(deniedList, getString(R.string.to_facilitate_your_use_of_video_consultation),
                                                getString(R.string.allow), getString(R.string.prohibit));
                                    }
                                })
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        if (allGranted) {
                                            // The page's JSON is parsed only after the grant, then
                                            // goes through startTRTCChat's null and empty-users
                                            // checks.
                                            BaseResponse<TrtcConfigResModel> trtcConfigResModelBaseResponse = new Gson().fromJson(data, new TypeToken<BaseResponse<TrtcConfigResModel>>() {
                                            }.getType());
                                            startTRTCChat(trtcConfigResModelBaseResponse);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.ex(e);
                    }
                }
            }
        });

    }


    private void jsStartUserSettingAct() {
        // Opens the native settings screen; the page's payload is not used.
        registerHandler("openUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                SettingActivity.start(MainActivity.this);
            }
        });

    }

    private void jsStartEditUserInfoAct() {
        registerHandler("modifyUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Routes to the user info editor by path; data from the page is ignored.
                ARouter.getInstance().build("/app/UserInfoActivity").navigation(getActivity());
            }
        });

    }

    private void jsStartIdentificationAct() {
        registerHandler("startIdentification", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens doctor authentication with false as its flag; the page's payload is not
                // used.
                DoctorAuthActivity.start(MainActivity.this, false);
            }
        });

    }


    /**
     * Kept as a field so a second reminder can tell if one is already on screen; each new reminder
     * replaces the reference.
     */
    ConfirmDialog orderReminderDialog;

    /**
     * Shows an appointment reminder dialog over whatever activity is in front. Choosing to enter
     * the room sends the diagnosis id back to the page with code 105.
     */
    private void jsGetMqttAppointmentTip() {
        registerHandler("orderReminder", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reminder is shown while the video call screen or the JS web screen is in
                // front, so neither is interrupted.
                if (AppManager.get().currentActivity() instanceof TrtcVideoActivity) return;
                if (AppManager.get().currentActivity() instanceof WebJsActivity) return;

                LogUtil.e("handler: MainAct收到H5事件了orderReminder" + data);

                final BaseResponse<OrderReminderBean> mOrderReminderBaseResponse = new Gson().fromJson(data, new TypeToken<BaseResponse<OrderReminderBean>>() {
                }.getType());
                // A reminder without a payload is dropped, because the dialog text and the
                // diagnosis id both come from it.
                if (mOrderReminderBaseResponse == null || mOrderReminderBaseResponse.getData() == null)
                    return;
                try {
                    // Only one reminder is shown at a time; while one is still showing, new ones
                    // are discarded. Errors from the check are printed and the new dialog is then
                    // built anyway.
                    if (orderReminderDialog != null && orderReminderDialog.isShowing())
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog is created on the current foreground activity, which may be another
                // screen than this one. Only the left button, labelled to enter the consulting
                // room, is shown.
                orderReminderDialog = new ConfirmDialog.Builder()

                        .setContent(mOrderReminderBaseResponse.getData().getMsg())
                        .setShowRight(false)
                        .setLeftBtn(getString(R.string.enter_the_consulting_room))
                        .create(AppManager.get().currentActivity());

                // Touching outside does not dismiss the dialog, so the user must press the button.
                orderReminderDialog.setCanceledOnTouchOutside(false);
                orderReminderDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onLeft(View v) {
                        //去聊天
                        BaseResponse<TrtcDiagnosisIdBean> temp = new BaseResponse<>();
                        temp.setCode(105);
                        temp.setSuccess(true);
                        // Sends the reminder's diagnosis id back to the page, which is expected to
                        // open the consultation for that diagnosis.
                        temp.setData(new TrtcDiagnosisIdBean(mOrderReminderBaseResponse.getData().getDiagnosisId()));
                        String s = new Gson().toJson(temp);

                        androidCallJs(s, null);
                    }

                    @Override
                    public void onRight(View v) {
                    }
                });

                orderReminderDialog.show();
            }
        });

    }


    private void jsStartPdfAct() {
        // Opens the PDF preview from the page's JSON. A null response, a missing payload, or an
        // empty url or title opens nothing.
        registerHandler("startPdf", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d(data);
                final BaseResponse<PdfBean> baseResponse = new Gson().fromJson(data, new TypeToken<BaseResponse<PdfBean>>() {
                }.getType());
                if (baseResponse == null || baseResponse.getData() == null) return;
                if (TextUtils.isEmpty(baseResponse.getData().getUrl()) || TextUtils.isEmpty(baseResponse.getData().getTitle()))
                    return;


                ARouter.getInstance()
                        .build("/app/PdfFilePreviewActivity")
                        .withString("FILE_URL", baseResponse.getData().getUrl())
                        .withString("title", baseResponse.getData().getTitle())
                        .navigation(mContext);

            }
        });
    }


    private void jsPlayAudio() {
        //紧急通知播放声音--已开启播放，已关闭停止播放
        registerHandler("isPlayAudio", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d(data);

                // Parsed as a PlayAudioBean wrapper whose type switches the urgent order sound on
                // or off.
                final BaseResponse<PlayAudioBean> baseResponse = new Gson().fromJson(data, new TypeToken<BaseResponse<PlayAudioBean>>() {
                }.getType());
                if (baseResponse == null || baseResponse.getData() == null) return;
                // Sound plays only for type 1 while MyApplication.inquiring is false; any other type, or a
                // call in progress, stops every playing voice.
                if (baseResponse.getData().getType() == 1 && !MyApplication.inquiring) {
                    VoicePlayUtil.playVoice("voice_doctor_order", true);
                } else {
                    VoicePlayUtil.stopAllVoice();
                }
            }
        });
    }


    //安卓调用js
    public void androidCallJs(String data, CallBackFunction function) {
        // 通过H5注册的nativeCallJs handler把数据传给网页端
        callHandler("nativeCallJs", data, function);//data为传递过去的数据
    }


    /**
     * A user info change asks the page with code 101 to refresh its user data; the event itself
     * carries nothing that is forwarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleUpdateEvent(UserInfoUpdateEvent event) {
        BaseResponse<String> tempData = new BaseResponse();
        tempData.setCode(101);
        tempData.setMessage("请更新用户数据");
        String s = new Gson().toJson(tempData);
        androidCallJs(s, null);
    }

    /**
     * On logout the page gets code 100 with no account attached. The same code carries the full
     * account in getUserData, so here it tells the page there is no user data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleLoginOutEvent(LoginOutEvent event) {
        BaseResponse<String> tempData = new BaseResponse();
        tempData.setCode(100);
        tempData.setMessage("请更新用户数据");
        String s = new Gson().toJson(tempData);
        androidCallJs(s, null);
    }

    /**
     * Forwards a push notification's type to the page with code 103, so the page can switch to the
     * matching screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleJpushEvent(ToAppointmentActEvent event) {
        String type = event.getData();

        // The notify type is nested as type.notifyType inside the data object, which is the shape
        // the page reads.
        JsonDataBean jsonDataBean = new JsonDataBean();
        JsonDataBean.TypeBean typeBean = new JsonDataBean.TypeBean();
        typeBean.setNotifyType(type);
        jsonDataBean.setType(typeBean);

        BaseResponse<JsonDataBean> tempData = new BaseResponse<>();
        tempData.setCode(103);
        tempData.setMessage("请跳转页面");
        tempData.setData(jsonDataBean);
        String s = new Gson().toJson(tempData);
        LogUtil.e("onHandleJpushEvent: JsConstant.CALL_JS_TO_PAGE===" + s);
        androidCallJs(s, null);
    }


    /**
     * Starts the MQTT service. From Android O onward it must be started as a foreground service,
     * and the service then has to call startForeground promptly or the system stops it.
     */
    private void startService() {
        Intent notificationIntent = new Intent(this, MqttService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(notificationIntent);
        } else {
            startService(notificationIntent);
        }
    }
}
