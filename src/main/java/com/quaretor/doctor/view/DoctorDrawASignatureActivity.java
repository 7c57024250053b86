/*
 * Runs the screen where a doctor draws an electronic signature, accepts the signing agreement and
 * submits both. initData asks the presenter for the saved signature record (isGet true) and for
 * the agreement text. A tap on the draw label opens the signature screen with request code 200,
 * and the path it returns is uploaded. The upload result fills doctorFilesBean, and check()
 * enables the next button once that bean has a file path. Submitting sends requestBean with isGet
 * false. The reply then either returns to MainActivity or opens the certificate step, depending on
 * historical_data.
 */
package com.quaretor.doctor.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.DoctorDrawASignatureContract;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.DrawASigntureBean;
import com.quaretor.doctor.presenter.DoctorDrawASignaturePresenter;
import com.quaretor.resourceslib.constants.Constants;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.manager.AppManager;
import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.utils.LanguageUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View callbacks, which the presenter made in getPresenter calls back
 * with upload, record and agreement results.
 */
public class DoctorDrawASignatureActivity extends BaseActivity<DoctorDrawASignatureContract.Presenter> implements
        DoctorDrawASignatureContract.View {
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
    @BindView(R.id.iv_sign_record)
    ImageView ivSignRecord;
    @BindView(R.id.tv_draw_a_signature)
    TextView tvDrawASignature;
    @BindView(R.id.xieyiCheckBox)
    CheckBox xieyiCheckBox;
    @BindView(R.id.view_xieyi)
    TextView viewXieyi;
    @BindView(R.id.agreementLayout)
    LinearLayout agreementLayout;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Read once from the launching intent. When true, the step bar is hidden, the button reads as
     * a submit, and a successful submit returns to MainActivity instead of the certificate step.
     */
    private boolean historical_data;
    /**
     * Body sent on submit. A fetched record replaces it entirely, so fields the server returned
     * are sent back along with the new signature values.
     */
    private DrawASigntureBean requestBean = new DrawASigntureBean();
    /**
     * The single signature file entry, filled either by an upload or by a matching file in the
     * fetched record; its file path alone drives check().
     */
    private DrawASigntureBean.DoctorFilesBean doctorFilesBean = new DrawASigntureBean.DoctorFilesBean();
    /**
     * Type tag given to uploads and used to pick the signature out of the record's doctor files.
     */
    private final String Seal_Name = "Seal_Name";//电子签名

    @Override
    protected DoctorDrawASignatureContract.Presenter getPresenter() {
        return new DoctorDrawASignaturePresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_draw_a_signature;
    }

    @Override
    protected void initView() {
        // Defaults to false when the extra is absent.
        historical_data = getIntent().getBooleanExtra("historical_data", false);
        llProgress.setVisibility(historical_data ? View.GONE : View.VISIBLE);
        if (historical_data) {
            nextBtn.setText(getString(R.string.submit_review));
        }
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.textColor6));
        xieyiCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        initStep();
    }

    /**
     * Marks the first three steps complete (progress 100) and the fourth half done (50); the fifth
     * step's views are left as the layout sets them.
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

        vStepFour.setProgress(50);
        ivStepFour.setSelected(true);
        tvStepFour.setTextColor(getResources().getColor(R.color.textColor7));
    }

    @Override
    protected void initData() {
        // An empty bean with isGet true only fetches; the result goes to the branch that fills the
        // form.
        mPresenter.authElectsignature(new DrawASigntureBean(), true);
        mPresenter.getAgreementInfo(LanguageUtil.getLanguageString(), "ElectronicSignAgreement");
        // Starts disabled; only check() turns it on, once a signature file path is known.
        nextBtn.setEnabled(false);
    }

    @OnClick({R.id.tv_draw_a_signature, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_draw_a_signature:
                // Request code 200 is the one onActivityResult matches to get the drawn image
                // path.
                ARouter.getInstance()
                        .build("/app/SignatureActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(getActivity(), 200);
                break;
            case R.id.next_btn:
                // The agreement must be ticked before submitting, because check() ignores the
                // checkbox.
                if (!xieyiCheckBox.isChecked()) {
                    showShortToast(getString(R.string.please_check_the_agreement));
                    return;
                }
                // The guard above has already returned when unticked, so this always stores "1".
                requestBean.setElecSingAgreement(xieyiCheckBox.isChecked() ? "1" : "0");
                requestBean.setElectronicSign("1");
                // The list holds only the one signature entry, replacing any doctor files that
                // came with the fetched record.
                ArrayList<DrawASigntureBean.DoctorFilesBean> list = new ArrayList<>();
                list.add(doctorFilesBean);
                requestBean.setDoctorFiles(list);
                mPresenter.authElectsignature(requestBean, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled drawings; an empty or missing path uploads
        // nothing.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    mPresenter.uploadImage(Seal_Name, path);
                }
            }
        }
    }

    @Override
    public void uploadImageSuccess(String filePath, String type, FileResBean.FilesBean bean) {
        // The upload reply can arrive after the activity is gone; no views are touched then.
        if (!ActivityUtils.isActivityAlive(this))
            return;
        // The reply carries a relative url, so the OSS base is prefixed for display.
        Glide.with(getActivity()).load(Constants.OSSUrl + bean.getUrl()).into(ivSignRecord);
        doctorFilesBean.setName(bean.getName());
        doctorFilesBean.setFileId(bean.getId());
        doctorFilesBean.setFilePath(bean.getPath());
        doctorFilesBean.setType(type);
        // Re-evaluates the button now that the file path is set.
        check();
    }

    @Override
    public void authElectsignatureResult(DrawASigntureBean bean, boolean isGet) {
        if (isGet) {
            requestBean = bean;
            xieyiCheckBox.setChecked("1".equals(bean.getElecSingAgreement()));
            if (bean.getDoctorFiles() != null) {
                // Every entry with a file path and the signature type is taken in turn, so with
                // several matches the last one wins.
                for (int i = 0; i < bean.getDoctorFiles().size(); i++) {
                    if (bean.getDoctorFiles().get(i) != null
                            && !TextUtils.isEmpty(bean.getDoctorFiles().get(i).getFilePath())
                            && Seal_Name.equals(bean.getDoctorFiles().get(i).getType())) {
                        doctorFilesBean = bean.getDoctorFiles().get(i);
                        // Unlike the upload path, this loads the stored file path as is, without
                        // the OSS prefix.
                        Glide.with(getActivity())
                                .load(bean.getDoctorFiles().get(i).getFilePath())
                                .into(ivSignRecord);
                    }
                }
            }
            check();
        } else {
            // isGet false means the submit succeeded.
            if (historical_data) {
                showHintMessage(getString(R.string.submint_suess));
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                // Closes every activity above MainActivity so the user lands back there.
                AppManager.get().finishTopToActivity(MainActivity.class);
            } else
                ARouter.getInstance()
                        .build("/app/DoctorCertificateActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(getActivity());
        }
    }

    @Override
    public void getAgreementInfoResult(AgreementResModel.Agreement agreement) {
        // With an empty title the link text and click handler are left unset.
        final String agreement_title = agreement.getTitle();
        if (!TextUtils.isEmpty(agreement_title)) {
            LogUtil.d("协议标题： " + agreement.getTitle());
            final String id = agreement.getId();
            viewXieyi.setText("《" + agreement_title + "》");
            viewXieyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the agreement page by its id in a web view titled with the agreement
                    // name.
                    WebViewActivity.show(getActivity(), Constants.API_BASE_URL + "/api/Agreement/forward/" + id, agreement_title);
                }
            });
        }
    }

    /**
     * Enables the button exactly when a signature file entry exists with a non-empty path; a null
     * bean or empty path disables it.
     */
    private void check() {
        if (doctorFilesBean != null && !TextUtils.isEmpty(doctorFilesBean.getFilePath())) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
