/*
 * Adapts the top-level departments to rows of item_department, with each row showing only the
 * department's name.
 */
package com.quaretor.doctor.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaretor.doctor.R;
import com.quaretor.doctor.model.DepartmentResListBean;

/**
 * The departments.
 */
public class DepartmentParentAdapter extends BaseQuickAdapter<DepartmentResListBean, BaseViewHolder> {

    public DepartmentParentAdapter() {
        // BaseQuickAdapter inflates this layout for every row and then calls convert.
        super(R.layout.item_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentResListBean item) {
        helper.setText(R.id.tvName, item.getName());
    }
}
