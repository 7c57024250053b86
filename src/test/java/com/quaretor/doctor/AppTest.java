package com.quaretor.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests of the app on Robolectric against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    /**
     * Runs what the main looper still holds (a tap's debounce reset among it), then destroys the
     * test's activities.
     */
    @After
    public void finishActivities() {
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.finishAll();
    }
}
