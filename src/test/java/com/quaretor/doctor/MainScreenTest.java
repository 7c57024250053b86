/*
 * Exercises the main screen's web page bridge. The guide leads to the main activity, which loads
 * the H5 home page behind a loading dialog. Handlers that the page calls by name either reply
 * through the bridge or open other screens, and app events posted on EventBus reach the page as
 * native calls carrying numeric codes. Each test opens the screen through openMain, which stores
 * the activity and a loaded Page in fields; grant runs before every test so recording, camera and
 * storage permissions never block a handler.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quaretor.doctor.event.LoginOutEvent;
import com.quaretor.doctor.event.ToAppointmentActEvent;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.google.gson.Gson;
import com.quaretor.doctor.model.AccountBean;
import com.quaretor.doctor.model.VersionResModel;
import com.quaretor.doctor.mqtt.MqttService;
import com.quaretor.doctor.utils.AccountInfoUtil;
import com.quaretor.doctor.utils.AppUpdateUtils;
import com.quaretor.doctor.view.DoctorAuthActivity;
import com.quaretor.doctor.view.GuideActivity;
import com.quaretor.doctor.view.MainActivity;
import com.quaretor.doctor.view.PdfFilePreviewActivity;
import com.quaretor.doctor.view.SettingActivity;
import com.quaretor.doctor.view.TrtcVideoActivity;
import com.quaretor.doctor.view.UserInfoActivity;
import com.quaretor.doctor.view.WebJsActivity;
import com.quaretor.resourceslib.constants.Constants;
import com.stx.xhb.xbanner.XBanner;

import it.sylera.com.commonlib.dialog.SweetAlert.SweetAlertDialog;
import it.sylera.com.commonlib.dialog.UpdateDialog;
import it.sylera.com.commonlib.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {
    /**
     * main and page are set only by openMain, or directly in the first test, so a test must open
     * the screen before using either field.
     */
    private MainActivity main;
    private Page page;

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void openMain() throws Exception {
        main = StandIn.launch(MainActivity.class).get();
        page = new Page((BridgeWebView) main.findViewById(R.id.bridge_webView)).load();
    }

    @Test
    public void launcherOpensTheMainScreenWhichLoadsThePageAndHidesTheLoaderOnce() throws Exception {
        // Moving to item 3, the last page, shows the finish button. Clicking it starts
        // MainActivity, finishes the guide and stores is_first as false.
        GuideActivity guide = StandIn.launch(GuideActivity.class).get();
        ((ViewPager) ((XBanner) guide.findViewById(R.id.xbanner)).getChildAt(0)).setCurrentItem(3);
        guide.findViewById(R.id.tv_guide_over).performClick();
        MainActivity first = StandIn.next();
        assertTrue(guide.isFinishing());
        assertFalse(SPUtils.getInstance(guide).getBoolean("is_first", true));

        // With is_first already false, a second guide launch finishes at once and goes straight to
        // the main screen.
        GuideActivity later = StandIn.launch(GuideActivity.class).get();
        assertTrue(later.isFinishing());
        main = StandIn.next();
        WebView view = main.findViewById(R.id.bridge_webView);
        assertEquals(Constants.BaseUrlH5, shadowOf(view).getLastLoadedUrl());
        // A SweetAlertDialog shows while the H5 page loads. After Page.load completes, that same
        // dialog is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        new Page((BridgeWebView) view).load();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(first);
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        StandIn.signIn("13800000003");
        openMain();
        // The update dialog appears only after the main screen opens, so the test waits for it.
        // Its log text holds the release notes, one per line.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Video consultation improvements\nBug fixes", ((TextView) update.findViewById(it.sylera.com.commonlib.R.id.updlogTv)).getText().toString());
        update.findViewById(it.sylera.com.commonlib.R.id.upgradeNowBtn).performClick();
        // The install intent comes only after the download, so the test peeks until an ACTION_VIEW
        // intent is queued and then consumes it. That intent carries the APK MIME type and a URI
        // ending in doctor-1.1.0.apk.
        StandIn.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("doctor-1.1.0.apk"));
    }

    @Test
    public void aReleaseNoNewerThanTheAppOffersNothing() throws Exception {
        openMain();
        // autoUpdate is called directly with version 1.0.0 and forcibly set to true. Even a forced
        // release shows no UpdateDialog when it is no newer than the app.
        new AppUpdateUtils().autoUpdate(new Gson().fromJson("{\"version\":\"1.0.0\",\"forcibly\":true}", VersionResModel.class), main);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void getUserDataSendsTheAccountThenAsksForARefreshAndStartsMqttWhenSignedIn() throws Exception {
        AccountBean account = StandIn.signIn("13800000003");
        openMain();
        // Passing the callback id cb_1 makes the reply a bridge message whose data string holds
        // the envelope. That envelope has code 100, the loginId, language en and the stored
        // deviceId. Because the account is signed in, MqttService is started as well.
        page.call("getUserData", "", "cb_1");
        JSONObject sent = page.lastMessage();
        JSONObject envelope = new JSONObject(sent.getString("data"));
        assertEquals(100, envelope.getInt("code"));
        assertEquals(account.getLoginId(), envelope.getJSONObject("data").getString("loginId"));
        assertEquals("en", envelope.getJSONObject("data").getString("language"));
        assertEquals(SPUtils.getInstance(main).getString("deviceId"), envelope.getJSONObject("data").getString("deviceId"));
        assertEquals(MqttService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Answering with a responseId equal to the message's callbackId completes the round trip.
        // The app then makes a native call with code 101.
        page.send(new JSONObject().put("responseId", sent.getString("callbackId")).put("responseData", "ok").toString());
        assertEquals(101, page.lastNativeCall().getInt("code"));
    }

    @Test
    public void withoutATokenGetUserDataStartsNoMqtt() throws Exception {
        openMain();
        // With no signed-in account and no callback id, the envelope arrives as a native call, and
        // no service is started.
        page.call("getUserData", "", null);
        assertEquals(100, page.lastNativeCall().getInt("code"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void setUserDataStoresTheAccountAndIgnoresAnEnvelopeWithoutOne() throws Exception {
        openMain();
        // A failed envelope that carries data, and a successful one without data, both leave the
        // stored token empty. Only success true with data stores the token and login id and starts
        // MqttService.
        page.call("setUserData", "{\"code\":200,\"success\":false,\"data\":{\"accessToken\":\"t0\",\"loginId\":\"d9\"}}", null);
        assertEquals("", AccountInfoUtil.getAccountToken(main));
        page.call("setUserData", "{\"code\":200,\"success\":true}", null);
        assertEquals("", AccountInfoUtil.getAccountToken(main));

        page.call("setUserData", "{\"code\":200,\"success\":true,\"data\":{\"accessToken\":\"t1\",\"loginId\":\"d1003\",\"mobile\":\"13800000003\"}}", null);
        assertEquals("t1", AccountInfoUtil.getAccountToken(main));
        assertEquals("d1003", AccountInfoUtil.getLoginId(main));
        assertEquals(MqttService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void getPermissionAnswersWhetherAllAreGranted() throws Exception {
        openMain();
        // Code 102 carries whether every permission is granted. grant allowed all of them, so data
        // is true.
        page.call("getPermission", "", null);
        JSONObject envelope = page.lastNativeCall();
        assertEquals(102, envelope.getInt("code"));
        assertTrue(envelope.getBoolean("data"));
    }

    @Test
    public void pageHandlersOpenSettingsProfileCertificationAndPdf() throws Exception {
        openMain();
        // Each call starts one activity, taken off the application's queue in order.
        // startIdentification also passes historical_data as false.
        page.call("openUserInfo", "", null);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.call("modifyUserInfo", "", null);
        assertEquals(UserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.call("startIdentification", "", null);
        Intent auth = nextStarted();
        assertEquals(DoctorAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertFalse(auth.getBooleanExtra("historical_data", true));

        // A startPdf payload without a url starts nothing. With a url, the url and title pass to
        // PdfFilePreviewActivity as FILE_URL and title extras.
        page.call("startPdf", "{\"data\":{\"title\":\"Report\"}}", null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        page.call("startPdf", "{\"data\":{\"title\":\"Report\",\"url\":\"http://host/files/r1/report.pdf\"}}", null);
        Intent pdf = nextStarted();
        assertEquals(PdfFilePreviewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://host/files/r1/report.pdf", pdf.getStringExtra("FILE_URL"));
        assertEquals("Report", pdf.getStringExtra("title"));
    }

    @Test
    public void startTrtcChatOpensTheCallScreenWithTheCallsDetails() throws Exception {
        openMain();
        // startTRTCChat starts TrtcVideoActivity for a result, with extras taken from CALL. They
        // are roomId, the first user's userId, its userToken as userSig, the baseInfo diagnosisId
        // and patientId, isBindFamily, reservation and billType.
        page.call("startTRTCChat", CALL, null);
        Intent call = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TrtcVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(31001, call.getIntExtra("roomId", 0));
        assertEquals("dr1003", call.getStringExtra("userId"));
        assertEquals("sig", call.getStringExtra("userSig"));
        assertEquals("dg2001", call.getStringExtra("diagnosisId"));
        assertEquals("p501", call.getStringExtra("patient_id"));
        assertEquals(1, call.getIntExtra("is_bind_family", -1));
        assertTrue(call.getBooleanExtra("is_reservation", false));
        assertEquals("Appointment", call.getStringExtra("billType"));
    }

    /**
     * A successful call envelope with one entry in users and a baseInfo block. Only some of its
     * fields are asserted; it has no access modifier, so other tests in this package can reuse it.
     */
    static final String CALL = "{\"code\":200,\"success\":true,\"data\":{\"sdkappid\":1400000001,\"roomId\":31001,"
            + "\"reservation\":true,\"billType\":\"Appointment\",\"users\":[{\"userId\":\"dr1003\",\"userToken\":\"sig\","
            + "\"mechanismId\":\"m1\",\"isBindFamily\":1}],\"baseInfo\":{\"diagnosisId\":\"dg2001\",\"doctorId\":\"d1003\","
            + "\"doctorName\":\"Chen Hua\",\"jobTitle\":\"ATTENDING\",\"patientId\":\"p501\",\"patientName\":\"Wang Fang\","
            + "\"patientHeadImg\":\"\",\"doctorHeadImg\":\"\"}}}";

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void orderReminderShowsOneDialogWhoseButtonAsksThePageToOpenTheRoom() throws Exception {
        openMain();
        String reminder = "{\"data\":{\"diagnosisId\":\"dg2001\",\"msg\":\"A patient is waiting\"}}";
        // The first reminder shows a confirm dialog with its msg. A second reminder while it is
        // open leaves the same dialog as the latest one, so no second dialog is stacked.
        page.call("orderReminder", reminder, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A patient is waiting", ((TextView) dialog.findViewById(it.sylera.com.commonlib.R.id.tv_confirm_content)).getText().toString());
        page.call("orderReminder", "{\"data\":{\"diagnosisId\":\"dg2002\",\"msg\":\"Another\"}}", null);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // The left button sends code 105 with the first reminder's diagnosisId, dg2001, not the
        // later dg2002.
        dialog.findViewById(it.sylera.com.commonlib.R.id.btn_confirm_left).performClick();
        JSONObject envelope = page.lastNativeCall();
        assertEquals(105, envelope.getInt("code"));
        assertEquals("dg2001", envelope.getJSONObject("data").getString("diagnosisId"));
    }

    @Test
    public void orderReminderIsDroppedOverTheCustomerDetailPage() throws Exception {
        openMain();
        // WebJsActivity is launched on top with the H5 URL as content_url, and the reminder then
        // shows no confirm dialog. The check accepts either no dialog at all or a latest dialog
        // without the confirm text view.
        StandIn.launch(new Intent(main, WebJsActivity.class).putExtra("content_url", Constants.BaseUrlH5));
        page.call("orderReminder", "{\"data\":{\"diagnosisId\":\"dg2001\",\"msg\":\"A patient is waiting\"}}", null);
        assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(it.sylera.com.commonlib.R.id.tv_confirm_content));
    }

    @Test
    public void appEventsReachThePageWithTheirCodes() throws Exception {
        openMain();
        // Each posted event maps to one code. UserInfoUpdateEvent gives 101, and LoginOutEvent
        // gives 100 with no data field. ToAppointmentActEvent gives 103, with its type at
        // data.type.notifyType.
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        assertEquals(101, page.lastNativeCall().getInt("code"));
        EventBus.getDefault().post(new LoginOutEvent());
        JSONObject loggedOut = page.lastNativeCall();
        assertEquals(100, loggedOut.getInt("code"));
        assertFalse(loggedOut.has("data"));
        EventBus.getDefault().post(new ToAppointmentActEvent("report"));
        JSONObject appointment = page.lastNativeCall();
        assertEquals(103, appointment.getInt("code"));
        assertEquals("report", appointment.getJSONObject("data").getJSONObject("type").getString("notifyType"));
    }
}
