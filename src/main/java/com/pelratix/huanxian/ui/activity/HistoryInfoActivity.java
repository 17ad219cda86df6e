/*
 * Shows a paged list of messages. onCreate sets up the title bar and the XListView, then getWeb
 * requests the first page. Pull-to-refresh empties mDataScenic and fetches again from offset 0.
 * Load-more fetches from the current list size, so the list itself acts as the paging cursor. Each
 * response appends its page and calls updateXlistUI with flags chosen by page size. Leaving goes
 * through back(), which may first open MainFrameActivity, depending on the launch intent's action.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.pelratix.huanxian.moden.MessageListBean;
import com.pelratix.huanxian.ui.adapter.HistoryInfoAdapter;
import com.pelratix.huanxian.utils.Tools;
import com.pelratix.huanxian.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryInfoActivity extends BaseActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{

	private TextView mTV_title;
	private ImageView mImg_back;
	private String mStrTitle = "我的消息";
	private XListView mXlistView;
	private HistoryInfoAdapter mHistoryAdapter;
	/**
	 * Holds the messages from all pages loaded so far. Its size is sent as iDisplayStart, so
	 * initData must create it before getWeb runs.
	 */
	private List<MessageListBean> mDataScenic;
	
	/**
 	 * 请求的参数
	 */
	private Map<String, String> keyValues = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_list);
		initView();
		initData();
		registerListener();
	}
	
	@Override
	protected void initView() {
		mTV_title = (TextView) findViewById(R.id.title_tv_name);
		mTV_title.setVisibility(View.VISIBLE);
		mTV_title.setText(mStrTitle);
		
		mImg_back = (ImageView) findViewById(R.id.title_back_iv);
		mImg_back.setVisibility(View.VISIBLE);
		mXlistView = (XListView) findViewById(R.id.hisory_xlist);
		
		mHistoryAdapter = new HistoryInfoAdapter(this);
		mXlistView.init(mHistoryAdapter, this, this);
	}

	@Override
	protected void registerListener() {
		mImg_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mDataScenic = new ArrayList<MessageListBean>();
		getWeb();
	}

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch(tag){
			case R.id.title_back_iv:
				back();
				break;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	back();
                break;
        }
        // The back key is not consumed. After back() finishes the activity, the event still goes
        // to the superclass handler.
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * 	实现返回跳转
	 */
	private void back(){
		// Only an intent with exactly this action reopens MainFrameActivity before finishing. A
		// null, empty or different action just finishes.
		String action = getIntent().getAction();
		if (!TextUtils.isEmpty(action) && action.equals("com.pelratix.huanxian.push.CLEAR_NOTI_ACTION")) {
			Tools.intentClass(this, MainFrameActivity.class, null);
		}
		finish();
	}

	@Override
	public void onRefresh() {
		// Clearing first resets the iDisplayStart offset to 0, so the reload starts at the first
		// page.
		mDataScenic.clear();
		getWeb();
	}

	@Override
	public void onLoadMore() {
		getWeb();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	
	/**
	 * 	获取数据的方法
	 */
	public void getWeb(){
		keyValues.clear();
		// The offset equals the count already loaded. For example, after one full page of 10 the
		// next request starts at 10, and after onRefresh clears the list it starts at 0.
		keyValues.put("iDisplayStart", String.valueOf(mDataScenic.size()));
		Api.getMessageList(keyValues, new Response.Listener<Result<List<MessageListBean>>>() {
								@Override
								public void onResponse(Result<List<MessageListBean>> response) {
									if(response != null){
										if(response.getRet() == 1){
											List<MessageListBean> mData = response.getData("message",new TypeToken<List<MessageListBean>>() {});
											if(mData == null){// 没有列表：按数据已到末尾处理
												mData = new ArrayList<MessageListBean>();
											}
											// A page of 1 to 9 items is appended and passes
											// false,true. Exactly 10 items are appended and pass
											// true,false. An empty page appends nothing and passes
											// false,true.
											if(mData.size() < 10 && mData.size() != 0){
												mDataScenic.addAll(mData);
												updateXlistUI(mXlistView, mDataScenic, mHistoryAdapter, false, true);
											}else if(mData.size() == 10){
												mDataScenic.addAll(mData);
												updateXlistUI(mXlistView, mDataScenic, mHistoryAdapter, true , false);
											}else if(mData.size() == 0){
												updateXlistUI(mXlistView, mDataScenic, mHistoryAdapter, false, true);
											}
										}else{
											// A ret other than 1, a null response and the network
											// error below all keep the items already shown and
											// pass false,true.
											updateXlistUI(mXlistView, mDataScenic, mHistoryAdapter, false, true);
										}
									}else{
										updateXlistUI(mXlistView, mDataScenic, mHistoryAdapter, false, true);
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									updateXlistUI(mXlistView, mDataScenic, mHistoryAdapter, false, true);
								}
							});
	}

}
