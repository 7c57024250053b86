/*
 * Bottom share popup with three share actions and a close entry. The constructor inflates the
 * layout, sets up a full-width, focusable popup that closes on outside touch, and wires each
 * action view to its SelectOnItemListener callback. Each action reports and then dismisses, while
 * close only dismisses. Window dimming goes through setWindowDarken, which both the constructor
 * and the dismiss listener call with false, keeping the activity at full opacity.
 */
package it.sylera.com.commonlib.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import it.sylera.com.commonlib.R;

/**
 * desc：分享
 */

public class SharePopWindow extends PopupWindow {
    private Activity mContext;
    /**
     * Receives one call per tapped action; it may stay null.
     */
    private SelectOnItemListener mSelectOnItemListener;

    public void setSelectOnItemListener(SelectOnItemListener selectOnItemListener) {
        mSelectOnItemListener = selectOnItemListener;
    }

    public SharePopWindow(final Activity context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_pop, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Called with false, so the host window is set to alpha 1 rather than dimmed when the
        // popup is built.
        setWindowDarken(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setAnimationStyle(R.style.take_photo_anim);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowDarken(false);
            }
        });
        view.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping an action does nothing, not even dismissing. The
                // popup then closes only through close or an outside touch.
                if (mSelectOnItemListener != null) {
                    mSelectOnItemListener.onWechat();
                    SharePopWindow.this.dismiss();
                }
            }
        });
        view.findViewById(R.id.ll_ll_wechat_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectOnItemListener != null) {
                    mSelectOnItemListener.onWechatFriend();
                    SharePopWindow.this.dismiss();
                }
            }
        });
        view.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectOnItemListener != null) {
                    mSelectOnItemListener.onCopy();
                    SharePopWindow.this.dismiss();
                }
            }
        });
        // Close needs no listener and always dismisses.
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopWindow.this.dismiss();
            }
        });

    }


    /**
     * 设置背景灰色
     */
    private void setWindowDarken(boolean isDarken) {
        if (isDarken) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            // The darken branch uses alpha 0.5, darker than the 0.7 used by the other popups.
            lp.alpha = .5f;
            mContext.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    public interface SelectOnItemListener {
        void onWechat();
        void onWechatFriend();
        void onCopy();
    }

}
