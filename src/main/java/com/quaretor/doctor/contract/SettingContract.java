package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.UserCenterInfoBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

import java.util.List;

/**
 * Two independent requests, each with its own result callback: the agreement list by language and
 * user-centre info by doctorId.
 */
public class SettingContract {
    public interface View extends IView {

        void getAgreementListResult(List<ProtocolListBean> agreementList);

        void getUserCenterInfoResult(UserCenterInfoBean userCenterInfoBean);

    }

    public interface Presenter extends IPresenter {

        void getAgreementList(String language);

        void getUserCenterInfo(String doctorId);
    }
}
