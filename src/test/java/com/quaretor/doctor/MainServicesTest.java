/*
 * Drives the main screen's background services under Robolectric: sound playback requested from
 * the bridge page, saving a long-pressed image, the MQTT client's room command, reconnect and
 * shutdown against a broker, push broadcasts that change the badge and open pages, and the
 * addresses web screens load. Most tests open the main screen and wrap its BridgeWebView in a
 * Page. They then send bridge messages as the H5 script would and read back toasts, broadcasts,
 * dialogs or the last native call. The static MyApplication.inquiring and
 * MyJPushMessageReceiver.count are read or set here, and the static default EventBus gets
 * subscribers that each test unregisters in finally.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quaretor.doctor.event.QuitRoomEvent;
import com.quaretor.doctor.mqtt.MqttService;
import com.quaretor.doctor.mqtt.MqttUtil;
import com.quaretor.doctor.receiver.MyJPushMessageReceiver;
import com.quaretor.doctor.utils.AppShortCutUtil;
import com.quaretor.doctor.view.MainActivity;
import com.quaretor.doctor.view.SettingActivity;
import com.quaretor.doctor.view.WebJsActivity;
import com.quaretor.doctor.view.WebViewActivity;
import com.quaretor.resourceslib.constants.Constants;

import cn.jpush.android.api.JPushInterface;

import io.moquette.broker.ClientDescriptor;

import it.sylera.com.commonlib.utils.AndroidRMediasPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class MainServicesTest extends AppTest {
    /**
     * Holds each MediaPlayer the shadow creates, in creation order, through the create listener
     * set in the sound test; index 0 is the first player the order sound starts.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Launches the main screen and finishes the page load, so bridge messages can be sent right
     * away.
     */
    private Page openMain() throws Exception {
        MainActivity main = StandIn.launch(MainActivity.class).get();
        return new Page((BridgeWebView) main.findViewById(R.id.bridge_webView)).load();
    }

    @Test
    public void theOrderSoundLoopsUntilStoppedAndStaysSilentDuringACall() throws Exception {
        // Each data source reports a 1000 ms duration and a 0 ms preparation delay, so the shadow
        // player can prepare and play without real media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Page page = openMain();
        // Type 1 starts the looping sound; type 0 on the next call stops and releases it, which
        // the shadow reports as the END state.
        page.call("isPlayAudio", "{\"data\":{\"type\":1}}", null);
        assertTrue(players.get(0).isPlaying() && players.get(0).isLooping());
        page.call("isPlayAudio", "{\"data\":{\"type\":0}}", null);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        // While the inquiring flag is set, a start request must not create a second player, so the
        // list keeps its one player; the flag is cleared before the assertion so a failing check
        // does not leave it set.
        MyApplication.inquiring = true;
        page.call("isPlayAudio", "{\"data\":{\"type\":1}}", null);
        MyApplication.inquiring = false;
        assertEquals(1, players.size());
    }

    @Test
    public void longPressOnAPictureSavesItToTheAlbum() throws Exception {
        // Saving needs a signed-in account; the hit test result makes the long press look as if it
        // landed on an image at the seed path on the API server.
        StandIn.signIn("13800000003");
        MainActivity main = StandIn.launch(MainActivity.class).get();
        WebView view = main.findViewById(R.id.bridge_webView);
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, Constants.API_BASE_URL + "/seed/head.png"));
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        // The save finishes after the click returns, so the test waits for the success toast
        // before looking for the media scan broadcast that carries the saved file's path.
        StandIn.waitFor(() -> main.getString(R.string.saved_to_system_album).equals(ShadowToast.getTextOfLatestToast()));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        File saved = new File(scan.getData().getPath());
        // The file must sit in the app's media folder and be non-empty, which shows the image
        // bytes were written.
        assertTrue(saved.getParent().equals(AndroidRMediasPathUtil.getMediasPath(main)) && saved.length() > 0);
    }

    @Test
    public void mqttTurnsTheRoomClosedCommandIntoAnEventReconnectsAndLeavesWhenStopped() throws Exception {
        // The login id forms the topic the publisher below uses, productionvcs_ followed by the
        // id.
        String loginId = StandIn.signIn("13800000003").getLoginId();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Creating and starting the service brings up the app's MQTT client, which the test later
        // finds on the broker by its doctor_ client id prefix.
        ServiceController<MqttService> service = Robolectric.buildService(MqttService.class).create().startCommand(0, 1);
        // A separate client plays the server side and publishes with QoS 1 to the broker named by
        // the ump.mqtt system property.
        MqttClient server = new MqttClient(System.getProperty("ump.mqtt"), "server", new MemoryPersistence());
        server.connect();
        try {
            // The message is published repeatedly until one event has arrived, because the app's
            // subscription may not be in place when the first copy goes out.
            publishUntil(server, "productionvcs_" + loginId, "{\"cmd\":136,\"data\":{\"roomId\":\"31001\"}}", events, 1);
            assertEquals("31001", events.rooms.get(0));

            // Dropping the app's connection and waiting until no doctor_ client remains sets up
            // the reconnect check that follows.
            MqttUtil.getInstance().disconnect();
            StandIn.waitFor(() -> !doctorConnected());
            // The network comes back; the broadcast repeats until the client has finished closing.
            StandIn.waitFor(() -> {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                shadowOf(Looper.getMainLooper()).idle();
                return doctorConnected();
            });
            // A second room id shows messages arrive over the new connection; the count of 2 is
            // cumulative with the first event.
            publishUntil(server, "productionvcs_" + loginId, "{\"cmd\":136,\"data\":{\"roomId\":\"31002\"}}", events, 2);
            assertEquals("31002", events.rooms.get(1));

            // Destroying the service must take the doctor client off the broker.
            service.destroy();
            StandIn.waitFor(() -> !doctorConnected());
        } finally {
            server.disconnect();
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Publishes, sleeps 50 ms and runs the main looper on each round until at least count room
     * events are recorded. A publish failure is wrapped in IllegalStateException, so the wait ends
     * with its cause.
     */
    static void publishUntil(MqttClient server, String topic, String message, Events events, int count) throws Exception {
        StandIn.waitFor(() -> {
            try {
                server.publish(topic, message.getBytes(), 1, false);
                Thread.sleep(50);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Events are delivered with ThreadMode.MAIN, so the main looper must run before the
            // list can grow.
            shadowOf(Looper.getMainLooper()).idle();
            return events.rooms.size() >= count;
        });
    }

    /**
     * True when any connected broker client has an id starting with doctor_, which the tests take
     * as the app's client being connected.
     */
    private static boolean doctorConnected() {
        for (ClientDescriptor client : StandIn.broker.listConnectedClients()) {
            if (client.getClientID().startsWith("doctor_")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records room ids from QuitRoomEvent in arrival order; it is public and static so
     * SettingsTest can subscribe it too.
     */
    public static class Events {
        final List<String> rooms = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(QuitRoomEvent event) {
            rooms.add(event.getRoomId());
        }
    }

    @Test
    public void pushNotificationsRaiseTheBadgeAndOpenTheirPage() throws Exception {
        // Receiving a notification raises the receiver's static counter to 1 and broadcasts a
        // badge update carrying that count.
        Page page = openMain();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}");
        assertEquals(1, MyJPushMessageReceiver.count);
        Intent badge = lastBroadcast(AppShortCutUtil.ACTION_BADGE_COUNT_UPDATE);
        assertEquals(1, badge.getIntExtra("badge_count", -1));

        // Opening a notification while settings is on top must finish settings and forward the
        // notify type to the page; here the type arrives as a JSON string nested in the extras.
        SettingActivity settings = StandIn.launch(SettingActivity.class).get();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"{\\\"notifyType\\\":\\\"reservation\\\"}\"}");
        assertTrue(settings.isFinishing());
        // The page reads type as an object, so the nested string was parsed before it was
        // forwarded.
        assertEquals("reservation", page.lastNativeCall().getJSONObject("data").getJSONObject("type").getString("notifyType"));

        // A frontDesk type with a msg opens a confirm dialog that shows the msg text.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":{\"notifyType\":\"frontDesk\",\"msg\":\"Please call the front desk\"}}");
        assertEquals("Please call the front desk", ((TextView) ShadowDialog.getLatestDialog().findViewById(it.sylera.com.commonlib.R.id.tv_confirm_content)).getText().toString());
    }

    @Test
    public void comingBackToTheMainScreenClearsTheBadge() throws Exception {
        openMain();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}");
        // Launching the main screen again resets the counter to 0 and broadcasts a zero badge.
        StandIn.launch(MainActivity.class);
        assertEquals(0, MyJPushMessageReceiver.count);
        assertEquals(0, lastBroadcast(AppShortCutUtil.ACTION_BADGE_COUNT_UPDATE).getIntExtra("badge_count", -1));
    }

    /**
     * Sends the push broadcast only to the app's own package, with the extras under JPush's extra
     * key, then runs the main looper so the receiver handles it before the caller asserts.
     */
    private static void push(String action, String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches recorded broadcasts from newest to oldest, so the latest badge update wins over
     * earlier ones; fails the test when the action was never sent.
     */
    private static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void webPagesLoadTheirAddressUnderTheirTitle() throws Exception {
        MainActivity main = StandIn.launch(MainActivity.class).get();
        // WebViewActivity is started through its show helper and picked up by StandIn.next, while
        // WebJsActivity is launched directly from an intent with content_url and title extras.
        WebViewActivity.show(main, Constants.API_BASE_URL + "/api/Agreement/forward/a1", "Doctor Registration Agreement");
        WebViewActivity agreement = StandIn.next();
        assertEquals(Constants.API_BASE_URL + "/api/Agreement/forward/a1", shadowOf((WebView) agreement.findViewById(R.id.bridge_webView)).getLastLoadedUrl());

        WebJsActivity detail = StandIn.<WebJsActivity>launch(new Intent(main, WebJsActivity.class).putExtra("content_url", Constants.BaseUrlH5 + "#/detail").putExtra("title", "Patient")).get();
        assertEquals(Constants.BaseUrlH5 + "#/detail", shadowOf((WebView) detail.findViewById(R.id.bridge_webView)).getLastLoadedUrl());
        // Given a content_url, the screen must stay open after loading it.
        assertFalse(detail.isFinishing());
    }
}
