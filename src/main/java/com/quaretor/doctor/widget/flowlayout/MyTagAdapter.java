/*
 * Holds a fixed list of tag data and leaves it to the subclass to build one view per item for
 * ForgbidSelectTagFlowLayout.
 */
package com.quaretor.doctor.widget.flowlayout;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * The tags of a ForgbidSelectTagFlowLayout: one view per item.
 */
public abstract class MyTagAdapter<T> {
    /**
     * Kept as given. getCount and getItem read this list directly, so it must not be null.
     */
    private final List<T> mTagDatas;

    public MyTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
