/*
 * Shows food products from the server in a paged XListView and opens FoodDetailsActivity for a
 * tapped row. onCreateView hides the two header layouts, starts the first request and records the
 * current city coordinates. Every fetch goes through getWeb, which asks for the page that starts
 * at the current size of mDataFood, so onRefresh empties that list first. Each response or error
 * calls updateXlistUI with the shared list and adapter, and only a page of exactly 10 items gets
 * the true, false flags.
 */
package com.pelratix.huanxian.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.moden.FoodBean;
import com.pelratix.huanxian.ui.activity.FoodDetailsActivity;
import com.pelratix.huanxian.ui.adapter.FengWeiFoodAdapter;
import com.pelratix.huanxian.utils.Tools;
import com.pelratix.huanxian.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 在线预定-美食 **/
public class OnLineFoodFragment extends TravelBaseFragment implements
        AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private View view;
	private XListView mXlistView;
	private ArrayList<FoodBean> mDataFood;
	FengWeiFoodAdapter fengWeiFoodAdapter;
	/**
	 * Shared by every request and rebuilt from empty in getWeb, so no key from an earlier call
	 * carries over.
	 */
	private Map<String, String> mKeyValues = new HashMap<String, String>();
	int page = 1;
	/**
	 * Last city coordinates seen, taken from entries 4 and 5 of Api.getCityMessage();
	 * onHiddenChanged compares against them.
	 */
	private String lon = "";
	private String lat = "";
	private LinearLayout rl_title_all;
	private LinearLayout ll_shaixuan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.home_scene_area, null);
		initView();
		initDate();
		lon = Api.getCityMessage().get(4);
		lat = Api.getCityMessage().get(5);
		return view;
	}

	private void initView() {
		rl_title_all = (LinearLayout) view.findViewById(R.id.rl_title_all);
		rl_title_all.setVisibility(View.GONE);
		ll_shaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
		ll_shaixuan.setVisibility(View.GONE);
		mXlistView = (XListView) view.findViewById(R.id.home_cate_xlist);
		fengWeiFoodAdapter = new FengWeiFoodAdapter(getActivity());
		mXlistView.init(fengWeiFoodAdapter, this, this);

	}

	@Override
	protected boolean hasCache() {
		return false;
	}

	@Override
	protected void initDate() {
		// The list must exist before getWeb, which reads its size as the request offset.
		mDataFood = new ArrayList<FoodBean>();
		getWeb();
	}

	@Override
	protected void refrshDate() {

	}

	@Override
	protected void loadMoreDate() {
	}

	@Override
	protected void initDebugDate() {

	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of mDataFood: position 0 never opens details, and row n
		// reads item n-1. Rows still shown after a refresh cleared the list open nothing.
		if (position >= 1 && position <= mDataFood.size()) {
			if (mDataFood.get(position - 1) != null) {
				Bundle bundle = new Bundle();
				bundle.putString("product_id", mDataFood.get(position - 1)
						.getId());
				bundle.putString("review_score", mDataFood.get(position - 1)
						.getReviewScore());
				Tools.intentClass(getActivity(), FoodDetailsActivity.class,
						bundle);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			  // A refresh happens only when both coordinates differ from the stored pair, so a
			  // change in just one is ignored; the pair is stored after the request has been sent.
			  if(!Api.getCityMessage().get(4).equals(lon)&&!Api.getCityMessage().get(5).equals(lat)){
			    	onRefresh();
					lon = Api.getCityMessage().get(4);
					lat = Api.getCityMessage().get(5);
			    }
		} else {
			if(mXlistView!=null&&mXlistView.ismPullRefreshing()){
				mXlistView.stopRefresh();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Clearing first makes getWeb send offset 0, so the reload starts again from the first
		// product.
		mDataFood.clear();
		onLoadMore();
	}

	@Override
	public void onLoadMore() {
		getWeb();

	}

	private void getWeb() {
		mKeyValues.clear();
		mKeyValues.put("typeCode", "food");
		// The offset is the number of items already held: after two full pages of 10, the next
		// request asks from 20.
		mKeyValues.put("iDisplayStart", String.valueOf(mDataFood.size()));
		Api.fengWeiFood(mKeyValues,
				new Response.Listener<Result<List<FoodBean>>>() {

					@Override
					public void onResponse(Result<List<FoodBean>> response) {
						if (response != null) {
							if (response.getRet() == 1) {
								List<FoodBean> mData = response
										.getData(
												"products",
												new TypeToken<List<FoodBean>>() {
												});
								if (mData == null) {// 没有列表：按数据已到末尾处理
									mData = new ArrayList<FoodBean>();
								}
								// 1 to 9 items are appended and flagged false, true; exactly 10
								// are appended and flagged true, false; 0 adds nothing and is
								// flagged false, true. A page larger than 10 matches no branch and
								// is neither appended nor shown.
								if (mData.size() < 10
										&& mData.size() != 0) {
									mDataFood.addAll(mData);
									updateXlistUI(mXlistView, mDataFood,
											fengWeiFoodAdapter, false, true);
								} else if (mData.size() == 10) {
									mDataFood.addAll(mData);
									updateXlistUI(mXlistView, mDataFood,
											fengWeiFoodAdapter, true, false);
								} else if (mData.size() == 0) {
									updateXlistUI(mXlistView, mDataFood,
											fengWeiFoodAdapter, false, true);
								}
							} else {
								// A return code other than 1, a null response and a network error
								// all leave the list as it is and pass the same flags as an empty
								// page.
								updateXlistUI(mXlistView, mDataFood,
										fengWeiFoodAdapter, false, true);
							}
						} else {
							updateXlistUI(mXlistView, mDataFood,
									fengWeiFoodAdapter, false, true);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						updateXlistUI(mXlistView, mDataFood, fengWeiFoodAdapter,
								false, true);

					}
				});

	}

	@Override
	public boolean onBackPressed() {
		// Back is consumed only when it stops an active pull refresh.
		if(mXlistView!=null&&mXlistView.ismPullRefreshing()){
			mXlistView.stopRefresh();
			return true;
		}else{
			return false;
		}
	}

}
