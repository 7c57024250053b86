package com.quaretor.doctor.dialog;

import android.os.Bundle;
import android.view.View;

import com.quaretor.doctor.R;
import com.quaretor.doctor.dialog.nicedialog.BaseNiceDialog;
import com.quaretor.doctor.dialog.nicedialog.ViewHolder;

/**
 * A confirm dialog with a title and a content line; cancel and confirm report to ConfirmSelect
 * (when set) and close the dialog.
 */
public class ConfirmWithContentDialog extends BaseNiceDialog {
    private ConfirmSelect mConfirmSelect;

    public static ConfirmWithContentDialog newInstance(String title, String content, String cancel, String confirm, boolean isShowCancel) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("cancel", cancel);
        args.putString("confirm", confirm);
        args.putBoolean("isShowCancel", isShowCancel);
        ConfirmWithContentDialog fragment = new ConfirmWithContentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ConfirmWithContentDialog setConfirmSelect(ConfirmSelect confirmSelect) {
        mConfirmSelect = confirmSelect;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_confirm_with_content;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        Bundle args = getArguments();
        holder.setText(R.id.title, args.getString("title"));
        holder.setText(R.id.content, args.getString("content"));
        holder.setText(R.id.cancel, args.getString("cancel"));
        holder.setText(R.id.ok, args.getString("confirm"));
        boolean isShowCancel = args.getBoolean("isShowCancel", true);
        holder.getView(R.id.cancel).setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        holder.getView(R.id.v_stroke).setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.cancel, v -> {
            if (mConfirmSelect != null) {
                mConfirmSelect.onClickCancel();
            }
            dismiss();
        });
        holder.setOnClickListener(R.id.ok, v -> {
            if (mConfirmSelect != null) {
                mConfirmSelect.onClickQuery();
            }
            dismiss();
        });
    }

    public interface ConfirmSelect {
        void onClickCancel();

        void onClickQuery();
    }
}
