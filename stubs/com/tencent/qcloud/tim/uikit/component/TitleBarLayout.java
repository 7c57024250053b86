/*
 * Stand-in for the IM chat UI kit (com.tencent.qcloud.tim.uikit, not served): a chat screen over
 * the in-memory IM stand-in, which shows a conversation's messages and sends what is typed.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final ImageView mLeftIcon;
    private final TextView mTitle;
    private final LinearLayout mRightGroup;

    public TitleBarLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mLeftIcon);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightGroup = new LinearLayout(context);
        addView(mRightGroup);
    }

    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    public View getRightGroup() {
        return mRightGroup;
    }

    /**
     * One title view serves every position, so a later call replaces the text and only moves it,
     * whereas the kit keeps separate left, middle and right titles.
     */
    @Override
    public void setTitle(String title, POSITION position) {
        mTitle.setText(title);
        mTitle.setGravity(position == POSITION.MIDDLE ? Gravity.CENTER : position == POSITION.LEFT ? Gravity.START : Gravity.END);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftIcon.setOnClickListener(listener);
    }
}
