/*
 * Fetches the patient details for one inquiry from the UmpServer API and passes them to the chat
 * view. The single request runs through the shared scheduler transform and an ErrorHandleObserver,
 * and only a non-null reply reaches the view.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.ChatContract;
import com.quaretor.doctor.model.PatientInfoBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

/**
 *Description: 页面具体业务逻辑代码编写在这里
 */
public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter {

    public ChatPresenter(ChatContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getInquiryPatientInfo(String diagnosisId) {
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getInquiryPatientInfo(diagnosisId)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<PatientInfoBean>(this) {
                    @Override
                    public void onSuccess(PatientInfoBean patientInfoBean) {
                        // A reply is dropped when the presenter holds no view at that moment or
                        // the server returns no body, so the view is never called with null.
                        if (mRootView != null && patientInfoBean != null) {
                            mRootView.getInquiryPatientInfoResult(patientInfoBean);
                        }
                    }

                    // Overridden only to call the inherited handler; nothing extra happens on
                    // failure.
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                }));
    }
}
