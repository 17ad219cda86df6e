/*
 * Order-details screen that sets its title text and closes when the back arrow is tapped; onCreate
 * calls initView before registerListener, since the back arrow's listener needs the view bound
 * first.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratix.huanxian.R;

public class OwnerOrderDetailsActivity extends BaseActivity {
	
	private ImageView mImg_Title_Back;
	private TextView mTv_Title_Name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.owner_order_details);
		initView();
		registerListener();
		initData();
	}

	@Override
	protected void initView() {
		
		mTv_Title_Name = (TextView) findViewById(R.id.title_tv_name);
		mTv_Title_Name.setText("订单详情");
		mImg_Title_Back = (ImageView) findViewById(R.id.title_back_iv);
		
	}

	@Override
	protected void registerListener() {
		
		mImg_Title_Back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is registered, so it is the one id handled here.
		int tag = v.getId();
		switch(tag){
			case R.id.title_back_iv:
				this.finish();
				break;
		}
	}
}
