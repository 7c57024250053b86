/*
 * Submits a password change: modifyLoginPwd sends the old password, the new password and a type
 * string in one request. Once the server accepts it, the view is notified with no payload, and
 * failures get only the listener's default handling.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.ModifyPwdContract;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

/**
 * 修改登录密码
 */
public class ModifyPwdPresenter extends BasePresenter<ModifyPwdContract.View> implements ModifyPwdContract.Presenter {
    public ModifyPwdPresenter(ModifyPwdContract.View rootView) {
        super(rootView);
    }

    /**
     * The old and the new password go to the server as given. This method checks neither, so
     * any check has to happen before the call or on the server.
     */
    @Override
    public void modifyLoginPwd(String oldPwd, String newPwd, String type) {
        // type is forwarded untouched alongside the two passwords; this class gives it no meaning.
        ApiClient.getInstance().create(UmpServer.class).updatePwdByDoctorAndPatient(oldPwd, newPwd, type)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<Object>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        // The reply body is ignored: success alone triggers modifyLoginPwdResult,
                        // and only while mRootView is non-null.
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.modifyLoginPwdResult();
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        // modifyLoginPwdResult is not called on error, so the view sees a
                        // completed change only on success.
                        super.onError(bean);
                    }
                }));
    }
}
