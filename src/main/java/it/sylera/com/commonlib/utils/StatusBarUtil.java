/*
 * Adjusts an activity window's status bar: it can make the bar transparent with the content laid
 * out beneath it, or switch its icons to dark.
 */
package it.sylera.com.commonlib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Draws the page behind a transparent status bar.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag draws a scrim over the bar, so it is cleared before a colour is
        // set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons, for light pages.
     */
    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORs the flag into the current visibility, so earlier flags such as those from
        // transparencyBar stay set. The flag needs API level 23.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
