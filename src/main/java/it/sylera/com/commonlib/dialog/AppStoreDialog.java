package it.sylera.com.commonlib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.update.dialog.BaseDialog;

/**
 * Confirm-or-cancel prompt. Every way of closing it reports once through the inherited
 * mIDialogListener.
 */
public class AppStoreDialog extends BaseDialog implements View.OnClickListener {
    private TextView btCancel, btAllRight;


    public AppStoreDialog(Context context) {
        super(context, R.style.TranslucentDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_store);
        initView();
        setCanceledOnTouchOutside(true);
        // A touch outside or the back key cancels the dialog; the buttons dismiss it and report
        // themselves.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mIDialogListener != null) {
                    mIDialogListener.cancel();
                }
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key cancels the dialog once, when it is released, and the cancel
                // listener above reports it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cancel();
                    return true;
                }
                return false;
            }
        });

    }

    private void initView() {
        btCancel = findViewById(R.id.bt_cancel);
        btAllRight = findViewById(R.id.bt_allright);
        btCancel.setOnClickListener(this);
        btAllRight.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The listener is dereferenced without a null check here, unlike in the dismiss and key
        // handlers. It must be set before either button is tapped.
        if (v.getId() == R.id.bt_allright) {
            this.dismiss();
            mIDialogListener.confirm();
        } else if (v.getId() == R.id.bt_cancel) {
            this.dismiss();
            mIDialogListener.cancel();
        }

    }
}
