/*
 * A DialogFragment base that inflates the subclass layout in onCreateView and hands it to
 * convertView through a ViewHolder. In onStart it makes the window background transparent and sets
 * the window width. margin and outCancel are set through chained setters before show and are read
 * only in onStart, so a change made while the dialog is showing applies at the next onStart.
 */
package com.quaretor.doctor.dialog.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment that shows intLayoutId() and lets the subclass fill it in convertView. The
 * dialog is as wide as the screen less the margin (dp) on each side.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Side margin in dp, 0 by default, which makes the dialog as wide as the screen.
     */
    private int margin;
    /**
     * Whether a touch outside the dialog closes it; true by default.
     */
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set here, once the dialog and its window exist, not in onCreateView.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
        // Example: a 1080 px wide screen with margin 16 dp at density 3 gives marginPx 48, so the
        // width is 1080 - 96 = 984 px.
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * marginPx;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The fragment tag is the runtime subclass name, e.g. "ConfirmWithContentDialog".
        show(manager, getClass().getSimpleName());
        return this;
    }
}
