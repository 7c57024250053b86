/*
 * A confirm dialog fragment whose title and button texts travel in its arguments Bundle and are
 * read back in onCreate. convertView then fills the layout, shows or hides the cancel button and
 * the close button, and wires the clicks. Every button dismisses the dialog. Only cancel and ok
 * report to the optional ConfirmSelect listener first.
 */
package com.quaretor.doctor.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaretor.doctor.R;
import com.quaretor.doctor.dialog.nicedialog.BaseNiceDialog;
import com.quaretor.doctor.dialog.nicedialog.ViewHolder;

public class CommConfirmDialog extends BaseNiceDialog {
    private String title;
    private String cancel;
    private String confirm;
    private boolean isShowCancel;
    /**
     * Only the five-argument newInstance stores this flag. The four-argument form leaves it
     * absent, so onCreate reads false and the close button stays hidden.
     */
    private boolean failOrder = false;
    private ConfirmSelect mConfirmSelect;

    public static CommConfirmDialog newInstance(String title, String cancel, String confirm, boolean isShowCancel) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cancel", cancel);
        args.putString("confirm", confirm);
        args.putBoolean("isShowCancel", isShowCancel);

        CommConfirmDialog fragment = new CommConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static CommConfirmDialog newInstance(String title, String cancel, String confirm, boolean isShowCancel, boolean failOrder) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cancel", cancel);
        args.putString("confirm", confirm);
        args.putBoolean("isShowCancel", isShowCancel);
        args.putBoolean("failOrder", failOrder);

        CommConfirmDialog fragment = new CommConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field keeps its Java default. isShowCancel then stays false, not
        // the true fallback used below, and the cancel button is hidden.
        if (args == null) {
            return;
        }
        title = args.getString("title");
        cancel = args.getString("cancel");
        confirm = args.getString("confirm");
        // Both factories always put this key. The true fallback therefore applies only to a Bundle
        // built some other way.
        isShowCancel = args.getBoolean("isShowCancel", true);
        failOrder = args.getBoolean("failOrder", false);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_comm_confirm;
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener is kept only in this
     * field and not in the arguments Bundle.
     */
    public CommConfirmDialog setConfirmSelect(ConfirmSelect confirmSelect) {
        this.mConfirmSelect = confirmSelect;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // When title is null, none of the three texts is set, even if cancel or confirm were
        // given, and the layout's own texts remain.
        if (title != null) {
            holder.setText(R.id.title, title);
            holder.setText(R.id.cancel, cancel);
            holder.setText(R.id.ok, confirm);
        }
        View cancelText = holder.getView(R.id.cancel);
        if (isShowCancel) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            // Hiding cancel also hides v_stroke, so no stroke is left beside the lone ok button.
            holder.getView(R.id.v_stroke).setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss. With no listener set, the button just closes
                // the dialog.
                if (null != mConfirmSelect) mConfirmSelect.onClickCancel();
                dismiss();
            }
        });


        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mConfirmSelect) mConfirmSelect.onClickQuery();
                dismiss();
            }
        });

        TextView tvClose = holder.getView(R.id.tv_close);
        // Visible only when failOrder is true. Its click dismisses without notifying
        // mConfirmSelect.
        tvClose.setVisibility(failOrder ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    public interface ConfirmSelect {
        void onClickCancel();

        void onClickQuery();
    }
}
