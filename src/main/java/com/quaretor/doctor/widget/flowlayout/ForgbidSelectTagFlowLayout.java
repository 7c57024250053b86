/*
 * Lays out the views of a MyTagAdapter in wrapping rows, with no selection handling at all.
 */
package com.quaretor.doctor.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Tags in rows that show only; they cannot be selected.
 */
public class ForgbidSelectTagFlowLayout extends FlowLayout {

    public ForgbidSelectTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(MyTagAdapter adapter) {
        // Rebuilds every tag view on each call and never keeps the adapter, so later data changes
        // show only after setAdapter is called again.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
