package it.sylera.com.commonlib.update.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A themed dialog that reports its buttons to an IDialogListener.
 */
public class BaseDialog extends Dialog {
    protected IDialogListener mIDialogListener;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, int themeResId, IDialogListener listener) {
        super(context, themeResId);
        mIDialogListener = listener;
    }
}
