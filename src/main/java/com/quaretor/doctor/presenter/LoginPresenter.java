/*
 * Sends the phone number and password to the server as a login request and hands the result back
 * to the view. The two values are wrapped in a LoginParamModel that becomes the request body. Only
 * a non-null LoginResModel reaches the view, and failures get the listener's default handling.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.LoginContract;
import com.quaretor.doctor.model.LoginParamModel;
import com.quaretor.doctor.model.LoginResModel;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.BaseRequestBody;
import it.sylera.com.commonlib.net.RxSchedulers;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(LoginContract.View rootView) {
        super(rootView);
    }

    @Override
    public void login(String phone, String pwd) {
        // The credentials are sent as given, with no trimming or empty check before the request.
        ApiClient.getInstance().create(UmpServer.class).login(BaseRequestBody.create(new LoginParamModel(phone, pwd)))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<LoginResModel>(this) {
                    @Override
                    public void onSuccess(LoginResModel loginResModel) {

                        // The view is checked again because the reply arrives after login has
                        // returned.
                        if (mRootView != null && loginResModel != null) {
                            mRootView.loginSuccess(loginResModel);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {

                        // Only the default error handling runs, and this class makes no view
                        // callback for a failed login.
                        super.onError(bean);
                    }
                }));
    }
}
