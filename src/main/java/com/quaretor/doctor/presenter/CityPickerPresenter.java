/*
 * Serves the city picker screen with three independent server lookups: reverse geocoding of a
 * coordinate pair, the hot city list and the full city list. Each builds its call from the
 * ApiClient singleton, passes it through RxSchedulers and forwards a non-null result to the
 * matching view callback. The calls share no state, so they may be issued in any order; getHotCity
 * alone passes no view to applySchedulers.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.CityPickerContract;
import com.quaretor.doctor.model.CityResModel;
import com.quaretor.doctor.model.HotCityResModel;
import com.quaretor.doctor.model.LocationBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.RxSchedulers;

public class CityPickerPresenter extends BasePresenter<CityPickerContract.View> implements CityPickerContract.Presenter {
    private static final String TAG = CityPickerPresenter.class.getSimpleName();

    public CityPickerPresenter(CityPickerContract.View rootView) {
        super(rootView);
    }

    /**
     * The longitude and latitude are forwarded unchanged, and nothing here checks them for null
     * or empty values.
     */
    @Override
    public void regeoCodes(String longitude, String latitude) {
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .regeoCodes(longitude, latitude)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<LocationBean>(this) {
                    // A missing view or a null LocationBean leaves the view untouched, so
                    // regeoCodesResult only receives a real location.
                    @Override
                    public void onSuccess(LocationBean locationBean) {
                        if (mRootView != null && locationBean != null) {
                            mRootView.regeoCodesResult(locationBean);
                        }
                    }

                    // Adds nothing beyond the inherited error handling.
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                }));
    }

    @Override
    public void getHotCity() {
        // Takes no arguments, so repeated calls fetch the same list again; applySchedulers gets no
        // view here, unlike the other two requests.
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getHotCity()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<HotCityResModel>(this) {
                    // Only onSuccess is overridden, so a failed request goes through the
                    // listener's default onError.
                    @Override
                    public void onSuccess(HotCityResModel hotCityResModel) {
                        if (mRootView != null && hotCityResModel != null) {
                            mRootView.getHotCitySuccess(hotCityResModel);
                        }
                    }
                }));
    }

    /**
     * language and country are sent exactly as given, and no default is filled in for null or empty
     * values.
     */
    @Override
    public void getCityList(String language, String country) {
        // Mirrors regeoCodes: the view is handed to applySchedulers, and the result reaches
        // getCityListSuccess only when both the view and the model are non-null.
        ApiClient
                .getInstance()
                .create(UmpServer.class)
                .getCityList(language, country)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<>(this, new SubErrorHandleListener<CityResModel>(this) {
                    @Override
                    public void onSuccess(CityResModel cityResModel) {
                        if (mRootView != null && cityResModel != null) {
                            mRootView.getCityListSuccess(cityResModel);
                        }
                    }
                }));
    }
}
