/*
 * Serves a user-info screen with two requests: getUserInfo fetches the profile as a UserInfoBean,
 * and checkIsEdit sends a check whose reply body is ignored. The view is told only that the check
 * succeeded, through checkIsEditResult with no argument. Failures of either request go to the
 * listener's default handling and produce no view callback from this class.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.UserInfoContract;
import com.quaretor.doctor.model.UserInfoBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

/**
 * 用户信息
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    public UserInfoPresenter(UserInfoContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getUserInfo() {
        // This is the same request, with the same null checks, as
        // EditUserInfoPresenter.getUserInfo; each screen loads the profile on its own.
        ApiClient.getInstance().create(UmpServer.class).getUserInfo()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<UserInfoBean>(this) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (mRootView != null && userInfoBean != null) {
                            mRootView.getUserInfoResult(userInfoBean);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        super.onError(bean);
                    }
                }));
    }

    @Override
    public void checkIsEdit() {
        ApiClient.getInstance().create(UmpServer.class).checkIsEdit()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<Object>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        // The reply body is discarded, and checkIsEditResult takes no argument, so
                        // the caller learns only that the request succeeded.
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.checkIsEditResult();
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        // Only the default handling runs, so a rejected check never reaches
                        // checkIsEditResult.
                        super.onError(bean);
                    }
                }));
    }
}
