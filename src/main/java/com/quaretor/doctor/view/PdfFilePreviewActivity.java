/*
 * Shows a PDF named by the FILE_URL intent extra inside a PDFView, caching the file under a fixed
 * folder of the app's files directory. initView asks for storage permissions and, only if all are
 * granted, runs openPdf, which maps the URL to a local path. openFile renders that path if the
 * file exists; otherwise it downloads the file first and then renders it. If rendering fails,
 * onError deletes the cached file and runs openPdf once more, which forces a fresh download; a
 * second failure only shows the error text. The url, path and isRetry fields carry this state
 * between the callbacks.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.quaretor.doctor.MyApplication;
import com.quaretor.doctor.R;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.update.download.FileDownloadManager;
import it.sylera.com.commonlib.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

@Route(path = "/app/PdfFilePreviewActivity")
public class PdfFilePreviewActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnErrorListener {

	@BindView(R.id.pdfView)
	PDFView pdfView;
	String url;
	String path;
	/**
	 * Set on the first render error and never cleared, so each screen instance retries only once.
	 */
	boolean isRetry;
	private final String rootPath = MyApplication.getInstance().getFilesDir() + "/Download" + "/" +
			"ump" + "/";

	@Override
	protected void initView() {
		mMyToolbar.setTitleTextColor(getResources().getColor(R.color.black));
		mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
		mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.black));
		mMyToolbar.setTitle(getIntent().getStringExtra("title"));
		// If any permission is denied, the callback does nothing and the viewer stays empty.
		PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
				.onExplainRequestReason(new ExplainReasonCallback() {
					@Override
					public void onExplainReason(ExplainScope scope, List<String> deniedList) {
						scope.showRequestReasonDialog(deniedList, PdfFilePreviewActivity.this.getString(R.string.the_file_needs_to_obtain_the_following_permissions)
								, PdfFilePreviewActivity.this.getString(R.string.allow), PdfFilePreviewActivity.this.getString(R.string.prohibit));
					}
				})
				.request(new RequestCallback() {
					@Override
					public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
						if (allGranted) {
							openPdf();
						}
					}
				});

	}

	@Override
	protected int getContentView() {
		return R.layout.activity_pdf_file_preview;
	}

	@Override
	protected void initData() {
	}

	/**
	 * Only the last two URL segments are used: for a URL ending in /abc/report.pdf, the local path
	 * is rootPath + "abc/report.pdf". A URL that splits into fewer than two segments leaves the
	 * screen empty.
	 */
	private void openPdf() {
		url = getIntent().getStringExtra("FILE_URL");
		url = StringUtil.toUtf8String(url);
		LogUtil.i("课件" + url);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String[] array = url.split("/");
		if (array != null && array.length >= 2) {
			String dir_path = rootPath + array[array.length - 2] + "/";
			String fileName = array[array.length - 1];
			// Stops when the derived path resolves outside rootPath, for example when the
			// second-to-last segment is "..".
			if (!isInsideRoot(dir_path + fileName)) {
				return;
			}
			openFile(dir_path + fileName);
		}
	}

	/**
	 * Compares canonical forms, so ".." and symbolic links are resolved before the prefix test.
	 * The trailing separator stops a sibling folder such as ump2 from matching ump. Any
	 * IOException counts as outside.
	 */
	private boolean isInsideRoot(String filePath) {
		try {
			String base = new File(rootPath).getCanonicalPath() + File.separator;
			return new File(filePath).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Other downloads are paused first. On completion the callback reopens the same path, which
	 * now exists and so goes to rendering. Progress is ignored, and errors only show a message.
	 */
	private void download(final String fileName) {
		showLoading("");
		FileDownloadManager.getInstance(this).pauseAllDownload();
		FileDownloadManager.getInstance(this).downloadFile(url, fileName,
				new FileDownloadManager.DownloadResultCallback() {
					@Override
					public void onError(Throwable e) {
						hideLoading();
						if (e != null) {
							showHintMessage(e.getMessage());
						}

					}

					@Override
					public void onCompleted(BaseDownloadTask task) {
						hideLoading();
						openFile(fileName);
					}

					@Override
					public void onProgress(int soFarBytes, int totalBytes) {

					}
				});
	}

	private void openFile(String fileName) {
		LogUtil.d("文件地址" + fileName);
		// Stored for onError, which deletes this file when rendering fails.
		path = fileName;
		File file = new File(fileName);
		if (!file.exists()) {
			download(fileName);
		} else {
			pdfView.fromFile(file)
					.onPageChange(this)
					.enableAnnotationRendering(true)
					.onLoad(this)
					.onError(this)
					.scrollHandle(new DefaultScrollHandle(this))
					.spacing(10) // in dp
					.linkHandler(new LinkHandler() {
						@Override
						public void handleLinkEvent(LinkTapEvent event) {

							// Taps on links without a URI are ignored; any other link is handed to
							// whichever app handles ACTION_VIEW for that URI.
							if (event == null || event.getLink() == null || TextUtils.isEmpty(event.getLink().getUri())) {
								return;

							}
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(event.getLink().getUri());
							intent.setData(content_url);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								// No installed app opens this kind of link; the tap does nothing.
							}
						}
					})
					.onPageError(this)
					.load();
		}
	}

	@Override
	public void loadComplete(int nbPages) {

	}

	@Override
	public void onPageChanged(int page, int pageCount) {

	}

	@Override
	public void onPageError(int page, Throwable t) {

	}

	@Override
	public void onError(Throwable t) {
		// Removing the cached copy means the retry through openPdf finds no file and downloads it
		// again.
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}

		if (!isRetry) {
			isRetry = true;
			openPdf();
		} else {
			if (t != null) {
				showHintMessage(t.getMessage());
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the viewer's resources before the activity's own teardown.
		pdfView.recycle();
		super.onDestroy();
	}
}
