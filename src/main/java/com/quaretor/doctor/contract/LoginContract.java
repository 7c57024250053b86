/*
 * Declares a single login request, made with mobile and password, whose LoginResModel answer goes
 * to loginSuccess.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.LoginResModel;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class LoginContract {

    public interface View extends IView {
        void loginSuccess(LoginResModel loginRes);
    }

    public interface Presenter extends IPresenter {
        void login(String mobile, String pwd);
    }
}
