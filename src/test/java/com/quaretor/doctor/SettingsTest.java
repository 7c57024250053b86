/*
 * Exercises the settings screen reached through the main page's openUserInfo bridge call. It
 * covers the version display, back navigation, agreement links, the user-info row for each account
 * state, customer service dialing, password change, logout, and a sign-in after an unknown token.
 * The page field keeps the main screen's bridge page, so tests can read the last nativeCallJs
 * message after actions in later screens. tapUntilStarted and dialogOf cover screens whose data or
 * dialogs appear after a delay; Refreshes is shared with ProfileTest.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.mqtt.MqttService;
import com.quaretor.doctor.utils.AccountInfoUtil;
import com.quaretor.doctor.view.DoctorAuthActivity;
import com.quaretor.doctor.view.LoginActivity;
import com.quaretor.doctor.view.MainActivity;
import com.quaretor.doctor.view.ModifyPwdActivity;
import com.quaretor.doctor.view.SettingActivity;
import com.quaretor.doctor.view.UserInfoActivity;
import com.quaretor.doctor.view.WebViewActivity;
import com.quaretor.resourceslib.constants.Constants;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import cn.jpush.android.api.JPushInterface;

import it.sylera.com.commonlib.utils.DeviceUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {
    /**
     * Set by openSettings or by the unknown-token test; tests read its lastNativeCall after logout
     * or login.
     */
    private Page page;

    /**
     * A null phone skips sign-in and keeps whatever account is stored; settings opens the way the
     * page opens it, and StandIn.next returns that started screen.
     */
    private SettingActivity openSettings(String phone) throws Exception {
        if (phone != null) {
            StandIn.signIn(phone);
        }
        MainActivity main = StandIn.launch(MainActivity.class).get();
        page = new Page((BridgeWebView) main.findViewById(R.id.bridge_webView)).load();
        page.call("openUserInfo", "", null);
        return StandIn.next();
    }

    /**
     * Taps the view until the screen, once its data has come, starts an activity.
     */
    static Intent tapUntilStarted(Activity activity, int id) throws Exception {
        // A one-element array lets the lambda hand the intent out. Each round clicks and consumes
        // the next started activity, so a click that starts nothing before the screen's data
        // arrives is simply repeated.
        Intent[] started = {null};
        StandIn.waitFor(() -> {
            activity.findViewById(id).performClick();
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    static Dialog dialogOf(FragmentActivity activity) {
        // Runs the looper first so a dialog fragment shown by a click has been committed, then
        // returns the first DialogFragment whose dialog exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    /**
     * With the default posting thread mode, the event is delivered on the posting thread, so the
     * count is current right after the triggering click.
     */
    public static class Refreshes {
        int count;

        @Subscribe
        public void onEvent(UserInfoUpdateEvent event) {
            count++;
        }
    }

    @Test
    public void settingsShowTheVersionAndTheBackButtonAsksThePageToRefresh() throws Exception {
        SettingActivity settings = openSettings("13800000003");
        // The version row shows exactly the version DeviceUtil reports for the app.
        assertEquals(DeviceUtil.getAppVersion(settings), ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        ((ViewGroup) settings.findViewById(it.sylera.com.commonlib.R.id.my_toolbar)).getChildAt(0).performClick();
        EventBus.getDefault().unregister(refreshes);
        assertEquals(1, refreshes.count);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theAgreementsOpenAsWebPages() throws Exception {
        SettingActivity settings = openSettings("13800000003");
        PopupWindow[] pop = {null};
        // The click repeats until the popup is showing, since the agreement list may not be ready
        // yet.
        StandIn.waitFor(() -> {
            settings.findViewById(R.id.tvUserProtocol).performClick();
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop[0] != null && pop[0].isShowing();
        });
        TextView privacy = pop[0].getContentView().findViewById(it.sylera.com.commonlib.R.id.tv_text1);
        assertEquals("Privacy Policy", privacy.getText().toString());
        // The privacy entry opens WebViewActivity with the agreement's url and title as extras.
        privacy.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constants.API_BASE_URL + "/api/Agreement/forward/a2", page.getStringExtra("url"));
        assertEquals("Privacy Policy", page.getStringExtra("title"));
    }

    @Test
    public void theUserInfoRowGoesWhereTheCertificationStatusLeads() throws Exception {
        // The first account opens the profile, the second opens DoctorAuthActivity, and the third
        // gets the under-review toast and no screen.
        assertEquals(UserInfoActivity.class.getName(), tapUntilStarted(openSettings("13800000003"), R.id.tvUserInfo).getComponent().getClassName());
        StandIn.finishAll();
        Intent auth = tapUntilStarted(openSettings("13800000001"), R.id.tvUserInfo);
        assertEquals(DoctorAuthActivity.class.getName(), auth.getComponent().getClassName());
        // The default of true makes the check fail when the extra is missing.
        assertFalse(auth.getBooleanExtra("historical_data", true));
        StandIn.finishAll();
        SettingActivity pending = openSettings("13800000004");
        String hint = pending.getString(R.string.certification_information_is_under_review);
        StandIn.waitFor(() -> {
            pending.findViewById(R.id.tvUserInfo).performClick();
            return hint.equals(ShadowToast.getTextOfLatestToast());
        });
        // None of the taps started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void customerServiceDialsTheNumberOrCloses() throws Exception {
        SettingActivity settings = openSettings("13800000003");
        settings.findViewById(R.id.tvContractService).performClick();
        // OK starts ACTION_DIAL with the shown number as a tel: URI, which opens the dialer
        // without placing a call.
        Dialog dialog = dialogOf(settings);
        assertEquals("4001234567", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getData().toString());

        // Opening again yields a fresh dialog; cancel closes it and starts nothing.
        settings.findViewById(R.id.tvContractService).performClick();
        Dialog again = dialogOf(settings);
        again.findViewById(R.id.cancel).performClick();
        StandIn.waitFor(() -> !again.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void changingThePasswordChecksTheFieldsThenTheServerKeepsTheNewOne() throws Exception {
        SettingActivity settings = openSettings("13800000005");
        // The intent the settings row started is launched as is, so its extras reach the screen.
        ModifyPwdActivity change = StandIn.<ModifyPwdActivity>launch(tapUntilStarted(settings, R.id.tvChangePw)).get();
        // Local checks run in order: empty old password, empty new password, then the 6 to 18
        // letters-or-digits rule, which "ab-12" breaks by its length and its hyphen.
        assertEquals(change.getString(R.string.oldpwd_not_empty), confirm(change, "", "abc456"));
        assertEquals(change.getString(R.string.new_pwd_not_empty), confirm(change, "abc123", ""));
        assertEquals(change.getString(R.string.the_password_is_6_18_digits_numbers_or_letters), confirm(change, "abc123", "ab-12"));
        // A wrong old password passes the local checks, and the server's message arrives later as
        // a toast.
        confirm(change, "wrong1", "abc456");
        StandIn.waitFor(() -> "The original password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        confirm(change, "abc123", "abc456");
        StandIn.waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.successful_revision), ShadowToast.getTextOfLatestToast());
        // A fresh screen changes the password back from abc456 to abc123.
        confirm(StandIn.launch(ModifyPwdActivity.class).get(), "abc456", "abc123");
        StandIn.waitFor(() -> change.getString(R.string.successful_revision).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Resets toasts, fills both fields, taps confirm and returns the toast shown by then, or null;
     * server replies may come later, so callers wait for those separately.
     */
    private static String confirm(ModifyPwdActivity change, String oldPassword, String newPassword) {
        ShadowToast.reset();
        ((EditText) change.findViewById(R.id.etPw)).setText(oldPassword);
        ((EditText) change.findViewById(R.id.etConfirmPw)).setText(newPassword);
        change.findViewById(R.id.btConfirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loggingOutClearsTheAccountAndStartsAFreshMainScreen() throws Exception {
        SettingActivity settings = openSettings("13800000003");
        // The IM SDK is logged in first, so the logout can be seen to clear its login user.
        TIMManager.getInstance().login("dr1003", "sig", new Ignored());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btLoginOut).getVisibility());
        settings.findViewById(R.id.btLoginOut).performClick();
        // Confirming clears the stored token, stops MqttService, logs out of IM, sends the page
        // code 100 and restarts MainActivity in a new, cleared task.
        dialogOf(settings).findViewById(R.id.ok).performClick();
        assertEquals("", AccountInfoUtil.getAccountToken(settings));
        assertEquals(MqttService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(TIMManager.getInstance().getLoginUser());
        assertEquals(100, page.lastNativeCall().getInt("code"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    static class Ignored implements TIMCallBack {
        public void onError(int code, String desc) {
        }

        public void onSuccess() {
        }
    }

    @Test
    public void anUnknownTokenLeadsToTheLoginWhichSignsTheAccountIn() throws Exception {
        // Stores an account whose token the server does not know, with login id d1001, and sets
        // the push alias to match, so the later check shows that the alias changed on login.
        it.sylera.com.commonlib.utils.SPUtils.getInstance(RuntimeEnvironment.getApplication())
                .putObject(AccountInfoUtil.ACCOUNT_INFO, new com.google.gson.Gson().fromJson("{\"accessToken\":\"expired\",\"loginId\":\"d1001\"}", com.quaretor.doctor.model.AccountBean.class));
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 0, "d1001");
        page = new Page((BridgeWebView) StandIn.launch(MainActivity.class).get().findViewById(R.id.bridge_webView)).load();
        // Opening settings with the unknown token leads the app to start LoginActivity.
        StandIn.launch(SettingActivity.class);
        Intent[] login = {null};
        // The assignment inside the condition keeps the started intent for the checks below.
        StandIn.waitFor(() -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        LoginActivity screen = StandIn.<LoginActivity>launch(login[0]).get();
        ((EditText) screen.findViewById(R.id.etPhone)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("nope12");
        screen.findViewById(R.id.btLogin).performClick();
        // A wrong password shows the server's error toast and leaves the screen open.
        StandIn.waitFor(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.etPassword)).setText("abc123");
        screen.findViewById(R.id.btLogin).performClick();
        StandIn.waitFor(screen::isFinishing);
        assertEquals("d1002", AccountInfoUtil.getLoginId(screen));
        assertFalse(AccountInfoUtil.getAccountToken(screen).isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The alias is read by reflection from JPushInterface's static sAlias field; it must now
        // hold the new login id.
        java.lang.reflect.Field alias = JPushInterface.class.getDeclaredField("sAlias");
        alias.setAccessible(true);
        assertEquals("d1002", alias.get(null));
        // After the login, the page's last native call carries code 101.
        assertEquals(101, page.lastNativeCall().getInt("code"));
        MainServicesTest.Events events = new MainServicesTest.Events();
        EventBus.getDefault().register(events);
        // Services start for the new account, and a command on that account's topic must reach the
        // subscriber, which shows the MQTT client subscribed with the new login id.
        StandIn.startServices();
        MqttClient server = new MqttClient(System.getProperty("ump.mqtt"), "server", new MemoryPersistence());
        server.connect();
        try {
            MainServicesTest.publishUntil(server, "productionvcs_d1002", "{\"cmd\":136,\"data\":{\"roomId\":\"31005\"}}", events, 1);
        } finally {
            server.disconnect();
            EventBus.getDefault().unregister(events);
        }
        // getUserData answers with the new account's login id.
        page.call("getUserData", "", null);
        assertEquals("d1002", page.lastNativeCall().getJSONObject("data").getString("loginId"));
    }
}
