/*
 * Holds the reply only as the nested Agreement type, whose id and title can only be read.
 */
package com.quaretor.doctor.model;

/**
 * An agreement as api/Agreement/Agreement returns it.
 */
public class AgreementResModel {

    public static class Agreement {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
