/*
 * Wires GuideActivity to its layout. The constructor fills the banner and finish-text fields from
 * views found under a root and routes debounced taps on the finish text to onViewClicked, while
 * unbind clears both fields and that listener.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.quaretor.doctor.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvGuideOverView;

  /**
   * Uses the window decor view as root, so the activity's content must already be set.
   */
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    View view = Utils.findRequiredView(source, R.id.tv_guide_over, "field 'tvGuideOver' and method 'onViewClicked'");
    target.tvGuideOver = Utils.castView(view, R.id.tv_guide_over, "field 'tvGuideOver'", TextView.class);
    tvGuideOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A null target means unbind already ran; failing here stops a second call from dereferencing
    // the already cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbanner = null;
    target.tvGuideOver = null;

    tvGuideOverView.setOnClickListener(null);
    tvGuideOverView = null;
  }
}
