/*
 * Declares the view and presenter sides of a basic-info form. It saves a DoctorBasicBean with an
 * isEdit flag, loads provinces and their child areas by language, and fetches an agreement. Each
 * of these has its own view callback.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.DoctorBasicBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

import java.util.List;

public class DoctorBasicInfoContract {

    public interface View extends IView {

        void authBaseinfoResult(DoctorBasicBean user, boolean isEdit);

        void getProvinceDataResult(List<AreaResModel.DataBean> dataList);

        void getChildAreaDataResult(List<AreaResModel.DataBean> dataList, boolean isTown);

        void getAgreementInfoResult(AgreementResModel.Agreement agreement);

    }

    public interface Presenter extends IPresenter {

        void authBaseinfo(DoctorBasicBean user, boolean isEdit);

        void getProvinceData(String language);

        /**
         * The isTown flag comes back unchanged in getChildAreaDataResult. This lets the view tell
         * which of its child-area requests a returned list answers.
         */
        void getChildAreaData(String language, String parentId, boolean isTown);

        void getAgreementInfo(String language);
    }
}
