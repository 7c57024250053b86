/*
 * Checks that an AppStoreDialog reports exactly one answer to its IDialogListener whichever way it
 * is closed: confirm button, cancel button, back key, or cancel().
 */
package it.sylera.com.commonlib.dialog;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.quaretor.doctor.AppTest;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.update.dialog.IDialogListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class AppStoreDialogTest extends AppTest {
    private final List<String> answers = new ArrayList<>();

    private AppStoreDialog show() {
        // The instance initializer of the anonymous subclass sets the listener before show, so
        // answers records each dialog's answer in closing order.
        AppStoreDialog dialog = new AppStoreDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get()) {
            {
                mIDialogListener = new IDialogListener() {
                    public void confirm() { answers.add("confirm"); }
                    public void cancel() { answers.add("cancel"); }
                };
            }
        };
        dialog.show();
        return dialog;
    }

    @Test
    public void eachWayOfClosingReportsOnce() {
        show().findViewById(R.id.bt_allright).performClick();
        show().findViewById(R.id.bt_cancel).performClick();
        AppStoreDialog back = show();
        // Back is sent as a down and an up event; the pair must yield a single cancel.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        show().cancel();
        // Idling the main looper runs any answer that was posted rather than given at once, before
        // the list is compared.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("confirm", "cancel", "cancel", "cancel"), answers);
    }
}
