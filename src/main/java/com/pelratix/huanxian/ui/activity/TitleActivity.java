/*
 * Base for screens that show only a title bar. onCreate inflates activity_title and runs the three
 * hooks; initView puts getTitleText into the title, and the back icon finishes the screen.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelratix.huanxian.R;

/**
 * 只有标题栏的页面：显示标题，返回键关闭
 */
public abstract class TitleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain title_tv_name and title_back_iv, which initView and
		// registerListener look up.
		setContentView(R.layout.activity_title);
		initView();
		registerListener();
		initData();
	}

	/** 标题文字 */
	protected abstract String getTitleText();

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.title_tv_name)).setText(getTitleText());
	}

	@Override
	protected void registerListener() {
		findViewById(R.id.title_back_iv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back_iv) {
			finish();
		}
	}
}
