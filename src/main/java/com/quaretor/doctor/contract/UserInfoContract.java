/*
 * Declares two parameterless requests: loading user info, which returns a UserInfoBean, and
 * checkIsEdit, whose callback carries no data.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.UserInfoBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class UserInfoContract {

    public interface View extends IView {

        void getUserInfoResult(UserInfoBean userInfo);

        void checkIsEditResult();

    }

    public interface Presenter extends IPresenter {

        void getUserInfo();

        void checkIsEdit();
    }
}
