package com.quaretor.doctor.model;

/**
 * The doctor's certification status: ToCertified, CertifiedPending, CertifiedRejected or Certified.
 */
public class UserCenterInfoBean {
    private String doctorStatus;

    public String getDoctorStatus() {
        return doctorStatus;
    }
}
