/*
 * Lets a doctor edit their profile. initData asks the presenter for the agreement title, the
 * stored user info and the province list, and the presenter's callbacks fill the form, the
 * expertise chips and a three-level area picker. Tapping the head or a certificate image opens the
 * image selector under that slot's request code. onActivityResult hands the chosen path to the
 * presenter for upload, and uploadImageResult stores the returned server path and id in that slot.
 * Save runs submitEditInfo, which stops at the first failed check or sends an EditUserInfoBean;
 * editUserInfoResult then posts an update event and closes the screen.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.quaretor.doctor.MyApplication;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.EditUserInfoContract;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.EditUserInfoBean;
import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.UserInfoBean;
import com.quaretor.doctor.presenter.EditUserInfoPresenter;
import com.quaretor.doctor.utils.GlideLoadUtils;
import com.quaretor.doctor.utils.Utils;
import com.quaretor.resourceslib.constants.Constants;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.ErrorMessage;
import it.sylera.com.commonlib.utils.LanguageUtil;
import it.sylera.com.commonlib.utils.MultiLanguageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑用户信息页
 */
@Route(path = "/app/EditUserInfoActivity")
public class EditUserInfoActivity extends BaseActivity<EditUserInfoContract.Presenter> implements EditUserInfoContract.View {
    /**
     * The views below are injected by ButterKnife from the layout returned by getContentView, so
     * each id must exist there with a compatible view type.
     */
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.etContractAddress)
    EditText etContractAddress;
    @BindView(R.id.etHospitalName)
    EditText etHospitalName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.etWorkYear)
    EditText etWorkYear;
    @BindView(R.id.etDepartmentPhone)
    EditText etDepartmentPhone;
    @BindView(R.id.etEmergencyName)
    EditText etEmergencyName;
    @BindView(R.id.etEmergencyPhone)
    EditText etEmergencyPhone;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.cbMandarin)
    CheckBox cbMandarin;
    @BindView(R.id.cbCantonese)
    CheckBox cbCantonese;
    @BindView(R.id.cbEnglish)
    CheckBox cbEnglish;
    @BindView(R.id.etIntroduction)
    EditText etIntroduction;
    @BindView(R.id.btSave)
    Button btSave;
    @BindView(R.id.ivIdFront)
    ImageView ivIdFront;
    @BindView(R.id.ivIdBack)
    ImageView ivIdBack;
    @BindView(R.id.ivPracticingOne)
    ImageView ivPracticingOne;
    @BindView(R.id.ivPracticingTwo)
    ImageView ivPracticingTwo;
    @BindView(R.id.ivTitleOne)
    ImageView ivTitleOne;
    @BindView(R.id.ivTitleTwo)
    ImageView ivTitleTwo;
    @BindView(R.id.ivQualificationOne)
    ImageView ivQualificationOne;
    @BindView(R.id.ivQualificationTwo)
    ImageView ivQualificationTwo;
    @BindView(R.id.ivOtherOne)
    ImageView ivOtherOne;
    @BindView(R.id.ivOtherTwo)
    ImageView ivOtherTwo;
    /**
     * Part-time and full-time are RadioButtons inside the group rb; submitEditInfo requires one of
     * them to be checked and tests full-time first when choosing the value it sends.
     */
    @BindView(R.id.cbPartJob)
    RadioButton cbPartJob;
    @BindView(R.id.cbFullJob)
    RadioButton cbFullJob;
    @BindView(R.id.etIdNum)
    EditText etIdNum;
    /**
     * This field holds the practicing-certificate number; it is required on save and becomes the
     * No of both practice-certificate images.
     */
    @BindView(R.id.tvPracticingNum)
    EditText etPracticingNum;
    @BindView(R.id.etTitleNum)
    EditText etTitleNum;
    @BindView(R.id.etQualificationNum)
    EditText etQualificationNum;
    /**
     * Chips for the chosen expertise labels, built from the comma-separated label names by
     * initSelectLabelLayout.
     */
    @BindView(R.id.tabLayout)
    FlexboxLayout tabLayout;
    @BindView(R.id.llPersonalLabel)
    LinearLayout llPersonalLabel;
    /**
     * Shows the agreement prompt with a clickable agreement title, built in getProtocolInfoResult.
     */
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    /**
     * config picks one image with no camera and no crop and serves all ten certificate slots;
     * configUserIcon also allows the camera and forces a square 200x200 crop, and only the head
     * image uses it.
     */
    private ISListConfig config, configUserIcon;
    /**
     * The image-slot codes go out with the selector, come back in onActivityResult, go to
     * uploadImage and return in uploadImageResult, where they choose the slot, so each slot needs
     * its own value; 1011 and 1012 mark the label and department screens.
     */
    public static final int CODE_USER_ICON = 1000, CODE_ID_CARD_ONE = 1001, CODE_ID_CARD_TWO = 1002,
            CODE_PRACTICING_ONE = 1003, CODE_PRACTICING_TWO = 1004, CODE_TITLE_ONE = 1005,
            CODE_TITLE_TWO = 1006, CODE_QUALIFICATION_ONE = 1007, CODE_QUALIFICATION_TWO = 1008,
            CODE_OTHER_ONE = 1009, CODE_OTHER_TWO = 1010, CODE_SELECT_PERSONAL_LABEL = 1011,
            CODE_SELECT_DEPARTMENT = 1012;
    /**
     * userHeadPath is the server path of the head image and must be non-empty to save;
     * departmentId is sent in place of the department text; labelIds and labelNames are parallel
     * comma-separated strings that go to the label screen and come back from it.
     */
    private String userHeadPath, departmentId, labelIds, labelNames;
    /**
     * One bean per certificate image slot. Each starts with no path or id, so submitEditInfo skips
     * it until an upload fills both or getUserInfoResult swaps in the server's bean for that type.
     */
    private UserInfoBean.DoctorFilesBean idFrontFileBean = new UserInfoBean.DoctorFilesBean(),
            idBackFileBean = new UserInfoBean.DoctorFilesBean(),
            practicingOneFileBean = new UserInfoBean.DoctorFilesBean(),
            practicingTwoFileBean = new UserInfoBean.DoctorFilesBean(),
            titleOneFileBean = new UserInfoBean.DoctorFilesBean(),
            titleTwoFileBean = new UserInfoBean.DoctorFilesBean(),
            qualificationOneFileBean = new UserInfoBean.DoctorFilesBean(),
            qualificationTwoFileBean = new UserInfoBean.DoctorFilesBean(),
            otherOneFileBean = new UserInfoBean.DoctorFilesBean(),
            otherTwoFileBean = new UserInfoBean.DoctorFilesBean();
    @BindView(R.id.tvZone)
    TextView tvZone;//地址
    @BindView(R.id.rb)
    RadioGroup rb;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;//是否同意隐私协议
    /**
     * Set once the picker has received its lists; until then, tapping the zone field does nothing.
     */
    private boolean isLoaded = false;
    private OptionsPickerView<AreaResModel.DataBean> pvOptions;
    /**
     * The picker is built on the first district result only; later district results just refresh
     * its lists and positions.
     */
    private Boolean isFirst = true;
    /**
     * Provinces, the cities of the current province and the districts of the current city; each
     * presenter reply replaces the matching list as a whole.
     */
    private List<AreaResModel.DataBean> options1Items = new ArrayList<>();
    private List<AreaResModel.DataBean> options2Items = new ArrayList<>();
    private List<AreaResModel.DataBean> options3Items = new ArrayList<>();
    /**
     * Column positions last recorded by the picker's change listener; they show which column moved
     * and are applied again after each list refresh.
     */
    private int nowOption1 = 0, nowOption2 = 0, nowOption3 = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected EditUserInfoContract.Presenter getPresenter() {
        return new EditUserInfoPresenter(this);
    }

    @Override
    protected void initView() {
        mMyToolbar.setTitle(getResources().getString(R.string.editing_personal_information));
        mMyToolbar.setTitleTextColor(getResources().getColor(R.color.color_333));
        mMyToolbar.setBackButtonImage(R.drawable.img_back);
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.color_FFF));
        // Must run before any image tap, because it installs the selector's image loader and
        // builds both selector configs.
        initIsNav();
    }

    @Override
    protected void initData() {
        // The agreement request uses MultiLanguageUtil's language type, while the area requests
        // use LanguageUtil's language string; this method only sends the requests, and the view is
        // filled later by the result callbacks.
        String proLanguage = MultiLanguageUtil.getInstance().getLanguageType();
        mPresenter.getProtocolInfo(proLanguage);//获取隐私协议
        //获取用户信息
        mPresenter.getUserInfo();
        String language = LanguageUtil.getLanguageString();
        mPresenter.getProvinceData(language);//获取地址数据
    }

    @OnClick({R.id.ivHead, R.id.ivQualificationOne, R.id.ivQualificationTwo,
            R.id.ivTitleOne, R.id.ivTitleTwo, R.id.ivIdFront, R.id.ivIdBack, R.id.ivPracticingOne,
            R.id.ivPracticingTwo, R.id.ivOtherOne, R.id.ivOtherTwo,
            R.id.llDepartment, R.id.btSave, R.id.llPersonalLabel, R.id.tvZone})
    public void onClickView(View view) {
        // Ten certificate cases differ only in request code, which is how the uploaded file later
        // finds its slot; only the head image opens the cropping config.
        switch (view.getId()) {
            case R.id.ivHead:
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, configUserIcon,
                        CODE_USER_ICON);
                break;
            case R.id.ivIdFront://身份证
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_ID_CARD_ONE);
                break;
            case R.id.ivIdBack://身份证
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_ID_CARD_TWO);
                break;
            case R.id.ivPracticingOne://执业证
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_PRACTICING_ONE);
                break;
            case R.id.ivPracticingTwo:
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_PRACTICING_TWO);
                break;
            case R.id.ivTitleOne://职称
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_TITLE_ONE);
                break;
            case R.id.ivTitleTwo:
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_TITLE_TWO);
                break;
            case R.id.ivQualificationOne://资质证
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_QUALIFICATION_ONE);
                break;
            case R.id.ivQualificationTwo:
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_QUALIFICATION_TWO);
                break;
            case R.id.ivOtherOne://其他证件
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_OTHER_ONE);
                break;
            case R.id.ivOtherTwo:
                ISNav.getInstance().toListActivity(EditUserInfoActivity.this, config, CODE_OTHER_TWO);
                break;
            case R.id.llDepartment:
                //选择科室
                ARouter.getInstance().build("/app/DepartmentActivity")
                        .navigation(this, CODE_SELECT_DEPARTMENT);
                break;
            case R.id.llPersonalLabel:
                //专长标签
                ARouter.getInstance().build("/app/PersonalExpertiseActivity")
                        .withString("LABEL_NAME_STR", labelNames)
                        .withString("LABEL_ID_STR", labelIds)
                        .navigation(this, CODE_SELECT_PERSONAL_LABEL);
                break;
            case R.id.tvZone:
                // The picker exists only after the province, city and district chain has finished
                // once, so earlier taps are ignored.
                if (isLoaded && pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.btSave:
                submitEditInfo();
                break;
            default:
                break;
        }
    }

    private void initIsNav() {
        // ISNav is set up through its singleton, so this loader, which draws the selector's
        // thumbnails with Glide, applies wherever ISNav is used.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);

            }
        });
        config = new ISListConfig.Builder()
                .multiSelect(false)//是否多选
                .rememberSelected(false)//是否记忆已次选中的图片
                .btnBgColor(Color.GRAY)//按钮背景颜色
                .btnTextColor(Color.BLUE)//点击文字颜色
                .statusBarColor(Color.parseColor("#4086FF"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#4086FF"))
                .needCamera(false)//是否需要拍照
                .maxNum(1)
                .build();

        configUserIcon = new ISListConfig.Builder()
                .multiSelect(false)//是否多选
                .rememberSelected(false)//是否记忆已次选中的图片
                .btnBgColor(Color.GRAY)//按钮背景颜色
                .btnTextColor(Color.BLUE)//点击文字颜色
                .statusBarColor(Color.parseColor("#4086FF"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#4086FF"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)//是否需要裁剪
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    /**
     * Appends one chip per label to tabLayout without removing existing chips, so a caller that
     * reloads must clear the layout first, as onActivityResult does. A null or empty list hides
     * the layout instead.
     */
    private void initSelectLabelLayout(final List<String> labelList) {
        if (labelList == null || labelList.size() == 0) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        //循环添加子View
        for (final String label : labelList) {
            //初始化TextView
            CheckedTextView tv = new CheckedTextView(this);
            //设置背景
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.flow_evaluate_bg));
            //设置文本
            if (!TextUtils.isEmpty(label)) {
                tv.setText(label);
            }
            //设置文本大小
            tv.setTextSize(13);
            //设置文本颜色
            tv.setTextColor(mContext.getResources().getColor(R.color.color_666));
            //设置内边距
            tv.setPadding(Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 8),
                    Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 8));
            //设置外边距
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            // Right and bottom margins of 8dp leave gaps between chips on a line and between
            // wrapped lines of the flexbox.
            layoutParams.setMargins(0, 0, Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 8));
            tv.setLayoutParams(layoutParams);//设置外边距

            tabLayout.addView(tv);
        }
    }

    @Override
    public void showErrorView(ErrorMessage error) {
        // Keeps the base class's error handling and also shows the error's hint as a toast.
        super.showErrorView(error);
        MyApplication.showToast(error.getErrorHint());
    }

    /**
     * Checks run in screen order and return at the first failure, so a tap shows one message at
     * most. Department phone, emergency contact, title number and qualification number are
     * optional, and no certificate image is required.
     */
    private void submitEditInfo() {
        //头像路径
        if (TextUtils.isEmpty(userHeadPath)) {
            MyApplication.showToast(getString(R.string.uplod_usericon));
            return;
        }
        // Sent exactly as displayed: the joined province, city and district names from the picker,
        // or the location loaded from the server.
        String zoneStr = tvZone.getText().toString();
        if (TextUtils.isEmpty(zoneStr)) {
            MyApplication.showToast(getString(R.string.please_enter_your_usual_residence_address));
            return;
        }
        String contractAddress = etContractAddress.getText().toString();
        if (TextUtils.isEmpty(contractAddress)) {
            MyApplication.showToast(getString(R.string.please_enter_the_contact_address));
            return;
        }
        String hospitalName = etHospitalName.getText().toString();
        if (TextUtils.isEmpty(hospitalName)) {
            MyApplication.showToast(getString(R.string.input_hospital_title));
            return;
        }
        // Only the displayed department name is checked, but the request carries departmentId,
        // which is set alongside the name by the department screen or by getUserInfoResult.
        String departName = tvDepartment.getText().toString();
        if (TextUtils.isEmpty(departName)) {
            MyApplication.showToast(getString(R.string.departments_not_mpty));
            return;
        }
        String years = etWorkYear.getText().toString();
        if (TextUtils.isEmpty(years)) {
            MyApplication.showToast(getString(R.string.years_is_not_empty));
            return;
        }
        String departPhone = etDepartmentPhone.getText().toString();
        String emergencyName = etEmergencyName.getText().toString();
        String emergencyPhone = etEmergencyPhone.getText().toString();
        String mail = etMail.getText().toString();
        if (TextUtils.isEmpty(mail)) {
            MyApplication.showToast(getString(R.string.input_email_str));
            return;
        }
        // Format check through isEmail; it comes after the empty check so the user sees the more
        // specific message.
        if (!isEmail(mail)) {
            MyApplication.showToast(getString(R.string.email_input_error_str));
            return;
        }
        if (!cbMandarin.isChecked() && !cbCantonese.isChecked() && !cbEnglish.isChecked()) {
            MyApplication.showToast(getString(R.string.choose_language));
            return;
        }
        if (!cbFullJob.isChecked() && !cbPartJob.isChecked()) {
            MyApplication.showToast(getString(R.string.please_select_work_attributes));
            return;
        }
        String introduction = etIntroduction.getText().toString();
        if (TextUtils.isEmpty(introduction)) {
            MyApplication.showToast(getString(R.string.introduction_not_empty));
            return;
        }
        String idNum = etIdNum.getText().toString();
        if (TextUtils.isEmpty(idNum)) {
            MyApplication.showToast(getString(R.string.input_idcardno));
            return;
        }
        String doctorNum = etPracticingNum.getText().toString();
        if (TextUtils.isEmpty(doctorNum)) {
            MyApplication.showToast(getString(R.string.select_qualificationnumber));
            return;
        }
        // A slot is sent only when it holds both a file path and a file id. Both ID-card sides get
        // the ID number, both practice sides get the practicing number, title and qualification
        // sides get the trimmed value of their own field, and the two other-certificate slots get
        // no number.
        List<UserInfoBean.DoctorFilesBean> doctorFilesBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(idFrontFileBean.getFilePath()) &&
                !TextUtils.isEmpty(idFrontFileBean.getFileId())) {
            // setNo and setType change the slot bean itself, so the number entered in this attempt
            // stays on the bean if saving is repeated.
            idFrontFileBean.setNo(idNum);
            idFrontFileBean.setType("IdCard_Front");
            doctorFilesBeanList.add(idFrontFileBean);
        }
        if (!TextUtils.isEmpty(idBackFileBean.getFilePath()) &&
                !TextUtils.isEmpty(idBackFileBean.getFileId())) {
            idBackFileBean.setNo(idNum);
            idBackFileBean.setType("IdCard_Reverse");
            doctorFilesBeanList.add(idBackFileBean);
        }
        if (!TextUtils.isEmpty(practicingOneFileBean.getFilePath()) &&
                !TextUtils.isEmpty(practicingOneFileBean.getFileId())) {
            practicingOneFileBean.setNo(doctorNum);
            practicingOneFileBean.setType("Practice_Front");
            doctorFilesBeanList.add(practicingOneFileBean);
        }
        if (!TextUtils.isEmpty(practicingTwoFileBean.getFilePath()) &&
                !TextUtils.isEmpty(practicingTwoFileBean.getFileId())) {
            practicingTwoFileBean.setNo(doctorNum);
            practicingTwoFileBean.setType("Practice_Reverse");
            doctorFilesBeanList.add(practicingTwoFileBean);
        }
        if (!TextUtils.isEmpty(titleOneFileBean.getFilePath()) &&
                !TextUtils.isEmpty(titleOneFileBean.getFileId())) {
            titleOneFileBean.setNo(etTitleNum.getText().toString().trim());
            titleOneFileBean.setType("Job_Certificate_Front");
            doctorFilesBeanList.add(titleOneFileBean);
        }
        if (!TextUtils.isEmpty(titleTwoFileBean.getFilePath()) &&
                !TextUtils.isEmpty(titleTwoFileBean.getFileId())) {
            titleTwoFileBean.setNo(etTitleNum.getText().toString().trim());
            titleTwoFileBean.setType("Job_Certificate_Reverse");
            doctorFilesBeanList.add(titleTwoFileBean);
        }
        if (!TextUtils.isEmpty(qualificationOneFileBean.getFilePath()) &&
                !TextUtils.isEmpty(qualificationOneFileBean.getFileId())) {
            qualificationOneFileBean.setNo(etQualificationNum.getText().toString().trim());
            qualificationOneFileBean.setType("Qualification_Front");
            doctorFilesBeanList.add(qualificationOneFileBean);
        }
        if (!TextUtils.isEmpty(qualificationTwoFileBean.getFilePath()) &&
                !TextUtils.isEmpty(qualificationTwoFileBean.getFileId())) {
            qualificationTwoFileBean.setNo(etQualificationNum.getText().toString().trim());
            qualificationTwoFileBean.setType("Qualification_Reverse");
            doctorFilesBeanList.add(qualificationTwoFileBean);
        }
        // The other-certificate slots carry a type but no No, since the form has no number field
        // for them.
        if (!TextUtils.isEmpty(otherOneFileBean.getFilePath()) &&
                !TextUtils.isEmpty(otherOneFileBean.getFileId())) {
            otherOneFileBean.setType("Other_Certificate_One");
            doctorFilesBeanList.add(otherOneFileBean);
        }
        if (!TextUtils.isEmpty(otherTwoFileBean.getFilePath()) &&
                !TextUtils.isEmpty(otherTwoFileBean.getFileId())) {
            otherTwoFileBean.setType("Other_Certificate_Two");
            doctorFilesBeanList.add(otherTwoFileBean);
        }
        EditUserInfoBean editUserInfoBean = new EditUserInfoBean();
        editUserInfoBean.setHeadImg(userHeadPath);
        editUserInfoBean.setLocation(zoneStr);//地址
        editUserInfoBean.setContactAddr(contractAddress);
        editUserInfoBean.setHospital(hospitalName);
        editUserInfoBean.setSectionOfficeId(departmentId);
        editUserInfoBean.setPracticeYear(years);
        editUserInfoBean.setSectionOfficeTel(departPhone);
        editUserInfoBean.setEmergencyContact(emergencyName);
        editUserInfoBean.setEmergencyContactTel(emergencyPhone);
        editUserInfoBean.setEmail(mail);
        // Codes are joined with commas; when English is unchecked a trailing comma remains, e.g.
        // Mandarin plus Cantonese gives "zh_CN,zh_TW,", which getUserInfoResult's split reads back
        // as two codes because Java drops trailing empty pieces.
        StringBuilder languageSb = new StringBuilder();
        if (cbMandarin.isChecked()) {
            languageSb.append("zh_CN");
            languageSb.append(",");
        }
        if (cbCantonese.isChecked()) {
            languageSb.append("zh_TW");
            languageSb.append(",");
        }
        if (cbEnglish.isChecked()) {
            languageSb.append("en_US");
        }
        editUserInfoBean.setLanguage(languageSb.toString());
        // The earlier check guarantees at least one button is checked, so a nature value is set
        // here.
        if (cbFullJob.isChecked()) {
            editUserInfoBean.setNature("FullTime");
        } else if (cbPartJob.isChecked()) {
            editUserInfoBean.setNature("PartTime");
        }
        editUserInfoBean.setDescription(introduction);
        editUserInfoBean.setPersonalLabel(labelIds);
        editUserInfoBean.setDoctorFileApprovalVO(doctorFilesBeanList);
        // The agreement checkbox is sent as 1 or 0; unlike the fields above, leaving it unchecked
        // does not block saving.
        editUserInfoBean.setIsVideoPrivacy(cbProtocol.isChecked() ? 1 : 0);
        mPresenter.editUserInfo(editUserInfoBean);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Department reply: result code 101 with the department request code; the name and the id
        // are updated together so the text and the sent id match.
        if (data != null && resultCode == 101 && requestCode == CODE_SELECT_DEPARTMENT) {
            String selectStr = data.getStringExtra("department");
            departmentId = data.getStringExtra("departmentId");
            tvDepartment.setText(selectStr);
        }
        // Label reply: result code 201. The chips are cleared first, and if either string is empty
        // they stay cleared while the fields still keep the returned values.
        if (data != null && resultCode == 201 && requestCode == CODE_SELECT_PERSONAL_LABEL) {
            labelNames = data.getStringExtra("LABEL_NAME_STR");
            labelIds = data.getStringExtra("LABEL_ID_STR");
            tabLayout.removeAllViews();
            if (TextUtils.isEmpty(labelNames) || TextUtils.isEmpty(labelIds)) {
                return;
            }
            initSelectLabelLayout(Arrays.asList(labelNames.split(",")));
        }
        // Image selector reply: result code -1, the value of Activity.RESULT_OK, with any request
        // code. Only the first path is used, which matches maxNum(1) in both configs.
        if (data != null && resultCode == -1) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() <= 0) {
                return;
            }
            // The request code goes along with the upload so that uploadImageResult can put the
            // response into the slot that started it.
            mPresenter.uploadImage(requestCode, pathList.get(0));
        }
    }

    @Override
    public void uploadImageResult(String imgPath, int requestCode, FileResBean.FilesBean filesBean) {
        String id = filesBean.getId();
        switch (requestCode) {
            case CODE_USER_ICON://用户头像
                // Only the server path is kept for the head image; it has no bean or id.
                userHeadPath = filesBean.getPath();
                GlideLoadUtils.getInstance().glideLoadCircle(EditUserInfoActivity.this, imgPath,
                        ivHead, R.drawable.img_default_head);
                break;
            case CODE_ID_CARD_ONE://身份证正面照
                // Setting both the id and the path makes the slot pass the filter in
                // submitEditInfo.
                idFrontFileBean.setFileId(id);
                idFrontFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivIdFront, R.drawable.img_id_default);
                break;
            case CODE_ID_CARD_TWO://身份证反面
                idBackFileBean.setFileId(id);
                idBackFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivIdBack, R.drawable.img_id_default);
                break;
            case CODE_PRACTICING_ONE://执业证正面照
                practicingOneFileBean.setFileId(id);
                practicingOneFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivPracticingOne, R.drawable.img_id_default);
                break;
            case CODE_PRACTICING_TWO://执业证反面
                practicingTwoFileBean.setFileId(id);
                practicingTwoFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivPracticingTwo, R.drawable.img_id_default);
                break;
            case CODE_TITLE_ONE://职称正面照
                titleOneFileBean.setFileId(id);
                titleOneFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivTitleOne, R.drawable.img_id_default);
                break;
            case CODE_TITLE_TWO://职称反面照
                titleTwoFileBean.setFileId(id);
                titleTwoFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivTitleTwo, R.drawable.img_id_default);
                break;
            case CODE_QUALIFICATION_ONE://资质证正面
                qualificationOneFileBean.setFileId(id);
                qualificationOneFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivQualificationOne, R.drawable.img_id_default);
                break;
            case CODE_QUALIFICATION_TWO://资质证反面
                qualificationTwoFileBean.setFileId(id);
                qualificationTwoFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivQualificationTwo, R.drawable.img_id_default);
                break;
            case CODE_OTHER_ONE://其他证件正面
                otherOneFileBean.setFileId(id);
                otherOneFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivOtherOne, R.drawable.img_id_default);
                break;
            case CODE_OTHER_TWO://其他证件反面
                otherTwoFileBean.setFileId(id);
                otherTwoFileBean.setFilePath(filesBean.getPath());
                GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgPath,
                        ivOtherTwo, R.drawable.img_id_default);
                break;
            default:
                break;
        }
    }

    @Override
    public void editUserInfoResult() {
        MyApplication.showToast("编辑成功");
        EventBus.getDefault().post(new UserInfoUpdateEvent());//发送eventbus更新用户信息
        finish();
    }

    @Override
    public void getProtocolInfoResult(ProtocolListBean protocolListBean) {
        String s = getString(R.string.agree_or_not);//同意或不同意
        String s2 = protocolListBean.getTitle();
        SpannableString spanStr = new SpannableString(s + "《"+ s2 + "》");
        // The span covers the title and both brackets: with a prompt of length 4 and title "ABC",
        // the text is the prompt plus "《ABC》" (length 9), and the span runs from 4 to 4 + 3 + 2 =
        // 9.
        int s1Start = s.length();
        final String title = protocolListBean.getTitle();
        final String id = protocolListBean.getId();
        //可点击的文本
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page in WebViewActivity, built from the API base URL, the
                // agreement path and the agreement id, with the title as the page title.
                WebViewActivity.show(EditUserInfoActivity.this, Constants.API_BASE_URL +
                        "/api/Agreement/forward/" + id, title);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because only the colour is set and the superclass is not called, the link is
                // drawn without the default underline.
                ds.setColor(getResources().getColor(R.color.btn_color1));
            }
        };
        // An empty or null title gets no span, so the text stays but nothing in it reacts to taps.
        if (!TextUtils.isEmpty(protocolListBean.getTitle())) {
            spanStr.setSpan(click, s1Start, s1Start + protocolListBean.getTitle().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置点击
        }
        // LinkMovementMethod is what passes taps to the ClickableSpan; the transparent highlight
        // removes the coloured background shown while pressing.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        tvProtocol.setText(spanStr);
    }

    @Override
    public void getUserInfoResult(UserInfoBean bean) {
        if (bean != null) {
            if (bean.getHeadImg() != null && !TextUtils.isEmpty(bean.getHeadImg())) {//用户头像
                userHeadPath = bean.getHeadImg();
                GlideLoadUtils.getInstance().glideLoadCircle(EditUserInfoActivity.this, bean.getHeadImg(),
                        ivHead, R.drawable.img_default_head);
            }
            //地址
            tvZone.setText(bean.getLocation());
            etContractAddress.setText(bean.getContactAddr());
            etHospitalName.setText(bean.getHospital());
            // Keeping the stored id means saving without choosing a department again still sends a
            // department id.
            departmentId = bean.getSectionOfficeId();
            tvDepartment.setText(bean.getSectionOfficeName());
            etWorkYear.setText(bean.getPracticeYear());
            etDepartmentPhone.setText(bean.getSectionOfficeTel());
            etEmergencyName.setText(bean.getEmergencyContact());
            etEmergencyPhone.setText(bean.getEmergencyContactTel());
            etMail.setText(bean.getEmail());
            String language = bean.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                // Unknown codes are ignored and boxes are only ever checked here, never cleared;
                // e.g. "zh_CN,en_US" checks Mandarin and English and leaves Cantonese as it was.
                String[] arr = language.split(",");
                if (arr != null && arr.length > 0) {
                    for (String str : arr) {
                        switch (str) {
                            case "zh_CN":
                                cbMandarin.setChecked(true);
                                break;
                            case "zh_TW":
                                cbCantonese.setChecked(true);
                                break;
                            case "en_US":
                                cbEnglish.setChecked(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Any non-empty value other than "PartTime" checks full-time; the next block then
            // checks by exact value, so "FullTime" gives full-time, "PartTime" gives part-time,
            // and another value such as "X" gives full-time from this block only.
            if (!TextUtils.isEmpty(bean.getNature())) {
                if ("PartTime".equals(bean.getNature())) {
                    cbPartJob.setChecked(true);
                } else {
                    cbFullJob.setChecked(true);
                }
            }
            if ("FullTime".equals(bean.getNature())) {
                cbFullJob.setChecked(true);
            } else if ("PartTime".equals(bean.getNature())) {
                cbPartJob.setChecked(true);
            }

            etIntroduction.setText(bean.getDescription());
            //专长标签
            if (!TextUtils.isEmpty(bean.getPersonalLabelName())) {
                labelNames = bean.getPersonalLabelName().replace(" ", "");
                labelIds = bean.getPersonalLabel();
                initSelectLabelLayout(Arrays.asList(labelNames.split(",")));
            }
            //获取证件信息
            List<UserInfoBean.DoctorFilesBean> fileBeanList = bean.getDoctorFiles();
            if (fileBeanList != null && fileBeanList.size() > 0) {
                // A recognised type replaces that slot's bean with the server's bean, keeping its
                // path and id so it is sent again on save. A later entry of the same type
                // overwrites an earlier one, and unknown types are skipped. Both sides of a pair
                // write the same number field, so the last non-empty one wins.
                for (UserInfoBean.DoctorFilesBean fileBean : fileBeanList) {
                    if ("IdCard_Front".equals(fileBean.getType())) {//身份证正面
                        idFrontFileBean = fileBean;
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivIdFront, R.drawable.img_id_default);
                        // The ID number is only overwritten when this entry has one, so an empty
                        // reverse side does not clear a number taken from the front.
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etIdNum.setText(fileBean.getNo());
                        }
                    } else if ("IdCard_Reverse".equals(fileBean.getType())) {//身份证反面
                        idBackFileBean = fileBean;
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etIdNum.setText(fileBean.getNo());
                        }
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivIdBack, R.drawable.img_id_default);
                    } else if ("Job_Certificate_Front".equals(fileBean.getType())) {//职称正面
                        titleOneFileBean = fileBean;
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etTitleNum.setText(fileBean.getNo());
                        }
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivTitleOne, R.drawable.img_default);
                    } else if ("Job_Certificate_Reverse".equals(fileBean.getType())) {//职称反面
                        titleTwoFileBean = fileBean;
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etTitleNum.setText(fileBean.getNo());
                        }
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivTitleTwo, R.drawable.img_default);
                    } else if ("Practice_Front".equals(fileBean.getType())) {//执业证正面
                        practicingOneFileBean = fileBean;
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etPracticingNum.setText(fileBean.getNo());
                        }
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivPracticingOne, R.drawable.img_default);
                    } else if ("Practice_Reverse".equals(fileBean.getType())) {//执业证反面
                        practicingTwoFileBean = fileBean;
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etPracticingNum.setText(fileBean.getNo());
                        }
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivPracticingTwo, R.drawable.img_default);
                    } else if ("Qualification_Front".equals(fileBean.getType())) {//资质证正面
                        qualificationOneFileBean = fileBean;
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etQualificationNum.setText(fileBean.getNo());
                        }
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivQualificationOne, R.drawable.img_default);
                    } else if ("Qualification_Reverse".equals(fileBean.getType())) {//资质证反面
                        qualificationTwoFileBean = fileBean;
                        if (!TextUtils.isEmpty(fileBean.getNo())) {
                            etQualificationNum.setText(fileBean.getNo());
                        }
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivQualificationTwo, R.drawable.img_default);
                    } else if ("Other_Certificate_One".equals(fileBean.getType())) {//其他证件正面
                        otherOneFileBean = fileBean;
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivOtherOne, R.drawable.img_default);
                    } else if ("Other_Certificate_Two".equals(fileBean.getType())) {//其他证件反面
                        otherTwoFileBean = fileBean;
                        GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this,
                                fileBean.getFilePath(), ivOtherTwo, R.drawable.img_default);
                    }
                }
            }//证件信息
            // Only 0 and 1 change the checkbox; any other value leaves it as it was.
            if (bean.getIsVideoPrivacy() == 0) {
                cbProtocol.setChecked(false);
            } else if (bean.getIsVideoPrivacy() == 1) {
                cbProtocol.setChecked(true);
            }
        }
    }

    @Override
    public void getProvinceDataResult(List<AreaResModel.DataBean> options1Items) {
        //加载省数据
        if (options1Items.size() > 0) {
            this.options1Items = new ArrayList<>();
            this.options1Items = options1Items;
            mPresenter.getChildAreaData(LanguageUtil.getLanguageString(), this.options1Items.get(0).getId(), true);
        }
    }

    @Override
    public void getChildAreaDataResult(List<AreaResModel.DataBean> options2Items, boolean isCityLevel) {
        if (options2Items.size() > 0) {
            if (isCityLevel) {//加载市数据
                this.options2Items = new ArrayList<>();
                this.options2Items = options2Items;
                mPresenter.getChildAreaData(LanguageUtil.getLanguageString(), this.options2Items.get(0).getId(), false);
            } else {//加载区县数据
                options3Items = new ArrayList<>();
                options3Items = options2Items;
                if (isFirst) {
                    // The listeners read the list fields when they run, not when they are created,
                    // so the picker built here keeps working after later replies replace the
                    // lists.
                    pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            List<AreaResModel.DataBean> cityItems = EditUserInfoActivity.this.options2Items;
                            String tx = "";
                            // Accepts a choice only when the chain matches: the city's parentId
                            // must equal the province id and the district's parentId the city id.
                            // If a refresh has not arrived yet, nothing happens and the picker
                            // stays open. Example: province "p1", city parentId "p1" with id "c1",
                            // district parentId "c1" gives the three names joined with no
                            // separator.
                            if (options1Items.size() > 0 && options1Items.get(options1) != null) {
                                String pid = options1Items.get(options1).getId();
                                String tx1 = options1Items.get(options1).getPickerViewText();
                                if (cityItems.size() > options2 && cityItems.get(options2) != null &&
                                        pid != null && pid.equals(cityItems.get(options2).getParentId())) {
                                    String tx2 = cityItems.get(options2).getRegionName();
                                    String cid = cityItems.get(options2).getId();
                                    if (options3Items.size() > options3 && options3Items.get(options3) != null &&
                                            cid != null && cid.equals(options3Items.get(options3).getParentId())) {
                                        String tx3 = options3Items.get(options3).getRegionName();
                                        tx = tx1 + tx2 + tx3;
                                        //赋值地址
                                        tvZone.setText(tx);
                                        pvOptions.dismiss();
                                    }
                                }
                            }
                        }
                    }).setTitleText(getString(R.string.city_sel))
                            .setDividerColor(ContextCompat.getColor(getActivity(), R.color.lineColor1))
                            .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.textColor7))
                            .setContentTextSize(18)
                            .setTitleSize(20)
                            .setContentTextSize(18)
                            .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                                @Override
                                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                    if (mPresenter == null) {
                                        return;
                                    }
                                    // A province change fetches that province's cities, and the
                                    // city result then fetches the districts of its first city. A
                                    // city change fetches only its districts. A district-only
                                    // change fetches nothing. The positions are saved so
                                    // setSelectOptions can restore them when the lists are
                                    // refreshed; after a province change that is the first city
                                    // and its first district, the ones the reply loads.
                                    if (options1 != nowOption1) {
                                        mPresenter.getChildAreaData(LanguageUtil.getLanguageString(),
                                                options1Items.get(options1).getId(), true);
                                        nowOption1 = options1;
                                        nowOption2 = 0;
                                        nowOption3 = 0;
                                    } else if (options2 != nowOption2) {
                                        mPresenter.getChildAreaData(LanguageUtil.getLanguageString(),
                                                EditUserInfoActivity.this.options2Items.get(options2).getId(), false);
                                        nowOption1 = options1;
                                        nowOption2 = options2;
                                        nowOption3 = options3;
                                    }
                                }
                            })
                            .build();
                    isFirst = false;
                }
                // The three lists are set as separate, unlinked columns, so the city and district
                // columns show only the last fetched lists; the saved positions are then applied
                // so the wheels do not jump back to the top on each refresh.
                pvOptions.setNPicker(options1Items, this.options2Items, options3Items);
                pvOptions.setSelectOptions(nowOption1, nowOption2, nowOption3);
                // From here on the zone tap opens the picker.
                isLoaded = true;
            }
        }
    }


    public boolean isEmail(String email) {
        String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(str);
        if (email == null || "".equals(email)) return false;
        return p.matcher(email).matches();
    }

}
