/*
 * Shows a paged list of entries fetched with code "NEWS" and opens a detail screen when a row is
 * tapped. getWeb asks for the page that starts at the current size of playKongTong. The callback
 * appends the result and calls updateXlistUI with two flags that depend on how many items came
 * back. A refresh clears the list and so starts again from offset 0, while load-more continues
 * from the end. The title is "今日" plus the first entry of Api.getCityMessage().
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
import com.pelratix.huanxian.moden.PlayKongTongBean;
import com.pelratix.huanxian.ui.adapter.HuoDongAdapter;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.utils.Tools;
import com.pelratix.huanxian.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldHistoryActivity extends BaseActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{

	private TextView mTv_titleName;//上方显示当地信息
	private ImageView mImg_back;//返回
	private XListView mXlistView;
	private HuoDongAdapter huoDongAdapter;
	private List<PlayKongTongBean> playKongTong;
	private Map<String, String> mKeyValuse = new HashMap<String, String>();
	/**
	 * Page size: a reply of exactly this many items sets the flags (true, false), and a shorter
	 * reply sets (false, true).
	 */
	private int mCount = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_history);
		initView();
		initData();
		registerListener();
	}
	@Override
	protected void initView() {
		mTv_titleName = (TextView) findViewById(R.id.title_tv_name);
		mImg_back = (ImageView) findViewById(R.id.title_back_iv);
		mTv_titleName.setVisibility(View.VISIBLE);
		// get(0) throws IndexOutOfBoundsException if the city list is empty.
		mTv_titleName.setText("今日" + Api.getCityMessage().get(0));
		mXlistView = (XListView) findViewById(R.id.old_hisory_xlist);
		huoDongAdapter = new HuoDongAdapter(this);
		mXlistView.init(huoDongAdapter, this, this);
	}
	@Override
	protected void registerListener() {
		mImg_back.setOnClickListener(this);
	}
	@Override
	protected void initData() {
		// The list is created before getWeb because the request offset is read from its size.
		playKongTong = new ArrayList<PlayKongTongBean>();
		getWeb();
	}

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch (tag) {
		case R.id.title_back_iv:
			finish();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onRefresh() {
		// Clearing first makes the next start offset "0", so a refresh reloads from the first
		// page.
		playKongTong.clear();
		getWeb();
	}
	@Override
	public void onLoadMore() {
		// Continues from the current length; with 20 rows shown, the request carries start "20".
		getWeb();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of playKongTong, and position 0 maps to no item, nor does a
		// row still shown after a refresh cleared the list.
		if (position >= 1 && position <= playKongTong.size() && playKongTong.get(position -1) != null) {
			Bundle bundle = new Bundle();
			String htmlUrl = playKongTong.get(position -1).getHtmlUrl();
			String photoUrl = playKongTong.get(position -1).getPhotoUrl();
			bundle.putString("htmlUrl", htmlUrl);
			bundle.putString("photoUrl", photoUrl);
			Tools.intentClass(this, HuoDongCatagaryActivity.class, bundle);
		}
	}
	
	/**
	 * 获取网络数据集 显示数据 异常处理
	 */
	public void getWeb() {
		mKeyValuse.clear();
		mKeyValuse.put("code", "NEWS");
		// The offset is the count already held, as text: "0" on the first call and "10" after one
		// full page.
		mKeyValuse.put("start", playKongTong.size() + "");
		Api.playKongTong(mKeyValuse, new Response.Listener<Result<List<PlayKongTongBean>>>() {
			@Override
			public void onResponse(
					Result<List<PlayKongTongBean>> response) {
				if (response != null) {
					if (response.getRet() == 1) {
						List<PlayKongTongBean> datas = response.getData("list", new TypeToken<List<PlayKongTongBean>>() {
						});
						if (datas != null) {
							// A page of 1 to 9 items is appended. For example, 7 items on the
							// first load leave 7 rows and the flags (false, true).
							if (datas.size() < mCount && datas.size() != 0) {
								// 这次数量小于10 但不为0 暂时没有更多了
								playKongTong.addAll(datas);
								updateXlistUI(
										mXlistView,
										playKongTong,
										huoDongAdapter,
										false,
										true);
							} else if (datas.size() == mCount) {
								playKongTong.addAll(datas);
								// 这次数量10条 有可能有更多了
								updateXlistUI(
										mXlistView,
										playKongTong,
										huoDongAdapter,
										true,
										false);
							} else if (datas.size() == 0) {
								updateXlistUI(
										mXlistView,
										playKongTong,
										huoDongAdapter,
										false,
										true);
							}
						} else {
							// 返回的data为空
							updateXlistUI(mXlistView, playKongTong,
									huoDongAdapter, false, true);
						}
					} else {
						// A ret other than 1 shows the server message only in debug builds; other
						// builds just reset the list state.
						if (MyDebugManager.IS_DEBUG_TEST) {
							Tools.showToast(response.getMsg(), true);
						}
						updateXlistUI(mXlistView, playKongTong,
								huoDongAdapter, false, true);
					}
				} else {
					// 返回为空
					updateXlistUI(mXlistView, playKongTong,
							huoDongAdapter, false, true);
				}
			}
		}, new Response.ErrorListener() {

			// A network failure is handled like an empty page: the rows already loaded stay and
			// the flags are (false, true).
			@Override
			public void onErrorResponse(VolleyError error) {
				// 连接失败
				updateXlistUI(mXlistView, playKongTong,
						huoDongAdapter, false, true);
			}
		});
		
	}
}
