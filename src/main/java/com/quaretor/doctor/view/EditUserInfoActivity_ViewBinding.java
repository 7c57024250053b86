/*
 * Connects EditUserInfoActivity to its layout. The constructor looks up each view by id under a
 * root view, casts it to the type of the matching field and stores it in that field of the
 * activity. Views that respond to taps are also kept in this object's own fields. Each gets a
 * listener that forwards the clicked view to the activity's single onClickView method, which
 * therefore tells them apart by the view it receives. unbind reverses both steps, nulling the
 * activity's fields and detaching those listeners, and may run only once per binding.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.quaretor.doctor.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private EditUserInfoActivity target;

  /**
   * This field and the similar View fields below keep each clickable view so unbind can detach its
   * listener. Every one is set in the constructor, so unbind calls them without a null check.
   */
  private View ivHeadView;

  private View tvZoneView;

  private View llPersonalLabelView;

  private View ivIdFrontView;

  private View ivIdBackView;

  private View ivPracticingOneView;

  private View ivPracticingTwoView;

  private View ivTitleOneView;

  private View ivTitleTwoView;

  private View ivQualificationOneView;

  private View ivQualificationTwoView;

  private View ivOtherOneView;

  private View ivOtherTwoView;

  private View btSaveView;

  private View llDepartmentView;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set or the required lookups find nothing and throw.
   */
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of another type, makes ButterKnife
   * throw an IllegalStateException whose message names the field or method; bindings already made
   * before the failure stay in place.
   */
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The shared local view carries each clickable view from lookup to cast to listener setup
    // before it is reused for the next one.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClickView'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has run
    // once, so a fast double tap reaches onClickView a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZone, "field 'tvZone' and method 'onClickView'");
    target.tvZone = Utils.castView(view, R.id.tvZone, "field 'tvZone'", TextView.class);
    tvZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Views the activity only reads or writes are found and cast in one call and get no listener.
    target.etContractAddress = Utils.findRequiredViewAsType(source, R.id.etContractAddress, "field 'etContractAddress'", EditText.class);
    target.etHospitalName = Utils.findRequiredViewAsType(source, R.id.etHospitalName, "field 'etHospitalName'", EditText.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.etWorkYear = Utils.findRequiredViewAsType(source, R.id.etWorkYear, "field 'etWorkYear'", EditText.class);
    target.etDepartmentPhone = Utils.findRequiredViewAsType(source, R.id.etDepartmentPhone, "field 'etDepartmentPhone'", EditText.class);
    target.etEmergencyName = Utils.findRequiredViewAsType(source, R.id.etEmergencyName, "field 'etEmergencyName'", EditText.class);
    target.etEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.etEmergencyPhone, "field 'etEmergencyPhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.cbMandarin = Utils.findRequiredViewAsType(source, R.id.cbMandarin, "field 'cbMandarin'", CheckBox.class);
    target.cbCantonese = Utils.findRequiredViewAsType(source, R.id.cbCantonese, "field 'cbCantonese'", CheckBox.class);
    target.cbEnglish = Utils.findRequiredViewAsType(source, R.id.cbEnglish, "field 'cbEnglish'", CheckBox.class);
    target.cbFullJob = Utils.findRequiredViewAsType(source, R.id.cbFullJob, "field 'cbFullJob'", RadioButton.class);
    target.cbPartJob = Utils.findRequiredViewAsType(source, R.id.cbPartJob, "field 'cbPartJob'", RadioButton.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.etIntroduction, "field 'etIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llPersonalLabel, "field 'llPersonalLabel' and method 'onClickView'");
    target.llPersonalLabel = Utils.castView(view, R.id.llPersonalLabel, "field 'llPersonalLabel'", LinearLayout.class);
    llPersonalLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.ivIdFront, "field 'ivIdFront' and method 'onClickView'");
    target.ivIdFront = Utils.castView(view, R.id.ivIdFront, "field 'ivIdFront'", ImageView.class);
    ivIdFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdBack, "field 'ivIdBack' and method 'onClickView'");
    target.ivIdBack = Utils.castView(view, R.id.ivIdBack, "field 'ivIdBack'", ImageView.class);
    ivIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.etIdNum, "field 'etIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPracticingOne, "field 'ivPracticingOne' and method 'onClickView'");
    target.ivPracticingOne = Utils.castView(view, R.id.ivPracticingOne, "field 'ivPracticingOne'", ImageView.class);
    ivPracticingOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPracticingTwo, "field 'ivPracticingTwo' and method 'onClickView'");
    target.ivPracticingTwo = Utils.castView(view, R.id.ivPracticingTwo, "field 'ivPracticingTwo'", ImageView.class);
    ivPracticingTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The field etPracticingNum is filled from the view with id tvPracticingNum and cast to
    // EditText, so that layout view must be an EditText or a subclass of it.
    target.etPracticingNum = Utils.findRequiredViewAsType(source, R.id.tvPracticingNum, "field 'etPracticingNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivTitleOne, "field 'ivTitleOne' and method 'onClickView'");
    target.ivTitleOne = Utils.castView(view, R.id.ivTitleOne, "field 'ivTitleOne'", ImageView.class);
    ivTitleOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleTwo, "field 'ivTitleTwo' and method 'onClickView'");
    target.ivTitleTwo = Utils.castView(view, R.id.ivTitleTwo, "field 'ivTitleTwo'", ImageView.class);
    ivTitleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.etTitleNum = Utils.findRequiredViewAsType(source, R.id.etTitleNum, "field 'etTitleNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivQualificationOne, "field 'ivQualificationOne' and method 'onClickView'");
    target.ivQualificationOne = Utils.castView(view, R.id.ivQualificationOne, "field 'ivQualificationOne'", ImageView.class);
    ivQualificationOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQualificationTwo, "field 'ivQualificationTwo' and method 'onClickView'");
    target.ivQualificationTwo = Utils.castView(view, R.id.ivQualificationTwo, "field 'ivQualificationTwo'", ImageView.class);
    ivQualificationTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.etQualificationNum = Utils.findRequiredViewAsType(source, R.id.etQualificationNum, "field 'etQualificationNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivOtherOne, "field 'ivOtherOne' and method 'onClickView'");
    target.ivOtherOne = Utils.castView(view, R.id.ivOtherOne, "field 'ivOtherOne'", ImageView.class);
    ivOtherOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherTwo, "field 'ivOtherTwo' and method 'onClickView'");
    target.ivOtherTwo = Utils.castView(view, R.id.ivOtherTwo, "field 'ivOtherTwo'", ImageView.class);
    ivOtherTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    // The save button forwards to the same onClickView as every other clickable view here, so that
    // handler must check the id of the clicked view to act on a save.
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onClickView'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RadioGroup.class);
    // llDepartment is bound for its click only. No activity field receives it, so unbind detaches
    // its listener but has no field to clear.
    view = Utils.findRequiredView(source, R.id.llDepartment, "method 'onClickView'");
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  /**
   * Clears what the constructor set so neither the views nor this object still reach the activity;
   * calling it twice throws.
   */
  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A null target means unbind already ran. Without this check, the listener fields below would
    // already be null and throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so any later call hits the check above, even if a step
    // below fails.
    this.target = null;

    // After this the activity's view fields are null, so activity code running after unbind must
    // not touch them.
    target.ivHead = null;
    target.tvZone = null;
    target.etContractAddress = null;
    target.etHospitalName = null;
    target.tvDepartment = null;
    target.etWorkYear = null;
    target.etDepartmentPhone = null;
    target.etEmergencyName = null;
    target.etEmergencyPhone = null;
    target.etMail = null;
    target.cbMandarin = null;
    target.cbCantonese = null;
    target.cbEnglish = null;
    target.cbFullJob = null;
    target.cbPartJob = null;
    target.etIntroduction = null;
    target.llPersonalLabel = null;
    target.tabLayout = null;
    target.ivIdFront = null;
    target.ivIdBack = null;
    target.etIdNum = null;
    target.ivPracticingOne = null;
    target.ivPracticingTwo = null;
    target.etPracticingNum = null;
    target.ivTitleOne = null;
    target.ivTitleTwo = null;
    target.etTitleNum = null;
    target.ivQualificationOne = null;
    target.ivQualificationTwo = null;
    target.etQualificationNum = null;
    target.ivOtherOne = null;
    target.ivOtherTwo = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.btSave = null;
    target.rb = null;

    // Listeners are removed because each one holds the activity through target. Without this, a
    // view that outlives the binding would keep the activity reachable and could still call
    // onClickView.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvZoneView.setOnClickListener(null);
    tvZoneView = null;
    llPersonalLabelView.setOnClickListener(null);
    llPersonalLabelView = null;
    ivIdFrontView.setOnClickListener(null);
    ivIdFrontView = null;
    ivIdBackView.setOnClickListener(null);
    ivIdBackView = null;
    ivPracticingOneView.setOnClickListener(null);
    ivPracticingOneView = null;
    ivPracticingTwoView.setOnClickListener(null);
    ivPracticingTwoView = null;
    ivTitleOneView.setOnClickListener(null);
    ivTitleOneView = null;
    ivTitleTwoView.setOnClickListener(null);
    ivTitleTwoView = null;
    ivQualificationOneView.setOnClickListener(null);
    ivQualificationOneView = null;
    ivQualificationTwoView.setOnClickListener(null);
    ivQualificationTwoView = null;
    ivOtherOneView.setOnClickListener(null);
    ivOtherOneView = null;
    ivOtherTwoView.setOnClickListener(null);
    ivOtherTwoView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
  }
}
