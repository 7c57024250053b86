/*
 * Builds the bar in code: three children of a RelativeLayout, each 48dp high, with setters that
 * change their text, color, image and click listeners. Nothing is read from the XML attributes
 * beyond what RelativeLayout itself takes.
 */
package com.lorbetra.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.sylera.com.commonlib.R;

/**
 * The screens' title bar: a back button on the left, the title in the middle and a text button
 * on the right.
 */
public class MyToolbar extends RelativeLayout {
    private final ImageView mBackButton;
    private final TextView mTitle;
    private final TextView mRightButton;

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 48dp in pixels for this screen. At density 2.0 that is 96px, and the right
        // button's side padding, size / 4, is then 24px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mBackButton = new ImageView(context);
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        mBackButton.setImageResource(R.drawable.img_back);
        LayoutParams backParams = new LayoutParams(size, size);
        // The back button is a 48dp square at the start edge, with its image centered and not
        // scaled.
        backParams.addRule(ALIGN_PARENT_START);
        addView(mBackButton, backParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        // The title is as wide as its text and centered across the whole bar, not between the
        // buttons.
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(mTitle, titleParams);

        mRightButton = new TextView(context);
        mRightButton.setGravity(Gravity.CENTER);
        mRightButton.setPadding(size / 4, 0, size / 4, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        // The right button hugs the end edge and has no text until setRightButtonText is called.
        rightParams.addRule(ALIGN_PARENT_END);
        addView(mRightButton, rightParams);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setBackButtonImage(int resId) {
        mBackButton.setImageResource(resId);
    }

    public void setBackButtonImageTint(int color) {
        // Tints the back image in one color for every state; setImageTintList needs API 21.
        mBackButton.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setOnBackButtonClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setRightButtonText(String text) {
        mRightButton.setText(text);
    }

    public void setRightButtonTextColor(int color) {
        mRightButton.setTextColor(color);
    }

    public void setRightButtonTextVisible(boolean visible) {
        // GONE, not INVISIBLE, so a hidden button takes no space.
        mRightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightButtonTextClickListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }
}
