package it.sylera.com.commonlib.mvp;

/**
 * A reply that is not wrapped in BaseResponse but carries its own success flag and message.
 */
public class BaseDataResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
