/*
 * Runs one face detection pass each time the screen comes to the front. onResume clears
 * mIsCompletion, shows the start tip and asks the shared FaceSDKManager to detect, with this
 * activity as its callback. The SDK's answer lands in onDetectCompletion, which records success
 * and shows the message. A volume receiver registered in onCreate and unregistered in onDestroy
 * keeps the SDK's sound setting in step with the media volume. Subclasses act on mIsCompletion
 * after calling super.onDetectCompletion.
 */
package com.baidu.idl.face.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.baidu.idl.face.platform.ui.facediscern.BaseActivity;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;

import java.util.HashMap;

/**
 * The face detection screen: while it is in front, the face SDK detects; its tips show what the SDK
 * reports, and detection ends in onDetectCompletion.
 */
public class FaceDetectActivity extends BaseActivity implements IDetectStrategyCallback, VolumeUtils.VolumeCallback {
    protected TextView mTipsTopView;
    protected TextView mTipsBottomView;
    protected TextView tvAgain;
    protected BroadcastReceiver mVolumeReceiver;
    /**
     * True only after a completion with status OK; startPreview sets it back to false on every
     * resume.
     */
    protected boolean mIsCompletion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        mTipsTopView = findViewById(R.id.detect_top_tips);
        mTipsBottomView = findViewById(R.id.detect_bottom_tips);
        tvAgain = findViewById(R.id.tv_again);
        // The volume keys then change the music stream, which is the same stream volumeChanged
        // reads.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        stopPreview();
        super.onPause();
    }

    protected void startPreview() {
        mIsCompletion = false;
        mTipsTopView.setText(R.string.detect_face_in);
        FaceSDKManager.getInstance().startDetect(this);
    }

    protected void stopPreview() {
        mTipsTopView.setText("");
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = status == FaceStatusEnum.OK;
        mTipsTopView.setText(message);
    }

    @Override
    public void volumeChanged() {
        // Sound stays on while the music volume is above zero; turning the volume down to 0 gives
        // setSound(false).
        FaceSDKManager.getInstance().getFaceConfig()
                .setSound(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
    }

    protected Bitmap base64ToBitmap(String base64Data) {
        // NO_WRAP matches data without line breaks. Bad Base64 throws IllegalArgumentException,
        // and bytes that are not an image give a null bitmap.
        byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    protected void onDestroy() {
        if (mVolumeReceiver != null) {
            unregisterReceiver(mVolumeReceiver);
            mVolumeReceiver = null;
        }
        super.onDestroy();
    }
}
