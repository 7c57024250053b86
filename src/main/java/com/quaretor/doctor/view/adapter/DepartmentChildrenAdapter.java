/*
 * Adapts a department's children to rows of item_department, with each row showing only the
 * child's name.
 */
package com.quaretor.doctor.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaretor.doctor.R;
import com.quaretor.doctor.model.DepartmentResListBean;

/**
 * The sub-departments of the chosen department.
 */
public class DepartmentChildrenAdapter extends BaseQuickAdapter<DepartmentResListBean.ChildrenBean, BaseViewHolder> {

    public DepartmentChildrenAdapter() {
        // Uses the same row layout as DepartmentParentAdapter, so both lists look alike and share
        // the tvName id.
        super(R.layout.item_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentResListBean.ChildrenBean item) {
        helper.setText(R.id.tvName, item.getName());
    }
}
