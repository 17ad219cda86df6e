/*
 * Logs a user in from a phone number and password, then stores the returned profile and closes the
 * screen. A tap on the enter button calls onEnterLogin, which sends the two trimmed fields to
 * Api.login. On ret 1 it saves avatar, phone, nickname and token through the inherited
 * mShareInstacen and finishes; otherwise it shows a toast. The back arrow and the hardware back
 * key both open MainFrameActivity, while forget-password and register open their own screens and
 * finish this one. onCreate must set the layout before initView looks up views, and initView must
 * run before registerListener, which attaches listeners to those fields.
 */
package com.pelratix.huanxian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.api.network.ResponseListener;
import com.pelratix.huanxian.moden.USerInfoModen;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 没有登录时候的中转站
 */
public class NoLoginActivity extends BaseActivity implements
		View.OnClickListener {
	private Context mContext;

	private ImageView title_back_iv;
	private TextView title_tv_name;
	private EditText mEdi_Phone;// 手机号码
	private EditText mEdi_Pass;// 密码
	private TextView mBtn_Enter;// 提交
	private TextView tv_forget_password;// 忘记密码
	private TextView mBtn_register;
	private int checknum = 0;
	private ImageView no_login_look;
	/**
	 * Starts false and is flipped by each tap on the eye icon; the current value is handed to
	 * Tools.upEditPassWord along with the password field and the icon.
	 */
	private boolean isLook = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.no_login_ui);
		initView();
		registerListener();
	}

	@Override
	protected void initView() {
		title_back_iv = (ImageView) findViewById(R.id.title_back_iv);
		title_tv_name = (TextView) findViewById(R.id.title_tv_name);
		title_tv_name.setText("登录");

		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);

		mBtn_register = (TextView) findViewById(R.id.bt_phone_register);
		no_login_look = (ImageView) findViewById(R.id.no_login_look);
		mBtn_Enter = (TextView) findViewById(R.id.no_loging_btn_enter);
		mEdi_Phone = (EditText) findViewById(R.id.no_login_edi_phone);
		mEdi_Pass = (EditText) findViewById(R.id.no_login_edi_pass);

	}

	@Override
	protected void registerListener() {
		title_back_iv.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
		mBtn_register.setOnClickListener(this);
		no_login_look.setOnClickListener(this);
		mBtn_Enter.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.no_login_look:
				upLookPaas(v);
				break;
			case R.id.tv_forget_password:
				// 忘记密码
				Tools.intentClass(this, ForgetPassWordActivity.class, null);
				finish();
				break;
			case R.id.no_loging_btn_enter:
				onEnterLogin();
				break;
			case R.id.bt_phone_register:
				// 注册
				Tools.intentClass(this, RegisterActivity.class, null);
				finish();
				break;
			case R.id.title_back_iv:
				// 跳转到首页
				Tools.intentClass(this, MainFrameActivity.class, null);
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 密码开关
	 */
	private void upLookPaas(View v) {
		// Toggle before the call, so the first tap passes true and the second passes false again.
		isLook = !isLook;
		Tools.upEditPassWord(isLook, mEdi_Pass, no_login_look);
	}
	/**
	 * One map is reused for every login attempt and cleared before it is filled, so each request
	 * carries only the current two entries.
	 */
	private Map<String,String> mKeyValues = new HashMap<String, String>();
	private void onEnterLogin() {
		mKeyValues.clear();
		// Both values are trimmed, so " 13800 " is sent as "13800"; empty fields are still sent as
		// empty strings, with no check here.
		mKeyValues.put("userName",mEdi_Phone.getText().toString().trim());
		mKeyValues.put("password",mEdi_Pass.getText().toString().trim());
		Api.login(mKeyValues, new ResponseListener<JSONObject, USerInfoModen>(){
			@Override
			public void onErrorResponse(VolleyError error) {
				// Debug builds show the error itself; others say that the network failed.
				if(MyDebugManager.IS_DEBUG_TEST) {
					Tools.showToast(error.getMessage(), true);
				} else {
					Tools.showToast(Tools.getString(R.string.noWifi), true);
				}
			}
			@Override
			public void onResponse(Result<USerInfoModen> response) {
				// A null result shows a fixed "非法参数" toast, while a non-null result whose ret is
				// not 1 shows the server's own message.
				if (response != null){
					if(response.getRet() == 1) {
						// 登录成功
						USerInfoModen info = response.getData(new TypeToken<USerInfoModen>() {
						});
						onSaveUserInfo(info);
						// The screen closes only on ret 1; on any failure it stays open so the
						// user can try again.
						finish();
					}else{
						Tools.showToast(response.getMsg(),true);
					}
				}else{
					Tools.showToast("非法参数", true);
				}
			}
		});
	}
	/**保存用户信息*/
	private void onSaveUserInfo(USerInfoModen info){
		// If the parsed data is null nothing is stored, but the caller still finishes the
		// activity.
		if(info != null) {
			mShareInstacen.createFile(this, "file_user_info");
			mShareInstacen.setValue("user_info_icon", info.getAvatar());// 用户头像
			mShareInstacen.setValue("user_info_phone", info.getPhone());// 用户手机号
			mShareInstacen.setValue("user_info_atlas", info.getNickname());// 用户昵称
			mShareInstacen.setValue("user_info_token", info.getToken());// 用户token(发送请求使用)

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reads the code from the event rather than the keyCode argument. The method returns false
		// for every key, back included, so no key is reported as consumed.
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// 跳转到首页
				Tools.intentClass(this, MainFrameActivity.class, null);
				finish();
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
}
