/*
 * Single app-wide holder of at most one SweetAlertDialog at a time. Every show method first closes
 * and forgets the current dialog through releaseDialog, then builds, configures, stores and shows
 * a new one. Warning and error dialogs attach the caller's listener to the confirm button only,
 * while progress dialogs are cancelable and carry a blue bar. Because the enum constant lives for
 * the whole process, a stored dialog keeps its Context referenced until releaseDialog or dismiss
 * clears it.
 */
package it.sylera.com.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.dialog.SweetAlert.SweetAlertDialog;

public enum DialogManager {
    INSTANCE;

    /**
     * The one dialog currently owned; null after a release or dismiss.
     */
    private Dialog mDialog;

    public void showWarningDialog(Context mContext, String title, String content, SweetAlertDialog.OnSweetClickListener listener) {
        releaseDialog();
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(listener);
        mDialog.show();
    }

    public void showErrorDialog(Context mContext, String title, String content, SweetAlertDialog.OnSweetClickListener listener) {
        releaseDialog();
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                .setConfirmText("确定")
                .setTitleText(title)
                .setContentText(content)
                .setConfirmClickListener(listener);
        mDialog.show();
    }

    public void showProgressDialog(Context mContext, String message) {
        releaseDialog();
        // Checked after releaseDialog, so a null context still closes the previous dialog but
        // shows nothing new.
        if (mContext == null) {
            return;
        }
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        ((SweetAlertDialog) mDialog).getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.blue));
        ((SweetAlertDialog) mDialog).setTitleText(message);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    public void showProgressDialog(Context mContext, String message, int progress) {
        releaseDialog();
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        ((SweetAlertDialog) mDialog).getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.blue));
        ((SweetAlertDialog) mDialog).setTitleText(message);
        mDialog.setCancelable(true);
        ((SweetAlertDialog) mDialog).getProgressHelper().setProgress(progress);
        mDialog.show();
    }

    /**
     * The finally block clears mDialog even when dismiss throws, so a failed dismiss cannot leave
     * a stale reference for the next show.
     */
    private void releaseDialog() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDialog = null;
        }
    }

    /**
     * Unlike releaseDialog, this calls dismiss only when the dialog is showing, yet the reference
     * is dropped either way.
     */
    public void dismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDialog = null;
        }
    }
}
