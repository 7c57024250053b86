/*
 * Fragment counterpart of the activity base: the presenter comes from getPresenter in onCreate and
 * is destroyed and cleared in onDestroy.
 */
package it.sylera.com.commonlib.mvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseMVPFragment<P extends IPresenter> extends Fragment {
    protected P mPresenter;
    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    protected abstract P getPresenter();

}
