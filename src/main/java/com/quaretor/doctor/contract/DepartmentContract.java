package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.DepartmentResListBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

import java.util.List;

/**
 * getDepartmentList(language) reports back only through getDepartmentListResult, with the
 * departments named in that language.
 */
public class DepartmentContract {

    public interface View extends IView {
        void getDepartmentListResult(List<DepartmentResListBean> deptList);
    }

    public interface Presenter extends IPresenter {
        void getDepartmentList(String language);
    }
}
