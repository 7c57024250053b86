/*
 * Saves the best frame of a successful detection under the app's files directory and hands its
 * path back to the caller as the result.
 */
package com.baidu.idl.face.platform.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.facediscern.Config;
import com.baidu.idl.face.platform.ui.facediscern.utils.ImageSaveUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Face liveness for the ID check: a completed detection returns the best frame's file as
 * "bestimage_path"; leaving without one returns no path.
 */
@Route(path = FaceplatformArouterCanstant.OfflineFaceLivenessActivity)
public class OfflineFaceLivenessActivity extends FaceDetectActivity {
    public static final String BEST_IMAGE = "bestimage.jpg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
        // Set first so that leaving before a successful detection returns RESULT_CANCELED; a later
        // success replaces it.
        setResult(RESULT_CANCELED, new Intent());
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        // Acts only when the status was OK and the map holds bestImage0; otherwise the screen
        // stays open for another try.
        if (mIsCompletion && base64ImageMap != null && base64ImageMap.get("bestImage0") != null) {
            ImageSaveUtil.saveCameraBitmap(this, base64ToBitmap(base64ImageMap.get("bestImage0")), BEST_IMAGE);
            // The path is built the same way ImageSaveUtil names the file, getFilesDir plus
            // bestimage.jpg, so it points at the saved frame.
            setResult(RESULT_OK, new Intent().putExtra("bestimage_path", new File(getFilesDir(), BEST_IMAGE).getAbsolutePath()));
            finish();
        }
    }
}
