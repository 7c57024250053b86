/*
 * Runs the last step of a doctor's certificate registration. It requests saved certificate data,
 * lets the user pick one photo per slot, uploads each photo and submits the files with their
 * certificate numbers. Each photo slot's view tag becomes the picker request code.
 * onActivityResult passes the picked path and that code to the presenter, and uploadImageSuccess
 * turns the code into a file type key and stores one entry per key in requestBean. The same keys
 * fill the number fields on load, receive the numbers on submit, and lead getImageViewWithTag back
 * to a slot. authPractice is called with true from initData to load and with false from the next
 * button to submit, and authPracticeResult branches on that flag.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.DoctorCertificateContract;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.model.DoctorCertificateBean;
import com.quaretor.doctor.presenter.DoctorCertificatePresenter;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.manager.AppManager;
import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/DoctorCertificateActivity")
public class DoctorCertificateActivity extends BaseActivity<DoctorCertificateContract.Presenter> implements DoctorCertificateContract.View {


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
    @BindView(R.id.iv_qualification_Positive)
    ImageView ivQualificationPositive;
    @BindView(R.id.iv_qualification_Side)
    ImageView ivQualificationSide;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.tv_qualification_lable)
    TextView tvQualificationLable;
    @BindView(R.id.et_qualification_number)
    EditText etQualificationNumber;//执业证书

    @BindView(R.id.iv_qualification1_Positive)
    ImageView ivQualification1Positive;
    @BindView(R.id.iv_qualification1_Side)
    ImageView ivQualification1Side;
    @BindView(R.id.tv_warn1)
    TextView tvWarn1;
    @BindView(R.id.tv_qualification1_lable)
    TextView tvQualification1Lable;
    @BindView(R.id.et_qualification1_number)
    EditText etQualification1Number;//资格证书

    @BindView(R.id.iv_other_Positive)
    ImageView ivOtherPositive;//类型四
    @BindView(R.id.iv_other_Side)
    ImageView ivOtherSide;//类型五
    @BindView(R.id.tv_warn2)
    TextView tvWarn2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.next_btn)
    Button nextBtn;


    /**
     * Shared state for the whole screen. Uploads add or replace one DoctorFilesBean per type key,
     * a load replaces the whole bean in authPracticeResult, and the next button submits it.
     */
    private DoctorCertificateBean requestBean = new DoctorCertificateBean();

    /**
     * Picker settings built once in initISNav and reused for every slot click: single select,
     * camera shown, at most one image.
     */
    private ISListConfig config;
    /**
     * Type keys stored in DoctorFilesBean.type. The same strings are matched on submit, on load
     * and in getImageViewWithTag, so changing a value stops it matching entries stored under the
     * old string.
     */
    private final String Practice_Front = "Practice_Front";//执业证书正面
    private final String Practice_Reverse = "Practice_Reverse";//执业证书反面
    private final String Qualification_Front = "Qualification_Front";//资格证书正面
    private final String Qualification_Reverse = "Qualification_Reverse";//资格证书反面
    private final String Other_Certificate_One = "Other_Certificate_One";//其他证件(1/2)
    private final String Other_Certificate_Two = "Other_Certificate_Two";//其他证件(2/2)

    @Override
    protected DoctorCertificateContract.Presenter getPresenter() {
        return new DoctorCertificatePresenter(this);
    }

    @Override
    protected void initView() {
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.textColor6));
        // Must run before any slot can be clicked, because onViewClicked passes config to the
        // picker.
        initISNav();
        initStep();

        // Starts with an empty list so uploads and the next button work before or without loaded
        // data. A load replaces the whole bean, this list included.
        ArrayList<DoctorCertificateBean.DoctorFilesBean> lsit = new ArrayList<>();
        requestBean.setDoctorFileList(lsit);
    }

    private void initISNav() {
        // Registers a Glide-based loader on the ISNav singleton for the picker's thumbnails. It
        // only loads the path into the view.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#4086FF"))
                // 标题
                .title(getString(R.string.tupian))
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色ss
                .titleBgColor(Color.parseColor("#4086FF"))
                // 第一个是否显示相机，默认true
                .needCamera(true)
                // 最大选择图片数量，默认9
                .maxNum(1)
                .build();
    }

    /**
     * Fills all four connector bars and selects and recolours all five step markers, so the header
     * shows every step as reached.
     */
    public void initStep() {
        vStepOne.setProgress(100);
        ivStepOne.setSelected(true);
        tvStepOne.setTextColor(getResources().getColor(R.color.textColor7));
        vStepTwo.setProgress(100);
        ivStepTwo.setSelected(true);
        tvStepTwo.setTextColor(getResources().getColor(R.color.textColor7));
        vStepThree.setProgress(100);
        ivStepThree.setSelected(true);
        tvStepThree.setTextColor(getResources().getColor(R.color.textColor7));
        vStepFour.setProgress(100);
        ivStepFour.setSelected(true);
        tvStepFour.setTextColor(getResources().getColor(R.color.textColor7));
        ivStepFive.setSelected(true);
        tvStepFive.setTextColor(getResources().getColor(R.color.textColor7));
    }


    @Override
    protected void initData() {
        // Sends an empty bean with isLoad true. The loaded result is applied in the isLoad branch
        // of authPracticeResult.
        mPresenter.authPractice(new DoctorCertificateBean(), true);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_certificate;
    }


    @OnClick({R.id.iv_qualification_Positive, R.id.iv_qualification_Side, R.id.iv_qualification1_Positive, R.id.iv_qualification1_Side, R.id.iv_other_Positive, R.id.iv_other_Side, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All six photo slots share one path and are told apart only by their tag, which later
            // decides the file type in getTypeWithTag.
            case R.id.iv_qualification_Positive:
            case R.id.iv_qualification_Side:
            case R.id.iv_qualification1_Positive:
            case R.id.iv_qualification1_Side:
            case R.id.iv_other_Positive:
            case R.id.iv_other_Side:
                // the view's tag is used as the request code of the picker
                ISNav.getInstance().toListActivity(this, config, Integer.parseInt(view.getTag().toString()));
                break;
            case R.id.next_btn:
                // Both numbers are read trimmed. Only the practice number is checked below; the
                // qualification number may stay empty.
                String practice = etQualificationNumber.getText().toString().trim();
                String practice1 = etQualification1Number.getText().toString().trim();
                boolean isPractice1 = false;
                boolean isPractice = false;
                // The numbers are written into the entries before validation, so a failed check
                // still leaves the current text in them. Other_Certificate entries never get a
                // number here.
                if (requestBean.getDoctorFileList() != null && requestBean.getDoctorFileList().size() > 0) {
                    for (int i = 0; i < requestBean.getDoctorFileList().size(); i++) {
                        if (requestBean.getDoctorFileList().get(i) != null) {
                            if (Practice_Front.equals(requestBean.getDoctorFileList().get(i).getType())) {
                                requestBean.getDoctorFileList().get(i).setNo(practice);
                                isPractice = true;
                            } else if (Practice_Reverse.equals(requestBean.getDoctorFileList().get(i).getType())) {
                                requestBean.getDoctorFileList().get(i).setNo(practice);
                                isPractice1 = true;
                            } else if (Qualification_Front.equals(requestBean.getDoctorFileList().get(i).getType()) || Qualification_Reverse.equals(requestBean.getDoctorFileList().get(i).getType())) {
                                requestBean.getDoctorFileList().get(i).setNo(practice1);
                            }
                        }
                    }
                }
                // Checks run in order: front photo, reverse photo, then number. Example: a list
                // holding only a Practice_Front entry sets isPractice but not isPractice1, so the
                // reverse-photo hint shows and nothing is sent.
                if (!isPractice) {
                    showHintMessage(getString(R.string.upload_the_front_side_of_your_certificate));
                    return;
                }
                if (!isPractice1) {
                    showHintMessage(getString(R.string.please_upload_a_reverse_photo_of_your_professional_certificate));
                    return;
                }
                if (TextUtils.isEmpty(practice)) {
                    showHintMessage(getString(R.string.please_enter_doctor_s_practice_certificate_number));
                    return;
                }
                // false selects the submit branch of authPracticeResult.
                mPresenter.authPractice(requestBean, false);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a null data Intent are ignored. The picker is single-select, so only
        // the first path is uploaded, and requestCode still carries the slot's tag.
        if (resultCode == RESULT_OK && data != null) {
            List<String> stringArrayListExtra = data.getStringArrayListExtra("result");
            if (stringArrayListExtra.size() > 0) {
                mPresenter.uploadImage(requestCode, stringArrayListExtra.get(0));
            }
        }
    }

    @Override
    public void uploadImageSuccess(String ImagePath, int requestCode, FileResBean.FilesBean filesBean) {
        String type = getTypeWithTag(requestCode);
        DoctorCertificateBean.DoctorFilesBean doctorFilesBean = new DoctorCertificateBean.DoctorFilesBean();
        doctorFilesBean.setName(filesBean.getName());
        doctorFilesBean.setFileId(filesBean.getId());
        doctorFilesBean.setFilePath(filesBean.getPath());
        doctorFilesBean.setType(type);
        switch (requestCode) {
            case 200:
            case 201:
                doctorFilesBean.setNo(etQualificationNumber.getText().toString().trim());
                break;
            case 204:
            case 205:
                doctorFilesBean.setNo(etQualification1Number.getText().toString().trim());
                break;
        }
        // A loaded bean may carry no list, so one is created here before adding.
        if (requestBean.getDoctorFileList() == null) {
            requestBean.setDoctorFileList(new ArrayList<>());
        }
        boolean hasImage = false;
        List<DoctorCertificateBean.DoctorFilesBean> doctorFileList = requestBean.getDoctorFileList();
        // Every entry of the same type is overwritten instead of appended, so picking a slot again
        // replaces its old file. This keeps one entry per type as long as the list began with no
        // repeats.
        for (int i = 0; i < doctorFileList.size(); i++) {
            if (doctorFilesBean.getType().equals(doctorFileList.get(i).getType())) {
                hasImage = true;
                doctorFileList.set(i, doctorFilesBean);
            }
        }
        if (!hasImage) {
            doctorFileList.add(doctorFilesBean);
        }
        ImageView imageView = getImageViewWithTag(type);
        if (imageView != null) {
            GlideUtils.displayImage(getActivity(), ImagePath, imageView, 10);
        }
    }

    /**
     * Reverse lookup from type key to slot view. Unknown keys, including "", return null, and both
     * callers then skip the display.
     */
    private ImageView getImageViewWithTag(String tag) {
        switch (tag) {
            case Practice_Front:
                return ivQualificationPositive;
            case Practice_Reverse:
                return ivQualificationSide;
            case Qualification_Front:
                return ivQualification1Positive;
            case Qualification_Reverse:
                return ivQualification1Side;
            case Other_Certificate_One:
                return ivOtherPositive;
            case Other_Certificate_Two:
                return ivOtherSide;
        }
        return null;
    }


    /**
     * @param isLoad      是否加载数据 or  submit
     */
    @Override
    public void authPracticeResult(DoctorCertificateBean requestBean, boolean isLoad) {
        // Load branch: the loaded bean replaces requestBean, so later uploads and the submit act
        // on the server's entries. When several entries share a group, the last one's number ends
        // up in the field. Each image is shown from its stored filePath.
        if (isLoad) {
            this.requestBean = requestBean;
            if (this.requestBean.getDoctorFileList() != null) {
                for (int i = 0; i < this.requestBean.getDoctorFileList().size(); i++) {
                    if (this.requestBean.getDoctorFileList().get(i) != null) {
                        if (Practice_Front.equals(this.requestBean.getDoctorFileList().get(i).getType()) || Practice_Reverse.equals(this.requestBean.getDoctorFileList().get(i).getType())) {
                            etQualificationNumber.setText(this.requestBean.getDoctorFileList().get(i).getNo());
                        } else if (Qualification_Front.equals(this.requestBean.getDoctorFileList().get(i).getType()) || Qualification_Reverse.equals(this.requestBean.getDoctorFileList().get(i).getType())) {
                            etQualification1Number.setText(this.requestBean.getDoctorFileList().get(i).getNo());
                        }
                        ImageView imageView = getImageViewWithTag(this.requestBean.getDoctorFileList().get(i).getType());
                        if (imageView != null) {
                            GlideUtils.displayImage(getActivity(), this.requestBean.getDoctorFileList().get(i).getFilePath(), imageView, 10);
                        }
                    }
                }
            }
        } else {
            // Submit branch: posts UserInfoUpdateEvent to the default EventBus, then calls
            // AppManager's finishTopToActivity with MainActivity.
            EventBus.getDefault().post(new UserInfoUpdateEvent());
            AppManager.get().finishTopToActivity(MainActivity.class);
        }
    }


    // maps the picker request code to the certificate file type
    private String getTypeWithTag(int requestCode) {
        // Codes 202 and 203 have no case here and get "", like any other unmapped code.
        switch (requestCode) {
            case 200:
                return Practice_Front;
            case 201:
                return Practice_Reverse;
            case 204:
                return Qualification_Front;
            case 205:
                return Qualification_Reverse;
            case 206:
                return Other_Certificate_One;
            case 207:
                return Other_Certificate_Two;
        }
        return "";
    }
}
