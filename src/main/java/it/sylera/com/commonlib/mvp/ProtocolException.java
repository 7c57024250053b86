/*
 * Checked exception that carries an integer error code alongside its message; the constants name
 * codes used elsewhere, and BasePresenter reacts to CODE_401 and CODE_500.
 */
package it.sylera.com.commonlib.mvp;

public class ProtocolException extends Exception {

    public static final int CODE_400 = 400;
    public static final int CODE_401 = 401;
    public static final int CODE_403 = 403;
    public static final int CODE_404 = 404;
    public static final int CODE_406 = 406;
    public static final int CODE_409 = 409;
    public static final int CODE_500 = 500;
    public static final int CODE_601 = 601;

    private int mErrorCode;

    public ProtocolException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * The code can still be changed after construction, while the message cannot.
     */
    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }
}
