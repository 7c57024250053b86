/*
 * Inflates the sample_header layout as its own children and sizes itself to the full width and its
 * content height, ready to be added as a list header.
 */
package com.quaretor.doctor.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quaretor.doctor.R;

/**
 * The patient's details above the chat messages.
 */
public class SampleHeader extends LinearLayout {

    public SampleHeader(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Passing this as the root attaches the layout's views to this LinearLayout, so the header
        // needs no further setup.
        LayoutInflater.from(context).inflate(R.layout.sample_header, this);
    }
}
