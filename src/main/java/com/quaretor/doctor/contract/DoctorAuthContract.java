/*
 * Declares the view and presenter sides of an identity-card step. Each presenter call has a
 * matching view callback, and authIdcard hands its isEdit flag back with the result.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.AuthIdCardBean;
import com.quaretor.doctor.model.CountIdentity;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class DoctorAuthContract {
    public interface View extends IView {
        void authIdcardResult(AuthIdCardBean user, boolean isEdit);

        void countIdentityResult(CountIdentity countIdentity);

        void uploadImageSuccess(String filePath, String flag, FileResBean.FilesBean filesBean);
    }

    public interface Presenter extends IPresenter {
        void authIdcard(AuthIdCardBean user, boolean isEdit);

        void countIdentity(String deviceId);

        void postCountIdentity(String deviceId);

        /**
         * The flag string given here comes back in uploadImageSuccess, together with the path and
         * the FileResBean entry, so the view can tell which upload finished.
         */
        void uploadImage(String flag, String filePath);
    }
}
