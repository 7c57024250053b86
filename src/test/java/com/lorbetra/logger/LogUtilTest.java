/*
 * Checks that every LogUtil overload taking a throwable hands that same throwable to the Android
 * log, read back through Robolectric's ShadowLog.
 */
package com.lorbetra.logger;

import static org.junit.Assert.assertSame;

import com.quaretor.doctor.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LogUtilTest extends AppTest {

    @Test
    public void eachOverloadWithAThrowableWritesIt() {
        Throwable failure = new IllegalStateException("failed");
        // One lambda per overload, so that each can be run and checked in turn.
        Runnable[] calls = {() -> LogUtil.d("m", failure), () -> LogUtil.e("t", "m", failure), () -> LogUtil.e("m", failure),
                () -> LogUtil.i("m", failure), () -> LogUtil.v("m", failure), () -> LogUtil.w("m", failure)};
        for (Runnable call : calls) {
            call.run();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            // Only the newest entry is checked after each call, so each overload must write the
            // throwable as its last log entry.
            assertSame(failure, logs.get(logs.size() - 1).throwable);
        }
    }
}
