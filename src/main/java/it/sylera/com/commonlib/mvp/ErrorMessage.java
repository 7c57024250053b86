/*
 * Data describing an error screen: a title, a hint, button text and a type code that is compared
 * against the three constants.
 */
package it.sylera.com.commonlib.mvp;

public class ErrorMessage {
    public static final int TYPE_LOAD_ERROR = 10001;
    public static final int TYPE_TIMEOUT = 10000;
    public static final int TYPE_NETWORK_UNAVAILABLE = 10002;

    private String errorTitle;
    private String errorHint;
    /**
     * Defaults to 0, which matches none of the constants above.
     */
    private int type;
    private String btnText;

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True only for TYPE_TIMEOUT or TYPE_LOAD_ERROR; TYPE_NETWORK_UNAVAILABLE and the default 0
     * both give false.
     */
    public boolean needVpn() {
        return type == TYPE_TIMEOUT || type == TYPE_LOAD_ERROR;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
