/*
 * Shows a first-launch guide as a banner of four images in the current language, and skips
 * straight to the main screen once a stored "is_first" flag is false. initView does all the setup:
 * it checks that flag, asks for location permission when neither precision is granted, picks the
 * image list through LanguageUtil, and hooks an image loader and a page listener into the banner.
 * The page listener swaps the page indicator for the finish text on the last page. Tapping that
 * text opens the main screen, stores the flag as false and closes this activity.
 */
package com.quaretor.doctor.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.stx.xhb.xbanner.XBanner;
import com.quaretor.doctor.R;
import com.quaretor.doctor.model.Guide;
import com.quaretor.doctor.utils.GlideLoadUtils;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.utils.LanguageUtil;
import it.sylera.com.commonlib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

  @BindView(R.id.xbanner)
  XBanner xbanner;
  @BindView(R.id.tv_guide_over)
  TextView tvGuideOver;

  @Override
  protected int getContentView() {
    return R.layout.activity_guide;
  }

  @Override
  protected boolean showTitle() {
    return false;
  }

  /**
   * Request code sent with the location permission request so a permission result can be matched
   * to it.
   */
  private static final int LOCATION_CODE = 1002;//请求定位权限
  @Override
  protected void initView() {
    // After the guide has been finished once, the launcher goes straight to the main screen.
    if (!SPUtils.getInstance(this).getBoolean("is_first", true)) {
      ARouter.getInstance().build("/app/MainActivity").navigation(mContext);
      finish();
      return;
    }
    // The prompt appears only when neither fine nor coarse location is granted. The request does
    // not block, so the guide is built while the dialog is shown.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
      /*动态申请*/
    }
    //第一个是 简体，第二个是 繁体，第三个是 英文
    List<Guide> resCnList = new ArrayList<>();
    // Each list holds the same four pages in one language; the page listener's last index of 3
    // depends on this count.
    List<Guide> resHkList = new ArrayList<>();
    List<Guide> resEnList = new ArrayList<>();

    resCnList.add(new Guide(R.drawable.icon_cn1));
    resCnList.add(new Guide(R.drawable.icon_cn2));
    resCnList.add(new Guide(R.drawable.icon_cn3));
    resCnList.add(new Guide(R.drawable.icon_cn4));
    //------------------繁体--------------------------
    resHkList.add(new Guide(R.drawable.icon_hk1));
    resHkList.add(new Guide(R.drawable.icon_hk2));
    resHkList.add(new Guide(R.drawable.icon_hk3));
    resHkList.add(new Guide(R.drawable.icon_hk4));
    //----------------英文-----------------------------
    resEnList.add(new Guide(R.drawable.icon_en1));
    resEnList.add(new Guide(R.drawable.icon_en2));
    resEnList.add(new Guide(R.drawable.icon_en3));
    resEnList.add(new Guide(R.drawable.icon_en4));

    // The list handed to the banner is the one whose callback LanguageUtil invokes for the current
    // language.
    LanguageUtil.getLanguage(new LanguageUtil.LanguageResult() {
      @Override
      public void is_ZH_CN() {
        xbanner.setBannerData(resCnList);
      }

      @Override
      public void is_ZH_TW() {
        xbanner.setBannerData(resHkList);
      }

      @Override
      public void is_EN_US() {
        xbanner.setBannerData(resEnList);
      }

      @Override
      public void is_MY_MM() {

      }
    });
    // Each page's model is a Guide from the chosen list, and its drawable id is loaded into that
    // page's ImageView.
    xbanner.loadImage(new XBanner.XBannerAdapter() {
      @Override
      public void loadBanner(XBanner banner, Object model, View view, int position) {
        Guide guide = (Guide) model;
        GlideLoadUtils.getInstance().glideLoadCenterInside(GuideActivity.this, guide.getResId(), (ImageView) view, guide.getResId());
      }
    });
    xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Position 3 is the last of the four pages. Adding or removing pages means changing these
        // 3s. The page shown, not one the pager preloads, decides the indicator.
        xbanner.setPointsIsVisible(position == 3 ? false : true);//最后一页不显示指示器
        tvGuideOver.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  protected void initData() {

  }

  @OnClick(R.id.tv_guide_over)
  public void onViewClicked() {
    ARouter.getInstance().build("/app/MainActivity").navigation(mContext);
    // This stored false is what makes initView skip the guide on later launches. It is written
    // after navigation starts and before finish.
    SPUtils.getInstance(this).put("is_first", false);
    finish();
  }
}
