/*
 * Serves a settings screen with two separate server lookups: the agreement list for a language and
 * the user-center info for a doctorId. Each method starts its own request and delivers to its own
 * view callback, and neither relies on the other having run. Both callbacks skip delivery when
 * mRootView or the result is null, and both leave failures to the listener's default handling.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.SettingContract;
import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.UserCenterInfoBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

import java.util.List;

/**
 * 设置
 */
public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    public SettingPresenter(SettingContract.View rootView) {
        super(rootView);
    }

    /**
     * language is forwarded unchanged. A null list is dropped, while an empty one is still passed
     * to the view.
     */
    @Override
    public void getAgreementList(String language) {
        ApiClient.getInstance().create(UmpServer.class).getAgreementList(language)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<List<ProtocolListBean>>(this) {
                    @Override
                    public void onSuccess(List<ProtocolListBean> protocolListBeans) {
                        if (mRootView != null && protocolListBeans != null) {
                            mRootView.getAgreementListResult(protocolListBeans);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        // Nothing reaches the view on failure, so it sees only lists from
                        // successful requests.
                        super.onError(bean);
                    }
                }));
    }

    @Override
    public void getUserCenterInfo(String doctorId) {
        // doctorId is forwarded as given, with no null or empty check here.
        ApiClient.getInstance().create(UmpServer.class).getUserCenterInfo(doctorId)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<UserCenterInfoBean>(this) {
                    @Override
                    public void onSuccess(UserCenterInfoBean userCenterInfoBean) {
                        // Unlike the agreement list, there is no empty case here: the view gets
                        // either one bean or nothing.
                        if (mRootView != null && userCenterInfoBean != null) {
                            mRootView.getUserCenterInfoResult(userCenterInfoBean);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        super.onError(bean);
                    }
                }));
    }
}
