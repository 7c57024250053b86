/*
 * Base for fragments that build their view from a layout id. onCreateView inflates the layout,
 * binds ButterKnife fields and then runs initView followed by initData, so both can use the bound
 * views. onDestroyView releases the binding. The IView methods are passed on to the holding
 * activity only when it is a BaseActivity; otherwise they do nothing, except for hint messages,
 * which are shown as a toast.
 */
package it.sylera.com.commonlib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import it.sylera.com.commonlib.mvp.BaseMVPFragment;
import it.sylera.com.commonlib.mvp.ErrorMessage;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;
import it.sylera.com.commonlib.utils.ToastUtil;

/**
 * A fragment that inflates getContentView(), binds it, then runs initView and initData. Loading
 * and errors are shown by the holding activity when it is a BaseActivity.
 */
public abstract class BaseFragment<P extends IPresenter> extends BaseMVPFragment<P> implements IView {
    protected View mRootView;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentView(), container, false);
        // Binding must come before initView and initData, because both may read the annotated view
        // fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check also covers the case where onDestroyView runs before the view was ever
        // created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected P getPresenter() {
        // Returns no presenter by default. Subclasses that need one override this method.
        return null;
    }

    public Activity getHoldingActivity() {
        return getActivity();
    }

    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void showHintMessage(String message) {
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void showLoading(String message) {
        // The instanceof check also fails when getActivity() is null, for example after the
        // fragment is detached, so the call is then skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(message);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showErrorView(ErrorMessage errorMessage) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showErrorView(errorMessage);
        }
    }
}
