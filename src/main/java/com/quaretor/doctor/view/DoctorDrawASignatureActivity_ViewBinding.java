/*
 * Connects DoctorDrawASignatureActivity's annotated fields and click method to its layout using
 * Butterknife. The constructor finds each view by id, stores it in the activity's field and
 * attaches debounced click listeners to the draw label and the next button, both of which call
 * onViewClicked. unbind reverses this. It clears the fields and listeners and can run only once
 * per binding.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class DoctorDrawASignatureActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private DoctorDrawASignatureActivity target;

  /**
   * Kept so unbind can detach the click listener from the draw label.
   */
  private View view7f090442;

  /**
   * Kept so unbind can detach the click listener from the next button.
   */
  private View view7f0902ce;

  public DoctorDrawASignatureActivity_ViewBinding(DoctorDrawASignatureActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDrawASignatureActivity_ViewBinding(final DoctorDrawASignatureActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not a ProgressBar, so a layout
    // change fails at bind time instead of later.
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
    target.ivSignRecord = Utils.findRequiredViewAsType(source, R.id.iv_sign_record, "field 'ivSignRecord'", ImageView.class);
    // The view is found first and cast separately because the same view is both stored in a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_draw_a_signature, "field 'tvDrawASignature' and method 'onViewClicked'");
    target.tvDrawASignature = Utils.castView(view, R.id.tv_draw_a_signature, "field 'tvDrawASignature'", TextView.class);
    view7f090442 = view;
    // The debouncing listener ignores further clicks until it re-arms, so a quick double tap does
    // not open the signature screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xieyiCheckBox = Utils.findRequiredViewAsType(source, R.id.xieyiCheckBox, "field 'xieyiCheckBox'", CheckBox.class);
    target.viewXieyi = Utils.findRequiredViewAsType(source, R.id.view_xieyi, "field 'viewXieyi'", TextView.class);
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.agreementLayout, "field 'agreementLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view7f0902ce = view;
    // The same debouncing applies here, so a double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoctorDrawASignatureActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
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
    target.ivSignRecord = null;
    target.tvDrawASignature = null;
    target.xieyiCheckBox = null;
    target.viewXieyi = null;
    target.agreementLayout = null;
    target.nextBtn = null;
    target.rootView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
  }
}
