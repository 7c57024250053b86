/*
 * Assigns DepartmentActivity's two RecyclerView fields from its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window.
 */
package com.quaretor.doctor.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class DepartmentActivity_ViewBinding implements Unbinder {
  private DepartmentActivity target;

  public DepartmentActivity_ViewBinding(DepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentActivity_ViewBinding(DepartmentActivity target, View source) {
    this.target = target;

    target.rvDepartmentParent = Utils.findRequiredViewAsType(source, R.id.rvDepartmentParent, "field 'rvDepartmentParent'", RecyclerView.class);
    target.rvDepartmentChildren = Utils.findRequiredViewAsType(source, R.id.rvDepartmentChildren, "field 'rvDepartmentChildren'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepartmentActivity target = this.target;
    // Nulling target first means a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDepartmentParent = null;
    target.rvDepartmentChildren = null;
  }
}
