/*
 * Connects the activity's view fields to the views of a source view by looking up each id and
 * casting it to the field's declared type. Three views (area row, department row and Next button)
 * also get debouncing click listeners that forward to onViewClicked. unbind reverses all of this:
 * it nulls every field, detaches the three listeners and can be called only once.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class DoctorBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which lets a second unbind call be detected.
   */
  private DoctorBasicInfoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are already null.
   */
  private View llAreaClickView;
  private View llDepartmentsClickView;
  private View nextBtnClickView;


  /**
   * Searches the window's decor view, so it has to run after the activity's content view is set or
   * the required lookups fail.
   */
  public DoctorBasicInfoActivity_ViewBinding(DoctorBasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorBasicInfoActivity_ViewBinding(DoctorBasicInfoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an error whose message uses the quoted field
    // description.
    target.vStepOne = Utils.findRequiredViewAsType(source, R.id.v_step_one, "field 'vStepOne'", ProgressBar.class);
    target.vStepTwo = Utils.findRequiredViewAsType(source, R.id.v_step_two, "field 'vStepTwo'", ProgressBar.class);
    target.vStepThree = Utils.findRequiredViewAsType(source, R.id.v_step_three, "field 'vStepThree'", ProgressBar.class);
    target.vStepFour = Utils.findRequiredViewAsType(source, R.id.v_step_four, "field 'vStepFour'", ProgressBar.class);
    target.ivStepOne = Utils.findRequiredViewAsType(source, R.id.iv_step_one, "field 'ivStepOne'", ImageView.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.ivStepTwo = Utils.findRequiredViewAsType(source, R.id.iv_step_two, "field 'ivStepTwo'", ImageView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.ivStepThree = Utils.findRequiredViewAsType(source, R.id.iv_step_three, "field 'ivStepThree'", ImageView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.ivStepFour = Utils.findRequiredViewAsType(source, R.id.iv_step_four, "field 'ivStepFour'", ImageView.class);
    target.tvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'tvStepFour'", TextView.class);
    target.ivStepFive = Utils.findRequiredViewAsType(source, R.id.iv_step_five, "field 'ivStepFive'", ImageView.class);
    target.tvStepFive = Utils.findRequiredViewAsType(source, R.id.tv_step_five, "field 'tvStepFive'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    View view;
    // The lookup and the cast are separate steps here because the untyped view is also needed for
    // the click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaClickView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once, for example when opening the department screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHospitalName = Utils.findRequiredViewAsType(source, R.id.et_hospital_name, "field 'etHospitalName'", EditText.class);
    target.tvDepartmentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_departments_title, "field 'tvDepartmentsTitle'", TextView.class);
    // Same pattern as the area row: typed field, stored view and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_departments, "field 'llDepartments' and method 'onViewClicked'");
    target.llDepartments = Utils.castView(view, R.id.ll_departments, "field 'llDepartments'", LinearLayout.class);
    llDepartmentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYearsTitle = Utils.findRequiredViewAsType(source, R.id.et_years_title, "field 'etYearsTitle'", EditText.class);
    target.mandarinRb = Utils.findRequiredViewAsType(source, R.id.mandarin_rb, "field 'mandarinRb'", CheckBox.class);
    target.cantoneseRb = Utils.findRequiredViewAsType(source, R.id.cantonese_rb, "field 'cantoneseRb'", CheckBox.class);
    target.englishRb = Utils.findRequiredViewAsType(source, R.id.english_rb, "field 'englishRb'", CheckBox.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.xieyiCheckBox = Utils.findRequiredViewAsType(source, R.id.xieyiCheckBox, "field 'xieyiCheckBox'", CheckBox.class);
    target.viewXieyi = Utils.findRequiredViewAsType(source, R.id.view_xieyi, "field 'viewXieyi'", TextView.class);
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.agreementLayout, "field 'agreementLayout'", LinearLayout.class);
    // Next shares onViewClicked with the two rows; the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.etContactAddress = Utils.findRequiredViewAsType(source, R.id.et_contact_address, "field 'etContactAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    DoctorBasicInfoActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step throws, any further unbind call still fails
    // at the guard.
    this.target = null;

    // Every bound field is nulled, so the activity must not touch these views after unbind.
    target.vStepOne = null;
    target.vStepTwo = null;
    target.vStepThree = null;
    target.vStepFour = null;
    target.ivStepOne = null;
    target.tvStepOne = null;
    target.ivStepTwo = null;
    target.tvStepTwo = null;
    target.ivStepThree = null;
    target.tvStepThree = null;
    target.ivStepFour = null;
    target.tvStepFour = null;
    target.ivStepFive = null;
    target.tvStepFive = null;
    target.llProgress = null;
    target.tvName = null;
    target.tvArea = null;
    target.llArea = null;
    target.etHospitalName = null;
    target.tvDepartmentsTitle = null;
    target.llDepartments = null;
    target.etYearsTitle = null;
    target.mandarinRb = null;
    target.cantoneseRb = null;
    target.englishRb = null;
    target.etEmail = null;
    target.xieyiCheckBox = null;
    target.viewXieyi = null;
    target.agreementLayout = null;
    target.nextBtn = null;
    target.rootView = null;
    target.etContactAddress = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    llAreaClickView.setOnClickListener(null);
    llAreaClickView = null;
    llDepartmentsClickView.setOnClickListener(null);
    llDepartmentsClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;

  }
}
