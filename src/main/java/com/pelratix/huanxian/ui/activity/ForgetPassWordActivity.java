/*
 * First step of password recovery: the user enters a phone number, requests a captcha, types the
 * code, then moves on to ResetPasswordActivity. getCode checks the number, starts a countdown on
 * the captcha button and requests a code, and a successful reply stores the captchaToken. next
 * checks the inputs and passes the phone, the typed code and that token to the reset screen in a
 * Bundle, then closes this screen.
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
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：手机号和验证码，下一步到 ResetPasswordActivity
 */
public class ForgetPassWordActivity extends BaseActivity {
	private TextView mTv_TitleName, mTv_GetCaptcha, mBtn_Next;
	private ImageView mImg_TitleBack;
	private EditText mEdi_Phone, mEdi_Captcha;
	/**
	 * Stays empty until a reply with ret 1 and a data object arrives. next passes it on unchanged,
	 * so an empty string goes forward if no such reply came.
	 */
	private String mStr_CapToken = "";
	/**
	 * Reused for every request; Api.post copies it, so clearing it later does not change a request
	 * already sent.
	 */
	private Map<String, String> mKeyValues = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);
		initView();
		registerListener();
	}

	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mTv_TitleName.setText("忘记密码");
		mImg_TitleBack = (ImageView) findViewById(R.id.title_back_iv);
		mEdi_Phone = (EditText) findViewById(R.id.forget_edi_phone);
		mEdi_Captcha = (EditText) findViewById(R.id.forget_edi_captcha);
		mTv_GetCaptcha = (TextView) findViewById(R.id.forget_tv_captcha);
		mBtn_Next = (TextView) findViewById(R.id.forget_btn_next);
	}

	@Override
	protected void registerListener() {
		mImg_TitleBack.setOnClickListener(this);
		mTv_GetCaptcha.setOnClickListener(this);
		mBtn_Next.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.forget_tv_captcha:
			getCode();
			break;
		case R.id.forget_btn_next:
			next();
			break;
		}
	}

	private String getPhone() {
		return mEdi_Phone.getText().toString().trim();
	}

	/** 取验证码，保存答复里的 captchaToken */
	private void getCode() {
		if (!Tools.isMobileNO(getPhone())) {
			Tools.showToast("请输入正确的手机号", false);
			return;
		}
		// Disabled before the request goes out, so repeated taps don't send more requests while
		// the countdown runs.
		mTv_GetCaptcha.setEnabled(false);
		Tools.getDownTimer(mTv_GetCaptcha, "重新获取验证码").start();
		mKeyValues.clear();
		mKeyValues.put("phone", getPhone());
		Api.getRegisterCaptcha(mKeyValues, new Response.Listener<Result<String>>() {
			@Override
			public void onResponse(Result<String> response) {
				if (response == null) {
					return;
				}
				if (response.getRet() == 1) {
					if (response.getData() != null) {
						// getData flattens the data object to strings, so the token is read as
						// text; if the key is missing, get returns null and null is stored.
						mStr_CapToken = response.getData().get("captchaToken");
					}
				} else {
					Tools.showToast(response.getMsg(), false);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors are shown only in debug builds; otherwise they pass silently.
				if (MyDebugManager.IS_DEBUG_TEST)
					Tools.showToast("未知错误", true);
			}
		});
	}

	private void next() {
		if (!Tools.isMobileNO(getPhone())) {
			Tools.showToast("请输入正确的手机号", false);
		} else if (Tools.isEmpty(mEdi_Captcha.getText().toString().trim())) {
			Tools.showToast("请输入验证码", false);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("check_phone_key", getPhone());
			bundle.putString("check_CAPTCH_key", mEdi_Captcha.getText().toString().trim());
			bundle.putString("check_token_key", mStr_CapToken);
			Tools.intentClass(this, ResetPasswordActivity.class, bundle);
			// Finishing here means pressing back on the reset screen does not return to this one.
			finish();
		}
	}
}
