/*
 * Shows one scenic spot. It reads the spot's id and name from the launching intent, puts the name
 * in the title bar and heading, sizes the banner to half the screen width, then requests the
 * spot's details. The introduction text and banner images are filled from the reply. onCreate
 * reads the extras before initView and initData, because initView shows the name and the request
 * sends the id. The back arrow closes the screen.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.moden.SpotModen;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.ui.scroview.banner.view.GuoBannerScrollerView;
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneSpotDetailsActivity extends BaseActivity {
	private GuoBannerScrollerView mBanner;
	private ImageView mImg_TitleBack;
	private TextView mTv_TitleName;
	
	private TextView mTv_Name,mTv_Content;
	
	private ScrollView mScroView;
	private Bundle mBundle;
	private String mStr_Id,mStr_Name;
	
	/**
	 * Request parameters, reused across calls; getWeb clears the map first so it holds only
	 * partyId.
	 */
	private Map<String, String> mKeyValues = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_spot_details);
		mBundle = this.getIntent().getExtras();
		// With no extras, id and name stay null and are used that way by initView and getWeb.
		if (mBundle != null) {
			mStr_Id = mBundle.getString("spot_bundle_id");
			mStr_Id = Tools.getSubString(mStr_Id,".");
			mStr_Name = mBundle.getString("spot_bundle_name");
		}
		initView();
		initData();
		registerListener();
	}

	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mImg_TitleBack = (ImageView) findViewById(R.id.title_back_iv);
		
		mTv_Name = (TextView) findViewById(R.id.act_scene_spot_name);
		mTv_Content = (TextView) findViewById(R.id.act_scene_spot_content);
		
		mTv_TitleName.setText(mStr_Name);
		mTv_Name.setText(mStr_Name);

		mScroView = (ScrollView) findViewById(R.id.activity_scene_spot_detail_scrollview);
		mScroView.smoothScrollTo(0, 0);

		mBanner = (GuoBannerScrollerView) findViewById(R.id.act_scene_spot_banner);
		int screenWidth = Tools.getScreenWidth(this);
		Tools.getScreenHeight(this);
		// The banner is twice as wide as it is tall: a 1080-pixel-wide screen gives a 1080 x 540
		// banner.
		int height = screenWidth / 2;
		mBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height * 1));
	}

	@Override
	protected void registerListener() {
		mImg_TitleBack.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		getWeb();
	}

	private void setUiDate(SpotModen info) {
		// A null model leaves the introduction text and banner as they were.
		if (info != null) {
			mTv_Content.setText(info.getIntroduction());
			mBanner.setDates(info.getImgUrl());
		}
	}
	
	

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch (tag) {
		case R.id.title_back_iv:
			this.finish();
			break;
		}
	}
	
	private void getWeb(){
		mKeyValues.clear();
		mKeyValues.put("partyId", mStr_Id);
		Api.getSpotDetails(mKeyValues, new Response.Listener<Result<List<SpotModen>>>() {
			@Override
			public void onResponse(Result<List<SpotModen>> response) {
				// A null response is ignored. Only ret 1 updates the screen, taking the spot from
				// the reply's data under the key soptDetail as a single SpotModen.
				if (response != null) {
					if (response.getRet() == 1) {
						SpotModen info = response.getData("soptDetail", new TypeToken<SpotModen>() {});
						setUiDate(info);
					}
					else if (response.getRet() == 11010) {
						if (MyDebugManager.IS_DEBUG_TEST) Tools.showToast(response.getMsg(), true);
					}
					else {
						if (MyDebugManager.IS_DEBUG_TEST) Tools.showToast(response.getMsg(), true);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed request leaves the screen unchanged; its message appears only when the
				// debug flag is set.
				if (error != null) {
					if (MyDebugManager.IS_DEBUG_TEST) Tools.showToast(error.getMessage(), true);
				}
			}
		});
	}
}
