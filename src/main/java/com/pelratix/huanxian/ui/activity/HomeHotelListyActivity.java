/*
 * Lists sellers of type code 1001 in pages from Api.getSellerList. Two filter tabs refine the
 * query: "all" sends a price order, and "nearby" sends the coordinates from LocationTools. mType
 * records the active tab, and isRefresh decides whether the next response replaces the list or
 * appends to it. The first load runs with mType 0, so neither tab's parameters are sent. Tapping a
 * row opens HotelDetailsActivity with that seller's id.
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
 * 首页——酒店住宿列表
 */
public class HomeHotelListyActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{
	private XListView xListView;
	private TextView title_tv_name;
	private ImageView title_right_iv;
	
	private ImageView iv_Back;
	private List<ComBaseModen> mDataScenic;
	private ComAdapter mScenicAdapter;
	
	private TextView bt_All,bt_Neary;
	
	/**
	 * Stays 0 until a tab is clicked. getWeb's switch reads 1 as all and 2 as nearby.
	 */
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
	 * 	商家类型编码
	 */
	private String mStr_Type = "1001";
	
	/**
	 * 	获取数据的个数
	 */
	private int mCount = 10;
	
	/**
	 * 	刷新
	 */
	private boolean isRefresh = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_scene_area);
		initView();
		initData();
		registerListener();
	}

	@Override
	protected void initView() {
		title_tv_name = (TextView) findViewById(R.id.title_tv_name);
		title_tv_name.setText("酒店住宿");
		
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
		// The initial load goes through onLoadMore, so isRefresh starts false and the first page
		// is appended to the empty list.
		onLoadMore();
	}

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch (tag) {
			case R.id.home_category_neary:
				// Clearing the list drops the request offset to 0. Disabling the clicked tab
				// blocks a repeat tap. isRefresh makes the response clear the list again before
				// appending.
				isRefresh = true;
				mType = 2;
				mDataScenic.clear();
				bt_All.setEnabled(true);
				bt_Neary.setEnabled(false);
				showDialog();
				getWeb(mType);
				break;
			case R.id.home_category_all:
				isRefresh = true;
				mType = 1;
				mDataScenic.clear();
				bt_All.setEnabled(false);
				bt_Neary.setEnabled(true);
				showDialog();
				getWeb(mType);
				break;
			case R.id.title_back_iv:
				finish();
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Clearing resets iDisplayStart to 0. isRefresh is left unchanged, so it stays true after
		// a tab click until the next onLoadMore.
		mDataScenic.clear();
		getWeb(mType);
	}

	@Override
	public void onLoadMore() {
		// Load-more appends to the list, so the response must not clear it.
		isRefresh = false;
		getWeb(mType);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 是列表头部；刷新清空列表后仍显示的行不打开
		if(position < 1 || position > mDataScenic.size()){
			return;
		}
		
		// Row positions are shifted by one for the header. With 10 items, position 1 maps to index
		// 0 and position 10 maps to index 9. Anything beyond the list size has already returned
		// above.
		if (mDataScenic.get(position-1) != null) {
			Bundle bundle = new Bundle();
			bundle.putString("partyId", mDataScenic.get(position-1).getId());
			Tools.intentClass(this, HotelDetailsActivity.class, bundle);
		}
	}
	
	private void getWeb(int type) {
		mKeyValues.clear();
		switch (type) {
		case 1://所有
			// type is always 1 here, so priceOrder is sent as "1".
			mKeyValues.put("priceOrder", (type) + "");
			System.out.println("价格集合长度："+mDataScenic.size());
			break;

		case 2:// 附近
			mKeyValues.put("lon", tools.getLongitude());
			mKeyValues.put("lat", tools.getLatitude());
			mKeyValues.put("distanceOrder", "52");
			break;
		}
		
		mKeyValues.put("typeCode", mStr_Type);
		// These two keys are put after the switch, so they are sent for every type, including 0.
		mKeyValues.put("iDisplayStart", String.valueOf(mDataScenic.size()));
		Api.getSellerList(mKeyValues, new Response.Listener<Result<List<ComBaseModen>>>() {
					@Override
					public void onResponse(Result<List<ComBaseModen>> response) {
						// After a tab switch this second clear means the list shows only this
						// response's page.
						if (isRefresh) {
							mDataScenic.clear();
						}
						if( response != null ){
							if(response.getRet() == 1){
								List<ComBaseModen> mData = response.getData("seller", new TypeToken<List<ComBaseModen>>() {});
								
								if(mData != null){
									// mCount is the page size. Exactly 10 items pass true,false.
									// Fewer than 10 but more than 0 pass false,true. An empty page
									// appends nothing.
									if(mData.size() < mCount && mData.size() != 0){
										mDataScenic.addAll(mData);
										updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
									}else if(mData.size() == mCount){
										mDataScenic.addAll(mData);
										updateXlistUI(xListView, mDataScenic, mScenicAdapter, true , false);
									}else if(mData.size() == 0){
										updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
									}
								} else {
									// When ret is 1 but the data is null, the server message is
									// shown only if MyDebugManager.IS_DEBUG_TEST is true.
									if (MyDebugManager.IS_DEBUG_TEST) {
										Tools.showToast(response.getMsg(), true);
									}
									updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
								}
							} else {
								updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
							}
						}else{
							updateXlistUI(xListView, mDataScenic, mScenicAdapter, false, true);
						}
						// The error listener also calls hideDialog, so the dialog a tab click
						// shows is closed on every outcome.
						hideDialog();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (isRefresh) {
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
		// Both helpers use the shared MyDialogManager instance, so a show from onClick is paired
		// with a hide from the request callbacks.
		MyDialogManager.getManagerInstance().showDialog(this);
	}
	private void hideDialog(){
		MyDialogManager.getManagerInstance().hideDialog();
	}
}
