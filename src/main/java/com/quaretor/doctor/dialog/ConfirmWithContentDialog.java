/*
 * Extends the shared confirm dialog with a second text line. newInstance packs the title, content,
 * button texts and cancel flag into the fragment arguments, and intLayoutId swaps in a layout with
 * a content view. convertView lets the parent fill the common views first, then sets R.id.content
 * from the same arguments.
 */
package com.quaretor.doctor.dialog;

import android.os.Bundle;

import com.quaretor.doctor.R;
import com.quaretor.doctor.dialog.nicedialog.BaseNiceDialog;
import com.quaretor.doctor.dialog.nicedialog.ViewHolder;

/**
 * A CommConfirmDialog with a content line under its title.
 */
public class ConfirmWithContentDialog extends CommConfirmDialog {

    /**
     * The values go into the arguments Bundle rather than into fields, because Android restores
     * the arguments when it recreates the fragment.
     */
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

    @Override
    public int intLayoutId() {
        return R.layout.dialog_confirm_with_content;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // The parent runs first so its views are filled before the content line is set.
        super.convertView(holder, dialog);
        holder.setText(R.id.content, getArguments().getString("content"));
    }
}
