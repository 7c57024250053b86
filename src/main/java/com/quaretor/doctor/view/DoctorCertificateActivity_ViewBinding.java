/*
 * ButterKnife binder for DoctorCertificateActivity. The constructor looks up every @BindView field
 * in the source view and assigns it to the activity. For the seven clickable views it also
 * installs a debouncing listener that forwards to onViewClicked, and keeps each of those views in
 * its own field so unbind can detach the listener later. unbind nulls every bound field and
 * listener and may run only once per binding. The one-argument constructor uses the activity's
 * decor view as the source.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class DoctorCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the binding as already cleared.
   */
  private DoctorCertificateActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the six fields
   * below.
   */
  private View view2131296814;

  private View view2131296815;

  private View view2131296812;

  private View view2131296813;

  private View view2131296810;

  private View view2131296811;

  private View view2131296974;

  /**
   * Binds against the whole window, so the activity's content view must already be set when this
   * runs.
   */
  public DoctorCertificateActivity_ViewBinding(DoctorCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an IllegalStateException naming the field when the view is
   * missing or of the wrong type. A layout without one of these ids therefore fails here and not
   * at first use.
   */
  public DoctorCertificateActivity_ViewBinding(final DoctorCertificateActivity target,
      View source) {
    this.target = target;

    // Reused temporary for the clickable views, which need both the field assignment and a
    // listener.
    View view;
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
    // Looked up as a plain View first, so the same reference can be kept for unbind and cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_qualification_Positive, "field 'ivQualificationPositive' and method 'onViewClicked'");
    target.ivQualificationPositive = Utils.castView(view, R.id.iv_qualification_Positive, "field 'ivQualificationPositive'", ImageView.class);
    view2131296814 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap opens the picker once. Every listener calls the same onViewClicked, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qualification_Side, "field 'ivQualificationSide' and method 'onViewClicked'");
    target.ivQualificationSide = Utils.castView(view, R.id.iv_qualification_Side, "field 'ivQualificationSide'", ImageView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are found and cast in one step and need no stored reference.
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.tvQualificationLable = Utils.findRequiredViewAsType(source, R.id.tv_qualification_lable, "field 'tvQualificationLable'", TextView.class);
    target.etQualificationNumber = Utils.findRequiredViewAsType(source, R.id.et_qualification_number, "field 'etQualificationNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_qualification1_Positive, "field 'ivQualification1Positive' and method 'onViewClicked'");
    target.ivQualification1Positive = Utils.castView(view, R.id.iv_qualification1_Positive, "field 'ivQualification1Positive'", ImageView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qualification1_Side, "field 'ivQualification1Side' and method 'onViewClicked'");
    target.ivQualification1Side = Utils.castView(view, R.id.iv_qualification1_Side, "field 'ivQualification1Side'", ImageView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarn1 = Utils.findRequiredViewAsType(source, R.id.tv_warn1, "field 'tvWarn1'", TextView.class);
    target.tvQualification1Lable = Utils.findRequiredViewAsType(source, R.id.tv_qualification1_lable, "field 'tvQualification1Lable'", TextView.class);
    target.etQualification1Number = Utils.findRequiredViewAsType(source, R.id.et_qualification1_number, "field 'etQualification1Number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_other_Positive, "field 'ivOtherPositive' and method 'onViewClicked'");
    target.ivOtherPositive = Utils.castView(view, R.id.iv_other_Positive, "field 'ivOtherPositive'", ImageView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_Side, "field 'ivOtherSide' and method 'onViewClicked'");
    target.ivOtherSide = Utils.castView(view, R.id.iv_other_Side, "field 'ivOtherSide'", ImageView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarn2 = Utils.findRequiredViewAsType(source, R.id.tv_warn2, "field 'tvWarn2'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The next button goes through the same handler, which runs the checks and the submit.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorCertificateActivity target = this.target;
    // A second call throws instead of silently running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
    target.ivQualificationPositive = null;
    target.ivQualificationSide = null;
    target.tvWarn = null;
    target.tvQualificationLable = null;
    target.etQualificationNumber = null;
    target.ivQualification1Positive = null;
    target.ivQualification1Side = null;
    target.tvWarn1 = null;
    target.tvQualification1Lable = null;
    target.etQualification1Number = null;
    target.ivOtherPositive = null;
    target.ivOtherSide = null;
    target.tvWarn2 = null;
    target.llContent = null;
    target.nextBtn = null;

    // Listeners are removed before the stored views are released, so no click reaches the activity
    // after unbinding.
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
  }
}
