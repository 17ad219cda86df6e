/*
 * Settings screen with a push switch and an update row. The push flag is read from the "file_user"
 * preferences under "key_push" in initData, flipped in memory on each tap with the switch icon
 * redrawn to match, and written back in onPause and onDestroy. A change is therefore saved
 * whenever the screen leaves the foreground.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.manager.UpdateManager;
import com.pelratix.huanxian.utils.SharePreferenceManager;

public class OwnerSettingActivity extends BaseActivity {
	
	private LinearLayout ll_update;
	private ImageView iv_Push;
	private ImageView iv_Back;
	private TextView tv_Version;

	/**
	 * Starts true but is replaced by the stored value in initData before the user can tap.
	 */
	private boolean isOpenPush = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.owner_setting);
		initView();
		registerListener();
		initData();
	}

	@Override
	protected void initView() {
		ll_update = (LinearLayout) findViewById(R.id.setting_update_liner);
		iv_Push = (ImageView) findViewById(R.id.setting_push_switch);
		iv_Back = (ImageView) findViewById(R.id.title_back_iv);
		tv_Version = (TextView) findViewById(R.id.setting_update_tv);

	}

	@Override
	protected void registerListener() {
		ll_update.setOnClickListener(this);
		iv_Push.setOnClickListener(this);
		iv_Back.setOnClickListener(this);
		
	}

	@Override
	protected void initData() {

		isOpenPush = getPushState();
		setStyle(isOpenPush);
	}

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch (tag){
		case R.id.setting_push_switch:
			switchPush();
			break;
		case R.id.setting_update_liner:
			new UpdateManager(this).isUpdate(true);
			break;
		case R.id.title_back_iv:
			this.finish();
			break;
		}
		
	}

	private void switchPush() {
		// Only the field and icon change here; storage is updated later by savePushState.
		isOpenPush = !isOpenPush;
		if (isOpenPush){
			setStyle(isOpenPush);
		} else {
			setStyle(isOpenPush);
		}
	}

	private void setStyle(boolean isOpen) {
		if (isOpen){
			iv_Push.setImageResource(R.drawable.ic_open);
		} else {
			iv_Push.setImageResource(R.drawable.ic_close);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on pause stores the latest toggle before the activity can be stopped or killed;
		// onDestroy saves the same value again.
		savePushState();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		savePushState();
	}

	
	/**
	 * 获取推送状态信息，使用SharePreference
	 */
	private boolean getPushState(){
		// getLogin and setLogin are used here for a boolean under "key_push", the same file and
		// key that savePushState writes.
		SharePreferenceManager sM =
				new SharePreferenceManager(OwnerSettingActivity.this, "file_user");
		return sM.getLogin("key_push");
	}
	
	/**
	 * 保存推送状态信息，使用SharePreference
	 */
	private void savePushState(){
		SharePreferenceManager sM =
				new SharePreferenceManager(OwnerSettingActivity.this, "file_user");
		sM.setLogin("key_push", isOpenPush);
	}
}
