/*
 * Screen for the doctor's avatar, introduction text and expertise labels, all gathered in
 * requestBean. initData asks the presenter for the saved data, and authPersonalInfoResult with
 * isLoad true fills the form. The avatar comes from a single-image picker with a square crop and
 * is uploaded right away, keeping the server path. The labels come back from the expertise screen.
 * Next checks the avatar and the text, then submits through the same presenter call with isLoad
 * false, whose result opens the signature screen.
 */
package com.quaretor.doctor.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.DoctorIntroductionContract;
import com.quaretor.doctor.model.DoctorIntroductionBean;
import com.quaretor.doctor.presenter.DoctorIntroductionPresenter;
import com.quaretor.doctor.utils.GlideLoadUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.model.FileResBean;

import java.util.List;

/**
 * Certification step 3: the doctor's avatar, introduction and expertise labels. Next submits them
 * and goes on to the electronic signature.
 */
@Route(path = "/app/DoctorIntroductionActivity")
public class DoctorIntroductionActivity extends BaseActivity<DoctorIntroductionContract.Presenter> implements DoctorIntroductionContract.View {
    /**
     * Request codes that onActivityResult uses to tell the two returning screens apart.
     */
    private static final int CODE_HEAD_IMG = 1000;
    private static final int CODE_SELECT_PERSONAL_LABEL = 1011;
    /**
     * Flag sent along with the avatar upload.
     */
    private static final String HEAD_IMG = "headImg";

    private ImageView ivHead;
    private EditText etIntroduction;
    private TextView tvPersonalLabel;
    /**
     * Holds what Next submits; the loaded bean replaces it entirely.
     */
    private DoctorIntroductionBean requestBean = new DoctorIntroductionBean();
    private ISListConfig config;

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_introduction;
    }

    @Override
    protected DoctorIntroductionContract.Presenter getPresenter() {
        return new DoctorIntroductionPresenter(this);
    }

    @Override
    protected void initView() {
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mMyToolbar.setBackButtonImageTint(getResources().getColor(R.color.textColor6));
        ivHead = findViewById(R.id.ivHead);
        etIntroduction = findViewById(R.id.etIntroduction);
        tvPersonalLabel = findViewById(R.id.tvPersonalLabel);
        initStep();
        // The picker loads its images through Glide.
        ISNav.getInstance().init((context, path, imageView) -> Glide.with(context).load(path).into(imageView));
        // Allows one image, offers the camera, and crops 1:1 to 200 by 200 pixels.
        config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .title(getString(R.string.img_label))
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#4086FF"))
                .needCamera(true)
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .maxNum(1)
                .build();
        ivHead.setOnClickListener(v -> ISNav.getInstance().toListActivity(this, config, CODE_HEAD_IMG));
        // Passes the current label names and ids, which come back under the same keys in
        // onActivityResult.
        findViewById(R.id.llPersonalLabel).setOnClickListener(v -> ARouter.getInstance().build("/app/PersonalExpertiseActivity")
                .withString("LABEL_NAME_STR", requestBean.getPersonalLabelName())
                .withString("LABEL_ID_STR", requestBean.getPersonalLabel())
                .navigation(this, CODE_SELECT_PERSONAL_LABEL));
        findViewById(R.id.next_btn).setOnClickListener(v -> next());
    }

    /**
     * Marks all three step indicators selected and colored. Rows 0 and 1 get full bars and row 2
     * gets a half bar.
     */
    private void initStep() {
        int[][] steps = {{R.id.v_step_one, R.id.iv_step_one, R.id.tv_step_one}, {R.id.v_step_two, R.id.iv_step_two, R.id.tv_step_two},
                {R.id.v_step_three, R.id.iv_step_three, R.id.tv_step_three}};
        for (int i = 0; i < steps.length; i++) {
            ((ProgressBar) findViewById(steps[i][0])).setProgress(i < 2 ? 100 : 50);
            findViewById(steps[i][1]).setSelected(true);
            ((TextView) findViewById(steps[i][2])).setTextColor(getResources().getColor(R.color.textColor7));
        }
    }

    @Override
    protected void initData() {
        // An empty bean with true only fetches saved data; the reply arrives in the load branch of
        // authPersonalInfoResult.
        mPresenter.authPersonalInfo(new DoctorIntroductionBean(), true);
    }

    private void next() {
        // The trimmed text goes into the bean before the checks, so text of only spaces counts as
        // empty.
        requestBean.setDescription(etIntroduction.getText().toString().trim());
        // The avatar is checked first, so when both are missing only the avatar hint shows.
        if (TextUtils.isEmpty(requestBean.getHeadImg())) {
            showHintMessage(getString(R.string.upload_avatar));
            return;
        }
        if (TextUtils.isEmpty(requestBean.getDescription())) {
            showHintMessage(getString(R.string.introduction_not_empty));
            return;
        }
        mPresenter.authPersonalInfo(requestBean, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without returned data nothing changes, whatever the result code.
        if (data == null) {
            return;
        }
        // The expertise screen answers with result code 201 rather than RESULT_OK.
        if (requestCode == CODE_SELECT_PERSONAL_LABEL && resultCode == 201) {
            requestBean.setPersonalLabelName(data.getStringExtra("LABEL_NAME_STR"));
            requestBean.setPersonalLabel(data.getStringExtra("LABEL_ID_STR"));
            tvPersonalLabel.setText(requestBean.getPersonalLabelName());
        } else if (requestCode == CODE_HEAD_IMG && resultCode == RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                // Only the first path is uploaded; the picker is set to one image.
                mPresenter.uploadImage(HEAD_IMG, pathList.get(0));
            }
        }
    }

    /**
     * The presenter hands the local path first and the flag second.
     */
    @Override
    public void uploadImageSuccess(String localPath, String flag, FileResBean.FilesBean filesBean) {
        // The server path goes into the bean for submission, while the local file is what the
        // screen shows.
        requestBean.setHeadImg(filesBean.getPath());
        GlideLoadUtils.getInstance().glideLoadCircle(this, localPath, ivHead, R.drawable.img_default_head);
    }

    @Override
    public void authPersonalInfoResult(DoctorIntroductionBean bean, boolean isLoad) {
        if (isLoad) {
            // Later edits go into the loaded bean, which keeps its saved avatar path and labels.
            requestBean = bean;
            etIntroduction.setText(bean.getDescription());
            tvPersonalLabel.setText(bean.getPersonalLabelName());
            // With no saved avatar, the default image stays.
            if (!TextUtils.isEmpty(bean.getHeadImg())) {
                GlideLoadUtils.getInstance().glideLoadCircle(this, bean.getHeadImg(), ivHead, R.drawable.img_default_head);
            }
        } else {
            // CLEAR_TOP with SINGLE_TOP reuses a signature screen already on the stack and closes
            // the screens above it.
            startActivity(new Intent(this, DoctorDrawASignatureActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
