/*
 * Covers the doctor profile screens: showing the server's profile data, the editor's save-time
 * checks in order, the region picker wheels, the department and expertise pickers started for a
 * result, and a full edit-and-save round trip. Tests sign in with a seeded phone number, which
 * picks the server account, launch screens through StandIn, and drive views with direct clicks and
 * text. Child screens are reached with forResult, which records the intent the caller asked for.
 * They are closed with returnTo, which feeds the result back with that same intent, so the two
 * share the static lastForResult and must be called in that order for each child screen.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.view.DepartmentActivity;
import com.quaretor.doctor.view.EditUserInfoActivity;
import com.quaretor.doctor.view.PersonalExpertiseActivity;
import com.quaretor.doctor.view.UserInfoActivity;
import com.quaretor.doctor.widget.flowlayout.ForgbidSelectTagFlowLayout;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    /**
     * Reads a TextView's text as a String; callers use it both in assertions and in wait
     * conditions.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the name is filled, meaning the profile data has arrived; one account is
     * excluded from the wait so its screen is returned at once.
     */
    private UserInfoActivity openProfile(String phone) throws Exception {
        StandIn.signIn(phone);
        UserInfoActivity profile = StandIn.launch(UserInfoActivity.class).get();
        StandIn.waitFor(() -> !text(profile, R.id.tvName).isEmpty() || phone.equals("13800000004"));
        return profile;
    }

    /**
     * Clicks the toolbar child at index 2, which these tests use as the edit action.
     */
    private static void edit(Activity profile) {
        ((ViewGroup) profile.findViewById(it.sylera.com.commonlib.R.id.my_toolbar)).getChildAt(2).performClick();
    }

    /**
     * Intent from the latest forResult call; a second forResult before returnTo replaces it.
     */
    private static Intent lastForResult;

    /**
     * Starts the activity that the screen asked for last with startActivityForResult.
     */
    static <T extends Activity> T forResult(Activity caller) throws Exception {
        // getNextStartedActivityForResult consumes the request, so each requested screen can be
        // taken only once.
        lastForResult = shadowOf(caller).getNextStartedActivityForResult().intent;
        return StandIn.<T>launch(lastForResult).get();
    }

    /**
     * Hands the result of the activity started by forResult back to the screen.
     */
    static void returnTo(Activity caller, Activity callee) {
        StandIn.returnResult(caller, callee, lastForResult);
        // The caller handles the result on the main looper, so the looper is run before tests read
        // the updated screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the image view and opens the picker. It answers the picker's own child request with
     * RESULT_OK and a file URI under stubs/server-data/seed, then returns the picker's result to
     * the screen. The seed path is resolved against the working directory, so the file must exist
     * there.
     */
    static void pickImage(Activity screen, int viewId, String seedFile) throws Exception {
        screen.findViewById(viewId).performClick();
        ISListActivity picker = forResult(screen);
        Intent data = new Intent().setData(Uri.fromFile(new File("stubs/server-data/seed/" + seedFile).getAbsoluteFile()));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        returnTo(screen, picker);
    }

    /**
     * Waits until the adapter holds more than position items, then measures and lays out the list
     * at 1080 by 4000 pixels so RecyclerView binds view holders. Without this layout,
     * findViewHolderForAdapterPosition finds no holder.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theProfileShowsWhatTheServerHoldsAndEditOpensOnlyWhenAllowed() throws Exception {
        // This account's seed data fills every field, and the other-info block stays hidden for
        // it.
        UserInfoActivity profile = openProfile("13800000003");
        assertEquals("Chen Hua", text(profile, R.id.tvName));
        assertEquals("1980-01-01", text(profile, R.id.tvBirth));
        assertEquals("Cardiology", text(profile, R.id.tvDepartment));
        assertEquals(profile.getString(R.string.attending_doctor), text(profile, R.id.tvJobTitle));
        assertEquals(profile.getString(R.string.fullJob_rb), text(profile, R.id.tvProperty));
        assertEquals("P2008001", text(profile, R.id.tvPracticingNum));
        ForgbidSelectTagFlowLayout tags = profile.findViewById(R.id.tabLayout);
        assertEquals("Asthma", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.llOther).getVisibility());
        edit(profile);
        // Editing is allowed here, so an EditUserInfoActivity start is recorded; peeking waits
        // without consuming it, so the next line can still read it.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        StandIn.finishAll();
        // An account under review gets a toast containing "under review" instead of the editor.
        UserInfoActivity pending = openProfile("13800000004");
        edit(pending);
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("under review"));
    }

    /**
     * Waits for the protocol text and, except for one account whose form starts empty, the
     * hospital name, so the form holds the server data before a test edits it.
     */
    private EditUserInfoActivity openEditor(String phone) throws Exception {
        StandIn.signIn(phone);
        EditUserInfoActivity editor = StandIn.launch(EditUserInfoActivity.class).get();
        StandIn.waitFor(() -> !text(editor, R.id.tvProtocol).isEmpty() && (phone.equals("13800000005") || !text(editor, R.id.etHospitalName).isEmpty()));
        return editor;
    }

    /**
     * Resets toasts first so the returned text belongs to this click; null means no toast was
     * shown.
     */
    private static String save(EditUserInfoActivity editor) {
        ShadowToast.reset();
        editor.findViewById(R.id.btSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void savingChecksTheFormInOrder() throws Exception {
        // For the account with the empty form, saving first reports the uplod_usericon message,
        // before any field message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.uplod_usericon), save(openEditor("13800000005")));
        StandIn.finishAll();
        EditUserInfoActivity editor = openEditor("13800000003");
        // Each pair is a field id and the message expected when only that field is empty, listed
        // in the order the form checks them. Each field is restored before the next pair, so only
        // one field is ever empty.
        int[][] textChecks = {{R.id.tvZone, R.string.please_enter_your_usual_residence_address}, {R.id.etContractAddress, R.string.please_enter_the_contact_address},
                {R.id.etHospitalName, R.string.input_hospital_title}, {R.id.tvDepartment, R.string.departments_not_mpty},
                {R.id.etWorkYear, R.string.years_is_not_empty}, {R.id.etMail, R.string.input_email_str},
                {R.id.etIntroduction, R.string.introduction_not_empty}, {R.id.etIdNum, R.string.input_idcardno},
                {R.id.tvPracticingNum, R.string.select_qualificationnumber}};
        for (int[] check : textChecks) {
            TextView field = editor.findViewById(check[0]);
            CharSequence kept = field.getText().toString();
            field.setText("");
            assertEquals(editor.getString(check[1]), save(editor));
            field.setText(kept);
        }
        ((EditText) editor.findViewById(R.id.etMail)).setText("chen.hua@");
        assertEquals(editor.getString(R.string.email_input_error_str), save(editor));
        ((EditText) editor.findViewById(R.id.etMail)).setText("chen.hua@example.com");
        ((CheckBox) editor.findViewById(R.id.cbMandarin)).setChecked(false);
        ((CheckBox) editor.findViewById(R.id.cbEnglish)).setChecked(false);
        // Clearing both language boxes fails the language check; restoring one and clearing the
        // radio group reaches the work attribute check.
        assertEquals(editor.getString(R.string.choose_language), save(editor));
        ((CheckBox) editor.findViewById(R.id.cbEnglish)).setChecked(true);
        ((RadioGroup) editor.findViewById(R.id.rb)).clearCheck();
        assertEquals(editor.getString(R.string.please_select_work_attributes), save(editor));
    }

    @Test
    public void theRegionPickerReloadsTheWheelsAndWritesTheChosenArea() throws Exception {
        EditUserInfoActivity editor = openEditor("13800000003");
        // The click repeats until a showing dialog contains a button, since the picker may not be
        // ready on the first click.
        StandIn.waitFor(() -> {
            editor.findViewById(R.id.tvZone).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && collectButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected in view order; each wheel's choices depend on the one before it.
        collect(picker.getWindow().getDecorView(), wheels);
        // Turning the middle wheel reloads only the last wheel; turning the first wheel reloads
        // both later wheels, and each then lists a new first entry.
        turn(wheels.get(1), 1);
        StandIn.waitFor(() -> "Futian".equals(wheels.get(2).getDisplayedValues()[0]));
        turn(wheels.get(0), 2);
        StandIn.waitFor(() -> "Yangon".equals(wheels.get(1).getDisplayedValues()[0]) && "Kamayut".equals(wheels.get(2).getDisplayedValues()[0]));
        collectButton(picker.getWindow().getDecorView()).performClick();
        // The field shows the three chosen names joined without separators, and confirming closes
        // the dialog.
        assertEquals("Yangon RegionYangonKamayut", text(editor, R.id.tvZone));
        assertFalse(picker.isShowing());
    }

    /**
     * Turns the region picker's wheel to the position, as a user would.
     */
    static void turn(NumberPicker wheel, int position) {
        // setValue alone does not fire the change listener, so the listener is called with the old
        // and new values, as a user's scroll would do.
        int before = wheel.getValue();
        wheel.setValue(position);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, before, position);
    }

    /**
     * Depth-first collection of each NumberPicker in child order; a NumberPicker is itself a
     * ViewGroup, so it is matched first and its inner views are not searched.
     */
    static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Returns the first Button found depth-first, or null when there is none; the region test uses
     * it both to tell that the dialog is ready and to confirm.
     */
    static View collectButton(View view) {
        if (view instanceof android.widget.Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = collectButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDepartmentPickerShowsChildrenAndReturnsTheChosenLeaf() throws Exception {
        EditUserInfoActivity editor = openEditor("13800000003");
        editor.findViewById(R.id.llDepartment).performClick();
        DepartmentActivity departments = forResult(editor);
        RecyclerView parents = departments.findViewById(R.id.rvDepartmentParent);
        RecyclerView children = departments.findViewById(R.id.rvDepartmentChildren);
        // Clicking the first parent loads its children; picking the second child sets result code
        // 101, and the returned department then shows in the editor.
        row(parents, 0).itemView.performClick();
        row(children, 1).itemView.performClick();
        assertEquals(101, shadowOf(departments).getResultCode());
        returnTo(editor, departments);
        assertEquals("Respiratory Medicine", text(editor, R.id.tvDepartment));
    }

    @Test
    public void theExpertisePickerKeepsChipsAndLabelsInStepAndReturnsTheChoice() throws Exception {
        EditUserInfoActivity editor = openEditor("13800000003");
        editor.findViewById(R.id.llPersonalLabel).performClick();
        PersonalExpertiseActivity expertise = forResult(editor);
        FlexboxLayout chips = expertise.findViewById(R.id.flSelectLabel);
        RecyclerView labels = expertise.findViewById(R.id.rvLabel);
        // Each label row is a FlexboxLayout whose child 0 is a checkable marker and child 1 the
        // clickable label; row 1 starts checked and two chips are already chosen.
        FlexboxLayout cardiology = (FlexboxLayout) row(labels, 1).itemView;
        assertEquals(2, chips.getChildCount());
        assertTrue(((android.widget.Checkable) cardiology.getChildAt(0)).isChecked());
        // Clicking an unchosen label adds a chip; clicking the second child of a chip removes it
        // and unchecks its label, so chips and labels stay in step.
        cardiology.getChildAt(1).performClick();
        assertEquals(3, chips.getChildCount());
        ((ViewGroup) chips.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(2, chips.getChildCount());
        assertFalse(((android.widget.Checkable) ((FlexboxLayout) row(labels, 3).itemView).getChildAt(0)).isChecked());
        ((FlexboxLayout) row(labels, 3).itemView).getChildAt(1).performClick();
        ((FlexboxLayout) row(labels, 5).itemView).getChildAt(1).performClick();
        assertEquals(3, chips.getChildCount());
        ((ViewGroup) chips.getChildAt(2)).getChildAt(1).performClick();
        assertEquals(2, chips.getChildCount());

        ((EditText) expertise.findViewById(R.id.etSearchName)).setText("fev");
        expertise.findViewById(R.id.tvSearch).performClick();
        StandIn.waitFor(() -> labels.getAdapter().getItemCount() == 2);
        assertEquals("Paediatrics", ((TextView) row(labels, 0).itemView).getText().toString());

        ((ViewGroup) expertise.findViewById(it.sylera.com.commonlib.R.id.my_toolbar)).getChildAt(2).performClick();
        // The toolbar action returns result 201 with names and ids as comma-terminated lists in
        // matching order, so the trailing comma is part of the expected value.
        assertEquals(201, shadowOf(expertise).getResultCode());
        assertEquals("Hypertension,Angina,", shadowOf(expertise).getResultIntent().getStringExtra("LABEL_NAME_STR"));
        assertEquals("l11,l12,", shadowOf(expertise).getResultIntent().getStringExtra("LABEL_ID_STR"));
        returnTo(editor, expertise);
        // The editor's tag layout shows the two returned choices.
        assertEquals(2, ((FlexboxLayout) editor.findViewById(R.id.tabLayout)).getChildCount());
    }

    @Test
    public void anEditedProfileIsSavedAndShownWhenTheProfileOpensAgain() throws Exception {
        EditUserInfoActivity editor = openEditor("13800000003");
        // A new avatar, a changed hospital name and a toggled expertise give the save real changes
        // to send.
        pickImage(editor, R.id.ivHead, "head.png");
        ((EditText) editor.findViewById(R.id.etHospitalName)).setText("Harbour Clinic");
        toggleBronchitis(editor);
        // Refreshes counts UserInfoUpdateEvent posts; it is unregistered in finally, so the
        // default bus keeps no subscriber after a failure.
        SettingsTest.Refreshes refreshes = new SettingsTest.Refreshes();
        EventBus.getDefault().register(refreshes);
        try {
            editor.findViewById(R.id.btSave).performClick();
            StandIn.waitFor(editor::isFinishing);
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
        // A successful save posts exactly one update event.
        assertEquals(1, refreshes.count);
        UserInfoActivity profile = openProfile("13800000003");
        assertEquals("Harbour Clinic", text(profile, R.id.tvHospitalName));
        // The reopened profile shows three tags after the added expertise.
        assertEquals(3, ((ViewGroup) profile.findViewById(R.id.tabLayout)).getChildCount());

        StandIn.finishAll();
        EditUserInfoActivity again = openEditor("13800000003");
        // Toggling Bronchitis again and saving drops it, so the account's expertise returns to its
        // earlier choice.
        toggleBronchitis(again);
        again.findViewById(R.id.btSave).performClick();
        StandIn.waitFor(again::isFinishing);
    }

    /**
     * Picks Bronchitis in the expertise picker, or drops it when it is picked, and returns the choice.
     */
    private static void toggleBronchitis(EditUserInfoActivity editor) throws Exception {
        // Uses the same forResult and returnTo pair as the expertise test, so lastForResult holds
        // the expertise intent when returnTo runs.
        editor.findViewById(R.id.llPersonalLabel).performClick();
        PersonalExpertiseActivity expertise = forResult(editor);
        ((FlexboxLayout) row(expertise.findViewById(R.id.rvLabel), 3).itemView).getChildAt(1).performClick();
        ((ViewGroup) expertise.findViewById(it.sylera.com.commonlib.R.id.my_toolbar)).getChildAt(2).performClick();
        returnTo(editor, expertise);
    }
}
