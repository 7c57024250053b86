/*
 * Connects ModifyPwdActivity's annotated fields and click handler to the views in its layout, and
 * later disconnects them. A constructor looks up each view by id and assigns it to the activity's
 * field. For the three clickable views it also installs a listener that forwards to onClickView.
 * unbind reverses all of this and may be called only once.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ModifyPwdActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivPwSecretView;
  private View ivConfirmPwSecretView;
  private View btConfirmView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity.
   */
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.etPw = Utils.findRequiredViewAsType(source, R.id.etPw, "field 'etPw'", EditText.class);
    target.etConfirmPw = Utils.findRequiredViewAsType(source, R.id.etConfirmPw, "field 'etConfirmPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPwSecret, "field 'ivPwSecret' and method 'onClickView'");
    target.ivPwSecret = Utils.castView(view, R.id.ivPwSecret, "field 'ivPwSecret'", ImageView.class);
    ivPwSecretView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConfirmPwSecret, "field 'ivConfirmPwSecret' and method 'onClickView'");
    target.ivConfirmPwSecret = Utils.castView(view, R.id.ivConfirmPwSecret, "field 'ivConfirmPwSecret'", ImageView.class);
    ivConfirmPwSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'onClickView'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPw = null;
    target.etConfirmPw = null;
    target.ivPwSecret = null;
    target.ivConfirmPwSecret = null;
    target.btConfirm = null;

    // Removing the listeners drops their reference to the activity, which they captured as target.
    ivPwSecretView.setOnClickListener(null);
    ivPwSecretView = null;
    ivConfirmPwSecretView.setOnClickListener(null);
    ivConfirmPwSecretView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
