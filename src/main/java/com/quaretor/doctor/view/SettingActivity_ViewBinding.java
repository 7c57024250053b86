/*
 * Connects SettingActivity's annotated fields and its onClick handler to views in the layout. The
 * constructor looks up each id under the decor view or a given root. It fills tvVersion,
 * btLoginOut, tvUserInfo and llContent, and gives the five clickable views listeners that forward
 * to target.onClick. unbind undoes this once; a second call throws.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can detach these listeners later.
   */
  private View btLoginOutView;
  private View tvUserInfoView;
  private View tvChangePwView;
  private View tvContractServiceView;
  private View tvUserProtocolView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.btLoginOut, "field 'btLoginOut' and method 'onClick'");
    target.btLoginOut = Utils.castView(view, R.id.btLoginOut, "field 'btLoginOut'", Button.class);
    btLoginOutView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession across these bound
    // views, so one burst of taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo' and method 'onClick'");
    target.tvUserInfo = Utils.castView(view, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // These three views have no field on the activity; only their click is bound.
    view = Utils.findRequiredView(source, R.id.tvChangePw, "method 'onClick'");
    tvChangePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContractService, "method 'onClick'");
    tvContractServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol, "method 'onClick'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Makes unbind a one-time operation; the target is cleared first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.btLoginOut = null;
    target.tvUserInfo = null;
    target.llContent = null;

    btLoginOutView.setOnClickListener(null);
    btLoginOutView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    tvChangePwView.setOnClickListener(null);
    tvChangePwView = null;
    tvContractServiceView.setOnClickListener(null);
    tvContractServiceView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
  }
}
