/*
 * Checks how ErrorHandleObserver and a SubErrorHandleListener turn a BaseResponse envelope or a
 * stream error into either delivered data or messages for the user. A BasePresenter wraps a
 * recording IView, so hints and error views land in shown and data passed to onSuccess lands in
 * delivered. Toasts are read through ShadowToast.
 */
package it.sylera.com.commonlib.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;

import com.quaretor.doctor.AppTest;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.model.FileResBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ErrorHandleObserverTest extends AppTest {
    private final List<String> shown = new ArrayList<>();
    private final List<Object> delivered = new ArrayList<>();
    private final IView view = new IView() {
        public void showHintMessage(String message) { shown.add(message); }
        public void showLoading(String message) { }
        public void hideLoading() { }
        // Recorded as "error " plus the type, so the order of error view and hint can be asserted.
        public void showErrorView(ErrorMessage errorMessage) { shown.add("error " + errorMessage.getType()); }
    };
    private final BasePresenter<IView> presenter = new BasePresenter<>(view);

    /**
     * Observable.just and Observable.error emit on the subscribing thread, so results are recorded
     * before deliver returns.
     */
    private void deliver(Observable<?> reply) {
        reply.subscribe(new ErrorHandleObserver<>(presenter, new SubErrorHandleListener<Object>(presenter) {
            @Override
            public void onSuccess(Object data) {
                delivered.add(data);
            }
        }));
    }

    private static BaseResponse<String> envelope(boolean success, int code, String message, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setSuccess(success);
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }

    @Test
    public void successHandsOnTheDataOnly() {
        deliver(Observable.just(envelope(true, 200, "ok", "payload")));
        assertEquals("payload", delivered.get(0));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void envelopeCodesDecideWhatIsShown() {
        // Codes 401 and 500 toast their message. 403 shows nothing, so the latest toast is still
        // the one from 500, and none of the three delivers data.
        deliver(Observable.just(envelope(false, 401, "token expired", null)));
        assertEquals("token expired", ShadowToast.getTextOfLatestToast());
        deliver(Observable.just(envelope(false, 500, "server failed", null)));
        assertEquals("server failed", ShadowToast.getTextOfLatestToast());
        deliver(Observable.just(envelope(false, 403, "quiet", null)));
        assertEquals("server failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, delivered.size());
    }

    @Test
    public void aFailedFileResultReachesAListenerWithoutAPresenterQuietly() {
        // A default FileResBean given to a listener built with a null presenter must neither toast
        // nor throw.
        new SubErrorHandleListener<Object>(null) { }.onSuccess(new FileResBean());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withoutNetworkOnlyTheNetworkHintShows() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network an IOException must show the load-error view first, then the
        // network hint, and no toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        deliver(Observable.error(new IOException("unreachable")));
        assertEquals("error " + ErrorMessage.TYPE_LOAD_ERROR, shown.get(0));
        assertEquals(app.getString(R.string.lable_network_error_str), shown.get(1));
        assertNull(ShadowToast.getLatestToast());
    }
}
