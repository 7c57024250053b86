/*
 * Settings screen for a signed-in doctor account. It shows the app version and lets the user open
 * the profile or certification pages, change the password, call customer service, view agreements
 * and log out. initData asks the presenter for the agreement list and the user-center info. The
 * presenter answers through getAgreementListResult and getUserCenterInfoResult, which store the
 * two agreement beans and the certification status. The profile and agreement taps read that
 * stored state, so they do nothing until those callbacks have filled it.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SnackbarUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.quaretor.doctor.MyApplication;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.SettingContract;
import com.quaretor.doctor.dialog.CommConfirmDialog;
import com.quaretor.doctor.dialog.ConfirmWithContentDialog;
import com.quaretor.doctor.event.LoginOutEvent;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.model.AccountBean;
import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.UserCenterInfoBean;
import com.quaretor.doctor.mqtt.MqttService;
import com.quaretor.doctor.presenter.SettingPresenter;
import com.quaretor.doctor.utils.AccountInfoUtil;
import com.quaretor.doctor.utils.Utils;
import com.quaretor.resourceslib.constants.Constants;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.dialog.SelectPopWindow;
import it.sylera.com.commonlib.utils.MultiLanguageUtil;
import it.sylera.com.commonlib.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The route string must match the one built in start(), or ARouter cannot find this activity.
 */
