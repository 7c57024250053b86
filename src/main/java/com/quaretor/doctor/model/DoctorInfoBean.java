package com.quaretor.doctor.model;

/**
 * A reply of an endpoint that nothing in the app calls; it carries no members the app reads.
 */
public class DoctorInfoBean {
}
