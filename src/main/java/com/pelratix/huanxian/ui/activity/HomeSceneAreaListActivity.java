/*
 * Lists scenic spots in pages from Api.getScenicList. The list can be limited to a month taken
 * from the launch extras. The "all" and "nearby" tabs set mType and isRefresh, and getWeb builds
 * the query from the tab, the current list size and the month. The response appends its page,
 * updates the XListView and shows a toast when the list ends up empty. The first load runs with
 * mType 0, so neither tab's parameters are sent. Tapping a row opens SceneAreaDetailsActivity with
 * the item's product_id.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.moden.ComBaseModen;
import com.pelratix.huanxian.ui.adapter.ComAdapter;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.ui.manager.MyDialogManager;
import com.pelratix.huanxian.utils.LocationTools;
import com.pelratix.huanxian.utils.Tools;
import com.pelratix.huanxian.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页——风景名胜列表
 */
public class HomeSceneAreaListActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{
	private XListView xListView;
	private TextView title_tv_name;
	private ImageView title_right_iv;
	
	private ImageView iv_Back;
	private List<ComBaseModen> mDataScenic;
	private ComAdapter mScenicAdapter;
	
	private TextView bt_All,bt_Neary;
	
	private int mType = 0;
	
	/**
 	 * 请求的参数
	 */
	private Map<String, String> mKeyValues = new HashMap<String, String>();
	
	/**
	 * 获取经纬度的工具类
	 */
	LocationTools tools = LocationTools.getInstance();
	
	/**
	 * 	传过来的参数（spot_bundle_name）
	 */
	private String mStr_Month = "";
	
	/**
	 * 	是刷新还是加载更多
	 */
	private boolean isRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_scene_area);
		
		// Extras are optional. Without them mStr_Month stays empty and no month filter is sent.
		// The value is cut by Tools.getSubString at "." before it is used.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			mStr_Month = bundle.getString("spot_bundle_name");//月份名字（显示月份）
			mStr_Month = Tools.getSubString(mStr_Month, ".");
			System.out.println(mStr_Month);
		}
		
		initView();
		initData();
		registerListener();
	}

	@Override
	protected void initView() {
		title_tv_name = (TextView) findViewById(R.id.title_tv_name);
		title_tv_name.setText("风景名胜");
		
		title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setVisibility(View.GONE);
		
		xListView = (XListView) findViewById(R.id.home_cate_xlist);
		iv_Back = (ImageView) findViewById(R.id.title_back_iv);
		mScenicAdapter = new ComAdapter(this);
		xListView.init(mScenicAdapter, this, this);
		
		bt_All = (TextView) findViewById(R.id.home_category_all);
		bt_Neary = (TextView) findViewById(R.id.home_category_neary);
	}

	@Override
	protected void registerListener() {
		iv_Back.setOnClickListener(this);
		bt_All.setOnClickListener(this);
		bt_Neary.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mDataScenic =  new ArrayList<ComBaseModen>();
		onLoadMore();
	}

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch (tag) {
			case R.id.home_category_all:
				isRefresh = true;
				mType = 1;
				mDataScenic.clear();
				bt_All.setEnabled(false);
				bt_Neary.setEnabled(true);
				// The list is cleared first, so iDisplayStart is 0, and isRefresh makes the
				// response clear the list again. The request is issued before the dialog is shown.
				getWeb(mType);
				showDialog();
				break;
			case R.id.home_category_neary:
				isRefresh = true;
				mType = 2;
				mDataScenic.clear();
				bt_All.setEnabled(true);
				bt_Neary.setEnabled(false);
				getWeb(mType);
				showDialog();
				break;
			case R.id.title_back_iv:
				finish();
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Resets the offset to 0 without changing isRefresh.
		mDataScenic.clear();
		getWeb(mType);
	}

	@Override
	public void onLoadMore() {
		// An appending load, so the response must keep the existing items.
		isRefresh = false;
		getWeb(mType);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 是列表头部
		if(position < 1){
			return;
		}
		
		// The index is position minus 1 because of the header, so position 1 reads item 0. The
		// size check skips the lookup while the list is empty, for example right after a tab click
		// clears it.
		if (mDataScenic.size() > 0 && mDataScenic.get(position-1) != null) {
			Bundle bundle = new Bundle();
			bundle.putString("product_id", mDataScenic.get(position-1).getId());
			Tools.intentClass(this, SceneAreaDetailsActivity.class, bundle);
		}
	}
	
	private void getWeb(int type) {
		mKeyValues.clear();
		switch (type) {
		case 1://所有
			// Only reached with type 1, so priceOrder is "1".
			mKeyValues.put("priceOrder", (type) + "");
			break;

		case 2:// 附近
			mKeyValues.put("lon", tools.getLongitude());
			mKeyValues.put("lat", tools.getLatitude());
			mKeyValues.put("distanceOrder", "52");
			break;
		}
		
		// The offset is the number of items already loaded, for example 20 after two full pages of
		// 10.
		mKeyValues.put("iDisplayStart", String.valueOf(mDataScenic.size()));
		// Only the first character of the month string is sent. A null or empty string sends no
		// month key at all.
		if(mStr_Month != null && mStr_Month.length() > 0){
			mKeyValues.put("month", mStr_Month.substring(0, 1));
		}
		
		Api.getScenicList(mKeyValues, new Response.Listener<Result<List<ComBaseModen>>>() {
					@Override
					public void onResponse(Result<List<ComBaseModen>> response) {
						// The list is cleared here only after a tab click; load-more responses
						// append.
						if(isRefresh){
							mDataScenic.clear();
						}
						if( response != null ){
							if(response.getRet() == 1){
								List<ComBaseModen> mData = response.getData("scenic", new TypeToken<List<ComBaseModen>>() {});
								
								if(mData != null){
									// The page size is fixed at 10. A full page passes true,false
									// to updateXlistUI, and a partial or empty page passes
									// false,true.
									if(mData.size() < 10 && mData.size() != 0){
										mDataScenic.addAll(mData);
										updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
									}else if(mData.size() == 10){
										mDataScenic.addAll(mData);
										updateXlistUI(xListView, mDataScenic, mScenicAdapter, true , false);
									}else if(mData.size() == 0){
										updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
									}
									// This is checked after appending, so the toast appears only
									// when the whole list is empty, not just this page.
									if(mDataScenic.size() == 0){
										Tools.showToast("暂无内容", false);
									}
								} else {
									updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
								}
							} else {
								// Unlike the null-data case, a ret other than 1 shows the server
								// message when MyDebugManager.IS_DEBUG_TEST is true.
								if (MyDebugManager.IS_DEBUG_TEST) {
									Tools.showToast(response.getMsg(), true);
								}
								updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
							}
						}else{
							updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
						}
						hideDialog();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed tab switch leaves an empty list rather than the previous tab's
						// items.
						if(isRefresh){
							mDataScenic.clear();
						}
						updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
						hideDialog();
					}
				});
	}
	
	/**
	 * 	显示和隐藏进度框
	 */
	private void showDialog(){
		// Tab clicks are the only callers. hideDialog runs at the end of both the response and the
		// error callback.
		MyDialogManager.getManagerInstance().showDialog(this);
	}
	private void hideDialog(){
		MyDialogManager.getManagerInstance().hideDialog();
	}
}
