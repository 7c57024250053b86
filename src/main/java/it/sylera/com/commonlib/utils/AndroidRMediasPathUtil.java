package it.sylera.com.commonlib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Where saved and taken pictures go: from Android 10 the app's own pictures folder, before it the
 * shared one.
 */
public class AndroidRMediasPathUtil {

    public static String getMediasPath(Context context) {
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
