/*
 * Sends the trimmed phone and password to the presenter, which answers through loginSuccess. That
 * method stores the account first, so AccountInfoUtil can read the token and login id by the time
 * the service starts and the update event is posted. The main screen then replaces this one.
 */
package com.quaretor.doctor.view;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.LoginContract;
import com.quaretor.doctor.event.UserInfoUpdateEvent;
import com.quaretor.doctor.model.LoginResModel;
import com.quaretor.doctor.mqtt.MqttService;
import com.quaretor.doctor.presenter.LoginPresenter;
import com.quaretor.doctor.utils.AccountInfoUtil;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;
import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.utils.SPUtils;

/**
 * Log in with phone number and password; as the page's setUserData, the account is stored, the MQTT
 * service started and the push alias set, then the page is told to refresh and the main screen
 * opens. A refusal shows the server's message.
 */
@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        mMyToolbar.setTitle(getString(R.string.label_login));
        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        // No checks are done here; empty fields reach the presenter as empty strings.
        findViewById(R.id.btLogin).setOnClickListener(v ->
                mPresenter.login(etPhone.getText().toString().trim(), etPassword.getText().toString().trim()));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loginSuccess(LoginResModel loginRes) {
        // The response object itself is stored, and AccountInfoUtil hands it back only when it is
        // an AccountBean.
        SPUtils.getInstance(mContext).putObject(AccountInfoUtil.ACCOUNT_INFO, loginRes);
        // startForegroundService lets the service start from the background on newer Android; the
        // service must then call startForeground.
        ContextCompat.startForegroundService(this, new Intent(this, MqttService.class));
        // The login id becomes the push alias, and 0 is the request sequence number.
        JPushInterface.setAlias(mContext, 0, loginRes.getLoginId());
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        // CLEAR_TOP with SINGLE_TOP reuses a main screen already on the stack, and finish takes
        // the login screen off it.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
