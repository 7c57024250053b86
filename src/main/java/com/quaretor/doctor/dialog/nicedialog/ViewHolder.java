/*
 * Wraps one inflated view and caches its child views by id, so repeated setter calls on the same
 * id reach findViewById only once; every setter goes through getView.
 */
package com.quaretor.doctor.dialog.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<View>();
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Returns the cached child, or looks it up and caches it. When the id is not found, null is
     * stored, so the lookup is retried on the next call and the caller receives null. The cast is
     * unchecked: asking for the wrong view type fails with ClassCastException where the result is
     * assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /**
     * The int is treated as a string resource id, not as a number to display, so it must name an
     * existing string resource.
     */
    public void setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }
}
