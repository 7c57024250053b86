package com.quaretor.doctor.model;

/**
 * The page to go to, sent with code 103: {type: {notifyType}}.
 */
public class JsonDataBean {
    private TypeBean type;

    public void setType(TypeBean type) {
        this.type = type;
    }

    public static class TypeBean {
        private String notifyType;

        public void setNotifyType(String notifyType) {
            this.notifyType = notifyType;
        }
    }
}
