/*
 * Holds the introduction text, which can only be read here.
 */
package com.quaretor.doctor.model;

/**
 * The doctor's introduction.
 */
public class SynopsisBean {
    private String synopsis;

    public String getSynopsis() {
        return synopsis;
    }
}
