package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.EditUserInfoBean;
import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.UserInfoBean;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

import java.util.List;

/**
 * Declares the view and presenter sides of a profile editor. It loads and saves user info, uploads
 * a photo, walks the province and child-area lists, and fetches protocol info by language. Each
 * request is answered by a callback of its own.
 */
public class EditUserInfoContract {

    public interface View extends IView {

        /**
         * No data comes back with a save: the callback only signals that editUserInfo has
         * finished.
         */
        void editUserInfoResult();

        void getUserInfoResult(UserInfoBean userInfo);

        void uploadImageResult(String filePath, int photoCode, FileResBean.FilesBean filesBean);

        void getProvinceDataResult(List<AreaResModel.DataBean> dataList);

        void getChildAreaDataResult(List<AreaResModel.DataBean> dataList, boolean isTown);

        void getProtocolInfoResult(ProtocolListBean protocol);

    }

    public interface Presenter extends IPresenter {

        void editUserInfo(EditUserInfoBean param);

        void getUserInfo();

        /**
         * photoCode is an int key and is returned in uploadImageResult. The string flags used by
         * the other contracts' uploads work differently.
         */
        void uploadImage(int photoCode, String filePath);

        void getProvinceData(String language);

        void getChildAreaData(String language, String parentId, boolean isTown);

        void getProtocolInfo(String language);
    }
}
