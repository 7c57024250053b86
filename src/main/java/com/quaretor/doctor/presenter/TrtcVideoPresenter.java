/*
 * Makes the server calls for one video session keyed by diagnosisId. roomRecord posts a
 * RoomRecordBean, endTRTC sends the end request, imGroupCreate asks for an IM group, and
 * getDoctorProfile fetches a SynopsisBean. Two callbacks pass a request argument back to the view,
 * type in roomRecord and isPassive in endTRTC, so the view can tell which case a reply answers.
 * Error handling differs by method: imGroupCreate forwards failures to the view, while the other
 * three leave them to the listener's default handling.
 */
package com.quaretor.doctor.presenter;

import com.quaretor.doctor.contract.TrtcVideoContract;
import com.quaretor.doctor.model.CreateImResultBean;
import com.quaretor.doctor.model.EndTrtcBean;
import com.quaretor.doctor.model.RoomRecordBean;
import com.quaretor.doctor.model.SynopsisBean;
import com.quaretor.doctor.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.BaseRequestBody;
import it.sylera.com.commonlib.net.RxSchedulers;

/**
 * 腾讯云音视频
 */
public class TrtcVideoPresenter extends BasePresenter<TrtcVideoContract.View> implements TrtcVideoContract.Presenter {

    public TrtcVideoPresenter(TrtcVideoContract.View rootView) {
        super(rootView);
    }

    @Override
    public void roomRecord(int roomId, String diagnosisId, String type) {
        // roomId, diagnosisId and type are wrapped in a RoomRecordBean, and that bean becomes the
        // request body.
        ApiClient.getInstance().create(UmpServer.class).roomRecord(
                BaseRequestBody.create(new RoomRecordBean(roomId, diagnosisId, type)))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<EndTrtcBean>(this) {
                    @Override
                    public void onSuccess(EndTrtcBean endTrtcBean) {
                        // Only the view is null-checked; endTrtcBean is passed on as received,
                        // together with the type from the request.
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.roomRecord(type, endTrtcBean);
                    }
                }));
    }

    @Override
    public void endTRTC(String diagnosisId, boolean isPassive) {
        // isPassive goes to the server and is also passed to endTRTCSuccess, so the view learns
        // which kind of ending succeeded.
        ApiClient.getInstance().create(UmpServer.class).endTRTC(diagnosisId,isPassive)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<Object>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.endTRTCSuccess(isPassive);
                    }
                }));
    }

    @Override
    public void imGroupCreate(String diagnosisId) {
        ApiClient.getInstance().create(UmpServer.class).imGroupCreate(diagnosisId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<CreateImResultBean>(this) {
                    @Override
                    public void onSuccess(CreateImResultBean object) {
                        if (mRootView != null && object != null) {
                            mRootView.imGroupCreateResult(object);
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        // super.onError is not called here, so imGroupCreateError replaces the
                        // default handling instead of being added to it.
                        if (mRootView != null && bean != null) {
                            mRootView.imGroupCreateError(bean);
                        }
                    }
                }));
    }

    @Override
    public void getDoctorProfile() {
        // There is no onError override, so a failed profile fetch gives the view no callback from
        // this class.
        ApiClient.getInstance().create(UmpServer.class).getDoctorProfile()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver(this, new SubErrorHandleListener<SynopsisBean>(this) {
                    @Override
                    public void onSuccess(SynopsisBean synopsisBean) {
                        if (mRootView != null && synopsisBean != null) {
                            mRootView.getDoctorProfileResult(synopsisBean);
                        }

                    }
                }));
    }
}
