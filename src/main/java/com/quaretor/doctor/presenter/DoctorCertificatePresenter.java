/*
 * Handles the practice-certificate step of doctor certification: uploading certificate images one
 * at a time and submitting the certificate form. An upload sends a single file to the shared
 * upload endpoint and reports the first stored file together with the caller's path and int type.
 * authPractice serialises the bean and hands the server's returned bean back with the unchanged
 * isNext flag.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.DoctorCertificateContract;
import com.quaretor.doctor.model.DoctorCertificateBean;
import com.quaretor.doctor.server.UmpServer;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.model.FileNameBean;
import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.BaseRequestBody;
import it.sylera.com.commonlib.net.RxSchedulers;
import it.sylera.com.commonlib.net.UploadUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

/**
 *Description: 页面具体业务逻辑代码编写在这里
 */
public class DoctorCertificatePresenter extends BasePresenter<DoctorCertificateContract.View> implements DoctorCertificateContract.Presenter {
    private static final String TAG = DoctorCertificatePresenter.class.getSimpleName();

    public DoctorCertificatePresenter(DoctorCertificateContract.View rootView) {
        super(rootView);
    }

    /**
     * Uploads one image. type and filePath are captured by the listener and returned with the stored
     * file, so they must not be reassigned.
     */
    @Override
    public void uploadImage(final int type, final String filePath) {
        // Wrapping the single path in a list lets the same multipart builder serve one file; the
        // constant 1 is passed for every upload.
        ArrayList<FileNameBean> list = new ArrayList<>();
        list.add(new FileNameBean(filePath, 1));
        Map<String, RequestBody> bodyMap = UploadUtils.getRequestBody(list);
        ApiClient.getInstance().create(UmpServer.class).upload("IMAGE", "VC", bodyMap)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<FileResBean>(this) {
                    @Override
                    public void onSuccess(FileResBean fileResBean) {
                        // The size check runs before get(0), so an empty files list ends without a
                        // view call rather than with an exception.
                        if (mRootView != null && fileResBean.getFiles().size() != 0 && fileResBean.getFiles().get(0) != null) {
                            mRootView.uploadImageSuccess(filePath, type, fileResBean.getFiles().get(0));
                        }
                    }

                    // The inherited handling runs first, then the message is logged at debug
                    // level; no uploadImageSuccess call follows.
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        LogUtil.d(response.getMessage());
                    }
                }));
    }

    @Override
    public void authPractice(DoctorCertificateBean bean, final boolean isNext) {
        // The bean passed to authPracticeResult is the one the server returns, paired with the
        // caller's isNext.
        ApiClient.getInstance().create(UmpServer.class).authPractice(BaseRequestBody.create(bean))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<DoctorCertificateBean>(this) {
                    @Override
                    public void onSuccess(DoctorCertificateBean doctorCertificateBean) {
                        // A null body or a missing view stops the callback.
                        if (mRootView != null && doctorCertificateBean != null) {
                            mRootView.authPracticeResult(doctorCertificateBean,isNext);
                        }
                    }
                }));
    }
}
