/*
 * Connects PersonalExpertiseActivity's annotated fields to views found in a source view,
 * defaulting to the window's decor view. It also routes clicks on tvSearch to the activity's
 * onClick through a debouncing listener. unbind releases every reference, and a second call fails.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.quaretor.doctor.R;

public class PersonalExpertiseActivity_ViewBinding implements Unbinder {
  private PersonalExpertiseActivity target;

  private View tvSearchView;

  public PersonalExpertiseActivity_ViewBinding(PersonalExpertiseActivity target) {
    // The one-argument form searches the whole window, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalExpertiseActivity_ViewBinding(final PersonalExpertiseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type throws here rather than leaving a
    // null field.
    target.etSearchName = Utils.findRequiredViewAsType(source, R.id.etSearchName, "field 'etSearchName'", EditText.class);
    target.flSelectLabel = Utils.findRequiredViewAsType(source, R.id.flSelectLabel, "field 'flSelectLabel'", FlexboxLayout.class);
    target.llSelectLabel = Utils.findRequiredViewAsType(source, R.id.llSelectLabel, "field 'llSelectLabel'", LinearLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    // The search view is kept so unbind can detach its listener.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalExpertiseActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchName = null;
    target.flSelectLabel = null;
    target.llSelectLabel = null;
    target.rvLabel = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
