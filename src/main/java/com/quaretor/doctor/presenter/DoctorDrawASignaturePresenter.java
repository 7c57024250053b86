/*
 * Supports the electronic-signature step of doctor certification: uploading the signature image,
 * submitting the signature record and loading an agreement text. An upload wraps one path, sends
 * it to the shared upload endpoint and returns the first stored file with the caller's path and
 * string type. authElectsignature posts the bean and returns the server's copy with isNext, and
 * getAgreementInfo fetches whatever agreement type the caller names. Each result reaches the view
 * only when it and the view are non-null, except uploads, which test the files list instead.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.DoctorDrawASignatureContract;
import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.DrawASigntureBean;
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
public class DoctorDrawASignaturePresenter extends BasePresenter<DoctorDrawASignatureContract.View> implements DoctorDrawASignatureContract.Presenter {
    private static final String TAG = DoctorDrawASignaturePresenter.class.getSimpleName();

    public DoctorDrawASignaturePresenter(DoctorDrawASignatureContract.View rootView) {
        super(rootView);
    }

    @Override
    public void uploadImage(final String type, final String filePath) {
        // UploadUtils.getRequestBody takes a list, so the lone path is wrapped; every upload
        // passes 1 as the FileNameBean's second argument.
        ArrayList<FileNameBean> list = new ArrayList<>();
        list.add(new FileNameBean(filePath, 1));
        Map<String, RequestBody> bodyMap = UploadUtils.getRequestBody(list);
        ApiClient.getInstance().create(UmpServer.class).upload("IMAGE", "VC", bodyMap)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<FileResBean>(this) {
                    @Override
                    public void onSuccess(FileResBean fileResBean) {
                        // An empty files list skips the view call; when several files are stored,
                        // only the first is reported.
                        if (mRootView != null && fileResBean.getFiles().size() != 0 && fileResBean.getFiles().get(0) != null) {
                            mRootView.uploadImageSuccess(filePath, type, fileResBean.getFiles().get(0));
                        }
                    }

                    // Runs the inherited handler and then logs response.getMessage() at debug
                    // level.
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        LogUtil.d(response.getMessage());
                    }
                }));
    }

    @Override
    public void authElectsignature(DrawASigntureBean drawASigntureBean, final boolean isNext) {
        // The request body is built from the bean by BaseRequestBody.create; applySchedulers is
        // given the view, unlike in getAgreementInfo below.
        ApiClient.getInstance().create(UmpServer.class).authElectsignature(BaseRequestBody.create(drawASigntureBean))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<DrawASigntureBean>(this) {
                    @Override
                    public void onSuccess(DrawASigntureBean drawASigntureBean) {
                        if (mRootView != null && drawASigntureBean != null) {
                            mRootView.authElectsignatureResult(drawASigntureBean,isNext);
                        }
                    }
                }));
    }

    @Override
    public void getAgreementInfo(String language, String agreementType) {
        // Both the language and agreementType come from the caller, whereas
        // DoctorBasicInfoPresenter hard-codes its agreement key; the scheduler transform gets no
        // view.
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getAgreement(language,agreementType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<AgreementResModel.Agreement>(this) {
                    @Override
                    public void onSuccess(AgreementResModel.Agreement agreement) {
                        if (mRootView != null && agreement != null) {
                            mRootView.getAgreementInfoResult(agreement);
                        }
                    }
                }));
    }
}
