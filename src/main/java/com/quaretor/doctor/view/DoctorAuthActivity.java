/*
 * Runs a doctor's identity-verification form: it loads any saved record through the presenter,
 * lets the user pick front and back ID photos and fill in name, ID type, number, sex and birthday,
 * validates them, and then either submits directly or first runs a face-liveness capture, face
 * comparison, ID check and face upload. State shared across the flow lives in requestBean, the
 * three DoctorFilesBean slots, oldIdType, filePath and waitAccessToken. The order is initView
 * (token request), initData (load with isFir true), the next button, checkPermission,
 * countIdentityResult, openFaceLiveness, onActivityResult, faceCompare, policeVerify,
 * uploadImageSuccess for Face_Image, and finally authIdcardResult with isFir false, which
 * navigates away.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.idl.face.platform.ui.facediscern.APIService;
import com.baidu.idl.face.platform.ui.facediscern.Config;
import com.baidu.idl.face.platform.ui.facediscern.OnResultListener;
import com.baidu.idl.face.platform.ui.facediscern.exception.FaceException;
import com.baidu.idl.face.platform.ui.facediscern.model.AccessToken;
import com.baidu.idl.face.platform.ui.facediscern.model.LivenessVsIdcardResult;
import com.baidu.idl.face.platform.ui.facediscern.model.ResponseResult;
import com.baidu.idl.face.platform.ui.facediscern.utils.BitmapUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.DoctorAuthContract;
import com.quaretor.doctor.dialog.ConfirmWithContentDialog;
import com.quaretor.doctor.event.DoctorAuthRefreshEvent;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.model.AccountBean;
import com.quaretor.doctor.model.AuthIdCardBean;
import com.quaretor.doctor.model.CountIdentity;
import com.quaretor.doctor.presenter.DoctorAuthPresenter;
import com.quaretor.doctor.utils.DateTimeUtils;
import com.quaretor.doctor.utils.DateUtils;
import com.quaretor.doctor.utils.GlideLoadUtils;
import com.lorbetra.logger.LogUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.dialog.SelectListPopWindow;
import it.sylera.com.commonlib.dialog.model.CertificateBean;
import it.sylera.com.commonlib.dialog.model.SexBean;
import it.sylera.com.commonlib.manager.AppManager;
import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.utils.RxKeyboardTool;
import it.sylera.com.commonlib.utils.SPUtils;
import it.sylera.com.commonlib.utils.StringUtil;
import it.sylera.com.commonlib.widgets.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the same path that start() builds, so the two strings must change together or
 * navigation finds no target.
 */
