/*
 * Settings screen for push delivery, the cache size and app version, update checks, cache clearing
 * and logout. The push choice is read from preferences in onCreate before the views are built, and
 * initData shows it as an on or off icon. Each tap on the switch flips the choice, stores it under
 * the same key and stops or resumes the push service to match. Logout clears the token and returns
 * RESULT_OK to the caller before closing.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.ui.manager.DataCleanManager;
import com.pelratix.huanxian.ui.manager.UpdateManager;
import com.pelratix.huanxian.utils.SharePreferenceManager;
import com.pelratix.huanxian.utils.Tools;

public class SettingActivity extends BaseActivity{

	// 切换：默认不接收推送
	private boolean isOpenPush = false;
	private SharePreferenceManager sp;

	private TextView setting_banbenhao;
	private ImageView iv_push;
	private TextView title_tv_name;
	private ImageView title_back_iv;
	private TextView btn_login_out;
	private RelativeLayout re_up, re_Clear;
	private TextView tv_Size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = SharePreferenceManager.getInstance();
		sp.createFile(this, "software_receive_message_name");
		// Read before initData runs, since initData picks the switch icon from this flag.
		isOpenPush = sp.getReceiver("is_receive_message_key");
		setContentView(R.layout.setting);
		initView();
		registerListener();
		initData();
		// The result defaults to RESULT_CANCELED, and only logout changes it to RESULT_OK, so the
		// caller can tell that logout happened.
		setResult(RESULT_CANCELED);
	}

	protected void initView() {
		setting_banbenhao = (TextView) findViewById(R.id.setting_banbenhao);
		title_tv_name = (TextView) findViewById(R.id.title_tv_name);
		btn_login_out = (TextView) findViewById(R.id.btn_login_out);
		title_tv_name.setText("设置");
		title_back_iv = (ImageView) findViewById(R.id.title_back_iv);
		iv_push = (ImageView) findViewById(R.id.setting_push_switch);
		re_up = (RelativeLayout) findViewById(R.id.frame_owner_re_up);
		re_Clear = (RelativeLayout) findViewById(R.id.frame_owner_re_clear);
		tv_Size = (TextView) findViewById(R.id.ower_tv_size);
		// If reading the cache size throws, the label keeps its layout text and the error is only
		// printed.
		try {
			tv_Size.setText(DataCleanManager.getTotalCacheSize(this) + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void registerListener() {
		re_Clear.setOnClickListener(this);
		re_up.setOnClickListener(this);
		iv_push.setOnClickListener(this);
		title_back_iv.setOnClickListener(this);
		btn_login_out.setOnClickListener(this);
	}

	protected void initData() {
		if (isOpenPush) {
			iv_push.setImageResource(R.drawable.ic_open);
		} else {
			iv_push.setImageResource(R.drawable.ic_close);
		}
		// The logout button is shown only when a non-empty token is stored.
		if (TextUtils.isEmpty(Api.getToken())) {
			btn_login_out.setVisibility(View.GONE);
		} else {
			btn_login_out.setVisibility(View.VISIBLE);
		}
		String versionCode = Tools.getVersionName();
		setting_banbenhao.setText(versionCode);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.setting_push_switch:
			switchPush();
			break;
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.frame_owner_re_up:
			new UpdateManager(this).isUpdate(true);
			break;
		case R.id.frame_owner_re_clear:
			// The toast is shown before deleteCash runs, so it appears whatever the clearing does.
			Tools.showToast("清除缓存成功", true);
			deleteCash();
			break;
		case R.id.btn_login_out:
			// Clears the token on the shared application object, then reports RESULT_OK in place
			// of the RESULT_CANCELED set in onCreate.
			ApplicationData.globalContext.clearToken();
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	// 删除缓存
	private void deleteCash() {
		// The size is read again after clearing, so the label shows whatever cache remains.
		DataCleanManager.clearAllCache(this);
		try {
			tv_Size.setText(DataCleanManager.getTotalCacheSize(this) + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 切换推送
	private void switchPush() {
		// The new value is passed to setStyle in both branches, and setStyle handles the on and
		// off cases itself.
		isOpenPush = !isOpenPush;
		if (isOpenPush) {
			setStyle(isOpenPush);
		} else {
			setStyle(isOpenPush);
		}
	}

	// 设置推送样式
	private void setStyle(boolean isOpen) {
		// The icon and stored flag always follow isOpen. The push service is resumed only when it
		// is stopped and stopped only when it is running, so a repeated state does not repeat the
		// call.
		System.out.println("检测推送服务是否关闭：" + JPushInterface.isPushStopped(this));
		if (isOpen) {
			iv_push.setImageResource(R.drawable.ic_open);
			sp.setReceiver("is_receive_message_key", true);
			if (JPushInterface.isPushStopped(this)) {
				JPushInterface.resumePush(this);
			}
		} else {
			iv_push.setImageResource(R.drawable.ic_close);
			sp.setReceiver("is_receive_message_key", false);
			if (!JPushInterface.isPushStopped(this)) {
				JPushInterface.stopPush(this);
			}
		}
	}

}
