/*
 * Callback contract for handling a failed BaseResponse, with a shared no-op instance for callers
 * that ignore errors.
 */
package it.sylera.com.commonlib.mvp;

/**
 *
 * 底层错误监听
 */
public interface ResponseErrorListener {
    /**
     * 空处理器,在不需要处理错误的时候可以使用它
     */
    ResponseErrorListener EMPTY = new ResponseErrorListener() {
        @Override
        public void handleResponseError(BaseResponse baseResponse) {

        }
    };


    void handleResponseError(BaseResponse baseResponse);
}
