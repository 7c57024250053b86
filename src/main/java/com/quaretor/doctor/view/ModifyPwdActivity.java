/*
 * Lets the user change the login password: two text fields feed a confirm button, and tapping it
 * validates the input and passes both values to the presenter, whose success callback shows a
 * toast and closes the screen. Text watchers on both fields keep the button enabled only while
 * both trimmed values are non-empty. Two eye icons each toggle one field between masked and plain
 * text, with one boolean per field recording which state it is in. initView runs initWidget, which
 * sets the starting state of the button and both fields.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.ModifyPwdContract;
import com.quaretor.doctor.presenter.ModifyPwdPresenter;
import com.quaretor.doctor.utils.TxtUtils;

import it.sylera.com.commonlib.base.BaseActivity;

/**
 * Screen for changing the login password. Both fields must be non-blank to enable confirm, and the
 * second must pass TxtUtils.checkPassword before the presenter is called.
 */
@Route(path = "/app/ModifyPwdActivity")
public class ModifyPwdActivity extends BaseActivity<ModifyPwdContract.Presenter> implements ModifyPwdContract.View{


	@BindView(R.id.etPw)
	EditText etPw;
	@BindView(R.id.etConfirmPw)
	EditText etConfirmPw;
	@BindView(R.id.ivPwSecret)
	ImageView ivPwSecret;
	@BindView(R.id.ivConfirmPwSecret)
	ImageView ivConfirmPwSecret;
	@BindView(R.id.btConfirm)
	Button btConfirm;
	/**
	 * Starts true, but initWidget sets it to false before its first toggle, so the first call to
	 * hidePw takes the masking branch.
	 */
	private boolean isHidePw = true;  //是否隐藏登录密码
	private boolean isHideConfirmPw = true;  //是否隐藏确认密码

	@Override
	protected int getContentView() {
		return R.layout.activity_modify_pwd;
	}

	@Override
	protected void initView() {
		mMyToolbar.setBackButtonImage(R.drawable.img_back);
		mMyToolbar.setBackgroundColor(getResources().getColor(R.color.color_FFF));
		initWidget();
	}

	@Override
	protected void initData() {

	}

	/**
	 * Disables confirm until both fields hold text and forces both fields into a masked state:
	 * each flag is set to false so the next toggle takes the else branch, which masks the field,
	 * shows img_secret and leaves the flag true.
	 */
	private void initWidget() {
		btConfirm.setEnabled(false);
		isHidePw = false;
		isHideConfirmPw = false;
		hidePw();
		hideConfirmPw();

		//设置输入框监听事件
		etPw.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Both fields are read on every change, not only the one being edited, so the
				// button reflects the combined state; for example, typing "a" into the first field
				// while the second is blank leaves the button disabled.
				String mobile = etPw.getText().toString().trim();
				String pw = etConfirmPw.getText().toString().trim();
				boolean isEnable = !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pw);
				btConfirm.setEnabled(isEnable);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etConfirmPw.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same rule as the first watcher, so editing either field re-evaluates the button.
				String mobile = etPw.getText().toString().trim();
				String pw = etConfirmPw.getText().toString().trim();
				boolean isEnable = !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pw);
				btConfirm.setEnabled(isEnable);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected ModifyPwdContract.Presenter getPresenter() {
		return new ModifyPwdPresenter(this);
	}

	/**
	 * Presenter success callback; finish closes the screen after the toast is queued.
	 */
	@Override
	public void modifyLoginPwdResult() {
		showShortToast(getString(R.string.successful_revision));
		finish();
	}

	/**
	 * One handler serves all three clickable views and dispatches on the view id.
	 */
	@OnClick({R.id.btConfirm, R.id.ivConfirmPwSecret, R.id.ivPwSecret})
	public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.btConfirm:
				modifyPw();
				break;
			case R.id.ivPwSecret:  //隐藏密码
				hidePw();
				break;
			case R.id.ivConfirmPwSecret:  //隐藏确认密码
				hideConfirmPw();
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: first field
	 * empty, second field empty, then TxtUtils.checkPassword on the second value only. The first
	 * value is sent as long as it is non-blank.
	 */
	private void modifyPw() {
		//旧密码
		String pw = etPw.getText().toString().trim();
		if (TextUtils.isEmpty(pw)) {
			showShortToast(getString(R.string.oldpwd_not_empty));
			return;
		}

		String confirmPw = etConfirmPw.getText().toString().trim();
		if (TextUtils.isEmpty(confirmPw)) {
			showShortToast(getString(R.string.new_pwd_not_empty));
			return;
		}
		if (!TxtUtils.checkPassword(confirmPw)){
			showShortToast(getString(R.string.the_password_is_6_18_digits_numbers_or_letters));
			return;
		}
		// Both values are sent trimmed, so leading or trailing spaces typed by the user never
		// reach the presenter.
		mPresenter.modifyLoginPwd(pw,confirmPw,"Internal");
	}

	/**
	 * Flips the confirm field. A true flag means the field is masked, so it is shown as plain text
	 * with img_public and the flag becomes false; a false flag does the reverse.
	 */
	private void hideConfirmPw() {
		if (isHideConfirmPw) {
			ivConfirmPwSecret.setImageResource(R.drawable.img_public);
			HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
			etConfirmPw.setTransformationMethod(hideReturnsTransformationMethod);
			isHideConfirmPw = false;

		} else {
			ivConfirmPwSecret.setImageResource(R.drawable.img_secret);
			PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
			etConfirmPw.setTransformationMethod(passwordTransformationMethod);
			isHideConfirmPw = true;
		}

		//切换后将EditText光标置于末尾
		int length = etConfirmPw.getText().toString().length();
		etConfirmPw.setSelection(length);
	}

	/**
	 * Same toggle as hideConfirmPw, applied to the first field, its icon and isHidePw.
	 */
	private void hidePw() {
		if (isHidePw) {
			ivPwSecret.setImageResource(R.drawable.img_public);
			HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
			etPw.setTransformationMethod(hideReturnsTransformationMethod);
			isHidePw = false;

		} else {
			ivPwSecret.setImageResource(R.drawable.img_secret);
			PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
			etPw.setTransformationMethod(passwordTransformationMethod);
			isHidePw = true;
		}

		//切换后将EditText光标置于末尾
		int length = etPw.getText().toString().length();
		etPw.setSelection(length);
	}
}
