package com.baidu.idl.face.platform.ui.facediscern.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class ImageSaveUtil {

    /**
     * Saves a camera frame in the app's files under the name.
     */
    public static void saveCameraBitmap(Context context, Bitmap bitmap, String fileName) {
        BitmapUtil.saveBitmap(new File(context.getFilesDir(), fileName).getAbsolutePath(), bitmap);
    }
}
