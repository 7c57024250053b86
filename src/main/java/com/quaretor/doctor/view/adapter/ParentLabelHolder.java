/*
 * Shows a section title: the bound object is turned into text with String.valueOf, so a null shows
 * as "null".
 */
package com.quaretor.doctor.view.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * A section header of the expertise list.
 */
public class ParentLabelHolder extends BaseRecyclerAdapter.ViewHolder<Object> {

    /**
     * The item view itself must be a TextView, because onBind casts it directly.
     */
    public ParentLabelHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Object data) {
        ((TextView) itemView).setText(String.valueOf(data));
    }
}
