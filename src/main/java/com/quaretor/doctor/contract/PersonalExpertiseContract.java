/*
 * Declares a lookup of section offices by name, whose list of SectionOfficeListBean comes back
 * through getSectionOfficeListResult.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.SectionOfficeListBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

import java.util.List;

public class PersonalExpertiseContract {

    public interface View extends IView {

        void getSectionOfficeListResult(List<SectionOfficeListBean> dataList);

    }

    public interface Presenter extends IPresenter {

        /**
         * The section-office list matching name arrives at getSectionOfficeListResult.
         */
        void getSectionOfficeList(String name);

    }
}
