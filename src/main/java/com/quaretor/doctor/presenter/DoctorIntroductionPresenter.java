/*
 * Serves the personal-introduction step of doctor certification: image uploads plus submission of
 * the introduction form. uploadImage sends one file to the shared upload endpoint and returns the
 * first stored file with the caller's path and image type; authPersonalInfo posts the bean through
 * authPersonalinfo and returns the server's bean with isNext. Both use the view-aware scheduler
 * transform and an ErrorHandleObserver.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.DoctorIntroductionContract;
import com.quaretor.doctor.model.DoctorIntroductionBean;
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
public class DoctorIntroductionPresenter extends BasePresenter<DoctorIntroductionContract.View> implements DoctorIntroductionContract.Presenter {

    public DoctorIntroductionPresenter(DoctorIntroductionContract.View rootView) {
        super(rootView);
    }

    @Override
    public void uploadImage(final String imageType, final String path) {
        // The path goes in as a one-element list for UploadUtils.getRequestBody, with 1 as the
        // second FileNameBean argument.
        ArrayList<FileNameBean> list = new ArrayList<>();
        list.add(new FileNameBean(path, 1));
        Map<String, RequestBody> bodyMap = UploadUtils.getRequestBody(list);
        ApiClient.getInstance().create(UmpServer.class).upload("IMAGE", "VC", bodyMap)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<FileResBean>(this) {
                    @Override
                    public void onSuccess(FileResBean fileResBean) {
                        // Checking size() before get(0) means an empty files list produces no
                        // callback instead of an exception; any extra files are ignored.
                        if (mRootView != null && fileResBean.getFiles().size() != 0 && fileResBean.getFiles().get(0) != null) {
                            mRootView.uploadImageSuccess(path, imageType, fileResBean.getFiles().get(0));
                        }
                    }

                    // After the inherited handler runs, the failure message is logged at debug
                    // level.
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        LogUtil.d(response.getMessage());
                    }
                }));
    }

    @Override
    public void authPersonalInfo(DoctorIntroductionBean doctorIntroductionBean, final boolean isNext) {
        // The server method is spelled authPersonalinfo, differing in case from this presenter
        // method; the onSuccess argument is the server's bean, and isNext is returned as passed.
        ApiClient.getInstance().create(UmpServer.class).authPersonalinfo(BaseRequestBody.create(doctorIntroductionBean))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<DoctorIntroductionBean>(this) {
                    @Override
                    public void onSuccess(DoctorIntroductionBean doctorIntroductionBean) {
                        if (mRootView != null && doctorIntroductionBean != null) {
                            mRootView.authPersonalInfoResult(doctorIntroductionBean, isNext);
                        }
                    }
                }));
    }
}
