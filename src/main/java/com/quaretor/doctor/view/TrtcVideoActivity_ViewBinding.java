/*
 * Binds the views of a TrtcVideoActivity layout to six of the activity's fields, and sends clicks
 * on six views to the activity's single onViewClicked handler. The constructor looks up each view
 * by id in a source view, casts it to the field's type, and attaches a debounced listener to each
 * clickable view. It keeps those six views in its own fields so that unbind can remove their
 * listeners. unbind also clears the activity's fields and may run only once; a second call throws.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;
import com.quaretor.doctor.videoChat.TRTCVideoLayoutManager;

public class TrtcVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means the bindings were already cleared.
   */
  private TrtcVideoActivity target;

  /**
   * view580 to view585 keep the clicked views so unbind can reach them after the activity's fields
   * are cleared.
   */
  private View view580;

  private View view581;

  private View view582;

  private View view583;

  private View view584;

  private View view585;

  public TrtcVideoActivity_ViewBinding(TrtcVideoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TrtcVideoActivity_ViewBinding(final TrtcVideoActivity target, View source) {
    this.target = target;

    target.networkStateTV = Utils.findRequiredViewAsType(source, R.id.network_state_tv, "field 'networkStateTV'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTv'", TextView.class);
    // Looked up as a plain View first because it is both a field and a click target; the
    // description string names both for the error message if the id is missing.
    View view = Utils.findRequiredView(source, R.id.audioIV, "field 'audioOpenIv' and method 'onViewClicked'");
    target.audioOpenIv = Utils.castView(view, R.id.audioIV, "field 'audioOpenIv'", ImageView.class);
    view580 = view;
    // DebouncingOnClickListener ignores a second click that comes before it resets, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConsultationTimePrompt = Utils.findRequiredViewAsType(source, R.id.tv_consultation_time_prompt, "field 'tvConsultationTimePrompt'", TextView.class);
    target.mTRTCVideoLayout = Utils.findRequiredViewAsType(source, R.id.trtc_video_view_layout, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
    view = Utils.findRequiredView(source, R.id.ll_user_detail, "field 'llUserDetail' and method 'onViewClicked'");
    target.llUserDetail = Utils.castView(view, R.id.ll_user_detail, "field 'llUserDetail'", LinearLayout.class);
    view581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exitIV, iv_back, ll_im_chat and ll_drug_inquiry only get a click listener and are not stored
    // in the activity's fields.
    view = Utils.findRequiredView(source, R.id.exitIV, "method 'onViewClicked'");
    view582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_im_chat, "method 'onViewClicked'");
    view584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drug_inquiry, "method 'onViewClicked'");
    view585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrtcVideoActivity target = this.target;
    // Makes a second unbind fail loudly instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkStateTV = null;
    target.timeTv = null;
    target.audioOpenIv = null;
    target.tvConsultationTimePrompt = null;
    target.mTRTCVideoLayout = null;
    target.llUserDetail = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view580.setOnClickListener(null);
    view580 = null;
    view581.setOnClickListener(null);
    view581 = null;
    view582.setOnClickListener(null);
    view582 = null;
    view583.setOnClickListener(null);
    view583 = null;
    view584.setOnClickListener(null);
    view584 = null;
    view585.setOnClickListener(null);
    view585 = null;
  }
}
