/*
 * Hand-drawn signature screen. It hosts a WhiteBoardFragment inside the frame layout and wipes the
 * drawing on Clear. On Confirm it saves the drawing as a PNG and returns its absolute path in the
 * "path" extra with RESULT_OK. The fragment is created in initView, so both click actions depend
 * on initView having run.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretor.doctor.R;
import com.yinghe.whiteboardlib.fragment.WhiteBoardFragment;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.utils.AndroidRMediasPathUtil;

import java.io.File;

@Route(path = "/app/SignatureActivity")
public class SignatureActivity extends BaseActivity {


    @BindView(R.id.signature_framelayout)
    FrameLayout signatureFramelayout;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Assigned in initView; erase and save both act on this instance.
     */
    WhiteBoardFragment whiteBoardFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView() {
        mMyToolbar.setTitle(R.string.hand_drawn_signature);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Flushes transactions already queued before this new one is committed.
        fragmentManager.executePendingTransactions();
        whiteBoardFragment = WhiteBoardFragment.newInstance();
        ft.add(R.id.signature_framelayout, whiteBoardFragment, "mLiveFragment");
        // Because the fragment is on the back stack, the first Back press pops it; onBackPressed
        // then calls finish, so the activity closes too.
        ft.addToBackStack(null);
        // This commit does not throw if state was already saved, but the transaction can then be
        // lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {


    }

    @OnClick({R.id.tv_clear, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                whiteBoardFragment.erase();
                break;
            case R.id.tv_confirm:
                showLoading("");
                // The file is written as signature.png in the media directory. When saving returns
                // null, the loading indicator goes, the activity stays open and no result is set.
                File file = whiteBoardFragment.saveInOI(AndroidRMediasPathUtil.getMediasPath(mContext),"signature.png");
                if (file != null) {
                    String path = file.getAbsolutePath();
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    hideLoading();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
