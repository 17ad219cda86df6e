/*
 * Shows a paged list of sellers of type "1001" in an XListView and opens HotelDetailsActivity for
 * a tapped row. onCreateView hides the two header layouts, starts the first request and records
 * the current city coordinates. onLoadMore and loadMoreDate both call getWeb, which asks for the
 * page that starts at the current size of mDataScenic. onRefresh empties that list first, so the
 * request goes out with offset 0. The response callback appends each page to the shared list and
 * passes flags to updateXlistUI that depend on whether the page held mCount items.
 */
package com.pelratix.huanxian.ui.fragment;

import android.content.DialogInterface;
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
import com.pelratix.huanxian.moden.ComBaseModen;
import com.pelratix.huanxian.ui.activity.HotelDetailsActivity;
import com.pelratix.huanxian.ui.adapter.ComAdapter;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.utils.Tools;
import com.pelratix.huanxian.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 在线预定-酒店页面 **/
public class OnLineHetolFragment extends TravelBaseFragment implements
		XListView.IXListViewListener, DialogInterface.OnClickListener, AdapterView.OnItemClickListener {
	private View view;
	private Map<String, String> mKeyValues = new HashMap<String, String>();
	private List<ComBaseModen> mDataScenic;
	private ComAdapter mScenicAdapter;
	private XListView xListView;
	/**
	 * Sent as typeCode with every request.
	 */
	private String mStr_Type = "1001";
	private String mStr_TypeDetail = "1002"; // 二级分类属性
	/**
	 * Page size used only to classify a returned page; the request does not send it. A page of
	 * exactly mCount items is taken to mean more may follow.
	 */
	private int mCount = 10;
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

	public void initView() {
		rl_title_all = (LinearLayout) view.findViewById(R.id.rl_title_all);
		rl_title_all.setVisibility(View.GONE);
		ll_shaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
		ll_shaixuan.setVisibility(View.GONE);
		xListView = (XListView) view.findViewById(R.id.home_cate_xlist);
		mScenicAdapter = new ComAdapter(getActivity());
		xListView.init(mScenicAdapter, this, this);
	}

	@Override
	protected boolean hasCache() {
		return false;
	}

	@Override
	protected void initDate() {
		// Created before getWeb, which reads its size as the request offset.
		mDataScenic = new ArrayList<ComBaseModen>();
		getWeb();
	}

	@Override
	protected void refrshDate() {

	}

	@Override
	protected void loadMoreDate() {
		getWeb();
	}

	@Override
	protected void initDebugDate() {

	}

	@Override
	public void onLoadMore() {
		getWeb();
	}

	@Override
	public void onRefresh() {
		// Clearing first resets the offset to 0, so the reload starts again from the first seller.
		mDataScenic.clear();
		getWeb();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of mDataScenic: position 0 never opens details, and row n
		// reads item n-1. Rows still shown after a refresh cleared the list open nothing.
		if (position >= 1 && position <= mDataScenic.size()) {
			if (mDataScenic.get(position - 1) != null) {
				Bundle bundle = new Bundle();
				// Only the seller id is passed on, under the key partyId.
				bundle.putString("partyId", mDataScenic.get(position - 1)
						.getId());
				Tools.intentClass(getActivity(), HotelDetailsActivity.class,
						bundle);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// A refresh happens only when both coordinates differ from the stored pair; the pair
			// is stored after the request is sent.
			if(!Api.getCityMessage().get(4).equals(lon)&&!Api.getCityMessage().get(5).equals(lat)){
		    	onRefresh();
				lon = Api.getCityMessage().get(4);
				lat = Api.getCityMessage().get(5);

		    }
		} else {
			// On hiding, an active pull refresh is stopped.
			if(xListView!=null&&xListView.ismPullRefreshing()){
				xListView.stopRefresh();
			}

		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	public void getWeb() {
		mKeyValues.clear();
		// The offset is the number of sellers already held: after one full page of 10, the next
		// request asks from 10.
		mKeyValues.put("iDisplayStart", String.valueOf(mDataScenic.size())); // 列表开始位置
		mKeyValues.put("typeCode", mStr_Type); // 类型编码
		Api.getSellerList(mKeyValues, new Response.Listener<Result<List<ComBaseModen>>>() {

			@Override
			public void onResponse(Result<List<ComBaseModen>> response) {
				if (response != null) {// 不为空
					if (response.getRet() == 1) {// 请求返回码成功
						List<ComBaseModen> mData = response
								.getData(
										"seller",
										new TypeToken<List<ComBaseModen>>() {
										});
						if (mData != null) {// 获取数据成功
							// With mCount 10: 4 items are appended and flagged false, true; 10 are
							// appended and flagged true, false; 0 adds nothing. A page larger than
							// mCount matches no branch and is not added.
							if (mData.size() < mCount && mData.size() != 0) {
								mDataScenic.addAll(mData);
								updateXlistUI(xListView, mDataScenic,
										mScenicAdapter, false, true);
							} else if (mData.size() == mCount) {
								mDataScenic.addAll(mData);
								updateXlistUI(xListView, mDataScenic,
										mScenicAdapter, true, false);
							} else if (mData.size() == 0) {
								updateXlistUI(xListView, mDataScenic,
										mScenicAdapter, false, true);
							}
						} else {
							// A missing seller list shows the server message only in debug builds,
							// then is handled like an empty page.
							if (MyDebugManager.IS_DEBUG_TEST) {
								Tools.showToast(response.getMsg(), true);
							}
							updateXlistUI(xListView, mDataScenic,
									mScenicAdapter, false, true);
						}
					} else {
						updateXlistUI(xListView, mDataScenic, mScenicAdapter,
								false, true);
					}

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				updateXlistUI(xListView, mDataScenic, mScenicAdapter, false,
						true);
			}
		});

	}

	@Override
	public boolean onBackPressed() {
		// Back is consumed only when it stops an active pull refresh.
		if(xListView!=null&&xListView.ismPullRefreshing()){
			xListView.stopRefresh();
			return true;
		}else{
			return false;
		}
	}
}
