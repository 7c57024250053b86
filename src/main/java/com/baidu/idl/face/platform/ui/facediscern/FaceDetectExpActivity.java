/*
 * Runs liveness detection on top of FaceDetectActivity. At creation it sets up the FaceSDKManager
 * instance with quality thresholds and six randomly ordered actions. When detection finishes, a
 * successful run saves the best frame, returns RESULT_OK and closes the screen. A timeout instead
 * shows a retry button that restarts the camera preview. The class is registered with ARouter
 * under the path from FaceplatformArouterCanstant.
 */
package com.baidu.idl.face.platform.ui.facediscern;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.idl.face.platform.ui.FaceplatformArouterCanstant;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.R;
import com.baidu.idl.face.platform.ui.facediscern.utils.ImageSaveUtil;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活体检测界面（动作顺序经过随机排列）
 */
@Route(path = FaceplatformArouterCanstant.FaceDetectExpActivity)
public class FaceDetectExpActivity extends FaceDetectActivity {

    /**
     * File name passed to ImageSaveUtil.saveCameraBitmap for the best frame of a successful
     * detection.
     */
    public static final String BEST_IMG = "best_head.jpg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //SDK初始化已经设置完默认参数（推荐参数），您也根据实际需求进行数值调整
        initFaceSDK();
        // tvAgain and the tip views are fields of FaceDetectActivity, filled in by super.onCreate.
        // So this listener must be attached after that call. It stops the preview before starting
        // it, so detection runs afresh, and it registers the volume receiver again with this
        // activity as the listener.
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsBottomView.setText("");
                tvAgain.setVisibility(View.GONE);
                stopPreview();
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                mVolumeReceiver = VolumeUtils.registerVolumeReceiver(FaceDetectExpActivity.this, FaceDetectExpActivity.this);
                if (mTipsTopView != null) {
                    mTipsTopView.setText(R.string.detect_face_in);
                }
                startPreview();
            }
        });
    }

    /**
     * SDK初始化已经设置完默认参数（推荐参数），你也根据实际需求进行数值调整
     */
    private void initFaceSDK() {
        // setFaceConfig edits the manager's current config, so it must run after initialize, which
        // sets up the defaults it adjusts.
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
        setFaceConfig();
    }

    /**
     * 设置属性，这些属性有以系统默认推荐的配置值，也可以由用户进行自定义设置
     */
    private void setFaceConfig() {
        // The config is fetched from the manager, changed and then set back. The settings hold for
        // later detections through the same manager instance.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // SDK初始化已经设置完默认参数（推荐参数），你也根据实际需求进行数值调整
        // 设置可检测的最小人脸阈值
        config.setMinFaceSize(200);
        // 设置可检测到人脸的阈值
        config.setNotFaceValue(0.6f);
        // 设置模糊度阈值
        config.setBlurnessValue(0.5f);
        // 设置光照阈值
        config.setBrightnessValue(40);
        // 设置遮挡阈值
        config.setOcclusionValue(0.5f);
        // 设置人脸姿态角阈值
        config.setHeadPitchValue(10);
        config.setHeadYawValue(10);
        config.setHeadRollValue(10);
        // 设置活体动作，通过设置list，LivenessTypeEunm.Eye, LivenessTypeEunm.Mouth,
        // LivenessTypeEunm.HeadUp, LivenessTypeEunm.HeadDown,
        // LivenessTypeEunm.HeadLeft, LivenessTypeEunm.HeadRight
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // All six actions are required. Because random order is turned on below, the order listed
        // here is not the order the user is asked to follow.
        livenessList.add(LivenessTypeEnum.Mouth);
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadDown);
        livenessList.add(LivenessTypeEnum.HeadLeft);
        livenessList.add(LivenessTypeEnum.HeadRight);
        // 设置要通过的活体动作类型
        config.setLivenessTypeList(livenessList);
        // 设置活体动作是否随机
        config.setLivenessRandom(true);
        // 设置是否进行质量检测
        config.setCheckFaceQuality(true);
        // 设置截取人脸图片高
        config.setCropFaceValue(400);
        // 设置音效
        config.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message,
                                   HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        // mIsCompletion is a base-class flag. An OK status without it matches neither branch, and
        // the screen stays open.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            saveImage(base64ImageMap);
            setResult(RESULT_OK);
            finish();
        } else if (status == FaceStatusEnum.Error_DetectTimeout) {
            mTipsBottomView.setText(getString(it.sylera.com.commonlib.R.string.timeout_please_again));
            tvAgain.setVisibility(View.VISIBLE);
        }
    }

    private void saveImage(HashMap<String, String> base64ImageMap) {
        if (base64ImageMap == null) {
            return;
        }
        // Only the frame under "bestImage0" is decoded and saved; other entries in the map are
        // ignored.
        String bestImgStr = base64ImageMap.get("bestImage0"); // 获取最优帧
        ImageSaveUtil.saveCameraBitmap(this, base64ToBitmap(bestImgStr), BEST_IMG);

    }

    @Override
    public void finish() {
        super.finish();
    }
}
