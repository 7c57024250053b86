/*
 * Binds a DoctorAuthActivity's layout views to its fields and sends clicks from six views to its
 * onViewClicked handler. The constructor looks up each id in the source view and throws if an id
 * is missing or has the wrong type. It assigns the step indicators, ID-card images, input fields,
 * the next button and three selectable rows. It keeps the six clickable views so that unbind can
 * remove their listeners. unbind clears all of this once; calling it again throws
 * IllegalStateException.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class DoctorAuthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared.
   */
  private DoctorAuthActivity target;

  /**
   * This and the next five View fields are kept only so unbind can detach their listeners.
   */
  private View idCardPositiveClickView;

  private View idCardSideClickView;

  private View nextBtnClickView;

  private View llIdTypeClickView;

  private View llSexClickView;

  private View llBirthClickView;

  public DoctorAuthActivity_ViewBinding(DoctorAuthActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorAuthActivity_ViewBinding(final DoctorAuthActivity target, View source) {
    this.target = target;

    View view;
    // These are four ProgressBars plus five image/label pairs. They are bound without listeners;
    // the activity updates them itself.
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
    // The field name idCareTilte is used exactly as the activity declares it; it must match for
    // this assignment to compile.
    target.idCareTilte = Utils.findRequiredViewAsType(source, R.id.idCare_tilte, "field 'idCareTilte'", TextView.class);
    target.tvHeadLabel = Utils.findRequiredViewAsType(source, R.id.tv_head_label, "field 'tvHeadLabel'", TextView.class);
    // findRequiredView and castView share one lookup, so the same view becomes both the field and
    // the click source. The quoted description goes into the exception message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.idCard_Positive, "field 'idCardPositive' and method 'onViewClicked'");
    target.idCardPositive = Utils.castView(view, R.id.idCard_Positive, "field 'idCardPositive'", ImageView.class);
    idCardPositiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same handler with the clicked view, so onViewClicked must
        // branch on the view's id. The debouncing base class drops rapid repeated clicks.
        target.onViewClicked(clicked);
      }
    });
    target.tvSideLabel = Utils.findRequiredViewAsType(source, R.id.tv_side_label, "field 'tvSideLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idCard_Side, "field 'idCardSide' and method 'onViewClicked'");
    target.idCardSide = Utils.castView(view, R.id.idCard_Side, "field 'idCardSide'", ImageView.class);
    idCardSideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These text and input views are bound without listeners. Any input handling has to be set up
    // by the activity.
    target.nameTypeNameEt = Utils.findRequiredViewAsType(source, R.id.name_type_name_et, "field 'nameTypeNameEt'", EditText.class);
    target.idCardTypeNameTv = Utils.findRequiredViewAsType(source, R.id.id_card_type_name_tv, "field 'idCardTypeNameTv'", TextView.class);
    target.idCardNumEt = Utils.findRequiredViewAsType(source, R.id.idCardNum_et, "field 'idCardNumEt'", EditText.class);
    target.icSexValueTv = Utils.findRequiredViewAsType(source, R.id.ic_sex_value_tv, "field 'icSexValueTv'", TextView.class);
    target.birthValueTv = Utils.findRequiredViewAsType(source, R.id.birth_value_tv, "field 'birthValueTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    // castView throws if the layout's next_btn is not a Button, with this description in the
    // message.
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // The three rows (ID type, sex, birth) are each both stored in a field and made clickable, so
    // the handler receives the row itself rather than its inner text view.
    view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    llIdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    llBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops holding the views.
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
    target.idCareTilte = null;
    target.tvHeadLabel = null;
    target.idCardPositive = null;
    target.tvSideLabel = null;
    target.idCardSide = null;
    target.nameTypeNameEt = null;
    target.idCardTypeNameTv = null;
    target.idCardNumEt = null;
    target.icSexValueTv = null;
    target.birthValueTv = null;
    target.scrollView = null;
    target.nextBtn = null;
    target.rootView = null;
    target.llIdType = null;
    target.llSex = null;
    target.llBirth = null;

    // Detaching the listeners releases the anonymous classes, which each hold the activity. The
    // stored views are then nulled.
    idCardPositiveClickView.setOnClickListener(null);
    idCardPositiveClickView = null;
    idCardSideClickView.setOnClickListener(null);
    idCardSideClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
    llIdTypeClickView.setOnClickListener(null);
    llIdTypeClickView = null;
    llSexClickView.setOnClickListener(null);
    llSexClickView = null;
    llBirthClickView.setOnClickListener(null);
    llBirthClickView = null;
  }
}
