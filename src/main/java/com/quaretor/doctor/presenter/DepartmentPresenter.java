/*
 * Requests the department list for a language from the UmpServer API and gives the non-null list
 * to the department view; the single call goes through the view-aware scheduler transform and an
 * ErrorHandleObserver.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.DepartmentContract;
import com.quaretor.doctor.model.DepartmentResListBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

import java.util.List;

/**
 *Description: 页面具体业务逻辑代码编写在这里
 */
public class DepartmentPresenter extends BasePresenter<DepartmentContract.View> implements DepartmentContract.Presenter {



    public DepartmentPresenter(DepartmentContract.View rootView) {
        super(rootView);
    }

    /**
     * Loads the departments in one language and hands the list to the view.
     */
    @Override
    public void getDepartmentList(String language) {
        // The language is passed on unchanged; the reply is a bare list, so the listener is typed
        // List<DepartmentResListBean>.
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getDepartmentList(language)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<List<DepartmentResListBean>>(this) {
                    @Override
                    public void onSuccess(List<DepartmentResListBean> value) {
                        // An empty list still reaches the view, since only null is filtered out; a
                        // null view drops the reply.
                        if (mRootView != null && value != null) {
                            mRootView.getDepartmentListResult(value);
                        }
                    }

                    // Adds nothing to the inherited error handling.
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                }));
    }
}
