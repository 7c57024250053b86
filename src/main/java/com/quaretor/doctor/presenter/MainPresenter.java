/*
 * Runs a version check: checkVersion asks the server about the given device and app type and
 * passes any non-null VersionResModel to the view. Failures are swallowed inside the observer and
 * do not reach the view.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.MainContract;
import com.quaretor.doctor.model.VersionResModel;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {


    public MainPresenter(MainContract.View rootView) {


        super(rootView);
    }

    /**
     * Called with the device platform and the app type. Only a non-null result reaches the
     * view.
     */
    @Override
    public void checkVersion(String device, String appType) {
        // Like editUserInfo and endTRTC, this chain calls applySchedulers without the view.
        ApiClient.getInstance().create(UmpServer.class).checkVersion(device, appType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<VersionResModel>(this) {
                    @Override
                    public void onSuccess(VersionResModel versionResModel) {
                        if (mRootView != null && versionResModel != null) {
                            mRootView.checkVersionSuccess(versionResModel);
                        }
                    }

                    // Because super.onError is not called, the listener's default error handling
                    // is skipped as well, and the view gets no signal that the check failed.
                    @Override
                    public void onError(BaseResponse bean) {
                        // Version check failures are ignored silently
                    }
                }));
    }
}
