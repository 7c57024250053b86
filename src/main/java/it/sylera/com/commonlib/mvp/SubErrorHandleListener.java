/*
 * Result callback that forwards failures to a presenter's handleResponseError. onSuccess reacts
 * only when the data is a BaseDataResponse whose isSuccess is false, and then sends a new
 * BaseResponse with a fixed message; every other value is ignored here. A null presenter makes
 * both methods do nothing.
 */
package it.sylera.com.commonlib.mvp;

public abstract class SubErrorHandleListener<T>  {

    private BasePresenter mBasePresenter;

    public SubErrorHandleListener(BasePresenter basePresenter){
        this.mBasePresenter = basePresenter;
    }

    public void onSuccess(T data){
        if(data instanceof BaseDataResponse){
            BaseDataResponse dataResponse = (BaseDataResponse) data;
            if(dataResponse == null || (!dataResponse.isSuccess()))
            {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setMessage("数据有误");
                if (mBasePresenter != null) {
                    mBasePresenter.handleResponseError(baseResponse);
                }
                return;
            }

        }
    }

    public void onError(BaseResponse baseResponse) {
        if(mBasePresenter == null) {
            return;
        }
        mBasePresenter.handleResponseError(baseResponse);
    }

}
