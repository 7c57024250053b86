/*
 * Drives the identity step of doctor certification: uploading an ID image, submitting the identity
 * form, and reading or posting an identity count for a device. An upload wraps the one path in a
 * FileNameBean list, turns it into multipart parts with UploadUtils and sends them to the shared
 * upload endpoint; the view then gets the first stored file with the caller's path and image type.
 * The form submit returns isNext unchanged with the server's answer. The two count calls send the
 * constant 0 with the device id and use the view-less scheduler transform.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.DoctorAuthContract;
import com.quaretor.doctor.model.AuthIdCardBean;
import com.quaretor.doctor.model.CountIdentity;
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
public class DoctorAuthPresenter extends BasePresenter<DoctorAuthContract.View> implements DoctorAuthContract.Presenter {
    private static final String TAG = DoctorAuthPresenter.class.getSimpleName();

    public DoctorAuthPresenter(DoctorAuthContract.View rootView) {
        super(rootView);
    }

    @Override
    public void uploadImage(String imageType, String path) {
        // A one-element list is built because UploadUtils.getRequestBody takes a list of files;
        // the second FileNameBean argument is 1 for every upload here.
        ArrayList<FileNameBean> list = new ArrayList<>();
        list.add(new FileNameBean(path, 1));
        Map<String, RequestBody> bodyMap = UploadUtils.getRequestBody(list);
        ApiClient.getInstance().create(UmpServer.class).upload("IMAGE", "VC", bodyMap)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<FileResBean>(this) {
                    @Override
                    public void onSuccess(FileResBean fileResBean) {
                        // Only the first stored file goes to the view, and the size check before
                        // get(0) keeps an empty list from throwing.
                        if (mRootView != null && fileResBean.getFiles().size() != 0 && fileResBean.getFiles().get(0) != null) {
                            mRootView.uploadImageSuccess(path,imageType, fileResBean.getFiles().get(0));
                        }
                    }

                    // Calls the inherited handler first, then logs the server message at debug
                    // level.
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        LogUtil.d(response.getMessage());
                    }
                }));
    }

    /**
     * isNext is final so the listener can capture it; it is handed back untouched together with
     * the bean the server returns.
     */
    @Override
    public void authIdcard(AuthIdCardBean authIdCardBean, final boolean isNext) {
        ApiClient.getInstance().create(UmpServer.class).authIdcard(BaseRequestBody.create(authIdCardBean))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<AuthIdCardBean>(this) {
                    @Override
                    public void onSuccess(AuthIdCardBean authIdCardBean) {
                        if (mRootView != null && authIdCardBean != null) {
                            mRootView.authIdcardResult(authIdCardBean,isNext);
                        }
                    }
                }));
    }

    /**
     * Reads the count for deviceId; unlike the upload and form calls, no view is given to
     * applySchedulers.
     */
    @Override
    public void countIdentity(final String deviceId) {
        ApiClient.getInstance().create(UmpServer.class).countIdentity(0, deviceId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<CountIdentity>(this) {
                    @Override
                    public void onSuccess(CountIdentity countIdentity) {
                        if (mRootView != null && countIdentity != null) {
                            mRootView.countIdentityResult(countIdentity);
                        }
                    }

                }));
    }
    /**
     * Posts the count for deviceId, with the same constant 0 and view-less transform as
     * countIdentity.
     */
    @Override
    public void postCountIdentity(final String deviceId) {
        ApiClient.getInstance().create(UmpServer.class).postCountIdentity(0, deviceId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<CountIdentity>(this) {
                    @Override
                    public void onSuccess(CountIdentity countIdentity) {
                        if (mRootView != null && countIdentity != null) {
                        }
                    }

                }));
    }
}
