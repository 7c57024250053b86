/*
 * Builds a simple alert in code, as a vertical centred stack of title, content, and confirm and
 * cancel buttons. PROGRESS_TYPE instead shows a spinner above the title and leaves out the content
 * and both buttons. Only PROGRESS_TYPE changes the layout, so WARNING_TYPE and ERROR_TYPE look the
 * same. The setters return this so a dialog can be configured in one chain before show().
 */
package it.sylera.com.commonlib.dialog.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An alert with a title, content and confirm/cancel buttons, or, as PROGRESS_TYPE, a spinner with
 * its title.
 */
public class SweetAlertDialog extends Dialog {
    public static final int WARNING_TYPE = 3;
    public static final int ERROR_TYPE = 1;
    public static final int PROGRESS_TYPE = 5;

    private final TextView mTitle;
    private final TextView mContent;
    private final Button mConfirm;
    private final Button mCancel;
    private final ProgressHelper mProgressHelper;
    private OnSweetClickListener mConfirmListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // The padding is 40 raw pixels, not dp, so it looks smaller on dense screens.
        root.setPadding(40, 40, 40, 40);
        ProgressBar progressBar = new ProgressBar(context);
        mProgressHelper = new ProgressHelper(progressBar);
        mTitle = new TextView(context);
        mContent = new TextView(context);
        mConfirm = new Button(context);
        mCancel = new Button(context);
        // When a confirm listener is set, it is responsible for dismissing the dialog. Without
        // one, confirm simply closes the dialog.
        mConfirm.setOnClickListener(v -> {
            if (mConfirmListener != null) {
                mConfirmListener.onClick(this);
            } else {
                dismiss();
            }
        });
        mCancel.setOnClickListener(v -> dismiss());
        // The spinner is created for every type but added only for the progress type.
        // ProgressHelper is always returned, but it has a visible effect only then.
        if (alertType == PROGRESS_TYPE) {
            root.addView(progressBar);
        }
        root.addView(mTitle);
        // For a progress dialog, the content and buttons still exist, so their setters can be
        // called, but they never appear.
        if (alertType != PROGRESS_TYPE) {
            root.addView(mContent);
            root.addView(mConfirm);
            root.addView(mCancel);
        }
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContent.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancel.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public static class ProgressHelper {
        private final ProgressBar mProgressBar;

        ProgressHelper(ProgressBar progressBar) {
            mProgressBar = progressBar;
        }

        /**
         * Tints the indeterminate spinner with a single colour for every state.
         */
        public void setBarColor(int color) {
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }

        /**
         * Has a visible effect only if the bar is determinate, because the default ProgressBar
         * built above just spins.
         */
        public void setProgress(int progress) {
            mProgressBar.setProgress(progress);
        }
    }
}
