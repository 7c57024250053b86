/*
 * Shows the group chat for one diagnosis with the Tencent IM UI kit, plus a header of patient
 * details above the messages. newInstance stores the diagnosis id, patient id and doctor head
 * image in the arguments, and initView reads them to set up the chat layout, title bar, bubbles,
 * input options, own profile and group member queries. initData asks the presenter for patient
 * info by diagnosis id, and getInquiryPatientInfoResult writes it into the header's text views,
 * which initView must have found first. onDestroyView leaves the chat before the base teardown
 * runs.
 */
package com.quaretor.doctor.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.ChatContract;
import com.quaretor.doctor.model.AccountBean;
import com.quaretor.doctor.model.PatientInfoBean;
import com.quaretor.doctor.presenter.ChatPresenter;
import com.quaretor.doctor.utils.AccountInfoUtil;
import com.quaretor.doctor.utils.DateTimeUtils;
import com.quaretor.doctor.widget.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.quaretor.doctor.widget.recyclerview.RecyclerViewUtils;
import com.quaretor.doctor.widget.recyclerview.SampleHeader;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatFragment extends BaseFragment<ChatContract.Presenter> implements ChatContract.View {

    /**
     * Bundle keys shared by newInstance, which writes them, and initView, which reads them, so
     * both sides must use the same constants.
     */
    private static final String ARG_DIAGNOSIS_ID = "diagnosisId";
    private static final String ARG_PATIENT_ID = "patientId";
    private static final String ARG_DOCTOR_HEAD_IMG = "doctorHeadImg";

    /**
     * Used both as the group conversation id and as the key for the patient info request.
     */
    private String mDiagnosisId;
    private String patientId;

    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;

    // Patient info
    private TextView tvPatientName, tvReferDisease, tvAllergyHistory, tvFamilyDisease, tvInquiryTip;

    @Override
    protected void initView() {
        // getArguments() is null unless the fragment was built through newInstance or given
        // arguments some other way, so this line would then throw.
        mDiagnosisId = getArguments().getString(ARG_DIAGNOSIS_ID);
        patientId = getArguments().getString(ARG_PATIENT_ID);
        mChatLayout.initDefault();

        ChatInfo chatInfo = new ChatInfo();
        // group conversation
        chatInfo.setType(2);
        // The diagnosis id is the group id, so each diagnosis maps to its own group chat.
        chatInfo.setId(mDiagnosisId);
        mChatLayout.setChatInfo(chatInfo);

        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setBackgroundColor(getHoldingActivity().getResources().getColor(R.color.white));
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        mTitleBar.getLeftIcon().setColorFilter(getHoldingActivity().getResources().getColor(R.color.black));
        mTitleBar.setTitle(getHoldingActivity().getString(R.string.label_chat_title), ITitleBarLayout.POSITION.MIDDLE);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a TrtcVideoActivity host reacts; under any other host the back icon does
                // nothing.
                if (getBaseActivity() instanceof TrtcVideoActivity) {
                    ((TrtcVideoActivity) getBaseActivity()).hideChatFragment();
                }
            }
        });

        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        // Wrapping the kit's adapter is what allows a header row; the wrapper has to be set back
        // on the message layout before setHeaderView is called.
        HeaderAndFooterRecyclerViewAdapter recyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(messageLayout.getAdapter());
        messageLayout.setAdapter(recyclerViewAdapter);
        messageLayout.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));

        // The header's text views are kept in fields so getInquiryPatientInfoResult can fill them
        // later.
        SampleHeader header = new SampleHeader(getHoldingActivity());
        tvPatientName = header.findViewById(R.id.tvPatientName);
        tvReferDisease = header.findViewById(R.id.tvReferDisease);
        tvAllergyHistory = header.findViewById(R.id.tvAllergyHistory);
        tvFamilyDisease = header.findViewById(R.id.tvFamilyDisease);
        tvInquiryTip = header.findViewById(R.id.tvInquiryTip);

        RecyclerViewUtils.setHeaderView(messageLayout, header);
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.im_left));
        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.im_right));

        InputLayout inputLayout = mChatLayout.getInputLayout();
        // Turns off audio, capture, file and video record actions; other input features stay as
        // the kit sets them.
        inputLayout.disableAudioInput(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);

        // Final because the anonymous callback below writes into it.
        final HashMap<String, Object> profileMap = new HashMap<>();

        AccountInfoUtil.getAccountInfoBean(getHoldingActivity(), new AccountInfoUtil.AccountResult() {
            @Override
            public void onSuccess(AccountBean accountBean) {
                // The image comes from the fragment arguments, not from the account bean passed
                // in.
                profileMap.put("Tag_Profile_IM_Image", getArguments().getString(ARG_DOCTOR_HEAD_IMG));
            }

            @Override
            public void onNull() {

            }
        });

        // Sends profileMap as changes to the current user's own profile; the outcome is only
        // logged.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {//修改个人资料
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "modifySelfProfile success");
            }
        });

        // check group member
        List<String> idList = new ArrayList<>();
        // Holds the single patient id used for the member info lookup below.
        idList.add(patientId);
        V2TIMManager.getGroupManager().getGroupMemberList(mDiagnosisId, 0, 0, new V2TIMSendCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {

            }
        });

        // Requests full member info for the patient within this diagnosis group.
        V2TIMManager.getGroupManager().getGroupMembersInfo(mDiagnosisId, idList, new V2TIMSendCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfolist) {

            }
        });
    }

    @Override
    protected void initData() {
        // The presenter answers through getInquiryPatientInfoResult.
        mPresenter.getInquiryPatientInfo(mDiagnosisId);
    }

    @Override
    public void onDestroyView() {
        // The guard skips exitChat when the layout field is null, as it is after the bindings are
        // cleared.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        super.onDestroyView();
    }

    @Override
    public void getInquiryPatientInfoResult(PatientInfoBean patientInfoBean) {
        // Bean values go in unchanged; a null value shows as empty text.
        tvReferDisease.setText(patientInfoBean.getSymptomDescription());
        tvAllergyHistory.setText(patientInfoBean.getAllergies());
        tvFamilyDisease.setText(patientInfoBean.getFamilyHistory());
        tvPatientName.setText(patientInfoBean.getPatientName());
        // Only when an end time exists is the tip built: DateTimeUtils converts it to a date
        // string, which fills the placeholder in the tip format; otherwise the tip keeps its
        // layout text.
        if (!TextUtils.isEmpty(patientInfoBean.getDiagnosisEndTime())) {
            String dateToString = DateTimeUtils.getDateToString(patientInfoBean.getDiagnosisEndTime());
            tvInquiryTip.setText(String.format(getString(R.string.appiontment_Inquiry_tip), dateToString));
        }
    }

    /**
     * Android recreates fragments through this no-argument constructor, so state must travel in
     * the arguments Bundle rather than constructor parameters.
     */
    public ChatFragment() {
        // Required empty public constructor
    }

    /**
     * Puts all three values in the arguments so they survive the fragment being recreated.
     */
    public static ChatFragment newInstance(String diagnosisId, String patientId, String doctorHeadImg) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DIAGNOSIS_ID, diagnosisId);
        args.putString(ARG_PATIENT_ID, patientId);
        args.putString(ARG_DOCTOR_HEAD_IMG, doctorHeadImg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ChatContract.Presenter getPresenter() {
        // The presenter gets this fragment as its view, so its results call back into
        // getInquiryPatientInfoResult.
        return new ChatPresenter(this);
    }

    @Override
    protected int getContentView() {
        // The layout must contain a ChatLayout with id chat_layout, which the binding class looks
        // up.
        return R.layout.fragment_chat;
    }
}
