/*
 * Declares the view and presenter sides of a signature step. It saves a DrawASigntureBean with an
 * isEdit flag, uploads an image keyed by a string flag, and looks up an agreement. Each result
 * comes back through its own view callback.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.DrawASigntureBean;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class DoctorDrawASignatureContract {

    public interface View extends IView {
        void authElectsignatureResult(DrawASigntureBean user, boolean isEdit);

        void uploadImageSuccess(String filePath, String flag, FileResBean.FilesBean filesBean);

        void getAgreementInfoResult(AgreementResModel.Agreement agreement);
    }

    public interface Presenter extends IPresenter {
        void authElectsignature(DrawASigntureBean user, boolean isEdit);

        /**
         * The flag is echoed in uploadImageSuccess with the uploaded path and file entry.
         */
        void uploadImage(String flag, String filePath);

        /**
         * Unlike DoctorBasicInfoContract, the agreement lookup here also takes the agreement type
         * alongside the language.
         */
        void getAgreementInfo(String language, String agreementType);
    }
}
