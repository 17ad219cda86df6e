/*
 * Shows one bus plan passed in the intent under bus_path: a summary line with duration, distance
 * and walking distance, and a plain list with one text row per step. onCreate inflates the layout,
 * then looks up views, attaches the back listener and fills in data, in that order, because each
 * step uses fields set by the one before it. Without the extra, the summary and list stay empty.
 */
package com.pelratix.huanxian.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.activity.BaseActivity;
import com.pelratix.huanxian.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交详情：所选路线的时间、距离和各段
 */
public class BusRouteDetailActivity extends BaseActivity {
	private ImageView mImg_TitleBack;
	private TextView mTv_TitleName, mTv_Summary;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_route_detail);
		initView();
		registerListener();
		initData();
	}

	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mTv_TitleName.setText("公交详情");
		mImg_TitleBack = (ImageView) findViewById(R.id.title_back_iv);
		mTv_Summary = (TextView) findViewById(R.id.bus_detail_summary);
		mListView = (ListView) findViewById(R.id.bus_detail_list);
	}

	@Override
	protected void registerListener() {
		mImg_TitleBack.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		BusPath path = (BusPath) getIntent().getSerializableExtra("bus_path");
		if (path == null) {
			return;
		}
		// Example: duration 3900, distance 8400 and walking distance 650.7 give 1小时5分钟 | 8.40公里 |
		// 步行650米, because the int cast drops the fraction.
		mTv_Summary.setText(Tools.secToHour(path.getDuration()) + " | "
				+ Tools.formatFloat(path.getDistance() / 1000) + "公里 | 步行"
				+ (int) path.getWalkDistance() + "米");
		List<String> rows = new ArrayList<String>();
		for (BusStep step : path.getSteps()) {
			StringBuilder sb = new StringBuilder();
			// Walking is added only when it is present and longer than zero, so a step with a walk
			// and one line reads like 步行200米，乘坐 plus the line name.
			if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
				sb.append("步行").append((int) step.getWalk().getDistance()).append("米");
			}
			for (RouteBusLineItem line : step.getBusLines()) {
				if (sb.length() > 0) {
					sb.append("，");
				}
				sb.append("乘坐 ").append(line.getBusLineName());
			}
			// A step with neither a walk nor a line still adds an empty row, so rows match steps
			// one to one.
			rows.add(sb.toString());
		}
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back_iv) {
			finish();
		}
	}
}
