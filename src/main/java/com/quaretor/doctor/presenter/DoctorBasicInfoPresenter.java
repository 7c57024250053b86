/*
 * Backs the basic-information step of doctor certification: cascading area lookups, a fixed
 * privacy agreement and submission of the filled-in basic details. Area lists start from
 * getProvinceData and continue through getChildAreaData, which takes a parent id, so each deeper
 * level is fetched one request per parent. Every call forwards only non-null results while a view
 * is present, and authBaseinfo echoes its isNext flag together with the saved bean.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.DoctorBasicInfoContract;
import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.DoctorBasicBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.BaseRequestBody;
import it.sylera.com.commonlib.net.RxSchedulers;

import java.util.List;

/**
 *Description: 页面具体业务逻辑代码编写在这里
 */
public class DoctorBasicInfoPresenter extends BasePresenter<DoctorBasicInfoContract.View> implements DoctorBasicInfoContract.Presenter {
    private static final String TAG = DoctorBasicInfoPresenter.class.getSimpleName();

    public DoctorBasicInfoPresenter(DoctorBasicInfoContract.View rootView) {
        super(rootView);
    }

    /**
     * Loads the top-level areas, named in the given language. This call and the other area and agreement
     * calls pass no view to applySchedulers, unlike authBaseinfo.
     */
    @Override
    public void getProvinceData(String language) {
        // No parent id is sent, and the reply is the top level of the area tree as a plain list of
        // DataBean.
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getProvinceData(language)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<List<AreaResModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(List<AreaResModel.DataBean> dataBeans) {
                        if (mRootView != null && dataBeans != null) {
                            mRootView.getProvinceDataResult(dataBeans);
                        }
                    }
                }));
    }

    /**
     * isTown is never sent to the server; it is returned with the list so the view can tell
     * which request the reply answers.
     */
    @Override
    public void getChildAreaData(String language, String parentId, final boolean isTown) {
        // The endpoint method is getChildAreaListData, named differently from this presenter
        // method; parentId is passed as given.
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getChildAreaListData(language, parentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<List<AreaResModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(List<AreaResModel.DataBean> dataBeans) {
                        // An empty child list still goes to the view along with isTown; only a
                        // null list or a missing view stops it.
                        if (mRootView != null && dataBeans != null) {
                            mRootView.getChildAreaDataResult(dataBeans, isTown);
                        }
                    }
                }));
    }

    @Override
    public void getAgreementInfo(String language) {
        // The agreement type is fixed to the DoctorVideoPrivacyAgreement key, so only the language
        // varies between calls.
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getAgreement(language, "DoctorVideoPrivacyAgreement")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<AgreementResModel.Agreement>(this) {
                    @Override
                    public void onSuccess(AgreementResModel.Agreement agreement) {
                        if (mRootView != null && agreement != null) {
                            mRootView.getAgreementInfoResult(agreement);
                        }
                    }
                }));
    }

    @Override
    public void authBaseinfo(DoctorBasicBean doctorBasicBean, final boolean isNext) {
        // BaseRequestBody.create serialises the bean into the request body; the onSuccess
        // parameter shadows the method argument, so authBaseinfoResult receives the server's
        // returned bean, not the one passed in.
        ApiClient.getInstance().create(UmpServer.class).authBaseinfo(BaseRequestBody.create(doctorBasicBean))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<DoctorBasicBean>(this) {
                    @Override
                    public void onSuccess(DoctorBasicBean doctorBasicBean) {
                        if (mRootView != null && doctorBasicBean != null) {
                            mRootView.authBaseinfoResult(doctorBasicBean,isNext);
                        }
                    }
                }));
    }


}
