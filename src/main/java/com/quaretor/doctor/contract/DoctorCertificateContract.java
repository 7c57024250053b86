package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.DoctorCertificateBean;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class DoctorCertificateContract {

    public interface View extends IView {

        void authPracticeResult(DoctorCertificateBean createImResultBean, boolean isEdit);

        /**
         * Uploads here are keyed by the int type given to uploadImage. The result returns that
         * type with the file path.
         */
        void uploadImageSuccess(String filePath, int type, FileResBean.FilesBean filesBean);

    }

    public interface Presenter extends IPresenter {

        void authPractice(DoctorCertificateBean createImResultBean, boolean isEdit);

        void uploadImage(int type, String filePath);
    }
}
