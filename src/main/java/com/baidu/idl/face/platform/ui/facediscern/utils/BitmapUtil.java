/*
 * Reads images from the app's assets and writes bitmaps to files as JPEG.
 */
package com.baidu.idl.face.platform.ui.facediscern.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * The image of an asset, or null.
     */
    public static Bitmap getBitmap(String assetName, Context context) {
        // A missing asset or any other failure gives null instead of an exception.
        try (InputStream in = context.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 90 of 100. A null bitmap writes nothing, and write errors are only
            // printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
