package com.quaretor.doctor;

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

    @After
    public void finishActivities() {
        StandIn.finishAll();
    }
}
