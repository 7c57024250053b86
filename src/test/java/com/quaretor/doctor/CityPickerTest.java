/*
 * Drives the city picker under an English language setting and a signed-in account. It checks that
 * the letter bar scrolls the city list and that a search narrows it. It also checks that tapping a
 * search result, the located city or a hot city hands a LocationBean back as the activity result.
 * open prepares each screen and waits until it is ready; picked reads the result the screen set.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quaretor.doctor.model.LocationBean;
import com.quaretor.doctor.view.CityPickerActivity;

import it.sylera.com.commonlib.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CityPickerTest extends AppTest {

    /**
     * The language is stored before launch so the screen shows English names. open then waits
     * until the list adapter is set and the hot city label reads Hong Kong, so that assertions
     * never run against an unfilled screen.
     */
    private static CityPickerActivity open() throws Exception {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("select_language", "en_US");
        StandIn.signIn("13800000003");
        CityPickerActivity picker = StandIn.<CityPickerActivity>launch(new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class)).get();
        ListView cities = picker.findViewById(R.id.listview_all_city);
        StandIn.waitFor(() -> cities.getAdapter() != null && "Hong Kong".equals(ProfileTest.text(picker, R.id.tv_hongkong)));
        return picker;
    }

    /**
     * RESULT_OK is asserted first, so a tap that sets no result fails here rather than reaching
     * the cast with no result intent.
     */
    private static LocationBean picked(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return (LocationBean) shadowOf(picker).getResultIntent().getSerializableExtra("location_data");
    }

    @Test
    public void theLetterBarJumpsAndASearchedCityIsReturned() throws Exception {
        CityPickerActivity picker = open();
        assertEquals("Hong Kong", ProfileTest.text(picker, R.id.tv_location));
        ListView cities = picker.findViewById(R.id.listview_all_city);
        assertEquals(5, cities.getAdapter().getCount());

        View letters = picker.findViewById(R.id.side_letter_bar);
        // The bar needs real bounds before a touch position can map to a letter. Here y 185 of 260
        // lands on S, which the overlay shows and which selects list position 3.
        letters.layout(0, 0, 40, 260);
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 185, 0));
        assertEquals("S", ProfileTest.text(picker, R.id.tv_letter_overlay));
        assertEquals(3, cities.getSelectedItemPosition());

        ((EditText) picker.findViewById(R.id.et_search)).setText("Shen");
        ListView results = picker.findViewById(R.id.listview_search_result);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals("Shenzhen", picked(picker).getRegionNameEN());
    }

    @Test
    public void theLocatedAndTheHotCityAreReturnedOnATap() throws Exception {
        // Each tap is checked on its own freshly opened picker, so the two results never share one
        // activity's result.
        CityPickerActivity located = open();
        located.findViewById(R.id.ll_location).performClick();
        assertEquals("810100", picked(located).getDiagnosisRegionId());

        CityPickerActivity hot = open();
        hot.findViewById(R.id.tv_hongkong).performClick();
        assertEquals("Hong Kong", picked(hot).getRegionNameEN());
    }
}
