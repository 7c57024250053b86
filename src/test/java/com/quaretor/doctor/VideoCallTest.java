package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaretor.doctor.dialog.ConfirmDialog;
import com.quaretor.doctor.event.QuitRoomEvent;
import com.quaretor.doctor.view.MainActivity;
import com.quaretor.doctor.view.TrtcVideoActivity;
import com.quaretor.doctor.view.WebJsActivity;
import com.quaretor.doctor.videoChat.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.trtc.TRTCCloud;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class VideoCallTest extends AppTest {
    /**
     * Set by startCall: main receives the call's result, page records the calls the app makes back
     * into the web page, and token authorises direct requests to the server.
     */
    private MainActivity main;
    private Page page;
    private String token;

    /**
     * The page asks for the call as the server describes it (see consultations.json).
     */
    private TrtcVideoActivity startCall(String diagnosisId, int roomId, boolean reservation, String patientId) throws Exception {
        // Granted before the call activity is created, so it finds the audio, camera and storage
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every test signs in with this same phone number; the access token is kept for the
        // synopsis request in the chat test.
        token = StandIn.signIn("13800000003").getAccessToken();
        main = StandIn.launch(MainActivity.class).get();
        page = new Page((BridgeWebView) main.findViewById(R.id.bridge_webView)).load();
        // The JSON is shaped like a server reply. roomId and reservation vary per test. The
        // baseInfo ids are the ones the server records events under, and the patient-detail link
        // carries them.
        page.call("startTRTCChat", "{\"code\":200,\"data\":{\"sdkappid\":1400000001,\"roomId\":" + roomId + ",\"reservation\":" + reservation
                + ",\"billType\":\"General\",\"users\":[{\"userId\":\"dr1003\",\"userToken\":\"sig\",\"mechanismId\":\"m1\",\"isBindFamily\":1}],"
                + "\"baseInfo\":{\"diagnosisId\":\"" + diagnosisId + "\",\"doctorId\":\"d1003\",\"patientId\":\"" + patientId + "\",\"patientName\":\"Patient\"}}}", null);
        TrtcVideoActivity call = ProfileTest.forResult(main);
        // consultation returns null for an id the server does not hold, and then the wait is
        // skipped; events would otherwise throw on the null. For a known id the call is only
        // returned once event "1" is recorded.
        if (StandIn.server.consultation(diagnosisId) != null) {
            StandIn.waitFor(() -> events(diagnosisId).contains("1"));
        }
        return call;
    }

    /**
     * Returns the roomEvents array as JSON text, for example ["1","2"], so tests can match it with
     * equals or endsWith; empty while nothing is recorded.
     */
    private String events(String id) {
        JsonObject consultation = StandIn.server.consultation(id);
        return consultation.has("roomEvents") ? consultation.get("roomEvents").toString() : "";
    }

    /**
     * Expects the server to hold a consultation for the id; otherwise has is called on null.
     */
    private boolean ended(String id) {
        return StandIn.server.consultation(id).has("ended");
    }

    /**
     * The app's call uses this same shared instance, so the events raised here reach it as if from
     * the room.
     */
    private static TRTCCloud cloud() {
        return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Fails if the newest dialog shows other text; the left button is the one the tests use to
     * accept.
     */
    private static void confirm(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_confirm_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm_left).performClick();
    }

    /**
     * Waits for the call to finish and for the server to mark the consultation ended. It then
     * hands the call's result to main, whose last native call to the page must carry code 104 and
     * the diagnosis id in data.id.
     */
    private void returnsCode104(TrtcVideoActivity call, String diagnosisId) throws Exception {
        StandIn.waitFor(call::isFinishing);
        assertTrue(ended(diagnosisId));
        ProfileTest.returnTo(main, call);
        JsonObject message = JsonParser.parseString(page.lastNativeCall().toString()).getAsJsonObject();
        assertEquals(104, message.get("code").getAsInt());
        assertEquals(diagnosisId, message.getAsJsonObject("data").get("id").getAsString());
    }

    @Test
    public void aBookedCallRecordsItsEventsShowsThePatientAndEndsWithCode104WhenThePatientLeaves() throws Exception {
        TrtcVideoActivity call = startCall("dg2001", 31001, true, "p501");
        // The application flag must already be set once the booked call has started.
        assertTrue(MyApplication.inquiring);
        StandIn.waitFor(() -> call.findViewById(R.id.tv_consultation_time_prompt).getVisibility() == View.VISIBLE);

        TRTCVideoLayoutManager videos = call.findViewById(R.id.trtc_video_view_layout);
        // After the patient enters with video on, the events must end with "1","2" and the
        // patient's view must be in the layout.
        cloud().remoteUserEnter("p501");
        cloud().remoteVideoAvailable("p501", true);
        StandIn.waitFor(() -> events("dg2001").endsWith("\"1\",\"2\"]"));
        assertNotNull(videos.findCloudViewView("p501", 0));
        cloud().remoteVideoAvailable("p501", false);
        StandIn.waitFor(() -> videos.findCloudViewView("p501", 0) == null);

        // For a booked call the patient leaving adds "3" and ends the call with code 104.
        cloud().remoteUserLeave("p501");
        StandIn.waitFor(() -> events("dg2001").endsWith("\"1\",\"2\",\"3\"]"));
        returnsCode104(call, "dg2001");
    }

    @Test
    public void theControlsMuteShowTheNetworkAndTimeOpenThePatientAndHangUp() throws Exception {
        TrtcVideoActivity call = startCall("dg2002", 31002, false, "p502");
        cloud().remoteUserEnter("p502");
        // Each tap toggles the microphone; the resource the icon was created from shows the state.
        StandIn.tap(call, R.id.audioIV);
        assertEquals(R.drawable.audio_close, shadowOf(((ImageView) call.findViewById(R.id.audioIV)).getDrawable()).getCreatedFromResId());
        StandIn.tap(call, R.id.audioIV);
        assertEquals(R.drawable.audio_open, shadowOf(((ImageView) call.findViewById(R.id.audioIV)).getDrawable()).getCreatedFromResId());

        // The two quality reports must bring up first the message about the other side's network,
        // then the one about the doctor's own network.
        cloud().networkQuality(1, "p502", 5);
        StandIn.waitFor(() -> call.getString(R.string.msg_opposite_network_poor).equals(ProfileTest.text(call, R.id.network_state_tv)));
        cloud().networkQuality(6, "p502", 1);
        StandIn.waitFor(() -> call.getString(R.string.msg_network_is_poor).equals(ProfileTest.text(call, R.id.network_state_tv)));
        // The timer must be running: mm:ss form and no longer 00:00.
        StandIn.waitFor(() -> ProfileTest.text(call, R.id.timeTV).matches("\\d\\d:\\d\\d") && !ProfileTest.text(call, R.id.timeTV).equals("00:00"));

        // The patient-detail tap starts WebJsActivity with a booking-detail link whose customID is
        // the patientId given to startCall.
        StandIn.tap(call, R.id.ll_user_detail);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebJsActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("content_url").endsWith("#/myBooking/customDetail?customID=p502&commitType=1"));

        // Hanging up asks first; accepting ends the consultation with "0" as the last event and
        // finishes the call.
        StandIn.tap(call, R.id.exitIV);
        confirm(call.getString(R.string.whether_to_hang_up));
        StandIn.waitFor(() -> ended("dg2002"));
        assertTrue(events("dg2002").endsWith("\"0\"]"));
        StandIn.waitFor(call::isFinishing);
    }

    private static String lastMessage(RecyclerView messages) {
        // The list is measured and laid out by hand; without a layout
        // findViewHolderForAdapterPosition has no bound holder for the last position. A null
        // result, for an unbound row or a row that is not a ViewGroup, keeps waitFor polling.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1);
        return row == null || !(row.itemView instanceof ViewGroup) ? null : ((TextView) ((ViewGroup) row.itemView).getChildAt(0)).getText().toString();
    }

    @Test
    public void theChatShowsThePatientTheSynopsisAndWhatTheDoctorTypes() throws Exception {
        TrtcVideoActivity call = startCall("dg2002", 31002, false, "p502");
        // The tap is repeated on each poll because while IM is still being set up the tap only
        // shows a toast, as the last test checks.
        StandIn.waitFor(() -> {
            StandIn.tap(call, R.id.ll_im_chat);
            return call.getSupportFragmentManager().findFragmentByTag("mChatFragment") != null;
        });
        Fragment chat = call.getSupportFragmentManager().findFragmentByTag("mChatFragment");
        ChatLayout layout = chat.getView().findViewById(R.id.chat_layout);
        RecyclerView messages = layout.getMessageLayout();
        // The patient name sits outside the message list, so it is looked up from the root view.
        StandIn.waitFor(() -> "Zhao Lei".equals(((TextView) messages.getRootView().findViewById(R.id.tvPatientName)).getText().toString()));
        // The synopsis is fetched from the server with the saved token, giving the exact text the
        // chat must show as its latest message.
        okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("ump.server") + "/api/doctor/synopsis").header("accessToken", token).build()).execute();
        String synopsis = JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonObject("data").get("synopsis").getAsString();
        StandIn.waitFor(() -> synopsis.equals(lastMessage(messages)));

        layout.getInputLayout().getInputText().setText("Please describe the cough.");
        layout.getInputLayout().getSendButton().performClick();
        StandIn.waitFor(() -> "Please describe the cough.".equals(lastMessage(messages)));

        // The title bar's back icon must hide the fragment, not remove it.
        layout.getTitleBar().getLeftIcon().performClick();
        StandIn.waitFor(chat::isHidden);
    }

    @Test
    public void theServerClosingThisRoomOverMqttEndsTheCall() throws Exception {
        TrtcVideoActivity call = startCall("dg2003", 31003, false, "p503");
        // A quit event for another room (31001, this call is 31003) must not raise the confirm
        // dialog.
        EventBus.getDefault().post(new QuitRoomEvent("31001"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // Asking for user data and starting the services the app then requests come before any
        // broker message; the topic is built from the signed-in account's loginId.
        page.call("getUserData", "", "cb1");
        StandIn.startServices();
        String topic = "productionvcs_" + StandIn.signIn("13800000003").getLoginId();
        MqttClient server = new MqttClient(System.getProperty("ump.mqtt"), "server", new MemoryPersistence());
        server.connect();
        try {
            // Publishing is repeated on each poll with QoS 1 and no retain flag. Such a message
            // sent before the app subscribes is not delivered, so a single early publish could be
            // lost. Exceptions are wrapped because BooleanSupplier cannot throw checked ones.
            StandIn.waitFor(() -> {
                try {
                    server.publish(topic, "{\"cmd\":136,\"data\":{\"roomId\":\"31003\"}}".getBytes(), 1, false);
                    Thread.sleep(50);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return ShadowDialog.getLatestDialog() instanceof ConfirmDialog;
            });
        } finally {
            // Disconnecting in finally releases the client even when the wait times out.
            server.disconnect();
        }
        confirm(call.getString(R.string.this_consultation_has_ended));
        StandIn.waitFor(() -> ended("dg2003"));
        assertTrue(events("dg2003").endsWith("\"0\"]"));
    }

    @Test
    public void aWalkInCallEndsWithoutRecordingWhenTheLastUserLeaves() throws Exception {
        TrtcVideoActivity call = startCall("dg2004", 31004, false, "p504");
        // With two remote users, the first leaving must not end the call. When the last one leaves
        // the call ends with code 104, and the events stay exactly ["1","2"], with no "3".
        cloud().remoteUserEnter("p504");
        cloud().remoteUserEnter("p505");
        cloud().remoteUserLeave("p504");
        StandIn.waitFor(() -> events("dg2004").equals("[\"1\",\"2\"]"));
        assertFalse(ended("dg2004"));
        cloud().remoteUserLeave("p505");
        returnsCode104(call, "dg2004");
        assertEquals("[\"1\",\"2\"]", events("dg2004"));
    }

    @Test
    public void groupCreationIsTriedThreeTimes() throws Exception {
        // Request counts build up on the shared server across tests, so a baseline is taken first.
        int before = StandIn.server.calls("POST /api/im/group/create");
        TrtcVideoActivity call = startCall("dg9999", 39999, false, "p599");
        StandIn.waitFor(() -> StandIn.server.calls("POST /api/im/group/create") == before + 3);
        // Advancing the looper 3 s and sleeping gives a fourth attempt time to happen; the count
        // must still be three more.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Thread.sleep(500);
        assertEquals(before + 3, StandIn.server.calls("POST /api/im/group/create"));
        // With group creation given up, tapping chat only shows the still-initialising toast.
        StandIn.tap(call, R.id.ll_im_chat);
        assertEquals(call.getString(R.string.im_is_initializing_please_try_again_later), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
