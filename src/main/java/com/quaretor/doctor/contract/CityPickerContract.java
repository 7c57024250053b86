/*
 * Declares the view and presenter sides of a city picker with three separate requests: a city list
 * for a language and country, a hot-city list, and a location looked up from coordinates. Each
 * request has its own view callback.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.CityResModel;
import com.quaretor.doctor.model.HotCityResModel;
import com.quaretor.doctor.model.LocationBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class CityPickerContract {

    public interface View extends IView {

        void getCityListSuccess(CityResModel cityRes);

        void getHotCitySuccess(HotCityResModel hotCityRes);

        void regeoCodesResult(LocationBean locationBean);
    }

    public interface Presenter extends IPresenter {

        void getCityList(String language, String country);

        void getHotCity();

        /**
         * Longitude comes before latitude, and both are strings. The looked-up LocationBean
         * arrives at regeoCodesResult.
         */
        void regeoCodes(String longitude, String latitude);
    }
}
