/*
 * Runs a doctor-side one-to-one video consultation. It reads room, user and patient details from
 * the launching Intent, joins a TRTC room through TRTCCloudManager, logs into IM and asks the
 * presenter to create a chat group for the diagnosis. TRTC callbacks update the video layout and
 * report room state to the server through roomRecord with codes "0" to "3". The presenter's
 * replies come back through roomRecord, imGroupCreateResult and endTRTCSuccess. A TimeHandler held
 * by the activity runs the elapsed-time clock, the end-of-consultation prompt and the
 * group-creation retries. Hanging up, the last remote user leaving, or confirming the dialog
 * raised by a matching QuitRoomEvent leads to endTRTC, whose success returns a StartEvaluateBean
 * to the caller and finishes the activity.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.quaretor.doctor.MyApplication;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.TrtcVideoContract;
import com.quaretor.doctor.dialog.ConfirmDialog;
import com.quaretor.doctor.event.QuitRoomEvent;
import com.quaretor.doctor.model.CreateImResultBean;
import com.quaretor.doctor.model.EndTrtcBean;
import com.quaretor.doctor.model.StartEvaluateBean;
import com.quaretor.doctor.model.SynopsisBean;
import com.quaretor.doctor.presenter.TrtcVideoPresenter;
import com.quaretor.doctor.utils.DateTimeUtils;
import com.quaretor.doctor.utils.VoicePlayUtil;
import com.quaretor.doctor.videoChat.RemoteUserConfigHelper;
import com.quaretor.doctor.videoChat.TRTCCloudManager;
import com.quaretor.doctor.videoChat.TRTCCloudManagerListener;
import com.quaretor.doctor.videoChat.TRTCRemoteUserManager;
import com.quaretor.doctor.videoChat.TRTCVideoLayoutManager;
import com.quaretor.resourceslib.constants.Constants;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.manager.AppManager;
import it.sylera.com.commonlib.mvp.BaseResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//TRTC视频界面
@Route(path = "/app/TrtcVideoActivity")
public class TrtcVideoActivity extends BaseActivity<TrtcVideoContract.Presenter> implements
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView,
        TrtcVideoContract.View {
    //问诊ID
    public static final String KEY_DIAGNOSIS_ID = "diagnosisId";
    //房间ID
    public static final String KEY_ROOM_ID = "roomId";
    //id是用来创建TRTC房间的，对应用户userId,roomId,userSig
    public static final String KEY_SDK_APP_ID = "sdkAppId";
    /**
     * The user ID and signature go into TRTCParams for the video room and are reused as the IM
     * login credentials in initTrtcSdk.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_SIG = "userSig";
    //病人名称
    public static final String KEY_PATIENT_NAME = "patient_name";
    //病人头像
    public static final String KEY_PATIENT_HEAD_IMG = "patient_head_img";
    //医生头像
    public static final String KEY_Doctor_HEADIMG = "doctorHeadImg";
    //病人id
    public static final String KEY_PATIENT_ID = "patient_id";
    //家庭医生标记
    public static final String KEY_IS_BIND_FAMILY = "is_bind_family";
    //咨询类型
    public static final String KEY_Bill_Type = "billType";
    //预约标识
    public static final String KEY_IS_RESERVATION = "is_reservation";
    //医生id
    public static final String KEY_DOCTOR_ID = "doctorId";
    //医生名称
    public static final String KEY_DOCTOR_NAME = "doctorName";
    //机构ID
    public static final String KEY_MECHANISM_ID = "mechanism_Id";
    /**
     * 医生职称
     */
    public static final String KEY_JOB_TITLE = "jobTitle";

    /**
     * TRTC相关成员变量
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * One shared TRTCCloud instance is handed to both the cloud manager and the remote-user
     * manager; onDestroy clears these references only after calling exitRoom on the manager.
     */
    private TRTCCloud mTRTCCloud;
    private TRTCCloudManager mTRTCCloudManager;
    /**
     * Mirrors the mute state reported by onMuteLocalAudio; the mic button asks the manager for the
     * opposite of this value.
     */
    private boolean isAudioMute = false;
    /**
     * 视频控件管理
     */
    @BindView(R.id.trtc_video_view_layout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    //网络质量
    @BindView(R.id.network_state_tv)
    TextView networkStateTV;
    /**
     * Shows the elapsed time that TimeHandler message 1 rewrites once per second.
     */
    @BindView(R.id.timeTV)
    TextView timeTv;
    //麦克风开关
    @BindView(R.id.audioIV)
    ImageView audioOpenIv;
    //病人详情入口
    @BindView(R.id.ll_user_detail)
    LinearLayout llUserDetail;
    //咨询时间提示
    @BindView(R.id.tv_consultation_time_prompt)
    TextView tvConsultationTimePrompt;
    /**
     * Number of remote users in the room: onUserEnter adds one and onUserExit removes one.
     * Dropping back to zero on exit ends the consultation or records it as ended.
     */
    private int userCount = 0;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    //房间号
    private int roomId;
    private int sdkAppId;
    private String userId;
    private String userSig;
    //问诊ID
    private String diagnosisId;
    //病人名称
    private String patientName;
    //病人头像
    private String patientHeadImg;
    //对话fragment
    private ChatFragment mChatFragment;
    //是否展示聊天窗口
    private boolean isImFragmentShow;

    //关闭对话框
    private ConfirmDialog exitConfirmDialog;

    //定时器
    private Handler timeHandler = null;
    /**
     * 距离结束时间的提示阈值（秒）
     */
    private final int endTimeDistanceWarn = 180;

    /**
     * 提示 框显示时间
     */
    private final int warnShowTime = 10;

    //咨询医生id

    private String doctorId;
    //病人id
    private String patientId;
    //机构id
    private String mechanismId;
    //是否家庭医生，在进行评价时传递
    private int isBindFamily;
    /**
     * 咨询类型
     */
    private String billType;

    /**
     * 是否是预约的图文音视频问诊
     */
    private boolean isReservation;


    /**
     * Limits group-creation attempts. createGroupByServer only proceeds while this is at most 3
     * and increments it each time, so the values 1, 2 and 3 let three requests through and a
     * fourth call does nothing.
     */
    private int createGroupByServerCount = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_trtc_video;
    }

    @Override
    protected TrtcVideoContract.Presenter getPresenter() {
        return new TrtcVideoPresenter(this);
    }

    @Override
    protected boolean showTitle() {
        return false;
    }

    /**
     * 初始化界面数据
     */
    @Override
    protected void initView() {
        // Global flag that stays set for the whole consultation and is cleared in onDestroy.
        MyApplication.inquiring = true;
        //停止播放声音
        VoicePlayUtil.stopAllVoice();
        initEvent();
        // Captured before SDK setup, so the on-screen clock counts from when the activity opened
        // rather than from when the first remote user arrived.
        long startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        roomId = intent.getIntExtra(KEY_ROOM_ID, 0);
        sdkAppId = intent.getIntExtra(KEY_SDK_APP_ID, 0);
        userId = intent.getStringExtra(KEY_USER_ID);
        userSig = intent.getStringExtra(KEY_USER_SIG);
        diagnosisId = intent.getStringExtra(KEY_DIAGNOSIS_ID);
        doctorId = intent.getStringExtra(KEY_DOCTOR_ID);
        patientId = intent.getStringExtra(KEY_PATIENT_ID);

        patientHeadImg = intent.getStringExtra(KEY_PATIENT_HEAD_IMG);

        patientName = intent.getStringExtra(KEY_PATIENT_NAME);
        mechanismId = intent.getStringExtra(KEY_MECHANISM_ID);
        // Defaults to -1 when the extra is absent, which keeps the patient detail entry visible in
        // the check below.
        isBindFamily = intent.getIntExtra(KEY_IS_BIND_FAMILY, -1);
        billType = intent.getStringExtra(KEY_Bill_Type);
        isReservation = intent.getBooleanExtra(KEY_IS_RESERVATION, false);

        LogUtil.i("diagnosisId： " + diagnosisId);

        LogUtil.i("进入房间： " + "diagnosisId:" + diagnosisId + "roomId: " + roomId);
        //初始化SDK
        initTrtcSdk();
        // imGroupCreateError, onUserEnter and roomRecord all check timeHandler for null, because
        // it is only set here and is cleared in onDestroy.
        timeHandler = new TimeHandler(this, startTime);
        // The patient detail entry is hidden only when there is no institution ID and the
        // family-doctor flag is exactly 0.
        if (TextUtils.isEmpty(mechanismId) && isBindFamily == 0) {
            llUserDetail.setVisibility(View.GONE);

        }

    }

    private void initTrtcSdk() {
        //初始化房间参数。
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, roomId, "", "");
        LogUtil.i("ENTER INIT TRTC SDK");
        // The manager is wired to this activity for both view and TRTC callbacks before
        // initTRTCManager runs, so no early callback is missed.
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        mTRTCCloudManager = new TRTCCloudManager(mContext, mTRTCCloud, mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        //回调
        mTRTCCloudManager.setViewListener(this);
        mTRTCCloudManager.setTRTCListener(this);
        mTRTCCloudManager.initTRTCManager();
        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this);
        LogUtil.i(" initTRTCSDK ");
        // Registers the local user ID with the layout; the layout listener below only logs which
        // user's window was enlarged.
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        mTRTCVideoLayout.setIViewListener(new TRTCVideoLayoutManager.IView() {
            @Override
            public void updateDoctorView(String userId, boolean openVideo) {
                LogUtil.i("用户点击了" + userId + "放大的视频窗口");
            }
        });
        // IM login uses the same credentials as the room. Group creation starts only on success; a
        // login failure is just logged and never retried.
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                String errorMsg = "logout failed. code: " + code + " errmsg: " + desc;
                LogUtil.i("IM登录错误: " + errorMsg);
            }

            @Override
            public void onSuccess() {
                createGroupByServer();
            }
        });
    }

    /**
     * 获取初始数据
     */
    @Override
    protected void initData() {
        //创建自己的视频布局
        TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);
        //显示视频流
        mTRTCCloudManager.setLocalPreviewView(localVideoView);
        //开启摄像头
        mTRTCCloudManager.startLocalPreview();
        //进入房间
        mTRTCCloudManager.enterRoom();
    }

    @OnClick({2131296644, 2131296808, 2131296369, 2131296901, 2131296892, 2131296888})
    public void onViewClicked(View view) {
        // Back arrow and hang-up open the same confirmation dialog. The chat entry does nothing
        // while the chat is already visible.
        switch (view.getId()) {
            case R.id.ll_user_detail:
                toCustomDetail();
                break;
            case R.id.audioIV:
                // Requests the opposite of the current state; isAudioMute and the icon change only
                // when onMuteLocalAudio reports back.
                mTRTCCloudManager.muteLocalAudio(!isAudioMute);
                break;
            case R.id.iv_back:
            case R.id.exitIV:
                showExitDialog();
                break;
            case R.id.ll_im_chat:
                if (!isImFragmentShow) {
                    showChatFragment();
                }
                break;
        }
    }

    /**
     * 查看病人信息
     */
    private void toCustomDetail() {
        //跳转客户详情H5页面
        String url = Constants.BaseUrlH5 + "#/myBooking/customDetail?customID=" + patientId + "&commitType=" + isBindFamily;
        // The H5 page receives the patient ID as customID and the family-doctor flag as
        // commitType. For example, patient 42 with flag 1 produces a URL ending in
        // customDetail?customID=42&commitType=1.
        ARouter.getInstance().build("/app/WebActivity")
                .withString("content_url", url)
                .withString("title", getString(R.string.customer_details)).navigation(mContext);

    }

    private void createGroupByServer() {
        // Reached after a successful IM login, and again through TimeHandler message 4 one second
        // after each creation error.
        if (mPresenter != null && createGroupByServerCount <= 3) {
            ++createGroupByServerCount;
            mPresenter.imGroupCreate(diagnosisId);
        }
    }

    /**
     * 显示退出提示
     */
    private void showExitDialog() {
        // Any dialog already showing is closed first, so the exit and end dialogs never stack on
        // each other.
        closeBaseDialog(exitConfirmDialog);
        exitConfirmDialog = new ConfirmDialog.Builder()
                .setContent(getString(R.string.whether_to_hang_up))
                .setLeftBtn(getString(R.string.confirm))
                .setRightBtn(getString(R.string.cancel))
                .create(mContext);
        exitConfirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onLeft(View view) {
                //挂断后直接结束
                mPresenter.roomRecord(roomId, diagnosisId, "0");
                // Confirming records state "0" (left the room) and then ends the consultation.
                // roomRecord ignores the "0" reply, so it is endTRTCSuccess that closes the
                // activity.
                mPresenter.endTRTC(diagnosisId, false);
            }

            @Override
            public void onRight(View view) {

            }
        });
        // Outside taps are blocked, so the dialog can only be dismissed with one of its buttons.
        exitConfirmDialog.setCanceledOnTouchOutside(false);
        exitConfirmDialog.show();

    }

    /**
     * 显示结束的提示
     */
    private void showEndDialog() {
        // 构建 UI
        closeBaseDialog(exitConfirmDialog);
        // Single-button variant shown when a QuitRoomEvent reports this room has ended; confirming
        // follows the same hang-up path as the exit dialog.
        exitConfirmDialog = new ConfirmDialog.Builder()
                .setContent(getString(R.string.this_consultation_has_ended))
                .setLeftBtn(getString(R.string.confirm))
                .setShowRight(false).create(mContext);
        // 按钮监听事件
        exitConfirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onLeft(View view) {
                //挂断后直接结束
                mPresenter.roomRecord(roomId, diagnosisId, "0");
                mPresenter.endTRTC(diagnosisId, false);
            }

            @Override
            public void onRight(View view) {

            }
        });
        exitConfirmDialog.setCanceledOnTouchOutside(false);
        exitConfirmDialog.show();

    }

    /**
     * 视频回调
     *
     * @param isMicMute isMicMute
     */
    @Override
    public void onMuteLocalAudio(boolean isMicMute) {
        // The flag and the icon always change together, so the next mic tap requests the opposite
        // of what is currently displayed.
        if (isMicMute) {
            isAudioMute = true;
            audioOpenIv.setImageResource(R.drawable.audio_close);
        } else {
            isAudioMute = false;
            audioOpenIv.setImageResource(R.drawable.audio_open);
        }
    }


    @Override
    public void onEnterRoom(long elapsed) {
        // Reports state "1" on joining; the server's reply, handled in roomRecord, is where the
        // reservation end prompt gets scheduled.
        mPresenter.roomRecord(roomId, diagnosisId, "1");
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        LogUtil.i("errCode: " + errCode + "errMsg: " + errMsg);
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumesList, int totalVolume) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        if (networkStateTV == null) {
            return;
        }
        // Each pass clears the label, then checks local quality before remote quality, so a poor
        // local link takes precedence; a quality of 4, 5 or 6 counts as poor. If the remote list
        // is empty, the label is left unchanged.
        for (TRTCCloudDef.TRTCQuality remoteQuality : arrayList) {
            networkStateTV.setText("");
            if (trtcQuality.quality == 4 || trtcQuality.quality == 5 || trtcQuality.quality == 6) {
                networkStateTV.setText(R.string.msg_network_is_poor);
                break;
            } else if (remoteQuality.quality == 4 || remoteQuality.quality == 5 || remoteQuality.quality == 6) {
                networkStateTV.setText(R.string.msg_opposite_network_poor);
                break;
            }
        }
    }

    @Override
    public void onExitRoom(int i) {

    }

    @Override
    public void onUserExit(String userId, int reason) {
        // Guards against callbacks that arrive after onDestroy has cleared the manager.
        if (mTRTCRemoteUserManager == null) {
            return;
        }
        //离开房间的时候，需要清除掉远端画面,设置成空
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
        userCount--;
        LogUtil.i("onUserExit当前视频人数：" + userCount);
        // Once no remote users are left, a reservation first records state "3" and roomRecord then
        // calls endTRTC; any other consultation ends at once. For example, a single patient
        // leaving takes userCount from 1 to 0.
        if (userCount == 0) {
            if (isReservation) {
                //预约问诊，先记录房间状态再结束
                mPresenter.roomRecord(roomId, diagnosisId, "3");
            } else {
                mPresenter.endTRTC(diagnosisId, false);
            }
        }
    }

    @Override
    public void onRemoteViewStatusUpdate(String userId, boolean hasView) {

    }

    @Override
    public void onUserEnter(String userId) {
        // Starts the one-second clock ticks; from then on, message 1 reschedules itself.
        if (timeHandler != null) {
            timeHandler.sendEmptyMessageDelayed(1, 1000);
        }
        userCount++;
        // Only the first arrival records state "2".
        if (userCount == 1) {
            mPresenter.roomRecord(roomId, diagnosisId, "2");
            LogUtil.i("当前为一对一问诊 医生ID：" + userId);
        }
    }


    /**
     * 远端用户视频可用状态变化
     *
     * @param userId    userId
     * @param available available
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        // An index of -1 means the user is not yet in the helper's list. The two early returns
        // stop an already-shown stream from being added again and an unknown user from being
        // removed.
        int index = RemoteUserConfigHelper.getInstance().getRemoteUserConfigList().indexOf(userId);
        LogUtil.i("onUserVideoAvailable  index:  " + index + "available: " + available);
        if (available) {
            //调用开启视频的时候，可能已经有视频走onVideoChange启动了
            if (index != -1) {
                return;
            }
            LogUtil.i("---添加userId画面: " + userId);
            onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true);
        } else {
            if (index == -1) {
                return;
            }
            LogUtil.i("---关闭userId画面: " + userId + "可见: " + available);
            //离开房间的时候，需要清除掉远端画面,设置成空
            mTRTCRemoteUserManager.removeRemoteUser(userId);
            mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {

    }

    @Override
    public void onSnapshotRemoteView(Bitmap bitmap) {
    }

    private void onVideoChange(String userId, int streamType, boolean available) {
        //如果已经有视图在渲染这条流了，就要先停下来，结束渲染之前的那条流
        TXCloudVideoView cloudVideoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
        // A view already bound to this user and stream is released before a new one is allocated,
        // so the stream is not rendered into two views.
        if (cloudVideoView != null) {
            mTRTCRemoteUserManager.removeRemoteUser(userId);
            mTRTCVideoLayout.recyclerCloudViewView(userId, 0);
        }
        //分配cloudVideoView并渲染
        TXCloudVideoView txCloudVideoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
        mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, txCloudVideoView);

    }


    @Override
    public TXCloudVideoView getRemoteUserViewById(String userId, int streamType) {
        return null;
    }

    @Override
    public void roomRecord(String type, EndTrtcBean bean) {

        // type is the code sent with the request. "0" needs no further action, "3" ends the
        // consultation, "2" falls through and does nothing, and "1" may schedule the end prompt.
        if ("0".equals(type)) {
            //离开房间  不做其他操作
            return;
        }
        //直接调用服务端结束接口
        if ("3".equals(type)) {
            mPresenter.endTRTC(diagnosisId, false);
            return;
        }
        //进入房间  开启预约结束提示
        if ("1".equals(type) && isReservation && endTimeDistanceWarn >= bean.getEndTimeDistance()) {
            // The prompt is scheduled only for reservations whose server-reported end-time
            // distance is within the 180-second threshold; message 2 then shows it.
            if (timeHandler != null) {
                timeHandler.sendEmptyMessageDelayed(2, endTimeDistanceWarn - bean.getEndTimeDistance() * 1000);
            }

        }
    }

    @Override
    public void imGroupCreateResult(CreateImResultBean createImResultBean) {
        // The chat fragment exists only once the group has been created; until then,
        // showChatFragment and hideChatFragment show an initializing hint. The doctor profile is
        // then fetched so its synopsis can be posted into the group.
        mChatFragment = ChatFragment.newInstance(diagnosisId, patientId,
                getIntent().getStringExtra(KEY_Doctor_HEADIMG));

        mPresenter.getDoctorProfile();
    }


    @Override
    public void imGroupCreateError(BaseResponse baseResponse) {
        // Retries group creation one second later through message 4; createGroupByServer stops
        // after three requests.
        if (timeHandler != null) {
            timeHandler.sendEmptyMessageDelayed(4, 1000);
        }

    }

    @Override
    public void endTRTCSuccess(boolean isPassive) {
        //关闭H5页面
        AppManager.get().finishActivity(WebJsActivity.class);
        // The open WebJsActivity is closed first. The result Intent then carries the evaluation
        // details under "evaluateBean", and the activity finishes with RESULT_OK.
        StartEvaluateBean startEvaluateBean = new StartEvaluateBean();
        startEvaluateBean.setPatientHeadImg(patientHeadImg);
        startEvaluateBean.setId(diagnosisId);
        startEvaluateBean.setPatientName(patientName);
        startEvaluateBean.setBillType(billType);
        startEvaluateBean.setIsBindFamily(isBindFamily);
        Intent intent = new Intent();
        intent.putExtra("evaluateBean", startEvaluateBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        MyApplication.inquiring = false;
        closeBaseDialog(exitConfirmDialog);
        // Pending clock ticks, prompt timers and retries are dropped, so none of them run against
        // a destroyed activity; the room is exited before the references are cleared.
        if (this.timeHandler != null) {
            this.timeHandler.removeCallbacksAndMessages(null);
            this.timeHandler = null;
        }

        //退出房间
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.exitRoom();
        }
        mTRTCCloudManager = null;
        //销毁房间参数。
        mTRTCParams = null;
        //销毁实例化对象
        mTRTCCloud = null;
        mTRTCRemoteUserManager = null;
        super.onDestroy();
    }

    //定时器
    private static final class TimeHandler extends Handler {
        /**
         * A weak reference stops queued messages from keeping the activity alive.
         */
        WeakReference<TrtcVideoActivity> mActivityWeakReference;
        /**
         * Start time in milliseconds, captured in initView.
         */
        long startTime;

        public TimeHandler(TrtcVideoActivity activity, long startTime) {
            mActivityWeakReference = new WeakReference<>(activity);
            this.startTime = startTime;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TrtcVideoActivity activity = mActivityWeakReference.get();
            // Message 1 converts elapsed milliseconds to whole seconds; for example, 125000 ms
            // gives 125. The value is formatted by DateTimeUtils, shown, and message 1 is
            // re-posted for the next second.
            if (msg.what == 1) {
                int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
                String caulateTime = DateTimeUtils.caulateTime(time);
                activity.timeTv.setText(caulateTime);
                sendEmptyMessageDelayed(1, 1000);
            } else if (msg.what == 2) {
                //提示蒙层显示十秒后隐藏
                activity.tvConsultationTimePrompt.setVisibility(View.VISIBLE);
                // Message 2 shows the prompt and schedules message 3 to hide it ten seconds later,
                // the same duration as warnShowTime.
                activity.timeHandler.sendEmptyMessageDelayed(3, 10 * 1000);
            } else if (msg.what == 3) {
                activity.tvConsultationTimePrompt.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                // Message 4 retries group creation, subject to the three-request limit.
                activity.createGroupByServer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuitRoomEvent event) {
        if (event == null) {
            return;
        }
        //当前回话已经结束
        if (!TextUtils.isEmpty(event.getRoomId()) && event.getRoomId().equals(roomId + "")) {
            showEndDialog();
        }
    }

    /**
     * 显示聊天窗口
     */
    private void showChatFragment() {
        try {
            if (mChatFragment == null) {
                //聊天窗口未初始化完毕
                showHintMessage(getString(R.string.im_is_initializing_please_try_again_later));
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // An already-added fragment that is found by its tag is simply shown. Otherwise,
            // pending transactions are flushed and the fragment is added under that tag and placed
            // on the back stack.
            if (mChatFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("mChatFragment") != null) {
                transaction.show(mChatFragment);
            } else {
                getSupportFragmentManager().executePendingTransactions();
                transaction.add(R.id.chat_fragment, mChatFragment, "mChatFragment");
                transaction.addToBackStack(null);
            }
            transaction.commitAllowingStateLoss();
            // The flag is set only after the commit; if an exception is thrown, it is printed and
            // the flag stays false.
            isImFragmentShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐藏聊天窗口
     */
    public void hideChatFragment() {
        if (mChatFragment == null) {
            //聊天窗口未初始化完毕
            showHintMessage(getString(R.string.im_is_initializing_please_try_again_later));
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Hides the fragment without removing it, so the next showChatFragment can show the same
        // instance again.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction().hide(mChatFragment);
        beginTransaction.commitAllowingStateLoss();
        isImFragmentShow = false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open chat first; otherwise it asks the user to hang up instead of leaving
        // directly.
        if (isImFragmentShow) {
            hideChatFragment();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void getDoctorProfileResult(SynopsisBean synopsis) {

        // Nothing is sent when the synopsis is empty.
        if (TextUtils.isEmpty(synopsis.getSynopsis())) {
            return;
        }
        LogUtil.i("sendMsg----- ");
        // The group conversation is addressed by the diagnosis ID, the same ID that was passed to
        // imGroupCreate.
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                diagnosisId);
        TIMMessage msg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(synopsis.getSynopsis());
        // A non-zero return means the text element was not attached, so the message is dropped.
        if (msg.addElement(textElem) != 0) {
            return;
        }
        // Send results are only logged; a failed send is not retried.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.d("imLogin", "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtil.e("imLogin", "SendMsg ok");
            }
        });
    }
}
