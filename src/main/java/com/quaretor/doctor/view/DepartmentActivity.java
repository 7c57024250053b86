/*
 * Lets the user pick a department from a two-level list and returns the choice to the calling
 * screen. initData asks the presenter for the list in the app's current language, and
 * getDepartmentListResult fills the parent list. Tapping a parent that has children shows them in
 * the second list. Tapping a parent with no children, or tapping a child, returns its name and id
 * with result code 101 and closes the screen. getDepartmentListResult relies on the parent adapter
 * that initView creates.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.DepartmentContract;
import com.quaretor.doctor.model.DepartmentResListBean;
import com.quaretor.doctor.presenter.DepartmentPresenter;
import com.quaretor.doctor.view.adapter.DepartmentChildrenAdapter;
import com.quaretor.doctor.view.adapter.DepartmentParentAdapter;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.mvp.ErrorMessage;
import it.sylera.com.commonlib.utils.MultiLanguageUtil;

import java.util.List;

/**
 * 描述：科室选择
 */
@Route(path = "/app/DepartmentActivity")
public class DepartmentActivity extends BaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {
    /**
     * Assigned by DepartmentActivity_ViewBinding; these hold the parent and child department
     * lists.
     */
    @BindView(R.id.rvDepartmentParent)
    RecyclerView rvDepartmentParent;
    @BindView(R.id.rvDepartmentChildren)
    RecyclerView rvDepartmentChildren;
    //父级科室
    private DepartmentParentAdapter departmentParentAdapter;
    //二级科室
    private DepartmentChildrenAdapter departmentChildrenAdapter;

    @Override
    protected void initView() {
        mMyToolbar.setTitle(getString(R.string.department));
        // The parent click listener uses departmentChildrenAdapter, which is created by the next
        // call. This works because the adapter is only read when a click happens.
        initRvDepartmentParent();
        initRvDepartmentChildren();
    }

    @Override
    protected void initData() {
        // The current language setting is passed with the request, so the list comes back for that
        // language.
        String languageType = MultiLanguageUtil.getInstance().getLanguageType();
        mPresenter.getDepartmentList(languageType);
    }

    @Override
    protected DepartmentContract.Presenter getPresenter() {
        // The presenter gets this activity as its view, and sends results back through
        // getDepartmentListResult and showErrorView.
        return new DepartmentPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_department;
    }

    private void initRvDepartmentChildren() {
        departmentChildrenAdapter = new DepartmentChildrenAdapter();
        departmentChildrenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the child adapter is only filled with ChildrenBean lists
                // by the parent click handler.
                DepartmentResListBean.ChildrenBean bean = (DepartmentResListBean.ChildrenBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("department", bean.getName());
                intent.putExtra("departmentId", bean.getId());
                // Uses the same result code 101 and the same "department"/"departmentId" keys as
                // the leaf-parent path, so the caller reads either case the same way.
                setResult(101, intent);
                finish();
            }
        });
        rvDepartmentChildren.setLayoutManager(new LinearLayoutManager(this));
        rvDepartmentChildren.setAdapter(departmentChildrenAdapter);
    }

    private void initRvDepartmentParent() {
        departmentParentAdapter = new DepartmentParentAdapter();
        departmentParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentResListBean bean = (DepartmentResListBean) adapter.getData().get(position);
                // A null or empty children list means the parent is itself a leaf and is returned
                // directly. A parent with three children instead replaces the second list with
                // those three.
                if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                    departmentChildrenAdapter.setNewData(bean.getChildren());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("department", bean.getName());
                    intent.putExtra("departmentId", bean.getId());
                    setResult(101, intent);
                    finish();
                }
            }
        });
        rvDepartmentParent.setLayoutManager(new LinearLayoutManager(this));
        rvDepartmentParent.setAdapter(departmentParentAdapter);
    }

    @Override
    public void showErrorView(ErrorMessage message) {
        super.showErrorView(message);
        // Shows the error hint as a short toast as well as the base class's error handling.
        showShortToast(message.getErrorHint());
    }

    @Override
    public void getDepartmentListResult(List<DepartmentResListBean> departmentResListBeans) {
        // A null result is ignored, so any list already shown stays in place.
        if (departmentResListBeans != null) {
            departmentParentAdapter.setNewData(departmentResListBeans);
        }
    }
}
