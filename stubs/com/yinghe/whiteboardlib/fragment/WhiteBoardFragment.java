/*
 * Stand-in for the whiteboard library's drawing fragment (com.yinghe.whiteboardlib, not served): a
 * pad that draws the strokes of the finger, can be erased and saves what is drawn as a PNG.
 */
package com.yinghe.whiteboardlib.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

public class WhiteBoardFragment extends Fragment {
    private Pad mPad;

    public static WhiteBoardFragment newInstance() {
        return new WhiteBoardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPad = new Pad(inflater.getContext());
        return mPad;
    }

    public void erase() {
        mPad.path.reset();
        mPad.invalidate();
    }

    /**
     * Writes the drawing to dir/fileName; null when nothing is drawn or the file cannot be written.
     */
    public File saveInOI(String dir, String fileName) {
        if (mPad == null || mPad.path.isEmpty() || mPad.getWidth() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(mPad.getWidth(), mPad.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        mPad.draw(canvas);
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private static class Pad extends View {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Pad(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
            paint.setColor(Color.BLACK);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
