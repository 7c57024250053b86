/*
 * Compares the server's release version with the installed one and shows an update dialog only
 * when the server's version is higher. Confirming starts a download into the app's external
 * downloads folder. Progress and errors drive the same dialog held in mDialog, and completion
 * opens the package installer through a FileProvider URI. autoUpdate has to run before download,
 * because the download callbacks use the dialog it creates.
 */
package com.quaretor.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.quaretor.doctor.model.VersionResModel;

import it.sylera.com.commonlib.dialog.UpdateDialog;
import it.sylera.com.commonlib.update.dialog.IDialogListener;
import it.sylera.com.commonlib.update.download.FileDownloadManager;
import it.sylera.com.commonlib.utils.DeviceUtil;

import java.io.File;

/**
 * Offers a newer release in the update dialog; its confirm downloads the package and opens the
 * installer.
 */
public class AppUpdateUtils {
    private UpdateDialog mDialog;

    public void autoUpdate(final VersionResModel version, final Context context) {
        // Versions are compared as numbers, part by part: server 1.10 against installed 1.9
        // compares 10 with 9, so the dialog shows. An equal or lower version returns with no
        // dialog.
        if (TextUtils.isEmpty(version.getVersion()) || compareVersions(version.getVersion(), DeviceUtil.getAppVersion(context)) <= 0) {
            return;
        }
        mDialog = new UpdateDialog.Builder()
                .setContent(version.getContent())
                .setVersion(version.getVersion())
                .setForcibly(version.isForcibly())
                .setIDialogListener(new IDialogListener() {
                    @Override
                    public void confirm() {
                        download(version, context);
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .create(context);
        mDialog.show();
    }

    private void download(VersionResModel version, final Context context) {
        // The version is part of the file name, so each release downloads to its own file.
        final File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "doctor-" + version.getVersion() + ".apk");
        FileDownloadManager.getInstance(context).downloadFile(version.getDownloadUrl(), apk.getPath(), new FileDownloadManager.DownloadResultCallback() {
            @Override
            public void onError(Throwable e) {
                mDialog.showProgress(false);
            }

            @Override
            public void onProgress(int soFarBytes, int totalBytes) {
                // Percent done is computed in long arithmetic: 30,000,000 of 60,000,000 bytes
                // gives 3,000,000,000 / 60,000,000 = 50, which would overflow as an int. An
                // unknown total of 0 shows 0.
                mDialog.setPbUpdateProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
            }

            @Override
            public void onCompleted(BaseDownloadTask task) {
                // The authority is the package name plus .fileprovider. Read permission lets the
                // installer open the file, and NEW_TASK lets the start work from a non-activity
                // context.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        });
    }

    /**
     * Splits both strings on dots and compares part by part as integers, treating missing parts as
     * 0. For example, 2.1 against 2.1.0 gives 0, and 2.1.3 against 2.1 is positive. A part that is
     * not a number makes parseInt throw.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
