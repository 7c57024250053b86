/*
 * Backs the edit-profile screen: each method sends one request through the UmpServer created from
 * ApiClient, and the reply comes back later to the view held in mRootView. uploadImage returns the
 * file info for one image together with the caller's path and requestCode, and editUserInfo
 * submits the edited bean. Region pickers are filled one level at a time: getProvinceData loads
 * the top list, and getChildAreaData loads the children of a chosen parentId. Each success
 * callback checks the view again when the reply arrives, and most also drop a null result.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.EditUserInfoContract;
import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.EditUserInfoBean;
import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.UserInfoBean;
import com.quaretor.doctor.server.UmpServer;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.model.FileNameBean;
import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.BaseRequestBody;
import it.sylera.com.commonlib.net.RxSchedulers;
import it.sylera.com.commonlib.net.UploadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 编辑用户信息
 */
public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.View> implements EditUserInfoContract.Presenter {
    public EditUserInfoPresenter(EditUserInfoContract.View rootView) {
        super(rootView);
    }

    @Override
    public void uploadImage(int requestCode, String path) {
        // The upload call takes a list of files, and here that list holds exactly this one path.
        ArrayList<FileNameBean> listFileNameData = new ArrayList<>();
        listFileNameData.add(new FileNameBean(path, 1));
        // UploadUtils turns the file list into the String-to-RequestBody map that upload takes.
        Map<String, RequestBody> fileBodyMap = UploadUtils.getRequestBody(listFileNameData);
        // This chain and getUserInfo pass mRootView to applySchedulers, while editUserInfo,
        // getProtocolInfo and the two area lookups use the overload without the view.
        ApiClient.getInstance().create(UmpServer.class).upload("IMAGE", "VC", fileBodyMap)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<FileResBean>(this) {
                    @Override
                    public void onSuccess(FileResBean fileResBean) {
                        // Only the first returned file is used, and only when the list is
                        // non-empty and that entry is non-null; otherwise the view gets no
                        // callback.
                        if (mRootView != null && fileResBean.getFiles().size() != 0 && fileResBean.getFiles().get(0) != null) {
                            // path and requestCode are passed back with the result so that a view
                            // that starts several uploads can match this reply to its request.
                            mRootView.uploadImageResult(path, requestCode, fileResBean.getFiles().get(0));
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        // The default handling in super.onError runs first, and the server message
                        // is then also written to the debug log.
                        super.onError(bean);
                        LogUtil.d(bean.getMessage());
                    }
                }));

    }

    @Override
    public void editUserInfo(EditUserInfoBean editUserInfoBean) {
        // BaseRequestBody.create builds the request body from the whole bean; no field is checked
        // or filtered here.
        ApiClient.getInstance().create(UmpServer.class).editUserInfo(BaseRequestBody.create(editUserInfoBean))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<Object>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        // The reply body is ignored, and editUserInfoResult carries no data: the
                        // view learns only that the request succeeded.
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.editUserInfoResult();
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        super.onError(bean);
                    }
                }));
    }

    @Override
    public void getProtocolInfo(String language) {
        // The second argument is fixed; only the language varies between calls.
        ApiClient.getInstance().create(UmpServer.class).getProtocolInfo(language, "DoctorVideoPrivacyAgreement")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<ProtocolListBean>(this) {
                    @Override
                    public void onSuccess(ProtocolListBean protocolListBean) {
                        // A null protocol bean is dropped, so the view gets no callback in that
                        // case.
                        if (mRootView != null && protocolListBean != null) {
                            mRootView.getProtocolInfoResult(protocolListBean);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        super.onError(bean);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        ApiClient.getInstance().create(UmpServer.class).getUserInfo()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<UserInfoBean>(this) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (mRootView != null && userInfoBean != null) {
                            mRootView.getUserInfoResult(userInfoBean);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        super.onError(bean);
                    }
                }));
    }

    @Override
    public void getProvinceData(String language) {
        // language is the only parameter, and the list returned here is the top level that
        // getChildAreaData then expands by parentId.
        ApiClient.getInstance().create(UmpServer.class).getProvinceData(language)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<List<AreaResModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(List<AreaResModel.DataBean> dataBeans) {
                        if (mRootView != null && dataBeans != null) {
                            mRootView.getProvinceDataResult(dataBeans);
                        }
                    }
                }));
    }

    /**
     * isTown is not sent to the server. It is passed back unchanged so the view knows
     * which level the returned list fills.
     */
    @Override
    public void getChildAreaData(String language, String parentId, boolean isTown) {
        // parentId selects the level below an area chosen earlier, for example an id taken from
        // the getProvinceData list.
        ApiClient.getInstance().create(UmpServer.class).getChildAreaListData(language, parentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<List<AreaResModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(List<AreaResModel.DataBean> dataBeans) {
                        if (mRootView != null && dataBeans != null) {
                            mRootView.getChildAreaDataResult(dataBeans, isTown);
                        }
                    }
                }));
    }
}
