/*
 * Update prompt dialog that shows release notes and either lets the user skip or, in forced mode,
 * hides the skip button and exits the process on the back key. Builder collects the content,
 * version, forced flag and listener, and create passes them to the constructor. onCreate then
 * binds the views and applies the text and the forced-mode layout. Confirm always notifies the
 * listener. In forced mode the dialog stays open, so the caller can drive setPbUpdateProgress,
 * which switches it into a progress state with a disabled button.
 */
package it.sylera.com.commonlib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.update.dialog.BaseDialog;
import it.sylera.com.commonlib.update.dialog.IDialogListener;
import it.sylera.com.commonlib.utils.ToastUtil;

/**
 * 版本更新提示对话框，所需参数通过Builder设置
 */

public class UpdateDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvUpdateContent;
    private Button mBtnUpdateConfirm, mBtnUpdateCancel;
    private String mContent;
    private String mVersion;
    private boolean mIsForcibly;
private ProgressBar mPbUpdateProgress;
    Context mContext;

    public UpdateDialog(Context context, Builder builder) {
        // Passed on to BaseDialog; onClick reaches it as the inherited mIDialogListener.
        super(context, R.style.TranslucentDialog, builder.iDialogListener);
        mContext = context;
        mContent = builder.content;
        mVersion = builder.version;
        mIsForcibly = builder.isForcibly;
    }

 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_tips_and_progress);
        initView();
        bindData();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // In forced mode the back key ends the whole process through System.exit(0).
                // Otherwise, returning false lets the normal back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mIsForcibly) {
                        System.exit(0);
                    }
                }
                return false;
            }
        });
    }

    private void initView() {
        mTvUpdateContent = findViewById(R.id.updlogTv);
        mBtnUpdateConfirm = findViewById(R.id.upgradeNowBtn);
        mBtnUpdateCancel = findViewById(R.id.ignoreBtn);
        mPbUpdateProgress = findViewById(R.id.pb_update_progress);
        mBtnUpdateConfirm.setOnClickListener(this);
        mBtnUpdateCancel.setOnClickListener(this);
    }

    private void bindData() {
        if (!TextUtils.isEmpty(mContent)) {
            // Replaces the two-character sequence backslash-n with a real line break, so notes
            // arriving as fix A, a literal backslash-n, then fix B show as two lines.
            mTvUpdateContent.setText(mContent.replace("\\n", "\n"));
        }
        mBtnUpdateCancel.setVisibility(mIsForcibly ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upgradeNowBtn) {
            // When the update is not forced, a toast announces a background download and the
            // dialog closes before confirm. When it is forced, the dialog stays open to show
            // progress.
            if (!mIsForcibly) {
                ToastUtil.showLong(getContext(), mContext.getString(R.string.downloading_updates_in_the_background));
                this.dismiss();
            }
            mIDialogListener.confirm();
        } else if (v.getId() == R.id.ignoreBtn) {
            this.dismiss();
            mIDialogListener.cancel();
        }

    }
    public void setPbUpdateProgress(int progress) {
        // Returns quietly before onCreate has bound the views.
        if (mPbUpdateProgress == null) return;
        // The first update while the bar is INVISIBLE switches to progress mode, and later calls
        // only move the bar. For example, calls with 0 and then 40 show the bar once and leave it
        // at 40.
        if (mPbUpdateProgress.getVisibility()==View.INVISIBLE){
            showProgress(true);
        }
        mPbUpdateProgress.setProgress(progress);
    }


    public void showProgress(boolean show) {
        mPbUpdateProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mBtnUpdateConfirm.setText(show ? mContext.getText(R.string.update_updating) : mContext.getText(R.string.update_now));
        // The button is disabled while progress shows, so confirm cannot be tapped again.
        mBtnUpdateConfirm.setEnabled(!show);
    }
    /**
     * 设置属性用
     */
    public static class Builder {
        /**
         * 更新内容
         */
        private String content;
        /**
         * 发布版本
         */
        private String version;
        /**
         * 是否强制更新
         */
        private boolean isForcibly;
        /**
         * 升级监听
         */
        private IDialogListener iDialogListener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setForcibly(boolean isForcibly) {
            this.isForcibly = isForcibly;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setIDialogListener(IDialogListener iDialogListener) {
            this.iDialogListener = iDialogListener;
            return this;
        }

        public UpdateDialog create(Context context) {
            return new UpdateDialog(context, this);
        }
    }
}
