/*
 * Wraps the FileDownloader library in a lazily created singleton. The first getInstance call sets
 * the library up with the application context. Each downloadFile call then starts one task, which
 * forwards progress, completion and errors to the caller's DownloadResultCallback. Pending, paused
 * and warn events are dropped, so the callback never hears of a pause. pauseAllDownload asks the
 * library to pause every task it runs.
 */
package it.sylera.com.commonlib.update.download;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads a file to a path through FileDownloader and reports to a DownloadResultCallback on
 * the main thread.
 */
public class FileDownloadManager {
    /**
     * Created by the first getInstance call; the context of any later call is ignored.
     */
    private static FileDownloadManager sInstance;

    private FileDownloadManager(Context context) {
        FileDownloader.setup(context.getApplicationContext());
    }

    /**
     * Synchronized so that two first calls at once cannot set the library up twice.
     */
    public static synchronized FileDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FileDownloadManager(context);
        }
        return sInstance;
    }

    /**
     * Returns as soon as the task starts, and results arrive later through the callback. The
     * callback must be non-null, because progress, completed and error call it without a check.
     */
    public void downloadFile(String url, String savePath, final DownloadResultCallback callback) {
        FileDownloader.getImpl().create(url).setPath(savePath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Byte counts are ints, as the library passes them.
                callback.onProgress(soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                callback.onCompleted(task);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callback.onError(e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    /**
     * Pauses every task the library holds, including tasks not started through this class.
     */
    public void pauseAllDownload() {
        FileDownloader.getImpl().pauseAll();
    }

    public interface DownloadResultCallback {
        void onError(Throwable e);

        void onProgress(int soFarBytes, int totalBytes);

        void onCompleted(BaseDownloadTask task);
    }
}
