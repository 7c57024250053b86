/*
 * Walks the app from its launcher activity, with StandIn starting the server and handing over each
 * activity that gets started. Every guide page is captured, the finish button leads to the main
 * screen, and a bridge call from its web page opens settings. Each capture lays the decor view out
 * at a fixed 1080 by 1920 size, so images from different runs can be compared.
 */
package com.quaretor.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.stx.xhb.xbanner.XBanner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as a user sees it, on Robolectric as the host: starts the stand-in server,
 * launches the manifest's launcher,
 * goes through the screens, writes a PNG of each under target/screens/ and prints the texts shown.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the test, so the server is up before the launcher's first requests.
        StandIn.start();
    }

    @Test
    public void start() throws Exception {
        // Resolves the launcher from the manifest instead of naming an activity, so the walk
        // starts wherever the package declares its entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity guide = StandIn.launch(launch).get();
        // The banner's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) ((XBanner) guide.findViewById(R.id.xbanner)).getChildAt(0);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // false skips the paging animation, so each page is current at once, before it is
            // captured.
            pager.setCurrentItem(page, false);
            screen(guide, "guide_" + (page + 1));
        }
        // Tapping the finish button starts the main activity, which StandIn.next then returns.
        guide.findViewById(R.id.tv_guide_over).performClick();
        Activity main = StandIn.next();
        screen(main, "main");

        // The page (not included) asks for the settings, as its "my" tab does.
        new Page((BridgeWebView) main.findViewById(R.id.bridge_webView)).load().call("openUserInfo", "", null);
        Activity settings = StandIn.next();
        StandIn.waitFor(() -> true);
        screen(settings, "settings");
    }

    static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out by hand gives the decor view a fixed 1080 by 1920 size that
        // matches the bitmap, whatever the host screen is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the directory exists. Each run overwrites the PNG of the same
        // name.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // Prints, for example, [main] MainActivity: | first text | second text.
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add nothing, so separators appear only between shown strings.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, so the texts come out in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
