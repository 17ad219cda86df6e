/*
 * Detail screen for one scenic area, identified by the product_id extra. initData requests its
 * details, and for a reply with ret 1 the soptDetail field is parsed into a SpotModen. That record
 * fills the title, name, introduction and image banner, and is kept in mInfo. The guide entry then
 * opens GuideVisitActivity with the id and with the coordinates, name and first image of the
 * loaded record.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.moden.SpotModen;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.ui.map.GuideVisitActivity;
import com.pelratix.huanxian.ui.scroview.banner.view.GuoBannerScrollerView;
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 景区详情：名称、介绍、图片，导览进入地图
 */
public class SceneAreaDetailsActivity extends BaseActivity {
	private ImageView mImg_TitleBack;
	private TextView mTv_TitleName, mTv_Name, mTv_Content, mTv_Guide;
	private GuoBannerScrollerView mBanner;
	private String mStr_Id;
	/** 加载完成的景区，之前为 null */
	private SpotModen mInfo;
	private Map<String, String> mKeyValues = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_area_details);
		// Sent as partyId; if the extra is missing this is null, and Api.post sends it as an empty
		// string.
		mStr_Id = getIntent().getStringExtra("product_id");
		initView();
		registerListener();
		initData();
	}

	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mImg_TitleBack = (ImageView) findViewById(R.id.title_back_iv);
		mTv_Name = (TextView) findViewById(R.id.scene_area_name);
		mTv_Content = (TextView) findViewById(R.id.scene_area_content);
		mTv_Guide = (TextView) findViewById(R.id.scene_area_guide);
		mBanner = (GuoBannerScrollerView) findViewById(R.id.scene_area_banner);
	}

	@Override
	protected void registerListener() {
		mImg_TitleBack.setOnClickListener(this);
		mTv_Guide.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mKeyValues.clear();
		mKeyValues.put("partyId", mStr_Id);
		Api.getSpotDetails(mKeyValues, new Response.Listener<Result<SpotModen>>() {
			@Override
			public void onResponse(Result<SpotModen> response) {
				if (response == null) {
					return;
				}
				if (response.getRet() == 1) {
					// getData returns null when data is not a JSON object, and setUiDate ignores
					// null.
					setUiDate(response.getData("soptDetail", new TypeToken<SpotModen>() {}));
				} else if (MyDebugManager.IS_DEBUG_TEST) {
					Tools.showToast(response.getMsg(), true);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors are shown only in debug builds.
				if (error != null && MyDebugManager.IS_DEBUG_TEST)
					Tools.showToast(error.getMessage(), true);
			}
		});
	}

	private void setUiDate(SpotModen info) {
		if (info == null) {
			return;
		}
		// Set only here, after a non-null detail arrives, so goGuide does nothing until then.
		mInfo = info;
		mTv_TitleName.setText(info.getName());
		mTv_Name.setText(info.getName());
		mTv_Content.setText(info.getIntroduction());
		mBanner.setDates(info.getImgUrl());
	}

	/** 打开导览地图，景区未加载时不动 */
	private void goGuide() {
		if (mInfo == null) {
			return;
		}
		List<String> imgs = mInfo.getImgUrl();
		Bundle bundle = new Bundle();
		bundle.putString("spot_bundle_id", mStr_Id);
		bundle.putString("spot_bundle_lant", mInfo.getLatitude());
		bundle.putString("spot_bundle_long", mInfo.getLongitude());
		bundle.putString("spot_bundle_name", mInfo.getName());
		// An empty or missing image list sends an empty string instead of failing on get(0).
		bundle.putString("spot_bundle_img_url", imgs != null && !imgs.isEmpty() ? imgs.get(0) : "");
		Tools.intentClass(this, GuideVisitActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_iv:
			finish();
			break;
		case R.id.scene_area_guide:
			goGuide();
			break;
		}
	}
}
