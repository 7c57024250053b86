package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.DoctorIntroductionBean;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

/**
 * Declares the view and presenter sides of an introduction step. It saves a DoctorIntroductionBean
 * with an isEdit flag that is returned in the result, and uploads an image whose string flag comes
 * back in uploadImageSuccess.
 */
public class DoctorIntroductionContract {
    public interface View extends IView {

        void authPersonalInfoResult(DoctorIntroductionBean doctorIntroductionBean, boolean isEdit);

        void uploadImageSuccess(String filePath, String flag, FileResBean.FilesBean filesBean);
    }

    public interface Presenter extends IPresenter {

        void authPersonalInfo(DoctorIntroductionBean doctorIntroductionBean, boolean isEdit);

        void uploadImage(String flag, String filePath);
    }
}
