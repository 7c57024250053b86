/*
 * Declares the view and presenter sides of a video session. It records room events, loads the
 * doctor profile, creates an IM group, and ends the session. Creating the group has two view
 * outcomes: a CreateImResultBean on success or the raw BaseResponse on error.
 */
package com.quaretor.doctor.contract;

import com.quaretor.doctor.model.CreateImResultBean;
import com.quaretor.doctor.model.EndTrtcBean;
import com.quaretor.doctor.model.SynopsisBean;

import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class TrtcVideoContract {

    public interface View extends IView {

        /**
         * The type string passed to the presenter's roomRecord comes back here with the resulting
         * EndTrtcBean.
         */
        void roomRecord(String type, EndTrtcBean endTrtcBean);

        void getDoctorProfileResult(SynopsisBean synopsisBean);

        void imGroupCreateError(BaseResponse baseResponse);

        void imGroupCreateResult(CreateImResultBean createImResultBean);

        void endTRTCSuccess(boolean isPassive);

    }

    public interface Presenter extends IPresenter {

        /**
         * roomId is an int, while diagnosisId and type are strings. The type is echoed to the
         * view's roomRecord.
         */
        void roomRecord(int roomId, String diagnosisId, String type);

        void getDoctorProfile();

        void imGroupCreate(String diagnosisId);

        /**
         * isPassive is passed back to endTRTCSuccess so the view can tell which kind of end was
         * asked for.
         */
        void endTRTC(String diagnosisId, boolean isPassive);
    }
}
