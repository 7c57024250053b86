/*
 * Shows a doctor's profile loaded through the presenter and offers an edit action from the
 * toolbar. initView sets up the toolbar, whose right-hand text button asks the presenter for
 * checkIsEdit; checkIsEditResult opens the edit screen only after a profile has been stored.
 * initData asks for the profile, and getUserInfoResult fills the text views. It maps gender, job
 * title, service language and work-nature codes to labels, builds tag chips from comma-separated
 * labels, and loads certificate images by file type. Afterwards it hides each certificate section
 * whose two image paths are both empty.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.UserInfoContract;
import com.quaretor.doctor.model.UserInfoBean;
import com.quaretor.doctor.model.UserInfoBean.DoctorFilesBean;
import com.quaretor.doctor.presenter.UserInfoPresenter;
import com.quaretor.doctor.utils.DateUtils;
import com.quaretor.doctor.utils.GlideLoadUtils;
import com.quaretor.doctor.widget.flowlayout.ForgbidSelectTagFlowLayout;
import com.quaretor.doctor.widget.flowlayout.MyTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.mvp.ErrorMessage;
import it.sylera.com.commonlib.utils.DateUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Registers this screen with ARouter under this path string, so other screens can open it without
 * a class reference.
 */
@Route(path = "/app/UserInfoActivity")
public class UserInfoActivity extends BaseActivity<UserInfoContract.Presenter> implements UserInfoContract.View{


    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvWorkYear)
    TextView tvWorkYear;
    @BindView(R.id.tvJobTitle)
    TextView tvJobTitle;
    @BindView(R.id.tvLiveAddress)
    TextView tvLiveAddress;
    @BindView(R.id.tvContractAddress)
    TextView tvContractAddress;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvDepartmentPhone)
    TextView tvDepartmentPhone;
    @BindView(R.id.tvProperty)
    TextView tvProperty;
    @BindView(R.id.tvEmergencyName)
    TextView tvEmergencyName;
    @BindView(R.id.tvEmergencyPhone)
    TextView tvEmergencyPhone;
    /**
     * Shows the personal labels as chips; filled through an adapter in getUserInfoResult.
     */
    @BindView(R.id.tabLayout)
    ForgbidSelectTagFlowLayout tabLayout;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.llIdCard)
    LinearLayout llIdCard;
    @BindView(R.id.tvIdNum)
    TextView tvIdNum;
    @BindView(R.id.llPracticing)
    LinearLayout llPracticing;
    @BindView(R.id.tvPracticingNum)
    TextView tvPracticingNum;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvTitleNum)
    TextView tvTitleNum;
    @BindView(R.id.llQualification)
    LinearLayout llQualification;
    @BindView(R.id.tvQualificationNum)
    TextView tvQualificationNum;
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
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.ivOtherOne)
    ImageView ivOtherOne;
    @BindView(R.id.ivOtherTwo)
    ImageView ivOtherTwo;
    @BindView(R.id.tvServiceLanguage)
    TextView tvServiceLanguage;

    /**
     * Stays null until a non-null profile arrives; checkIsEditResult uses it to tell whether a
     * profile has loaded.
     */
    private UserInfoBean userInfoBean;
    /**
     * Each certificate bean starts as a new object rather than null, so the path checks after the
     * file loop can call getFilePath even when the response has no file of that type. A later
     * response only replaces the types it contains, so types from an earlier response stay in
     * place.
     */
    private DoctorFilesBean idFrontFileBean = new DoctorFilesBean();
    private DoctorFilesBean idBackFileBean = new DoctorFilesBean();
    private DoctorFilesBean practicingOneFileBean = new DoctorFilesBean();
    private DoctorFilesBean practicingTwoFileBean = new DoctorFilesBean();
    private DoctorFilesBean titleOneFileBean = new DoctorFilesBean();
    private DoctorFilesBean titleTwoFileBean = new DoctorFilesBean();
    private DoctorFilesBean qualificationOneFileBean = new DoctorFilesBean();
    private DoctorFilesBean qualificationTwoFileBean = new DoctorFilesBean();
    private DoctorFilesBean otherOneFileBean = new DoctorFilesBean();
    private DoctorFilesBean otherTwoFileBean = new DoctorFilesBean();

    @Override
    protected void initView() {

        // Sets the toolbar title and colours and shows a right-hand "edit" text button.
        mMyToolbar.setTitle(getResources().getString(R.string.personal_information));
        mMyToolbar.setTitleTextColor(getResources().getColor(R.color.color_333));
        mMyToolbar.setBackButtonImage(R.drawable.img_back);
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.color_FFF));
        mMyToolbar.setRightButtonTextVisible(true);
        mMyToolbar.setRightButtonText(getResources().getString(R.string.edit));
        mMyToolbar.setRightButtonTextColor(getResources().getColor(R.color.color_2D9FFE));
        // The edit tap does not navigate directly; it asks the presenter, and navigation happens
        // in checkIsEditResult.
        mMyToolbar.setOnRightButtonTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkIsEdit();
            }
        });
    }

    @Override
    protected UserInfoContract.Presenter getPresenter() {
        // Supplies the presenter that receives this activity as its view.
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initData() {
       // Starts the profile load; the outcome comes back through getUserInfoResult or
       // showErrorView.
       mPresenter.getUserInfo();
    }

    @Override
    protected int getContentView() {
      return  R.layout.activity_user_info;
    }

    @Override
    public void showErrorView(ErrorMessage errorMessage) {
        // Keeps the base error handling and also shows the error hint as a short toast.
        super.showErrorView(errorMessage);
        showShortToast(errorMessage.getErrorHint());
    }

    @Override
    public void checkIsEditResult() {
        // Before a profile has loaded, tapping edit does nothing.
        if(userInfoBean != null){
            ARouter.getInstance().build("/app/EditUserInfoActivity").navigation(mContext);
        }
    }

    @Override
    public void getUserInfoResult(UserInfoBean response) {

        // The response can arrive after the activity has gone away; returning here avoids touching
        // views of a dead activity.
        if (!ActivityUtils.isActivityAlive(this))
            return;

        // A null response leaves every view and stored bean unchanged.
        if (null != response) {
            userInfoBean = response;

            // Loads the head image as a circle only for a non-empty URL; otherwise the layout's
            // own image stays.
            if (response.getHeadImg() != null && !TextUtils.isEmpty(response.getHeadImg())) {
                GlideLoadUtils.getInstance().glideLoadCircle(this, response.getHeadImg(), ivHead, R.drawable.img_default_head);
            }
            tvName.setText(response.getName());
            // Only "MALE" and "FEMALE" get the Chinese label for male or female; any other value
            // leaves the sex text unchanged.
            if ("MALE".equals(response.getGender())) {
                tvSex.setText("男");
            } else if ("FEMALE".equals(response.getGender())) {
                tvSex.setText("女");
            }
            // The birthday is a numeric string; Long.parseLong throws NumberFormatException if it
            // holds anything else. The number is formatted as "yyyy-MM-dd", and that date string
            // is what getAgeDoc uses to work out the age text.
            if (response.getBirthday() != null && !"".equals(response.getBirthday())) {
                String birthStr = DateUtils.convertToString(Long.parseLong(response.getBirthday()), "yyyy-MM-dd");
                String ageDoc = DateUtil.getAgeDoc(birthStr, this);
                tvBirth.setText(birthStr);
                tvAge.setText(ageDoc);
            }
            tvLiveAddress.setText(response.getLocation());
            tvContractAddress.setText(response.getContactAddr());
            tvHospitalName.setText(response.getHospital());
            tvDepartment.setText(response.getSectionOfficeName());
            tvWorkYear.setText(response.getPracticeYear());
            // The codes must match exactly, including "RESIDENTSRESIDENTS"; an unknown code leaves
            // the job title text unchanged.
            if ("ATTENDING".equals(response.getJobTitle())) {
                tvJobTitle.setText(getString(R.string.attending_doctor));
            } else if ("RESIDENTSRESIDENTS".equals(response.getJobTitle())) {
                tvJobTitle.setText(getString(R.string.residents));
            } else if ("DEPUTYCHIEFPHYSICIAN".equals(response.getJobTitle())) {
                tvJobTitle.setText(getString(R.string.deputy_chief_physician));
            }  else if ("CHIEFPHYSICIAN".equals(response.getJobTitle())) {
                tvJobTitle.setText(getString(R.string.chief_physician));
            }
            tvDepartmentPhone.setText(response.getSectionOfficeTel());
            tvEmergencyName.setText(response.getEmergencyContact());
            tvEmergencyPhone.setText(response.getEmergencyContactTel());
            tvMail.setText(response.getEmail());

            String language = response.getLanguage();
            StringBuilder stringBuilder = new StringBuilder();
            // A null or empty language leaves tvServiceLanguage untouched.
            if (!TextUtils.isEmpty(language)) {
                // With several codes, each known code adds its label. Unknown codes are skipped.
                // Labels are separated by ",", so "zh_CN,en_US" gives the Mandarin label, then
                // ",", then "English".
                if (language.contains(",")) {
                    // Splits without trimming, so "zh_CN, en_US" yields " en_US", which matches no
                    // case and is dropped.
                    String[] languageGetArrays = language.split(",");

                    for (String codeLanguage : languageGetArrays) {
                        switch (codeLanguage) {
                            case "zh_CN":
                                // Adds a comma only once a label is already present, so skipped
                                // codes leave no stray commas: "xx,en_US" gives just "English".
                                stringBuilder.append(stringBuilder.length() > 0 ? "," : "");
                                stringBuilder.append(getString(R.string.mandarin));
                                break;
                            case "zh_TW":
                            // In a list, zh_TW and zh_HK both map to Cantonese; a lone code goes
                            // through the switch below, where only zh_TW is matched.
                            case "zh_HK":
                                stringBuilder.append(stringBuilder.length() > 0 ? "," : "");
                                stringBuilder.append(getString(R.string.Cantonese));
                                break;
                            case "en_US":
                                stringBuilder.append(stringBuilder.length() > 0 ? "," : "");
                                stringBuilder.append("English");
                                break;
                        }
                    }

                    // If no code matched, this sets an empty string and clears any earlier text.
                    tvServiceLanguage.setText(stringBuilder.toString());
                } else {
                    // A lone code that matches none of the cases leaves the text unchanged.
                    switch (language) {
                        case "zh_CN":
                            tvServiceLanguage.setText(getString(R.string.mandarin));
                            break;
                        case "zh_TW":
                            tvServiceLanguage.setText(getString(R.string.Cantonese));
                            break;
                        case "en_US":
                            tvServiceLanguage.setText("English");
                            break;
                    }
                }
            }
            // Any non-empty value other than exactly "PartTime" shows the full-time label.
            if (!TextUtils.isEmpty(response.getNature())) {
                if("PartTime".equals(response.getNature())){
                    tvProperty.setText(getString(R.string.partJob_rb));
                }else{
                    tvProperty.setText(getString(R.string.fullJob_rb));
                }
            }

            tvIntroduction.setText(response.getDescription());

            if(!TextUtils.isEmpty(response.getPersonalLabelName())){
                // Removes every space, even inside a label, before splitting: "a, b c" becomes
                // "a,bc" and then ["a", "bc"]. A value of only commas and spaces, such as " , ",
                // becomes "," and splits to no items, which the size check below catches.
                List<String> label = Arrays.asList(response.getPersonalLabelName().replace(" ","").split(","));
                //动态为tagflowlayout标签设置数据;
                final LayoutInflater mInflater = LayoutInflater.from(this);
                if(label.size() > 0){

                    // Inflates one item_flow_tab TextView per label, using tabLayout for layout
                    // parameters without attaching it; the flow layout adds the returned view
                    // itself.
                    MyTagAdapter myTagAdapter = new MyTagAdapter<String>(label)
                    {

                        @Override
                        public View getView(FlowLayout parent, int position, String text)
                        {
                            TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_tab,
                                    tabLayout, false);
                            tv.setText(text);
                            return tv;
                        }
                    };
                    tabLayout.setAdapter(myTagAdapter);
                }
            }

            // Matches each file to a slot by its exact type string; unknown types are ignored, and
            // if a type appears twice the later file wins. Only the front sides of the ID card,
            // practising, title and qualification certificates also set their number text.
            List<DoctorFilesBean> filesBeans = response.getDoctorFiles();
            if(filesBeans != null && filesBeans.size() > 0){
                for(DoctorFilesBean doctorFilesBean : filesBeans){
                    if("IdCard_Front".equals(doctorFilesBean.getType())){
                        idFrontFileBean = doctorFilesBean;
                        // Each load passes a placeholder drawable for the image view.
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivIdFront, R.drawable.img_id_default);
                        tvIdNum.setText(doctorFilesBean.getNo());

                    } else if("IdCard_Reverse".equals(doctorFilesBean.getType())){
                        idBackFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivIdBack, R.drawable.img_id_default);

                    } else if("Practice_Front".equals(doctorFilesBean.getType())){
                        practicingOneFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivPracticingOne,R.drawable.img_default);
                        tvPracticingNum.setText(doctorFilesBean.getNo());

                    } else if("Practice_Reverse".equals(doctorFilesBean.getType())){

                        practicingTwoFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivPracticingTwo,R.drawable.img_default);

                    } else if("Job_Certificate_Front".equals(doctorFilesBean.getType())){

                        titleOneFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivTitleOne,R.drawable.img_default);
                        tvTitleNum.setText(doctorFilesBean.getNo());

                    } else if("Job_Certificate_Reverse".equals(doctorFilesBean.getType())){

                        titleTwoFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivTitleTwo,R.drawable.img_default);

                    } else if("Qualification_Front".equals(doctorFilesBean.getType())){

                        qualificationOneFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivQualificationOne,R.drawable.img_default);
                        tvQualificationNum.setText(doctorFilesBean.getNo());

                    } else if("Qualification_Reverse".equals(doctorFilesBean.getType())){
                        qualificationTwoFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivQualificationTwo,R.drawable.img_default);

                    } else if("Other_Certificate_One".equals(doctorFilesBean.getType())){

                        otherOneFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivOtherOne,R.drawable.img_default);

                    } else if("Other_Certificate_Two".equals(doctorFilesBean.getType())){

                        otherTwoFileBean = doctorFilesBean;
                        GlideLoadUtils.getInstance().glideLoad(this,doctorFilesBean.getFilePath(),ivOtherTwo,R.drawable.img_default);

                    }
                }
            }

            // TextUtils.isEmpty treats null as empty, so a section is hidden when neither side has
            // a path. Sections are only ever hidden here, never shown again.
            String idFrontPath = idFrontFileBean.getFilePath();
            String idBackPath = idBackFileBean.getFilePath();
            if(TextUtils.isEmpty(idFrontPath) && TextUtils.isEmpty(idBackPath)){
                llIdCard.setVisibility(View.GONE);
            }

             String practicingOnePath = practicingOneFileBean.getFilePath();
             String practicingTwoPath = practicingTwoFileBean.getFilePath();
            if(TextUtils.isEmpty(practicingOnePath) && TextUtils.isEmpty(practicingTwoPath)){
                llPracticing.setVisibility(View.GONE);
            }
           String titleOnePath = titleOneFileBean.getFilePath();
           String titleTwoPath = titleTwoFileBean.getFilePath();

            if(TextUtils.isEmpty(titleOnePath) && TextUtils.isEmpty(titleTwoPath)){
                llTitle.setVisibility(View.GONE);
            }
            String qualificationOnePath = qualificationOneFileBean.getFilePath();
            String qualificationTwoPath = qualificationTwoFileBean.getFilePath();

            if(TextUtils.isEmpty(qualificationOnePath) && TextUtils.isEmpty(qualificationTwoPath)){
                llQualification.setVisibility(View.GONE);
            }

            String otherOnePath = otherOneFileBean.getFilePath();
            String otherTwoPath = otherTwoFileBean.getFilePath();
            if(TextUtils.isEmpty(otherOnePath) && TextUtils.isEmpty(otherTwoPath)){
                llOther.setVisibility(View.GONE);
            }
        }
    }
}