@Route(path = "/app/DoctorAuthActivity")
public class DoctorAuthActivity extends BaseActivity<DoctorAuthContract.Presenter> implements DoctorAuthContract.View {
    /**
     * Anchor view for the ID-type and sex popups.
     */
    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * Five step indicators; initStep highlights only step one, and llProgress hides the whole bar
     * when historical_data is true.
     */
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.iv_step_one)
    ImageView ivStepOne;
    @BindView(R.id.v_step_one)
    ProgressBar vStepOne;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.iv_step_two)
    ImageView ivStepTwo;
    @BindView(R.id.v_step_two)
    ProgressBar vStepTwo;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.iv_step_three)
    ImageView ivStepThree;
    @BindView(R.id.v_step_three)
    ProgressBar vStepThree;
    @BindView(R.id.tv_step_four)
    TextView tvStepFour;
    @BindView(R.id.iv_step_four)
    ImageView ivStepFour;
    @BindView(R.id.v_step_four)
    ProgressBar vStepFour;
    @BindView(R.id.tv_step_five)
    TextView tvStepFive;
    @BindView(R.id.iv_step_five)
    ImageView ivStepFive;
    @BindView(R.id.tv_head_label)
    TextView tvHeadLabel;
    /**
     * Tapping it opens the picker with request code 1 (front); it then shows the uploaded image or
     * the saved record's image.
     */
    @BindView(R.id.idCard_Positive)
    ImageView idCardPositive;
    @BindView(R.id.tv_side_label)
    TextView tvSideLabel;
    @BindView(R.id.idCard_Side)
    ImageView idCardSide;
    /**
     * Name input; it is locked when the loaded record is type "0" and already face-verified.
     */
    @BindView(R.id.name_type_name_et)
    EditText nameTypeNameEt;
    @BindView(R.id.id_card_type_name_tv)
    TextView idCardTypeNameTv;
    /**
     * Every edit runs change(), so for type "0" sex and birthday are re-derived from this number.
     */
    @BindView(R.id.idCardNum_et)
    EditText idCardNumEt;
    @BindView(R.id.ic_sex_value_tv)
    TextView icSexValueTv;
    @BindView(R.id.birth_value_tv)
    TextView birthValueTv;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.idCare_tilte)
    TextView idCareTilte;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    /**
     * Container of the step bar, hidden for historical_data.
     */
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    //请求的参数
    private final String CARD_POSITIVE = "IdCard_Front";
    /**
     * These type strings are switch labels in uploadImageSuccess and are matched against getType()
     * of loaded files in authIdcardResult, so they must equal the type values stored in saved
     * records.
     */
    private final String Face_Image = "Face_Image";
    private final String CARD_SIDE = "IdCard_Reverse";
    /**
     * Form state that is submitted; authIdcardResult with isFir true replaces it with the loaded
     * record, so edits made before the load finishes are discarded.
     */
    private AuthIdCardBean requestBean = new AuthIdCardBean();
    /**
     * Three file slots; the next button always sends all three in the order front, reverse, face,
     * even when the face slot is still empty.
     */
    private AuthIdCardBean.DoctorFilesBean idCard_Front = new AuthIdCardBean.DoctorFilesBean();
    private AuthIdCardBean.DoctorFilesBean idCard_Reverse = new AuthIdCardBean.DoctorFilesBean();
    private AuthIdCardBean.DoctorFilesBean face_Image = new AuthIdCardBean.DoctorFilesBean();
    /**
     * Single-selection picker config, so onActivityResult only reads the first returned path.
     */
    private ISListConfig config;
    /**
     * Entries with ids "0" to "3"; only "0" (id_no_label) drives sex and birthday derivation,
     * checksum validation, field locking and the identity check.
     */
    private final List<CertificateBean> list_CertificateBean = new ArrayList<>();
    /**
     * Distinct from the picker request codes 1 and 0, so onActivityResult can tell the three
     * results apart.
     */
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;

    /**
     * Starts true and is cleared only when a token arrives; while true, policeVerify returns
     * without doing anything.
     */
    private boolean waitAccessToken = true;
    /**
     * ID type of the loaded record; with faceRecognition "1" it lets the next button skip the face
     * flow.
     */
    private String oldIdType;
    /**
     * Path of the best face image from the liveness screen; it is read later by the comparison
     * callback, policeVerify and delete().
     */
    private String filePath;
    /**
     * True when opened for an existing record: the step bar is hidden and a successful submit
     * returns to MainActivity instead of opening the basic-info screen.
     */
    private boolean historical_data;

    /**
     * The flag passed here is read back in initView under the same key.
     */
    public static void start(Context context, boolean historical_data) {
        ARouter.getInstance()
                .build("/app/DoctorAuthActivity")
                .withBoolean("historical_data", historical_data)
                .navigation(context);
    }

    @Override
    protected DoctorAuthContract.Presenter getPresenter() {
        // The presenter reports back through uploadImageSuccess, authIdcardResult and
        // countIdentityResult.
        return new DoctorAuthPresenter(this);
    }

    @Override
    protected void initView() {
        initEvent();
        historical_data = getIntent().getBooleanExtra("historical_data", false);
        llProgress.setVisibility(historical_data ? View.GONE : View.VISIBLE);
        // Registers Glide as the loader for thumbnails in the image picker that the photo taps
        // open.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // maxNum 1 together with multiSelect false guarantees that at most one path comes back.
        config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#4086FF"))
                .title(getString(R.string.img_label))
                .needCamera(true)
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#4086FF"))
                .maxNum(1)
                .build();


        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.textColor6));
        // Posts UserInfoUpdateEvent before leaving so that subscribers can refresh.
        mMyToolbar.setOnBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                onBackPressed();
            }
        });

        // These ids must match the idType values stored in records, because authIdcardResult looks
        // the label up by id.
        list_CertificateBean.add(new CertificateBean("0", getString(R.string.id_no_label)));
        list_CertificateBean.add(new CertificateBean("1", getString(R.string.hong_kong_id_card_str)));
        list_CertificateBean.add(new CertificateBean("2", getString(R.string.macau_id_card_str)));
        list_CertificateBean.add(new CertificateBean("3", getString(R.string.tw_id_card_str)));
        initStep();
        idCardNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                change();
            }
        });

        // Requested at startup so that the token is usually ready by the time policeVerify runs;
        // if it is not, the check is silently skipped.
        initAccessToken();
    }

    /**
     * 检测权限
     */
    public void checkPermission() {
        // Requests camera, phone-state and storage permissions and shows a reason dialog for
        // denied ones. When all are granted, a non-empty device id goes to countIdentity, and the
        // flow continues in countIdentityResult; an empty id skips the limit check and opens
        // liveness directly. Any denial only shows a hint.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, getString(R.string.face_recognition_requires_camera_permission), getString(R.string.allow), getString(R.string.prohibit));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            //允许
                            String deviceId = getPhoneDeviceId();
                            if (!TextUtils.isEmpty(deviceId)) {
                                mPresenter.countIdentity(deviceId);
                            } else {
                                openFaceLiveness();
                            }

                        } else {
                            showHintMessage(getString(R.string.msg_permission_to_camear_has_been_denied));
                        }
                    }
                });
    }

    /**
     * Returns the telephony device id when it is non-empty and otherwise the ANDROID_ID setting;
     * an exception falls through to the final return.
     */
    private String getPhoneDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            } else {
                return Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reading the device id is refused (as from Android 10 on): the Android id stands in.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Acts only for ID type "0". A number that is not exactly 18 characters clears sex and
     * birthday in both the view and requestBean, so the next button later reports an invalid
     * number. An 18-character number sets the birthday from StringUtil and maps the sex value by
     * parity: for example 3 gives MALE and 4 gives FEMALE. A value of -1 leaves the previous
     * gender unchanged. Other ID types keep the values chosen by hand.
     */
    private void change() {
        if (!"0".equals(requestBean.getIdType())) {
            return;
        }
        String idNum = idCardNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(idNum) || idNum.length() != 18) {
            //重置birth
            birthValueTv.setText("");
            requestBean.setBirthday(null);
            icSexValueTv.setText("");
            requestBean.setGender(null);
        } else {
            //修改birth
            birthValueTv.setText(StringUtil.getBirthdayByIdNumber(idNum));
            requestBean.setBirthday(birthValueTv.getText().toString());
            //修改性别
            int sex = StringUtil.getSexByIdNumber(idNum);
            if (sex != -1) {
                icSexValueTv.setText(sex % 2 == 1 ? getString(R.string.male) : getString(R.string.woman));
                requestBean.setGender(sex % 2 == 1 ? "MALE" : "FEMALE");
            }
        }


    }

    /**
     * Marks step one as current, with its bar at 50 and its label highlighted.
     */
    public void initStep() {
        ivStepOne.setSelected(true);
        vStepOne.setProgress(50);
        tvStepOne.setTextColor(getResources().getColor(R.color.textColor7));

    }


    /**
     * An empty bean with isFir true means "load the saved record"; authIdcardResult then fills the
     * form.
     */
    @Override
    protected void initData() {
        //首次进入页面
        mPresenter.authIdcard(new AuthIdCardBean(), true);
    }


    @OnClick({R.id.idCard_Positive, R.id.idCard_Side, R.id.ll_id_type, R.id.ll_sex, R.id.ll_birth, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idCard_Positive: {
                // Request code 1 means front and 0 means reverse; onActivityResult maps them to
                // CARD_POSITIVE and CARD_SIDE.
                ISNav.getInstance().toListActivity(DoctorAuthActivity.this, config, 1);
            }
            break;
            case R.id.idCard_Side: {
                ISNav.getInstance().toListActivity(DoctorAuthActivity.this, config, 0);
            }
            break;
            case R.id.ll_id_type: {
                setCertificate();
            }
            break;
            case R.id.ll_birth: {
                initTimePickerView();
            }
            break;

            case R.id.ll_sex: {
                setSex();
            }
            break;
            case R.id.next_btn: {
                // The list is rebuilt on every press from the current slot objects, which
                // authIdcardResult may have replaced with loaded ones.
                List<AuthIdCardBean.DoctorFilesBean> doctorFilesBeanList = new ArrayList<>();
                doctorFilesBeanList.add(idCard_Front);
                doctorFilesBeanList.add(idCard_Reverse);
                doctorFilesBeanList.add(face_Image);
                requestBean.setDoctorFiles(doctorFilesBeanList);

                // The same trimmed number is copied onto both card files and the bean.
                idCard_Front.setNo(idCardNumEt.getText().toString().trim());
                idCard_Reverse.setNo(idCardNumEt.getText().toString().trim());
                requestBean.setNo(idCardNumEt.getText().toString().trim());
                requestBean.setName(nameTypeNameEt.getText().toString().trim());

                // Checks run in this order: front photo, reverse photo, name, type, number,
                // gender, birthday, then the checksum. The first failure shows its hint and stops
                // the submit.
                if (TextUtils.isEmpty(idCard_Front.getFilePath())) {
                    showHintMessage(getString(R.string.please_upload_your_id_photo));
                    return;
                }

                if (TextUtils.isEmpty(idCard_Reverse.getFilePath())) {
                    showHintMessage(getString(R.string.please_upload_a_reverse_photo_of_your_id));
                    return;
                }
                if (TextUtils.isEmpty(requestBean.getName())) {
                    showHintMessage(getString(R.string.input_name));
                    return;
                }

                if (TextUtils.isEmpty(requestBean.getIdType())) {
                    showHintMessage(getString(R.string.please_enter_the_certificate_type));
                    return;
                }


                if (TextUtils.isEmpty(requestBean.getNo())) {
                    showHintMessage(getString(R.string.please_enter_id_number));
                    return;
                }

                // For type "0", gender and birthday are derived from the number, so a missing
                // value means the number is invalid; that is why the number message is shown
                // instead of the sex or birthday one.
                if (TextUtils.isEmpty(requestBean.getGender())) {
                    if ("0".equals(requestBean.getIdType())) {
                        showHintMessage(getString(R.string.please_enter_a_valid_id_number));
                    } else {
                        showHintMessage(getString(R.string.select_sex));
                    }

                    return;
                }

                if (TextUtils.isEmpty(requestBean.getBirthday())) {
                    if ("0".equals(requestBean.getIdType())) {
                        showHintMessage(getString(R.string.please_enter_a_valid_id_number));
                    } else {
                        showHintMessage(getString(R.string.birth_none_tip_str));
                    }

                    return;
                }

                //校验证件号是否合法
                if ("0".equals(requestBean.getIdType())) {
                    if (!StringUtil.validateIdCard(requestBean.getNo())) {
                        showHintMessage(getString(R.string.please_enter_a_valid_id_number));
                        return;
                    }
                }
                // A record loaded as type "0" and already face-verified submits directly; the same
                // condition locked the identity fields on load. Any other case goes through
                // permissions and the face flow.
                if ("0".equals(oldIdType) && "1".equals(requestBean.getFaceRecognition())) {
                    mPresenter.authIdcard(requestBean, false);
                } else {
                    //开启人脸识别
                    checkPermission();
                }

            }
            break;
        }
    }


    /**
     * Anchored at rootView; choosing a type sets its id and calls change(), so switching to "0"
     * re-derives sex and birthday from the number already entered.
     */
    private void setCertificate() {
        SelectListPopWindow<CertificateBean> selectListPopWindow = new SelectListPopWindow(getActivity(), list_CertificateBean);
        selectListPopWindow.setSelectOnItemListener(new SelectListPopWindow.SelectOnItemListener<CertificateBean>() {
            @Override
            public void onSelect(CertificateBean bean) {
                idCardTypeNameTv.setText(bean.getValue());
                requestBean.setIdType(bean.getId());
                //切换证件类型后需要调取性别与生日更新方法
                change();
            }
        });
        selectListPopWindow.show(rootView);

    }

    /**
     * Uses the same MALE/FEMALE ids that change() produces. For type "0", a later edit of the
     * number overwrites this manual choice.
     */
    private void setSex() {
        List<SexBean> list = new ArrayList<>();
        list.add(new SexBean("MALE", getString(R.string.male)));
        list.add(new SexBean("FEMALE", getString(R.string.woman)));
        SelectListPopWindow<SexBean> selectListPopWindow = new SelectListPopWindow(getActivity(), list);
        selectListPopWindow.setSelectOnItemListener(new SelectListPopWindow.SelectOnItemListener<SexBean>() {
            @Override
            public void onSelect(SexBean bean) {
                icSexValueTv.setText(bean.getValue());
                requestBean.setGender(bean.getId());
            }
        });
        selectListPopWindow.show(rootView);
    }

    /**
     * 初始化选择时间
     */
    private void initTimePickerView() {
        try {
            RxKeyboardTool.hideSoftInput(this);
            //系统当前时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            TimePickerBuilder timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String time = DateUtils.convertToString(date.getTime(), "yyyy-MM-dd");
                    birthValueTv.setText(time);
                    requestBean.setBirthday(time);
                }
            });
            // Year, month and day are shown; hour, minute and second are hidden.
            timePickerView.setType(new boolean[]{true, true, true, false, false, false});
            timePickerView.setRangDate(null, calendar);
            timePickerView.build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 1 and 0 upload the first picked path as the front or reverse image. Code 100 does not
     * check resultCode and relies only on the bestimage_path extra: an empty path shows a failure
     * hint. Otherwise loading is shown, and it is later hidden by the comparison callbacks or by
     * showFaceFailDialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传图片
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                mPresenter.uploadImage(CARD_POSITIVE, pathList.get(0));
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                mPresenter.uploadImage(CARD_SIDE, pathList.get(0));
            }
        } else if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST && data != null) {
            filePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(filePath)) {
                showHintMessage(getString(R.string.verified_faile));
                return;
            }
            showLoading("");
            faceCompare(filePath);
        }
    }

    @Override
    public void uploadImageSuccess(String localPath, String type, FileResBean.FilesBean filesBean) {
        switch (type) {
            case CARD_POSITIVE: {
                GlideLoadUtils.getInstance().glideLoad(getActivity(), localPath, idCardPositive, R.drawable.ic_add_card);
                idCard_Front.setName(filesBean.getName());
                idCard_Front.setFileId(filesBean.getId());
                idCard_Front.setFilePath(filesBean.getPath());
                idCard_Front.setType(type);
            }
            break;
            case CARD_SIDE: {
                GlideLoadUtils.getInstance().glideLoad(getActivity(), localPath, idCardSide, R.drawable.ic_add_card_side);
                idCard_Reverse.setName(filesBean.getName());
                idCard_Reverse.setFileId(filesBean.getId());
                idCard_Reverse.setFilePath(filesBean.getPath());
                idCard_Reverse.setType(type);
            }
            break;
            case Face_Image: {
                //认证后续核身的人脸图片
                face_Image.setName(filesBean.getName());
                face_Image.setFileId(filesBean.getId());
                face_Image.setFilePath(filesBean.getPath());
                face_Image.setType(type);
                requestBean.setFaceRecognition("1");
                mPresenter.authIdcard(requestBean, false);
            }
            break;
        }
    }

    @Override
    public void authIdcardResult(AuthIdCardBean result, boolean isFir) {
        if (isFir) {
            // From here on, form edits go to the loaded object itself.
            requestBean = result;
            oldIdType = requestBean.getIdType();
            //如果是身份证类型，且做过人脸验证，禁止修改输入身份信息
            if ("1".equals(requestBean.getFaceRecognition()) && "0".equals(requestBean.getIdType())) {
                llIdType.setEnabled(false);
                llBirth.setEnabled(false);
                llSex.setEnabled(false);
                idCardNumEt.setEnabled(false);
                nameTypeNameEt.setEnabled(false);
            }


            nameTypeNameEt.setText(result.getName());

            // A saved name equal to the account's mobile number is treated as empty and cleared in
            // both the view and the bean.
            AccountBean accountBean = (AccountBean) SPUtils.getInstance(mContext).getObject("account_info");
            if (accountBean != null && accountBean.getMobile() != null && accountBean.getMobile().equals(result.getName())) {
                nameTypeNameEt.setText("");
                requestBean.setName("");
            }
            // Shows the label whose id matches; if nothing matched and the label is still empty,
            // type "0" is set as the default.
            if (!TextUtils.isEmpty(result.getIdType())) {
                for (int i = 0; i < list_CertificateBean.size(); i++) {
                    if (result.getIdType().equals(list_CertificateBean.get(i).getId())) {
                        idCardTypeNameTv.setText(list_CertificateBean.get(i).getValue());
                    }
                }
            }
            if (TextUtils.isEmpty(idCardTypeNameTv.getText().toString().trim())) {
                idCardTypeNameTv.setText(getString(R.string.id_no_label));
                requestBean.setIdType("0");
            }
            // Only the labels are set here, because the bean already holds the loaded gender and
            // birthday; the birthday is reformatted for display only.
            if ("MALE".equals(result.getGender())) {
                icSexValueTv.setText(getString(R.string.male));
            } else if ("FEMALE".equals(result.getGender())) {
                icSexValueTv.setText(getString(R.string.woman));
            }
            if (!TextUtils.isEmpty(result.getBirthday())) {
                birthValueTv.setText(DateTimeUtils.getDateToStringDay(result.getBirthday()));
            }

            // Setting the text fires the TextWatcher, so for type "0" change() runs and overwrites
            // the sex and birthday just shown. The type must therefore be set before this line.
            idCardNumEt.setText(result.getNo());
            // Files with a non-empty path replace the matching slot by type, and the two card
            // images get previews; entries without a path leave the current slots in place.
            if (result.getDoctorFiles() != null) {
                for (int i = 0; i < result.getDoctorFiles().size(); i++) {
                    if (result.getDoctorFiles().get(i) != null && !TextUtils.isEmpty(result.getDoctorFiles().get(i).getFilePath())) {
                        if (CARD_POSITIVE.equals(result.getDoctorFiles().get(i).getType())) {
                            idCard_Front = result.getDoctorFiles().get(i);
                            GlideLoadUtils.getInstance().glideLoad(getActivity(), result.getDoctorFiles().get(i).getFilePath(), idCardPositive, R.drawable.ic_add_card);
                        } else if (CARD_SIDE.equals(result.getDoctorFiles().get(i).getType())) {
                            idCard_Reverse = result.getDoctorFiles().get(i);
                            GlideLoadUtils.getInstance().glideLoad(getActivity(), result.getDoctorFiles().get(i).getFilePath(), idCardSide, R.drawable.ic_add_card_side);
                        } else if (Face_Image.equals(result.getDoctorFiles().get(i).getType())) {
                            face_Image = result.getDoctorFiles().get(i);
                        }
                    }
                }
            }

        } else {
            // historical_data shows a success hint, posts the update event and closes activities
            // down to MainActivity; otherwise the basic-info screen opens with the name and gender
            // as extras.
            if (historical_data) {
                showHintMessage(getString(R.string.submint_suess));
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                AppManager.get().finishTopToActivity(MainActivity.class);
            } else {
                ARouter.getInstance()
                        .build("/app/DoctorBasicInfoActivity")
                        .withString("name", requestBean.getName())
                        .withString("sex", requestBean.getGender())
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(getActivity());
            }
        }
    }

    @Override
    public void countIdentityResult(CountIdentity countIdentity) {
        // Both counts must be below 10: for example device 9 and member 3 opens liveness, while
        // device 10 shows the limit hint.
        if (countIdentity.getDeviceCount() < 10 && countIdentity.getMemberCount() < 10) {
            openFaceLiveness();
        } else {
            showHintMessage(getString(R.string.reached_the_limit));
        }
    }

    /**
     * Started for a result with code 100, so the captured image comes back through
     * onActivityResult.
     */
    private void openFaceLiveness() {
        ARouter.getInstance()
                .build("/faceplatform_ui/OfflineFaceLivenessActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity(), OFFLINE_FACE_LIVENESS_REQUEST);
    }

    /**
     * 获取Token
     */
    private void initAccessToken() {
        // Initialises the face API and then requests a token with the configured keys. Only a
        // non-empty token clears waitAccessToken; an empty or null result, or an error, shows the
        // same failure hint and leaves the flag set. showFaceFailDialog calls this again to retry.
        APIService.getInstance().init(getApplicationContext());
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                if (result != null && !TextUtils.isEmpty(result.getAccessToken())) {
                    //成功
                    waitAccessToken = false;
                } else {
                    if (result != null) {

                        showHintMessage(getString(R.string.face_recognition_failed_to_initialize));
                    } else {
                        showHintMessage(getString(R.string.face_recognition_failed_to_initialize));
                    }
                }
            }

            @Override
            public void onError(FaceException error) {
                showHintMessage(getString(R.string.face_recognition_failed_to_initialize));
            }
        }, Config.apiKey, Config.secretKey);
    }

    /**
     * 基于bitmap的人脸对比
     */
    private void faceCompare(String mimagePath) {
        //比对第一个Bitmap
        Bitmap bmp1 = BitmapUtil.getBitmap("ic_first.jpg", this);

        // A bitmap named ic_first.jpg, loaded through BitmapUtil, is written to baseCompare.jpg in
        // the files directory and used as the first image of the comparison.
        File bitMapFile1 = new File(getFilesDir(), "baseCompare.jpg");
        BitmapUtil.saveBitmap(bitMapFile1.getAbsolutePath(), bmp1);//将人脸1写入文件缓存

        // If the captured file is missing, the failure dialog is shown, and it also hides the
        // loading started in onActivityResult.
        File file1 = new File(mimagePath);
        if (!file1.exists()) {

            showFaceFailDialog();
            return;
        }

        // Loading is hidden first; a parsed result continues to policeVerify with the filePath
        // field, which holds the same path as the parameter. A null result, an unparsed result or
        // an error shows the failure dialog.
        APIService.getInstance().faceCompare(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult result) {
                hideLoading();
                if (result != null) {
                    boolean isSame = parseResult(result.getJsonRes());
                    LogUtil.d("CompareActivity", result.getJsonRes() + isSame);
                    if (isSame) {
                        policeVerify(filePath);
                    } else {
                        showFaceFailDialog();
                    }
                } else {
                    showFaceFailDialog();
                }
            }

            @Override
            public void onError(FaceException error) {
                showFaceFailDialog();
            }
        }, bitMapFile1, file1);
    }


    /**
     * Returns true only when the JSON has a "result" object with a numeric "score". For example
     * {"result":{}} makes getDouble throw JSONException and returns false, and empty or non-JSON
     * input also returns false.
     */
    private boolean parseResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject result_json = jsonObject.optJSONObject("result");
            if (result_json != null) {
                // 结果中必须带有分数
                result_json.getDouble("score");
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each failure retries the token request, hides loading and shows a dialog that touches
     * outside it do not dismiss.
     */
    private void showFaceFailDialog() {
        //初始化 token
        initAccessToken();
        hideLoading();
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setContent(getString(R.string.face_fail))
                .setLeftBtn(getString(R.string.cancel))
                .setRightBtn(getString(R.string.confirm))
                .create(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 人脸识别成功后调用公安部接口进行姓名身份信息匹配
     *
     * @param filePath
     */
    private void policeVerify(String filePath) {

        // Returns without any hint when there is no path or no token yet; loading was already
        // hidden by the comparison callback.
        if (TextUtils.isEmpty(filePath) || waitAccessToken) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        LogUtil.d(filePath);

        // The device id is reported through postCountIdentity before the identity result is known.
        String deviceId = getPhoneDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            mPresenter.postCountIdentity(deviceId);
        }

        //类型是身份证需要进行公安部接口验证
        if ("0".equals(requestBean.getIdType())) {
            showLoading("");
            APIService.getInstance().policeVerify(requestBean.getName(), requestBean.getNo(), filePath, new OnResultListener<LivenessVsIdcardResult>() {
                @Override
                public void onResult(LivenessVsIdcardResult result) {
                    if (result != null && result.getScore() >= 80) {
                        //成功上传图片信息
                        LogUtil.d("核身成功公安验证分数：" + result.getScore());
                        mPresenter.uploadImage(Face_Image, filePath);
                    } else {
                        showIdentityError();
                    }
                    hideLoading();
                }

                @Override
                public void onError(FaceException error) {
                    // On error the captured image is deleted through delete(), which uses the
                    // filePath field.
                    delete();
                    error.printStackTrace();
                    LogUtil.d(error.getErrorMessage());
                    showIdentityError();
                    hideLoading();
                }
            });
        } else {
            mPresenter.uploadImage(Face_Image, filePath);
        }

    }

    /**
     * Removes the file at the filePath field if it exists.
     */
    private void delete() {
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Identity-mismatch dialog with no confirm action, which touches outside it do not dismiss.
     */
    private void showIdentityError() {
        ConfirmWithContentDialog
                .newInstance(getString(R.string.update_tips), getString(R.string.identity_error), getString(R.string.cancel), getString(R.string.confirm), false)
                .setConfirmSelect(null)
                .setMargin(50)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Sticky, so a refresh event posted before registration is still delivered on registration; it
     * reloads the record exactly as initData does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(DoctorAuthRefreshEvent event) {
        if (mPresenter != null) {
            mPresenter.authIdcard(new AuthIdCardBean(), true);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_auth;
    }
}
