package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.AuthIdCardBean;
import com.quaretor.doctor.model.CountIdentity;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class DoctorAuthContract {
    public interface View extends IView {
        /**
         * isEdit is passed back unchanged from authIdcard, so the view knows which mode the
         * request ran in.
         */
        void authIdcardReuslt(AuthIdCardBean user, boolean isEdit);

        void countIdentityResult(CountIdentity countIdentity);

        /**
         * flag is passed back from uploadImage so the view can tell which upload finished.
         */
        void uploadImageSuccess(String flag, String filePath, FileResBean.FilesBean filesBean);
    }

    public interface Presenter extends IPresenter {
        void authIdcard(AuthIdCardBean user, boolean isEdit);

        void countIdentity(String fileIdR1);

        void postCountIdentity(String fileIdR1);

        void uploadImage(String flag, String filePath);
    }
}
