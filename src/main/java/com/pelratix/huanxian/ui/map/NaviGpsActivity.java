// The turn-by-turn navigation engine is a host that is not rebuilt: this screen only shows the trip.
package com.pelratix.huanxian.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.activity.BaseActivity;
import com.pelratix.huanxian.utils.AMapUtil;
import com.pelratix.huanxian.utils.Tools;

/**
 * 导航：显示起点、终点和直线距离
 */
public class NaviGpsActivity extends BaseActivity {
	private ImageView mImg_TitleBack;
	private TextView mTv_TitleName, mTv_Start, mTv_End, mTv_Distance;

	/**
	 * Order matters: views are looked up before the listener is attached and before data is
	 * written into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_gps);
		initView();
		registerListener();
		initData();
	}

	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mImg_TitleBack = (ImageView) findViewById(R.id.title_back_iv);
		mTv_Start = (TextView) findViewById(R.id.navi_tv_start);
		mTv_End = (TextView) findViewById(R.id.navi_tv_end);
		mTv_Distance = (TextView) findViewById(R.id.navi_tv_distance);
	}

	@Override
	protected void registerListener() {
		mImg_TitleBack.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Missing extras come back null and print as the word null in the start and end labels.
		String type = getIntent().getStringExtra("native_spot_type");
		String startLat = getIntent().getStringExtra("native_spot_start_lant");
		String startLon = getIntent().getStringExtra("native_spot_start_long");
		String endLat = getIntent().getStringExtra("native_spot_end_lant");
		String endLon = getIntent().getStringExtra("native_spot_end_long");
		// Only the string 1 selects the driving title; any other value, null included, gets the
		// walking title.
		mTv_TitleName.setText("1".equals(type) ? "驾车导航" : "步行导航");
		mTv_Start.setText("起点：" + startLat + ", " + startLon);
		mTv_End.setText("终点：" + endLat + ", " + endLon);
		// Double.parseDouble throws NullPointerException for null and NumberFormatException for
		// non-numbers. Both are RuntimeExceptions, so either one leaves the distance view as laid
		// out.
		try {
			float m = AMapUtil.getDistance(
					new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLon)),
					new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLon)));
			// Example: 1,500 metres prints as 1.50公里.
			mTv_Distance.setText("距离：" + Tools.formatFloat(m / 1000) + "公里");
		} catch (RuntimeException e) {
			// 坐标缺失或不是数字：不显示距离
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back_iv) {
			finish();
		}
	}
}
