/*
 * Declares the view and presenter sides of one request: getInquiryPatientInfo(diagnosisId) on the
 * presenter is matched by getInquiryPatientInfoResult on the view, which receives a
 * PatientInfoBean.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.PatientInfoBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class ChatContract {

    public interface View extends IView {
        void getInquiryPatientInfoResult(PatientInfoBean patientInfoBean);
    }

    public interface Presenter extends IPresenter {
        void getInquiryPatientInfo(String diagnosisId);
    }
}
