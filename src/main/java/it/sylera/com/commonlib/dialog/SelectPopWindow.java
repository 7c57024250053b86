/*
 * Bottom popup offering two caller-labelled choices and a cancel entry, reporting the chosen index
 * through SelectClickListener. The constructor inflates and labels the views, configures a
 * full-width, focusable popup that closes on outside touch, and dims the activity window
 * immediately. The dismiss listener restores the alpha when the popup closes. Showing the popup is
 * left to the inherited PopupWindow methods.
 */
package it.sylera.com.commonlib.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import it.sylera.com.commonlib.R;

public class SelectPopWindow extends PopupWindow implements View.OnClickListener {
    private Activity mContext;
    /**
     * Receives 0 or 1 from onClick; the cancel entry never reaches it.
     */
    private SelectClickListener mSelectClickListener;

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        mSelectClickListener = selectClickListener;
    }

    public SelectPopWindow(final Activity context, String text0, String text1) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.select_pop_window, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        initView(view, text0, text1);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWindowDarken(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setAnimationStyle(R.style.take_photo_anim);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowDarken(false);
            }
        });

    }


    private void initView(View view, String text0, String text1) {
        TextView tvText0 = view.findViewById(R.id.tv_text0);
        TextView tvText1 = view.findViewById(R.id.tv_text1);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        tvText0.setText(text0);
        tvText1.setText(text1);
        tvText0.setOnClickListener(this);
        tvText1.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each choice dismisses first and then reports its index, with tv_text0 as 0 and tv_text1
        // as 1. The listener has to be set before a choice is tapped. Any other clicked view, here
        // the cancel entry, only dismisses and sends no callback.
        if (v.getId() == R.id.tv_text0) {
            dismiss();
            mSelectClickListener.result(0);
        } else if (v.getId() == R.id.tv_text1) {
            dismiss();
            mSelectClickListener.result(1);
        } else {
            dismiss();
        }
    }

    /**
     * 设置背景灰色
     */
    public void setWindowDarken(boolean isDarken) {
        // Public, so code holding the popup can set the dimming too. Alpha 0.7 darkens the
        // activity window and 1 restores it.
        if (isDarken) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = .7f;
            mContext.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    public interface SelectClickListener {
        void result(int item);
    }

}
