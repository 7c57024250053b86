/*
 * Shared presenter that holds the view, collects RxJava subscriptions and turns failed responses
 * into messages for the user. Subclasses pass each subscription to addDispose; onDestroy clears
 * them and then drops the view, so later callbacks find it null. handleResponseError first checks
 * connectivity, then reacts to codes 401 and 500 with a toast, and for 401 also routes to the
 * login screen when that route is registered.
 */
package it.sylera.com.commonlib.mvp;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorbetra.logger.LogUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.base.BaseApplication;
import it.sylera.com.commonlib.utils.NetworkUtils;
import it.sylera.com.commonlib.utils.Preconditions;
import it.sylera.com.commonlib.utils.ToastUtil;

public class BasePresenter<V extends IView> implements IPresenter,ResponseErrorListener {
    private final static String TAG = BasePresenter.class.getSimpleName();
    protected V mRootView;
    protected CompositeDisposable mCompositeDisposable;
    public BasePresenter() {
        // onStart runs inside the constructor, so a subclass override executes before that
        // subclass's own fields are initialized.
        onStart();
    }

    public BasePresenter(V rootView) {
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // Clearing has to come first, because it needs the container that the next lines set to
        // null.
        unDispose();
        mRootView = null;
        mCompositeDisposable=null;
        LogUtil.d("BasePresenter onDestroy: "+this);
    }

    public void addDispose(Disposable disposable) {
        // Created lazily, so a new container appears even after onDestroy if a subscription is
        // added later.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDispose() {
        if (mCompositeDisposable != null) {
            Log.d(TAG, "unDispose: "+mCompositeDisposable);
            Log.d(TAG, "unDispose: on thread:"+Thread.currentThread().getName());
            // clear disposes every held subscription but leaves the container usable.
            mCompositeDisposable.clear();
        }
    }
    @Override
    public void handleResponseError(BaseResponse baseResponse) {
        if(!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())){
           new ErrorMessage().setType(ErrorMessage.TYPE_NETWORK_UNAVAILABLE);
           if(null != mRootView){
               mRootView.showHintMessage(BaseApplication.getInstance().getString(R.string.
                       lable_network_error_str));
           }
        }else if(baseResponse != null && mRootView != null) {
            //执行通用错误处理
            Log.d(TAG, "onError: " +baseResponse.getMessage());
            Log.d(TAG, "onError: on thread:"+Thread.currentThread().getName());
            // Codes other than 401 and 500, a null response, or a missing view all lead to no
            // action here.
            if(baseResponse.getCode() == ProtocolException.CODE_401) {
                ToastUtil.showLong(BaseApplication.getInstance(), baseResponse.getMessage());
                if(isExist("/app/LoginActivity")){
                    ARouter.getInstance()
                            .build("/app/LoginActivity")
                            .navigation();
                }

            } else if(baseResponse.getCode() == ProtocolException.CODE_500) {
                ToastUtil.showLong(BaseApplication.getInstance(), baseResponse.getMessage());
            }
        }
    }

    /**
     * Returns true only when ARouter can complete the postcard for this path without throwing; any
     * exception gives false.
     */
    private boolean isExist(String uri){
        try{
            Postcard postcard = ARouter.getInstance().build(uri);
            LogisticsCenter.completion(postcard);
            return true;
        }catch (Exception e){
            return false;
        }

    }
}
