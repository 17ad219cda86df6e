/*
 * Registration screen. Tapping the captcha link checks the phone number, starts a countdown on the
 * link and asks the server to send a code. Tapping save checks phone, captcha and password, then
 * posts phone, captcha, password and nickname. Both requests reuse mKeyValues, clearing it before
 * filling it. Replies arrive through Volley listeners: on success the returned token is stored in
 * shared preferences and the screen closes; on failure the server message is shown, or a generic
 * toast only when the debug flag is on.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.utils.SharePreferenceManager;
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 注册 Activity
 * 
 * 
 */

public class RegisterActivity extends BaseActivity {
	private TextView mTv_TitleName,mTv_GetCaptcha, mBtn_Save;
	private ImageView mImg_TtitleBack, mImg_LookCode;
	private EditText mEdi_Captcha, mEdi_PassWord, mEdi_Phone, mEdi_NickName;

	private int mInputCount = -1;
	/**
	 * Toggled by each tap on mImg_LookCode and passed to Tools.upEditPassWord; it starts false.
	 */
	private boolean isLook = false;
	/**
	 * Shared parameter map for both requests, so each request clears it first; otherwise a captcha
	 * request after a failed registration would still carry captcha, password and nickname.
	 */
	private Map<String, String> mKeyValues = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_owner);
		initView();
		// Listeners are attached after initView because they need the views it looks up; this
		// activity handles all four clicks.
		registerListener();
	}

	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mTv_TitleName.setText("注册");

		mImg_TtitleBack = (ImageView) findViewById(R.id.title_back_iv);

		mEdi_Phone = (EditText) findViewById(R.id.register_edi_phone);
		mEdi_Captcha = (EditText) findViewById(R.id.register_edi_captcha);
		mEdi_NickName = (EditText) findViewById(R.id.register_edi_nickname);
		mEdi_PassWord = (EditText) findViewById(R.id.register_edi_passwrod);
		mImg_LookCode = (ImageView) findViewById(R.id.register_img_look);
		mTv_GetCaptcha = (TextView) findViewById(R.id.register_tv_captcha);
		mBtn_Save = (TextView) findViewById(R.id.register_btn_save);
	}

	@Override
	protected void registerListener() {
		mImg_TtitleBack.setOnClickListener(this);
		mTv_GetCaptcha.setOnClickListener(this);
		mBtn_Save.setOnClickListener(this);
		mImg_LookCode.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through and nothing happens.
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.register_tv_captcha:
			getCode();
			break;
		case R.id.register_img_look:
			upLookPaas(v);
			break;
		case R.id.register_btn_save:
			register();
			break;

		}
	}

	private void upLookPaas(View v) {
		isLook = !isLook;
		Tools.upEditPassWord(isLook, mEdi_PassWord, mImg_LookCode);
	}

	/**
	 * The phone is checked before anything else. With a valid number the link is disabled and the
	 * countdown started before the request is sent, so further taps are ignored while it stays
	 * disabled.
	 */
	private void getCode() {
		if (!Tools.isMobileNO(mEdi_Phone.getText().toString().trim())) {
			Tools.showToast("请输入正确的手机号", false);
		} else {
			mTv_GetCaptcha.setEnabled(false);
			Tools.getDownTimer(mTv_GetCaptcha, "重新获取验证码").start();
			mKeyValues.clear();
			mKeyValues.put("phone", mEdi_Phone.getText().toString().trim());
			Api.getRegisterCaptcha(mKeyValues, new Response.Listener<Result<String>>() {

				@Override
				public void onResponse(Result<String> response) {
					// A reply with ret other than 1 shows the server message, and ret 1 shows
					// nothing. A null reply or a Volley error gives a toast only when
					// MyDebugManager.IS_DEBUG_TEST is set.
					if (response != null) {
						if (response.getRet() != 1) {
							Tools.showToast(response.getMsg(), false);
						}
					} else {
						if (MyDebugManager.IS_DEBUG_TEST)
							Tools.showToast("未知错误", true);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					if (MyDebugManager.IS_DEBUG_TEST)
						Tools.showToast("未知错误", true);
				}
			});

		}

	}

	/**
	 * Checks run in order and stop at the first failure, so one tap gives at most one toast. The
	 * password must be exactly 6 characters after trimming: "12345" fails the first length check
	 * and "1234567" fails the second.
	 */
	private void register() {
		if (!Tools.isMobileNO(mEdi_Phone.getText().toString().trim())) {
			Tools.showToast("请输入正确的手机号", false);
		} else if (Tools.isEmpty(mEdi_Captcha.getText().toString().trim())) {
			Tools.showToast("请输入验证码", false);
		} else if (Tools.isEmpty(mEdi_PassWord.getText().toString().trim())) {
			Tools.showToast("请输入密码", false);
		} else if (mEdi_PassWord.getText().toString().trim().length() < 6) {
			Tools.showToast("密码长度不能小于6位", true);
		} else if (mEdi_PassWord.getText().toString().trim().length() > 6) {
			Tools.showToast("密码长度不能大于6位", true);
		} else {
			getWeb();
		}
	}

	/**
	 * Values are read again from the fields and trimmed. The nickname is sent even when empty,
	 * because register does not check it.
	 */
	private void getWeb() {
		mKeyValues.clear();
		mKeyValues.put("phone", mEdi_Phone.getText().toString().trim());
		mKeyValues.put("captcha", mEdi_Captcha.getText().toString().trim());
		mKeyValues
				.put("password", mEdi_PassWord.getText().toString().trim());
		mKeyValues.put("nickname", mEdi_NickName.getText().toString().trim());
		Api.register(mKeyValues, new Response.Listener<Result<String>>() {

			@Override
			public void onResponse(Result<String> response) {

				if (response != null) {
					// On ret 1 the token entry is saved under "user_info_token" in the
					// "file_user_info" preferences, where Api.getToken reads it, and the screen closes.
					if (response.getRet() == 1) {
						// Keys are matched ignoring case, so "Token" or "TOKEN" is saved as well.
						// finish runs for ret 1 even when no token key is present.
						for (Map.Entry<String, String> entry : response
								.getData().entrySet()) {
							System.out.println("key= " + entry.getKey());
							if (entry.getKey().equalsIgnoreCase("token")) {
								new SharePreferenceManager(
										RegisterActivity.this, "file_user_info")
										.setValue("user_info_token",
												entry.getValue());
								entry.getValue();
							}
						}
					    finish();
					} else if (response.getRet() == 201) {
						Tools.showToast(response.getMsg(), true);
					} else if (response.getRet() == 11003) {
						Tools.showToast(response.getMsg(), true);
					} else {
						if (MyDebugManager.IS_DEBUG_TEST)
							Tools.showToast("注册访问onResPoonse "
									+ response.getMsg(), true);
					}
				} else {
					if (MyDebugManager.IS_DEBUG_TEST)
						Tools.showToast("未知错误", true);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (MyDebugManager.IS_DEBUG_TEST)
					Tools.showToast("未知错误", true);
			}
		});
	}

}
