/*
 * Asks, on every creation, for whichever camera and storage permissions are still missing. If the
 * user grants none, it asks again, but only while the system will still show the dialog.
 */
package com.baidu.idl.face.platform.ui.facediscern;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs again whenever the activity is recreated. Permissions already held are filtered out
        // below, so a full grant asks for nothing.
        requestPermissions(99);
    }

    /**
     * Below API 23 (M), permissions are granted at install, so nothing is requested. Any exception
     * is printed and swallowed, leaving the screen running without the permissions.
     */
    public void requestPermissions(int requestCode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissionLists = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionLists.add(Manifest.permission.CAMERA);
                }

                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionLists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // When nothing is missing, no request is made, so onRequestPermissionsResult is
                // not called and the retry loop ends.
                if (permissionLists.size() >= 1) {
                    // Copies the list in order into the array the platform call takes. For
                    // example, if only read storage is already held, the array is [CAMERA,
                    // WRITE_EXTERNAL_STORAGE].
                    String[] permissions = new String[permissionLists.size()];
                    for (int i = 0; i < permissions.length; i++) {
                        permissions[i] = permissionLists.get(i);
                    }
                    requestPermissions(permissions, requestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean hasGranted = false;
        boolean canAskAgain = false;
        // One granted entry is enough to stop the retry. A retry needs a denied permission the
        // system will still ask about, so an empty result (a cancelled request) or denials the user
        // made final are not requested again. The request code is not checked.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                hasGranted = true;
                break;
            }
            canAskAgain |= shouldShowRequestPermissionRationale(permissions[i]);
        }

        // 一个权限都未授予时重新申请
        if (!hasGranted && canAskAgain) {
            // Restarts the whole check, so permissions granted meanwhile are dropped and only
            // those still missing are asked for again.
            requestPermissions(99);
        }
    }
}
