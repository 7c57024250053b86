package com.quaretor.doctor.contract;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class ModifyPwdContract {

    public interface View extends IView {

        void modifyLoginPwdResult();

    }

    public interface Presenter extends IPresenter {

        /**
         * The type of the change is sent along with the old and the new password. The result
         * callback carries no data.
         */
        void modifyLoginPwd(String oldPwd, String newPwd, String type);
    }
}
