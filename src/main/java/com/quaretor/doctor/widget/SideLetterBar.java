/*
 * Draws the letters A–Z in equal vertical slots and maps a touch to the slot under the finger. A
 * letter is reported only when the finger enters a new slot, so moving within one slot sends
 * nothing more. mChoose holds the current slot, or -1 when no finger is down. The overlay, if one
 * is set, shows the current letter and is hidden when the touch ends or is cancelled.
 */
package com.quaretor.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letters A to Z from top to bottom; touching a letter reports it and shows it in the overlay
 * until the finger lifts.
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener mListener;
    private TextView mOverlay;
    private int mChoose = -1;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 scaled pixels, converted with scaledDensity so that it follows the
        // user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height, and its baseline is drawn at the bottom
        // of its slot. With a height of 520 px, each slot is 20 px and "A" sits on y = 20.
        float letterHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, letterHeight * (i + 1), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slot index. With a height of 520 px, y = 45 gives 45/520*26 = 2.25, which
        // truncates to 2, or "C". A y slightly above the view truncates to 0, and y = 520 gives
        // 26, which the range check rejects.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The end of a touch resets mChoose, so touching the same letter again later reports it
        // anew.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mOverlay != null) {
                mOverlay.setVisibility(GONE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onLetterChanged(LETTERS[index]);
            }
            if (mOverlay != null) {
                mOverlay.setText(LETTERS[index]);
                mOverlay.setVisibility(VISIBLE);
            }
        }
        // Returning true keeps the gesture's later MOVE and UP events coming to this view.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
