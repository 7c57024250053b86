/*
 * Collects a doctor's basic profile for one step of a multi-step flow and submits it through the
 * presenter, which answers through the View callbacks below. On start it asks for any saved
 * profile, the province list and the agreement title in parallel. The area picker is fed by a
 * chain of loads: provinces, then the first province's cities, then that city's districts, after
 * which the picker is built once and refilled on each later district reply. The department comes
 * back from DepartmentActivity, and requestBean holds the shared form state that a loaded profile
 * replaces and that Next fills, checks and submits.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.DoctorBasicInfoContract;
import com.quaretor.doctor.event.DoctorAuthRefreshEvent;
import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.DoctorBasicBean;
import com.quaretor.doctor.presenter.DoctorBasicInfoPresenter;
import com.quaretor.doctor.utils.TxtUtils;
import com.quaretor.resourceslib.constants.Constants;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/DoctorBasicInfoActivity")
public class DoctorBasicInfoActivity extends BaseActivity<DoctorBasicInfoContract.Presenter> implements DoctorBasicInfoContract.View {
    @BindView(R.id.v_step_one)
    ProgressBar vStepOne;
    @BindView(R.id.v_step_two)
    ProgressBar vStepTwo;
    @BindView(R.id.v_step_three)
    ProgressBar vStepThree;
    @BindView(R.id.v_step_four)
    ProgressBar vStepFour;
    @BindView(R.id.iv_step_one)
    ImageView ivStepOne;
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.iv_step_two)
    ImageView ivStepTwo;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.iv_step_three)
    ImageView ivStepThree;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.iv_step_four)
    ImageView ivStepFour;
    @BindView(R.id.tv_step_four)
    TextView tvStepFour;
    @BindView(R.id.iv_step_five)
    ImageView ivStepFive;
    @BindView(R.id.tv_step_five)
    TextView tvStepFive;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.et_hospital_name)
    EditText etHospitalName;
    @BindView(R.id.tv_departments_title)
    TextView tvDepartmentsTitle;
    @BindView(R.id.ll_departments)
    LinearLayout llDepartments;
    @BindView(R.id.et_years_title)
    EditText etYearsTitle;
    @BindView(R.id.mandarin_rb)
    CheckBox mandarinRb;
    @BindView(R.id.cantonese_rb)
    CheckBox cantoneseRb;
    @BindView(R.id.english_rb)
    CheckBox englishRb;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.et_contact_address)
    EditText etContactAddress;
    @BindView(R.id.xieyiCheckBox)
    CheckBox xieyiCheckBox;
    @BindView(R.id.view_xieyi)
    TextView viewXieyi;
    @BindView(R.id.agreementLayout)
    LinearLayout agreementLayout;

    /**
     * Built on the first district reply and reused afterwards; it stays null if any level of the
     * area chain comes back empty.
     */
    private OptionsPickerView<AreaResModel.DataBean> pvOptions;
    /**
     * The three lists hold the provinces, the cities of one province and the districts of one
     * city; each area reply replaces its list wholesale.
     */
    private List<AreaResModel.DataBean> options1Items = new ArrayList<>();
    private List<AreaResModel.DataBean> options2Items = new ArrayList<>();
    private List<AreaResModel.DataBean> options3Items = new ArrayList<>();
    /**
     * Guards the one-time build of the picker, so later district replies only refill the existing
     * one.
     */
    private Boolean isFirst = true;
    /**
     * Last wheel positions the change listener has accepted; setSelectOptions restores them after
     * every refill so the wheels do not jump back to the top.
     */
    private int nowOption1 = 0;
    private int nowOption2 = 0;
    private int nowOption3 = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_basic_info;
    }

    @Override
    protected DoctorBasicInfoContract.Presenter getPresenter() {
        return new DoctorBasicInfoPresenter(this);
    }

    /**
     * Becomes true once a district list has filled the picker and gates the area tap; being
     * static, its value is shared by all instances and outlives this activity.
     */
    private static boolean isLoaded = false;

    @Override
    protected void initView() {
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.textColor6));
        // The doctor's name arrives as the "name" intent extra and is shown read-only.
        tvName.setText(getIntent().getStringExtra("name"));
        initStep();
    }

    /**
     * Marks step one complete (100) and step two half done (50) with selected icons and
     * highlighted text; the remaining steps keep their layout defaults.
     */
    public void initStep() {
        vStepOne.setProgress(100);
        ivStepOne.setSelected(true);
        tvStepOne.setTextColor(getResources().getColor(R.color.textColor7));
        vStepTwo.setProgress(50);
        ivStepTwo.setSelected(true);
        tvStepTwo.setTextColor(getResources().getColor(R.color.textColor7));
    }

    @Override
    protected void initData() {
        // Called with true here and with false on submit; authBaseinfoResult fills the form when
        // its flag is true and navigates on when it is false.
        mPresenter.authBaseinfo(new DoctorBasicBean(), true);
        // Starts the area chain that ends in getChildAreaDataResult building the picker.
        mPresenter.getProvinceData(LanguageUtil.getLanguageString());
        mPresenter.getAgreementInfo(LanguageUtil.getLanguageString());//协议地址及标题
    }

    /**
     * Holds sectionOfficeId between the department screen and submit, since no text field carries
     * it; a loaded profile replaces the whole object, so a saved department id survives unless a
     * new one is picked.
     */
    private DoctorBasicBean requestBean = new DoctorBasicBean();

    @OnClick({R.id.ll_area, R.id.ll_departments, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                // Before the first district list has arrived, the tap does nothing.
                if (isLoaded && pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.ll_departments:
                // Request code 100 is matched, together with result code 101, in onActivityResult.
                startActivityForResult(new Intent(getActivity(), DepartmentActivity.class), 100);
                break;
            case R.id.next_btn:
                // The agreement box is checked before any field is read, so an unchecked box
                // blocks submission with no other message.
                if (!xieyiCheckBox.isChecked()) {
                    showShortToast(getString(R.string.please_check_the_agreement));
                    return;
                }

                requestBean.setLocation(tvArea.getText().toString().trim());
                requestBean.setHospital(etHospitalName.getText().toString().trim());
                requestBean.setContactAddr(etContactAddress.getText().toString().trim());
                requestBean.setPracticeYear(etYearsTitle.getText().toString().trim());
                // Codes are appended in a fixed order, each Chinese code with a trailing comma:
                // Mandarin and English give "zh_CN,en_US", and Mandarin alone gives "zh_CN,".
                String languages = "";
                if (mandarinRb.isChecked()) {
                    languages += "zh_CN" + ",";
                }
                if (cantoneseRb.isChecked()) {
                    languages += "zh_TW" + ",";
                }
                if (englishRb.isChecked()) {
                    languages += "en_US";
                }
                requestBean.setLanguage(languages);
                requestBean.setEmail(etEmail.getText().toString().trim());
                // Always "1" at this point, because an unchecked box has already returned above.
                requestBean.setIsVideoPrivacy(xieyiCheckBox.isChecked() ? "1" : "0");

                // Checks run in this order and only the first failure is shown; the request is
                // sent only when location, contact address, hospital, department id, years and
                // language are non-empty and the email passes TxtUtils.chickedEmail.
                if (TextUtils.isEmpty(requestBean.getLocation())) {
                    showHintMessage(getString(R.string.address_not_empty));
                } else if (TextUtils.isEmpty(requestBean.getContactAddr())) {
                    showHintMessage(getString(R.string.please_enter_the_contact_address));
                } else if (TextUtils.isEmpty(requestBean.getHospital())) {
                    showHintMessage(getString(R.string.please_enter_a_practice_agency));
                } else if (TextUtils.isEmpty(requestBean.getSectionOfficeId())) {
                    showHintMessage(getString(R.string.departments_not_mpty));
                } else if (TextUtils.isEmpty(requestBean.getPracticeYear())) {
                    showHintMessage(getString(R.string.years_is_not_empty));
                } else if (TextUtils.isEmpty(requestBean.getLanguage())) {
                    showHintMessage(getString(R.string.choose_language));
                } else if (!TxtUtils.chickedEmail(requestBean.getEmail())) {
                    showHintMessage(getString(R.string.emial_hint_str));
                } else {
                    mPresenter.authBaseinfo(requestBean, false);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes and a non-null intent are required, so leaving the department screen any
        // other way keeps the previous department.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            String department = data.getStringExtra("department");//科室名称
            String departmentId = data.getStringExtra("departmentId");//科室id
            tvDepartmentsTitle.setText(department);
            requestBean.setSectionOfficeId(departmentId);
        }
    }

    @Override
    public void getProvinceDataResult(List<AreaResModel.DataBean> mList) {
        // An empty province list stops the chain, which leaves the picker unbuilt and the area tap
        // inert.
        if (mList.size() > 0) {
            options1Items = new ArrayList<>();
            options1Items = mList;
            mPresenter.getChildAreaData(LanguageUtil.getLanguageString(), options1Items.get(0).getId(), true);
        }
    }

    @Override
    public void getChildAreaDataResult(List<AreaResModel.DataBean> mList, boolean isCityList) {
        if (mList.size() > 0) {
            if (isCityList) {
                options2Items = new ArrayList<>();
                options2Items = mList;
                mPresenter.getChildAreaData(LanguageUtil.getLanguageString(), options2Items.get(0).getId(), false);
            } else {
                options3Items = new ArrayList<>();
                options3Items = mList;
                if (isFirst) {
                    pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            if (options1Items.size() > 0 && options1Items.get(options1) != null) {
                                String id = options1Items.get(options1).getId();
                                String province = options1Items.get(options1).getPickerViewText();
                                // Parent-id checks make sure the city belongs to the chosen
                                // province and the district to the city; while a reload is still
                                // pending the lists can disagree, in which case no text is set and
                                // the picker stays open.
                                if (options2Items.size() > options2 && options2Items.get(options2) != null && id != null && id.equals(options2Items.get(options2).getParentId())) {
                                    String city = options2Items.get(options2).getRegionName();
                                    String cityid = options2Items.get(options2).getId();
                                    if (options3Items.size() > options3 && options3Items.get(options3) != null && cityid != null && cityid.equals(options3Items.get(options3).getParentId())) {
                                        String area = options3Items.get(options3).getRegionName();
                                        // The three names are joined with no separator.
                                        tvArea.setText(province + city + area);
                                        pvOptions.dismiss();
                                    }
                                }
                            }
                        }
                    }).setTitleText(getString(R.string.city_sel))
                            .setDividerColor(ContextCompat.getColor(getActivity(), R.color.lineColor1))
                            .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.textColor7)) //设置选中项文字颜色
                            .setContentTextSize(18).setTitleSize(20).setContentTextSize(18)
                            .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                                @Override
                                public void onOptionsSelectChanged(int opt1, int opt2, int opt3) {
                                    // When mPresenter is null the change is ignored and the stored
                                    // positions are not updated.
                                    if (mPresenter == null) {
                                        return;
                                    }
                                    // A new province reloads its cities, and that reply then loads
                                    // the first city's districts; a new city reloads only its
                                    // districts; a district-only change needs no request.
                                    if (opt1 != nowOption1) {
                                        mPresenter.getChildAreaData(LanguageUtil.getLanguageString(), options1Items.get(opt1).getId(), true);
                                        // Updated before the reply arrives. The new province's
                                        // first city and its districts are what the reply loads,
                                        // so setSelectOptions puts those wheels back at the top.
                                        nowOption1 = opt1;
                                        nowOption2 = 0;
                                        nowOption3 = 0;
                                    } else if (opt2 != nowOption2) {
                                        // The new city's districts are requested, and opt3 is kept
                                        // so the refill after the reply restores the district
                                        // wheel where it was.
                                        mPresenter.getChildAreaData(LanguageUtil.getLanguageString(), options2Items.get(opt2).getId(), false);
                                        nowOption1 = opt1;
                                        nowOption2 = opt2;
                                        nowOption3 = opt3;
                                    }
                                }
                            }).build();
                    // Later district replies skip the build and only refill the existing picker
                    // below.
                    isFirst = false;
                }
                // The lists are refilled first and the saved positions restored afterwards, so the
                // wheels show the user's current choice and not the top of each list.
                pvOptions.setNPicker(options1Items, options2Items, options3Items);
                pvOptions.setSelectOptions(nowOption1, nowOption2, nowOption3);
                // The picker can be opened from this point on.
                isLoaded = true;
            }
        }
    }

    @Override
    public void getAgreementInfoResult(AgreementResModel.Agreement body) {
        String agreementTitle = body.getTitle();
        // A null or empty title returns early, leaving the agreement text at its layout default
        // with no click handler.
        if (TextUtils.isEmpty(agreementTitle)) {
            return;
        }
        LogUtil.d("协议标题： " + body.getTitle());
        // The agreement id becomes the last path segment of the page URL opened below.
        String apiAddress = body.getId();
        viewXieyi.setText("《" + agreementTitle + "》");
        viewXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is Constants.API_BASE_URL + "/api/Agreement/forward/" + the id, and the
                // title is passed along for the web page.
                WebViewActivity.show(getActivity(), Constants.API_BASE_URL + "/api/Agreement/forward/" + apiAddress, agreementTitle);
            }
        });
    }

    @Override
    public void authBaseinfoResult(DoctorBasicBean myDoctorAuthBody, boolean isRequest) {
        // The true branch replaces requestBean with the returned profile and copies it into the
        // form; the false branch means the submit was accepted.
        if (isRequest) {
            requestBean = myDoctorAuthBody;
            tvArea.setText(myDoctorAuthBody.getLocation());
            tvDepartmentsTitle.setText(myDoctorAuthBody.getSectionOfficeName());
            etHospitalName.setText(myDoctorAuthBody.getHospital());
            etContactAddress.setText(myDoctorAuthBody.getContactAddr());
            etYearsTitle.setText(myDoctorAuthBody.getPracticeYear());
            // Codes are matched by substring, so "zh_CN,en_US" ticks Mandarin and English. Boxes
            // are only ever set to checked here, never cleared.
            if (!TextUtils.isEmpty(myDoctorAuthBody.getLanguage())) {
                if (myDoctorAuthBody.getLanguage().contains("zh_CN")) {//普通话
                    mandarinRb.setChecked(true);
                }
                if (myDoctorAuthBody.getLanguage().contains("zh_TW")) {//粤语
                    cantoneseRb.setChecked(true);
                }
                if (myDoctorAuthBody.getLanguage().contains("en_US")) {//英语
                    englishRb.setChecked(true);
                }
            }
            etEmail.setText(myDoctorAuthBody.getEmail());
            // Only the exact string "1" ticks the box; any other value, null included, unchecks
            // it.
            xieyiCheckBox.setChecked("1".equals(myDoctorAuthBody.getIsVideoPrivacy()));
        } else {
            // With CLEAR_TOP and SINGLE_TOP, a DoctorIntroductionActivity already in the task is
            // brought forward, with the activities above it finished, instead of a new copy being
            // started.
            ARouter.getInstance().build("/app/DoctorIntroductionActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(getActivity());
        }

    }

    @Override
    protected void onDestroy() {
        // A refresh event is posted before super on every destroy, whether the user submitted or
        // simply backed out.
        EventBus.getDefault().post(new DoctorAuthRefreshEvent());
        super.onDestroy();
    }
}
