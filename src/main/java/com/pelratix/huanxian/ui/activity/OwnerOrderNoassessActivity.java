/*
 * Screen titled 待评价 that only binds its title and back arrow and finishes when the arrow is
 * tapped.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratix.huanxian.R;

public class OwnerOrderNoassessActivity extends BaseActivity {

    private TextView mTv_Title_Name;
    private ImageView mImg_Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owner_order_noassess);
        // initView must run before registerListener, because the listener is attached to the back
        // arrow that initView looks up; initData has nothing to do here.
        initView();
        registerListener();
        initData();
    }

    @Override
    protected void initView() {
        mTv_Title_Name = (TextView) findViewById(R.id.title_tv_name);
        mImg_Back = (ImageView) findViewById(R.id.title_back_iv);
        mTv_Title_Name.setText("待评价");

    }

    @Override
    protected void registerListener() {
        mImg_Back.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Any id other than the back arrow falls through the switch with no effect.
        int tag = v.getId();
        switch (tag) {
            case R.id.title_back_iv:
                this.finish();
                break;
        }
    }
}
