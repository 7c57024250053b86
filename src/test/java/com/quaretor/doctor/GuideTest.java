/*
 * Under a zh-rCN locale, checks that the guide shows four pages starting with the Chinese first
 * image. The finish button is visible only on the last page and hides again when the user moves
 * back a page.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.quaretor.doctor.view.GuideActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class GuideTest extends AppTest {

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstStartShowsTheGuidePagesOfTheLanguageWithFinishOnTheLastOnly() throws Exception {
        GuideActivity guide = StandIn.launch(GuideActivity.class).get();
        XBanner banner = guide.findViewById(R.id.xbanner);
        // The XBanner's first child is its ViewPager, whose adapter count and current item are
        // what the assertions read.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        View finish = guide.findViewById(R.id.tv_guide_over);

        assertEquals(4, pager.getAdapter().getCount());
        ImageView firstPage = (ImageView) pager.getChildAt(0);
        assertEquals(R.drawable.icon_cn1, shadowOf(firstPage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, finish.getVisibility());
        // Item 3 is the last of the four zero-based pages.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, finish.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, finish.getVisibility());
    }
}
