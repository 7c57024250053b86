/*
 * Binds the views of a CityPickerActivity's layout to its fields and sends clicks from four views
 * to its single onViewClicked handler, following ButterKnife's Unbinder contract. The constructor
 * looks up each id in the source view and throws if an id is missing or has the wrong type. It
 * stores the clickable views so that unbind can detach their listeners later. unbind is one-shot:
 * it clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;
import com.quaretor.doctor.widget.SideLetterBar;

public class CityPickerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private CityPickerActivity target;

  /**
   * This and the next three View fields exist only so unbind can remove their listeners. The
   * location row has no activity field, so its field here is the only reference to it.
   */
  private View btnBackClickView;

  private View clearBtnClickView;

  private View tvHongkongClickView;

  private View llLocationClickView;

  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CityPickerActivity_ViewBinding(final CityPickerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The quoted description goes into the
    // exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners pass the clicked view to the same handler, so onViewClicked must tell
        // them apart by the view's id. The debouncing base class drops rapid repeated clicks.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchBox'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'overlay'", TextView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.mResultListView = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mResultListView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.iv_search_clear, "field 'clearBtn'", ImageView.class);
    clearBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hongkong, "field 'tvHongkong' and method 'onViewClicked'");
    target.tvHongkong = Utils.castView(view, R.id.tv_hongkong, "field 'tvHongkong'", TextView.class);
    tvHongkongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    // The location row only gets a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CityPickerActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail fast instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops referencing the views.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.searchBox = null;
    target.tvLocation = null;
    target.mListView = null;
    target.overlay = null;
    target.mLetterBar = null;
    target.mResultListView = null;
    target.emptyView = null;
    target.clearBtn = null;
    target.tvHongkong = null;
    target.mSearchLayout = null;

    // Removing the listeners drops the anonymous classes, which hold the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    clearBtnClickView.setOnClickListener(null);
    clearBtnClickView = null;
    tvHongkongClickView.setOnClickListener(null);
    tvHongkongClickView = null;
    llLocationClickView.setOnClickListener(null);
    llLocationClickView = null;
  }
}
