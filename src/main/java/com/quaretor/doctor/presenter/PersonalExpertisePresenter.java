/*
 * Loads the SectionOfficeListBean entries that the server returns for a name and hands them to the
 * view. The request goes out when getSectionOfficeList is called, and the list is delivered later
 * through getSectionOfficeListResult.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.PersonalExpertiseContract;
import com.quaretor.doctor.model.SectionOfficeListBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

import java.util.List;

/**
 * 个人专长
 */
public class PersonalExpertisePresenter extends BasePresenter<PersonalExpertiseContract.View> implements PersonalExpertiseContract.Presenter {
    public PersonalExpertisePresenter(PersonalExpertiseContract.View rootView) {
        super(rootView);
    }

    /**
     * name is passed straight to the server. A null list is dropped, but an empty list still reaches
     * the view, which has to handle that case.
     */
    @Override
    public void getSectionOfficeList(String name) {
        // This chain passes the view to applySchedulers, unlike the no-argument overload used by
        // some other presenters.
        ApiClient.getInstance().create(UmpServer.class).getSectionOfficeList(name)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<List<SectionOfficeListBean>>(this) {
                    @Override
                    public void onSuccess(List<SectionOfficeListBean> sectionOfficeListBeans) {
                        // The view is checked at delivery time because the reply arrives after
                        // this method has returned.
                        if (mRootView != null && sectionOfficeListBeans != null) {
                            mRootView.getSectionOfficeListResult(sectionOfficeListBeans);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        // A failed request gives the view no callback, and only the listener's
                        // default handling runs.
                        super.onError(bean);
                    }
                }));
    }
}
