package it.sylera.com.commonlib.mvp;

import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Unwraps a reply for the listener: a successful BaseResponse hands on its data, any other reply
 * is handed on whole; a failed envelope, a failed BaseDataResponse or a transport error goes to
 * listener.onError.
 */
public class ErrorHandleObserver<T> implements Observer<T> {
    private BasePresenter mPresenter;
    private SubErrorHandleListener mListener;

    public ErrorHandleObserver(BasePresenter presenter, SubErrorHandleListener listener) {
        mPresenter = presenter;
        mListener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mPresenter != null) {
            mPresenter.addDispose(d);
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (response.isSuccess()) {
                mListener.onSuccess(response.getData());
            } else {
                mListener.onError(response);
            }
        } else if (t instanceof BaseDataResponse && !((BaseDataResponse) t).isSuccess()) {
            BaseResponse response = new BaseResponse();
            response.setCode(ProtocolException.CODE_500);
            response.setMessage(((BaseDataResponse) t).getMessage());
            mListener.onError(response);
        } else {
            mListener.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport error is shown through the view's error view; only an HTTP status reaches
        // the presenter's code handling.
        BaseResponse response = new BaseResponse();
        response.setMessage(e.getMessage());
        if (e instanceof HttpException) {
            response.setCode(((HttpException) e).code());
        }
        if (mPresenter != null && mPresenter.mRootView != null) {
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setType(e instanceof SocketTimeoutException ? ErrorMessage.TYPE_TIMEOUT : ErrorMessage.TYPE_LOAD_ERROR);
            errorMessage.setErrorHint(e.getMessage());
            mPresenter.mRootView.showErrorView(errorMessage);
        }
        mListener.onError(response);
    }

    @Override
    public void onComplete() {
    }
}
