/*
 * Drives the doctor certification flow on Robolectric through its five steps: identity photos and
 * number, basic information, an introduction with a head picture, a drawn signature, and
 * certificates, ending with the settings screen. Most screens upload or load in the background, so
 * the helpers tap a view and read the newest toast, repeating the taps through StandIn.waitFor
 * until a step's checks pass. Other tests cover the face check being refused or limited, the
 * camera permission, the order of each step's field checks, and a region picker confirmed while
 * region requests are held at the server.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.baidu.idl.face.platform.ui.OfflineFaceLivenessActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quaretor.doctor.view.DepartmentActivity;
import com.quaretor.doctor.view.DoctorAuthActivity;
import com.quaretor.doctor.view.DoctorBasicInfoActivity;
import com.quaretor.doctor.view.DoctorCertificateActivity;
import com.quaretor.doctor.view.DoctorDrawASignatureActivity;
import com.quaretor.doctor.view.DoctorIntroductionActivity;
import com.quaretor.doctor.view.MainActivity;
import com.quaretor.doctor.view.SettingActivity;
import com.quaretor.doctor.view.SignatureActivity;

import it.sylera.com.commonlib.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CertificationTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static String tap(Activity screen, int id) {
        // Clears earlier toasts, so a tap that shows none returns null instead of an older
        // message.
        ShadowToast.reset();
        StandIn.tap(screen, id);
        // null means the tap showed no toast, which the callers read as the step's checks having
        // passed.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps Next until its message differs from the one before (an upload finishing in between).
     */
    private static String nextMessageAfter(Activity screen, String before) throws Exception {
        // Each check taps again. While an upload is still running the same message comes back, and
        // the wait ends at the first different one.
        StandIn.waitFor(() -> !before.equals(tap(screen, R.id.next_btn)));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text at once instead of typing it key by key.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Taps the button until the step's checks pass (uploads done), then returns the next step.
     */
    private static <T extends Activity> T nextAfter(Activity screen, int id) throws Exception {
        // Drains the activities started earlier, so the peeks below see only what this step's taps
        // start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        // Taps until either the next activity has started or a tap shows no toast, meaning the
        // checks passed and the step's request is running.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || tap(screen, id) == null);
        // After a toast-free tap the request may still be in flight, so this waits for the
        // activity its reply starts.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return StandIn.next();
    }

    private static DoctorAuthActivity openStepOne(String phone) throws Exception {
        // Signs in with the given phone number, so the screens load that account's data.
        StandIn.signIn(phone);
        MainActivity main = StandIn.launch(MainActivity.class).get();
        // Calls the page's startIdentification handler over the JS bridge, as the web page would.
        new Page((BridgeWebView) main.findViewById(R.id.bridge_webView)).load().call("startIdentification", "", null);
        DoctorAuthActivity auth = StandIn.next();
        // The card type field is filled from a request, so text in it shows that step one has
        // loaded.
        StandIn.waitFor(() -> !ProfileTest.text(auth, R.id.id_card_type_name_tv).isEmpty());
        return auth;
    }

    private static View areaPickerConfirm(Activity screen) throws Exception {
        // The tap is repeated until the latest dialog is showing and ProfileTest.collectButton
        // finds a button in it, since the picker may still be waiting for its region data.
        StandIn.waitFor(() -> {
            StandIn.tap(screen, R.id.ll_area);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ProfileTest.collectButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null;
        });
        // Returns the confirm button without clicking it, so each caller chooses when to confirm.
        return ProfileTest.collectButton(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void chooseArea(Activity screen) throws Exception {
        // Confirms whatever the wheels show first, which the first test expects to be Guangdong,
        // Guangzhou and Tianhe.
        areaPickerConfirm(screen).performClick();
    }

    private static void draw(SignatureActivity pad) {
        // The drawing board is the frame layout's first child. It is given a 600 by 300 frame by
        // hand, so the touch points below fall inside it.
        View board = ((ViewGroup) pad.findViewById(R.id.signature_framelayout)).getChildAt(0);
        board.layout(0, 0, 600, 300);
        long now = SystemClock.uptimeMillis();
        // One stroke from (20, 20) to (300, 150): down, move and up, all with the same time stamp.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 150, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 150, 0));
    }

    @Test
    public void aDoctorVerifiedEarlierGoesThroughTheFiveStepsAndIsThenUnderReview() throws Exception {
        // This account's step one arrives already filled in, so Next passes without photos or
        // typing, and the birthday shown comes from the loaded data.
        DoctorAuthActivity auth = openStepOne("13800000002");
        assertEquals("Li Ming", ProfileTest.text(auth, R.id.name_type_name_et));
        assertEquals("1949-12-31", ProfileTest.text(auth, R.id.birth_value_tv));
        DoctorBasicInfoActivity basic = nextAfter(auth, R.id.next_btn);
        // The verified name carries over to the basic information step.
        assertEquals("Li Ming", ProfileTest.text(basic, R.id.tv_name));

        chooseArea(basic);
        // The area text is the province, city and district joined with no separator.
        assertEquals("GuangdongGuangzhouTianhe", ProfileTest.text(basic, R.id.tv_area));
        type(basic, R.id.et_contact_address, "8 Garden Road");
        type(basic, R.id.et_hospital_name, "Garden Hospital");
        StandIn.tap(basic, R.id.ll_departments);
        DepartmentActivity departments = ProfileTest.forResult(basic);
        // Clicks the row at index 2 of the parent department list, whose department the assertion
        // below names.
        ProfileTest.row(departments.findViewById(R.id.rvDepartmentParent), 2).itemView.performClick();
        ProfileTest.returnTo(basic, departments);
        assertEquals("Paediatrics", ProfileTest.text(basic, R.id.tv_departments_title));
        // The years, a language box and the email cover the remaining checked fields, in the order
        // that stepsTwoToFiveCheckTheirFieldsInOrder checks them.
        type(basic, R.id.et_years_title, "8");
        ((CheckBox) basic.findViewById(R.id.mandarin_rb)).setChecked(true);
        type(basic, R.id.et_email, "li.ming@example.com");
        ((CheckBox) basic.findViewById(R.id.xieyiCheckBox)).setChecked(true);
        DoctorIntroductionActivity introduction = nextAfter(basic, R.id.next_btn);

        // The head picture uploads in the background, and nextAfter keeps tapping until the upload
        // lets this step pass.
        ProfileTest.pickImage(introduction, R.id.ivHead, "head.png");
        StandIn.waitFor(() -> !introduction.isFinishing());
        type(introduction, R.id.etIntroduction, "Paediatrician for eight years.");
        DoctorDrawASignatureActivity signature = nextAfter(introduction, R.id.next_btn);

        StandIn.tap(signature, R.id.tv_draw_a_signature);
        SignatureActivity pad = ProfileTest.forResult(signature);
        // Draws a stroke on the board before confirming, so there is a signature to save.
        draw(pad);
        StandIn.tap(pad, R.id.tv_confirm);
        // The pad returns the path of the saved image in its path extra, and the file name ends in
        // signature.png.
        assertTrue(shadowOf(pad).getResultIntent().getStringExtra("path").endsWith("signature.png"));
        ProfileTest.returnTo(signature, pad);
        // Next on the signature step stays disabled until the returned signature is taken in, as
        // the later field-order test shows it starting disabled.
        StandIn.waitFor(() -> signature.findViewById(R.id.next_btn).isEnabled());
        ((CheckBox) signature.findViewById(R.id.xieyiCheckBox)).setChecked(true);
        DoctorCertificateActivity certificates = nextAfter(signature, R.id.next_btn);

        ProfileTest.pickImage(certificates, R.id.iv_qualification_Positive, "practice_front.png");
        ProfileTest.pickImage(certificates, R.id.iv_qualification_Side, "practice_back.png");
        type(certificates, R.id.et_qualification_number, "P2020002");
        // The last step opens no next screen, so the test taps until the activity finishes, which
        // marks the submission as accepted.
        StandIn.waitFor(() -> {
            StandIn.tap(certificates, R.id.next_btn);
            return certificates.isFinishing();
        });

        // Settings is opened afresh to read the account's certification status.
        SettingActivity settings = StandIn.launch(SettingActivity.class).get();
        String underReview = settings.getString(R.string.certification_information_is_under_review);
        // The status comes from a request, so the tap repeats until the under-review message
        // shows.
        StandIn.waitFor(() -> underReview.equals(tap(settings, R.id.tvUserInfo)));
    }

    @Test
    public void withHistoricalDataStepsOneAndFourSubmitAndGoBackToTheMainScreen() throws Exception {
        StandIn.signIn("13800000003");
        StandIn.launch(MainActivity.class);
        // The historical_data extra opens step one on its own, without the progress bar, and Next
        // submits it directly.
        DoctorAuthActivity auth = StandIn.<DoctorAuthActivity>launch(new Intent(RuntimeEnvironment.getApplication(), DoctorAuthActivity.class)
                .putExtra("historical_data", true)).get();
        assertEquals(View.GONE, auth.findViewById(R.id.ll_progress).getVisibility());
        // Waits for the saved ID number to load, so the submission carries it.
        StandIn.waitFor(() -> !ProfileTest.text(auth, R.id.idCardNum_et).isEmpty());
        StandIn.tap(auth, R.id.next_btn);
        // Submitting finishes the step with the success toast instead of opening step two.
        StandIn.waitFor(auth::isFinishing);
        assertEquals(auth.getString(R.string.submint_suess), ShadowToast.getTextOfLatestToast());

        // Step four with the same extra also finishes on submit, once the saved signature has
        // enabled its Next.
        DoctorDrawASignatureActivity signature = StandIn.<DoctorDrawASignatureActivity>launch(new Intent(RuntimeEnvironment.getApplication(),
                DoctorDrawASignatureActivity.class).putExtra("historical_data", true)).get();
        StandIn.waitFor(() -> signature.findViewById(R.id.next_btn).isEnabled());
        StandIn.tap(signature, R.id.next_btn);
        StandIn.waitFor(signature::isFinishing);
    }

    /**
     * Fills step one and taps Next until its checks pass (once both photos are uploaded).
     */
    private static DoctorAuthActivity fillStepOne(String phone, String idNumber, String deviceId) throws Exception {
        DoctorAuthActivity auth = openStepOne(phone);
        // Gives the phone a device id for the face check count. The limit test passes null here
        // and sets ANDROID_ID instead.
        shadowOf((TelephonyManager) auth.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        ProfileTest.pickImage(auth, R.id.idCard_Positive, "id_front.png");
        ProfileTest.pickImage(auth, R.id.idCard_Side, "id_back.png");
        type(auth, R.id.name_type_name_et, "Zhang Wei");
        type(auth, R.id.idCardNum_et, idNumber);
        // A toast-free tap means every field passed and both photos finished uploading.
        StandIn.waitFor(() -> tap(auth, R.id.next_btn) == null);
        return auth;
    }

    @Test
    public void aDoctorNotYetVerifiedMeetsTheFaceCheckWhoseLicenceIsRefused() throws Exception {
        // In 110101199003070011, the digits 19900307 give the birthday 1990-03-07, and the 17th
        // digit, 1, is odd, so the sex shows as male.
        DoctorAuthActivity auth = fillStepOne("13800000001", "110101199003070011", "device-fresh");
        assertEquals(auth.getString(R.string.male), ProfileTest.text(auth, R.id.ic_sex_value_tv));
        assertEquals("1990-03-07", ProfileTest.text(auth, R.id.birth_value_tv));
        // Waits for the liveness screen, which step one starts for a result with request code 100.
        StandIn.waitFor(() -> shadowOf(auth).peekNextStartedActivityForResult() != null
                && shadowOf(auth).peekNextStartedActivityForResult().requestCode == 100);
        OfflineFaceLivenessActivity liveness = ProfileTest.forResult(auth);
        // The face SDK has no valid licence here, so the liveness screen shows its refusal at the
        // top.
        assertEquals("The face SDK licence is not valid", ProfileTest.text(liveness, com.baidu.idl.face.platform.ui.R.id.detect_top_tips));
        // Finishing the liveness screen without a result makes step one report a failed
        // verification.
        liveness.finish();
        ProfileTest.returnTo(auth, liveness);
        assertEquals(auth.getString(R.string.verified_faile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLivenessScreenDoesNotAskAgainForACameraRefusedForGood() throws Exception {
        // With the camera denied, the liveness screen asks for it as soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        OfflineFaceLivenessActivity liveness = StandIn.launch(OfflineFaceLivenessActivity.class).get();
        ShadowActivity.PermissionsRequest asked = shadowOf(liveness).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Hands the denial back to the activity, as the system would.
        liveness.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame shows that no new request was made after the denial.
        assertSame(asked, shadowOf(liveness).getLastRequestedPermission());
    }

    @Test
    public void aDeviceThatReachedTheFaceCheckLimitIsStopped() throws Exception {
        // Ten count posts for the device id device-busy are made first, to bring that device to
        // the face check limit.
        for (int i = 0; i < 10; i++) {
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(System.getProperty("ump.server") + "/api/member/count/identity?deviceType=0&deviceId=device-busy")
                    .header("accessToken", StandIn.signIn("13800000005").getAccessToken())
                    .post(okhttp3.RequestBody.create(null, new byte[0])).build()).execute().close();
        }
        // Phone state is withheld and ANDROID_ID is set to device-busy, so step one's count
        // request is made for the device the posts above filled.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-busy");
        DoctorAuthActivity auth = fillStepOne("13800000001", "110101199003070011", null);
        String limit = auth.getString(R.string.reached_the_limit);
        // Step one shows the limit toast instead of opening the face check.
        StandIn.waitFor(() -> limit.equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started activity to show that none of them was the liveness screen.
        for (Intent started; (started = shadowOf(auth).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(auth, OfflineFaceLivenessActivity.class), started.getComponent());
        }
    }

    @Test
    public void stepOneChecksItsFieldsInOrder() throws Exception {
        DoctorAuthActivity auth = openStepOne("13800000001");
        // Opening step one already shows the toast for the failed face initialisation.
        assertTrue(ShadowToast.showedToast(auth.getString(R.string.face_recognition_failed_to_initialize)));
        String front = auth.getString(R.string.please_upload_your_id_photo);
        // Checks run in a fixed order: front photo, back photo, name, ID number present, then ID
        // number valid. Each tap reports only the first check that fails.
        assertEquals(front, tap(auth, R.id.next_btn));
        ProfileTest.pickImage(auth, R.id.idCard_Positive, "id_front.png");
        String back = auth.getString(R.string.please_upload_a_reverse_photo_of_your_id);
        // nextMessageAfter is needed because the front photo is still uploading, and until it
        // finishes Next keeps asking for it.
        assertEquals(back, nextMessageAfter(auth, front));
        ProfileTest.pickImage(auth, R.id.idCard_Side, "id_back.png");
        assertEquals(auth.getString(R.string.input_name), nextMessageAfter(auth, back));
        type(auth, R.id.name_type_name_et, "Zhang Wei");
        assertEquals(auth.getString(R.string.please_enter_id_number), tap(auth, R.id.next_btn));
        // Ten digits are too short to be a valid number.
        type(auth, R.id.idCardNum_et, "1101011990");
        assertEquals(auth.getString(R.string.please_enter_a_valid_id_number), tap(auth, R.id.next_btn));
        // By StringUtil.validateIdCard's rule, these 17 weighted digits sum to 154, and 154 mod 11
        // is 0, whose check code is 1. So only a last character of 1 passes, as in the number the
        // face check tests use, and this number fails.
        type(auth, R.id.idCardNum_et, "110101199003070012");
        assertEquals(auth.getString(R.string.please_enter_a_valid_id_number), tap(auth, R.id.next_btn));
    }

    @Test
    public void aRegionConfirmedBeforeTheNewProvincesDistrictsArriveIsNotTaken() throws Exception {
        StandIn.signIn("13800000005");
        DoctorBasicInfoActivity basic = StandIn.launch(DoctorBasicInfoActivity.class).get();
        // Keeps the picker's confirm button and, below, the area text before any change, to
        // compare against later.
        View confirm = areaPickerConfirm(basic);
        String area = ProfileTest.text(basic, R.id.tv_area);
        List<NumberPicker> wheels = new ArrayList<>();
        ProfileTest.collect(confirm.getRootView(), wheels);
        // Turning the city wheel one step loads that city's districts, with Futian first.
        ProfileTest.turn(wheels.get(1), 1);
        StandIn.waitFor(() -> "Futian".equals(wheels.get(2).getDisplayedValues()[0]));
        // Counts the region requests so far, to tell when the province turn below sends its own.
        int asked = StandIn.server.calls("GET /api/regions/findByParent");
        // Turning the province wheel starts a chain of requests: its cities first, then the first
        // city's districts.
        ProfileTest.turn(wheels.get(0), 1);
        // Busy-waits on the server count, so the lock below is taken as soon as the city request
        // has been seen.
        while (StandIn.server.calls("GET /api/regions/findByParent") == asked) {
            Thread.sleep(5);
        }
        // While this block holds the server object's lock, the district reply stays at the server,
        // so the confirm click lands while the wheels are only half updated.
        synchronized (StandIn.server) {
            // Hong Kong's one city has arrived; its districts wait at the server.
            StandIn.waitFor(() -> ApiClient.getInstance().getHttpClient().dispatcher().runningCalls().stream()
                    .anyMatch(call -> "810100".equals(call.request().url().queryParameter("parentId"))));
            // Confirming now must leave the area text unchanged, since the districts of the new
            // province are not in yet.
            confirm.performClick();
            assertEquals(area, ProfileTest.text(basic, R.id.tv_area));
        }
        // Once the lock is released the districts arrive, and the third wheel shows Central and
        // Western first.
        StandIn.waitFor(() -> "Central and Western".equals(wheels.get(2).getDisplayedValues()[0]));
        confirm.performClick();
        // The confirm now takes the province, city and district together.
        assertEquals("Hong KongHong KongCentral and Western", ProfileTest.text(basic, R.id.tv_area));
    }

    @Test
    public void stepsTwoToFiveCheckTheirFieldsInOrder() throws Exception {
        StandIn.signIn("13800000005");
        DoctorBasicInfoActivity basic = StandIn.launch(DoctorBasicInfoActivity.class).get();
        // The agreement box is checked before any field.
        assertEquals(basic.getString(R.string.please_check_the_agreement), tap(basic, R.id.next_btn));
        ((CheckBox) basic.findViewById(R.id.xieyiCheckBox)).setChecked(true);
        // Each missing field answers with its own toast, in the order area, contact address,
        // hospital, department, years, language, then the email format.
        assertEquals(basic.getString(R.string.address_not_empty), tap(basic, R.id.next_btn));
        chooseArea(basic);
        assertEquals(basic.getString(R.string.please_enter_the_contact_address), tap(basic, R.id.next_btn));
        type(basic, R.id.et_contact_address, "8 Garden Road");
        assertEquals(basic.getString(R.string.please_enter_a_practice_agency), tap(basic, R.id.next_btn));
        type(basic, R.id.et_hospital_name, "Garden Hospital");
        assertEquals(basic.getString(R.string.departments_not_mpty), tap(basic, R.id.next_btn));
        StandIn.tap(basic, R.id.ll_departments);
        DepartmentActivity departments = ProfileTest.forResult(basic);
        ProfileTest.row(departments.findViewById(R.id.rvDepartmentParent), 2).itemView.performClick();
        ProfileTest.returnTo(basic, departments);
        assertEquals(basic.getString(R.string.years_is_not_empty), tap(basic, R.id.next_btn));
        type(basic, R.id.et_years_title, "3");
        assertEquals(basic.getString(R.string.choose_language), tap(basic, R.id.next_btn));
        ((CheckBox) basic.findViewById(R.id.english_rb)).setChecked(true);
        // garden@ has no domain, so the email format message comes last.
        type(basic, R.id.et_email, "garden@");
        assertEquals(basic.getString(R.string.emial_hint_str), tap(basic, R.id.next_btn));

        DoctorIntroductionActivity introduction = StandIn.launch(DoctorIntroductionActivity.class).get();
        // The introduction step asks for the head picture before the text.
        assertEquals(introduction.getString(R.string.upload_avatar), tap(introduction, R.id.next_btn));
        ProfileTest.pickImage(introduction, R.id.ivHead, "head.png");
        // The head picture uploads first, so the introduction message only appears once the upload
        // has finished.
        assertEquals(introduction.getString(R.string.introduction_not_empty), nextMessageAfter(introduction, introduction.getString(R.string.upload_avatar)));

        DoctorDrawASignatureActivity signature = StandIn.launch(DoctorDrawASignatureActivity.class).get();
        // With no signature yet, Next starts disabled, and a tap reports the unchecked agreement.
        assertFalse(signature.findViewById(R.id.next_btn).isEnabled());
        assertEquals(signature.getString(R.string.please_check_the_agreement), tap(signature, R.id.next_btn));

        DoctorCertificateActivity certificates = StandIn.launch(DoctorCertificateActivity.class).get();
        String front = certificates.getString(R.string.upload_the_front_side_of_your_certificate);
        // Certificates check the front photo, then the back photo, then the certificate number.
        assertEquals(front, tap(certificates, R.id.next_btn));
        ProfileTest.pickImage(certificates, R.id.iv_qualification_Positive, "practice_front.png");
        String back = certificates.getString(R.string.please_upload_a_reverse_photo_of_your_professional_certificate);
        assertEquals(back, nextMessageAfter(certificates, front));
        ProfileTest.pickImage(certificates, R.id.iv_qualification_Side, "practice_back.png");
        assertEquals(certificates.getString(R.string.please_enter_doctor_s_practice_certificate_number), nextMessageAfter(certificates, back));
    }
}
