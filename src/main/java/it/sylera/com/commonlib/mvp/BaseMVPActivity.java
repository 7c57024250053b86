/*
 * Base activity that asks its subclass for a presenter in onCreate and, in onDestroy, has that
 * presenter release its resources before dropping the reference.
 */
package it.sylera.com.commonlib.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseMVPActivity<P extends IPresenter> extends AppCompatActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        mPresenter = getPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    protected abstract P getPresenter();
}
