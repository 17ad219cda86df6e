/*
 * Shows a web page in a WebView. initData loads the address from the htmlUrl intent extra, and the
 * back icon closes the screen. Without that extra nothing is loaded and the WebView stays empty.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratix.huanxian.R;

/**
 * 活动详情：网页显示 extra htmlUrl
 */
public class HuoDongCatagaryActivity extends BaseActivity {
	private ImageView mImg_TitleBack;
	private TextView mTv_TitleName;
	private WebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong);
		initView();
		registerListener();
		initData();
	}

	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mTv_TitleName.setText("活动详情");
		mImg_TitleBack = (ImageView) findViewById(R.id.title_back_iv);
		mWeb = (WebView) findViewById(R.id.huodong_web);
	}

	@Override
	protected void registerListener() {
		mImg_TitleBack.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		String url = getIntent().getStringExtra("htmlUrl");
		// A missing extra leaves the page blank instead of calling loadUrl with null.
		if (url != null) {
			mWeb.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back_iv) {
			finish();
		}
	}
}