@Route(path = "/app/SettingActivity")
public class SettingActivity extends BaseActivity<SettingContract.Presenter> implements SettingContract.View {
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.btLoginOut)
    Button btLoginOut;
    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Set by getAgreementListResult from the entry typed DoctorRegistrationAgreement; while null,
     * showProtocolDialog returns without showing anything.
     */
    private ProtocolListBean doctorRegisterProtocolBean;
    /**
     * Set from the entry typed DoctorPrivacyPolicy; it is the second menu item and also gates
     * showProtocolDialog.
     */
    private ProtocolListBean doctorPrivacyProtocolBean;
    /**
     * Built on the first agreement tap and reused afterwards, so its two titles are fixed from the
     * beans held at that moment.
     */
    private SelectPopWindow protocolPop;
    /**
     * Filled by getUserCenterInfoResult; onClick routes the profile tap by this value.
     */
    private String doctorIdentificationStatus;

    public static void start(Context context) {
        ARouter.getInstance().build("/app/SettingActivity").navigation(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mMyToolbar.setTitle(getResources().getString(R.string.label_setting));
        mMyToolbar.setTitleTextColor(getResources().getColor(R.color.color_333));
        mMyToolbar.setBackButtonImage(R.drawable.img_back);
        mMyToolbar.setBackgroundColor(getResources().getColor(R.color.color_FFF));
        // Only this toolbar button posts UserInfoUpdateEvent in this class, so subscribers can
        // refresh before the screen closes.
        mMyToolbar.setOnBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                onBackPressed();
            }
        });
        tvVersion.setText(Utils.getVersionName());
        // TextUtils.isEmpty treats null and "" alike, so the logout button shows only when a
        // non-empty token is stored.
        if (!TextUtils.isEmpty(AccountInfoUtil.getAccountToken(MyApplication.getContext()))) {
            btLoginOut.setVisibility(View.VISIBLE);
        } else {
            btLoginOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected SettingContract.Presenter getPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initData() {
        // The current language type is sent along with the agreement request.
        String languageType = MultiLanguageUtil.getInstance().getLanguageType();
        mPresenter.getAgreementList(languageType);
        mPresenter.getUserCenterInfo(AccountInfoUtil.getLoginId(mContext));
    }

    @OnClick({R.id.tvUserInfo, R.id.tvChangePw, R.id.tvContractService,R.id.btLoginOut,R.id.tvUserProtocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUserInfo:
                // While the status is unknown (not loaded yet, or null in the response), the tap
                // is ignored.
                if(TextUtils.isEmpty(doctorIdentificationStatus)){
                    return;
                }
                // Rejected and not-yet-certified accounts open the certification form with
                // historical_data false. Pending accounts only see a hint. Any other non-empty
                // status opens the profile page.
                if ("CertifiedRejected".equals(doctorIdentificationStatus) ||
                        "ToCertified".equals(doctorIdentificationStatus)) {
                    ARouter.getInstance().build("/app/DoctorAuthActivity")
                            .withBoolean("historical_data",false)
                            .navigation(mContext);
                } else if ("CertifiedPending".equals(doctorIdentificationStatus)) {
                    showHintMessage(getString(R.string.certification_information_is_under_review));
                } else {
                    ARouter.getInstance().build("/app/UserInfoActivity").navigation(mContext);
                }
                break;
            case R.id.tvChangePw:
                ARouter.getInstance().build("/app/ModifyPwdActivity")
                        .navigation(mContext);
                break;
            case R.id.tvContractService:
                showContactDialog();
                break;
            case R.id.btLoginOut:
                showLoginOuTDialog();
                break;
            case R.id.tvUserProtocol:
                showProtocolDialog();
                break;
        }
    }

    private void showProtocolDialog() {
        // Both agreements must have arrived; if either type was missing from the list, the menu
        // never opens.
        if(doctorRegisterProtocolBean==null||doctorPrivacyProtocolBean==null){
            return ;
        }
        // Stops a second tap from showing the already visible window again.
        if(protocolPop!=null&&protocolPop.isShowing()){
            return ;
        }
        if(protocolPop==null){
            protocolPop = new SelectPopWindow(this, doctorRegisterProtocolBean.getTitle(), doctorPrivacyProtocolBean.getTitle());
        }
        protocolPop.setWindowDarken(true);
        // Position 0 maps to the registration agreement and 1 to the privacy policy, the same
        // order as the constructor titles. An agreement with id 7 opens API_BASE_URL +
        // "/api/Agreement/forward/7".
        protocolPop.setSelectClickListener(position -> {
            if(position==0){
                WebViewActivity.show(this, Constants.API_BASE_URL + "/api/Agreement/forward/"+
                        doctorRegisterProtocolBean.getId(),doctorRegisterProtocolBean.getTitle());
            }else if(position==1){
                WebViewActivity.show(this, Constants.API_BASE_URL + "/api/Agreement/forward/"+
                        doctorPrivacyProtocolBean.getId(),doctorPrivacyProtocolBean.getTitle());

            }

        });
        // Anchored to the bottom of llContent, so that view must be bound before this runs.
        protocolPop.showAtLocation(llContent, Gravity.BOTTOM,0, 0);

    }

    /**
     * 显示联系客服对话框
     */
    private void showContactDialog() {
        // Cancel only dismisses any visible Snackbar. Confirm uses ACTION_DIAL, which opens the
        // dialer with the number filled in and leaves placing the call to the user.
        ConfirmWithContentDialog.newInstance(getString(R.string.call_customer_service_text), "4001234567",
                getString(R.string.cancel), getString(R.string.dial_text), true)
                .setConfirmSelect(new ConfirmWithContentDialog.ConfirmSelect() {
                    @Override
                    public void onClickCancel() {
                        SnackbarUtils.dismiss();
                    }

                    @Override
                    public void onClickQuery() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:4001234567"));
                        startActivity(intent);
                    }
                }).setMargin(50).setOutCancel(false).show(getSupportFragmentManager());

    }

    private void showLoginOuTDialog() {
        CommConfirmDialog.newInstance("确认退出", getString(R.string.cancel),
                getString(R.string.confirm), true)
                .setConfirmSelect(new CommConfirmDialog.ConfirmSelect() {
                    @Override
                    public void onClickCancel() {
                    }

                    @Override
                    public void onClickQuery() {
                        //清空token
                        AccountBean accountBean = new AccountBean();
                        accountBean.setAccessToken("");
                        SPUtils.getInstance(mContext).putObject("account_info", accountBean);
                        stopService();
                        // Removes this device's JPush alias; 0 is the sequence number that the
                        // push SDK echoes back in its callback.
                        JPushInterface.deleteAlias(mContext, 0);
                        // The IM logout is asynchronous, and the flow goes on without waiting for
                        // its result.
                        loginOutIm();
                        EventBus.getDefault().post(new LoginOutEvent());
                        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK discards the current task, so Back
                        // cannot return to this settings screen after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                }).setMargin(50).setOutCancel(true).show(getSupportFragmentManager());

    }

    /**
     * This private no-argument overload stops MqttService by calling the framework
     * stopService(Intent), not itself.
     */
    private void stopService() {
        Intent intent = new Intent(this, MqttService.class);
        stopService(intent);
    }


    /**
     * Both callbacks are empty, so a failed IM logout is neither reported nor retried.
     */
    public void loginOutIm() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
            }

            @Override
            public void onSuccess() {
                //登出成功
            }
        });
    }

    @Override
    public void getAgreementListResult(List<ProtocolListBean> evaluationListBeans) {
        // A null or empty list leaves earlier values in place. When a type appears more than once,
        // the last matching entry wins, and entries with other types are ignored.
        if(evaluationListBeans!=null&&evaluationListBeans.size()>0){
            for (ProtocolListBean protocolListBean:evaluationListBeans){
                String type=protocolListBean.getType();
                if(!TextUtils.isEmpty(type)){
                    if("DoctorRegistrationAgreement".equals(type)){
                        doctorRegisterProtocolBean=protocolListBean;
                    }else if("DoctorPrivacyPolicy".equals(type)){
                        doctorPrivacyProtocolBean=protocolListBean;
                    }
                }
            }
        }
    }

    @Override
    public void getUserCenterInfoResult(UserCenterInfoBean userCenterInfoBean) {
        // A null response keeps the previous status, so the profile tap behaves as before.
        if(userCenterInfoBean!=null){
            doctorIdentificationStatus=userCenterInfoBean.getDoctorStatus();
        }
    }
}
