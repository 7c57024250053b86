/*
 * Binds SignatureActivity's frame layout and its two text views, and forwards taps on Clear and
 * Confirm to onViewClicked through debouncing listeners. unbind may run once: it nulls the fields
 * and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View tvClearView;
  private View tvConfirmView;

  /**
   * Searches under the window's decor view, so the layout must already be set.
   */
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // The container has no click binding and is only looked up and cast.
    target.signatureFramelayout = Utils.findRequiredViewAsType(source, R.id.signature_framelayout, "field 'signatureFramelayout'", FrameLayout.class);
    // Missing ids make findRequiredView throw, with this description naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // Clearing the target first means a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureFramelayout = null;
    target.tvClear = null;
    target.tvConfirm = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
