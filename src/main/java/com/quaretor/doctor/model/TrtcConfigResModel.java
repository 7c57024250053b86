/*
 * A read-only reply: every field, here and in both nested types, has only a getter. baseInfo names
 * the consultation, doctor and patient. users lists entries that each hold a user id, that user's
 * token, a mechanismId and an isBindFamily flag.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * The call that the page starts: the room, its users and the consultation.
 */
public class TrtcConfigResModel {
    private int sdkappid;
    /**
     * roomId is an int, while QuitRoomEvent carries the room id as text. Comparing the two needs a
     * conversion, e.g. String.valueOf(roomId).
     */
    private int roomId;
    /**
     * False when the reply leaves it out.
     */
    private boolean reservation;
    private String billType;
    private BaseInfoBean baseInfo;
    private List<UsersBean> users;

    public int getSdkappid() {
        return sdkappid;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isReservation() {
        return reservation;
    }

    public String getBillType() {
        return billType;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class BaseInfoBean {
        private String diagnosisId;
        private String doctorId;
        private String jobTitle;
        private String doctorName;
        private String patientId;
        private String patientHeadImg;
        private String patientName;
        private String doctorHeadImg;

        public String getDiagnosisId() {
            return diagnosisId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientHeadImg() {
            return patientHeadImg;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getDoctorHeadImg() {
            return doctorHeadImg;
        }
    }

    public static class UsersBean {
        private String userId;
        /**
         * Each token belongs to the userId of the same entry, so use them as a pair.
         */
        private String userToken;
        private String mechanismId;
        /**
         * An int flag, 0 when missing.
         */
        private int isBindFamily;

        public String getUserId() {
            return userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getMechanismId() {
            return mechanismId;
        }

        public int getIsBindFamily() {
            return isBindFamily;
        }
    }
}
