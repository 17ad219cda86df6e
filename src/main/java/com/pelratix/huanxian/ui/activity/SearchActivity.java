/*
 * Search screen with a text field and a cancel label. Pressing the keyboard's search action hides
 * the keyboard and runs searchServie, while the cancel label closes the screen. onCreate only
 * binds views and listeners; it does not call initData.
 */
package com.pelratix.huanxian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratix.huanxian.R;
import com.pelratix.huanxian.utils.LogTools;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
	private TextView tv_Cancel;
	private EditText ed_Input;
	private InputMethodManager imm = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		initView();
		registerListener();
	}

	@Override
	protected void initView() {
		ed_Input = (EditText) findViewById(R.id.search_input);
		tv_Cancel = (TextView) findViewById(R.id.search_cancel);
		// Kept so the keyboard can be hidden when a search is submitted.
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void registerListener() {
		ed_Input.setOnEditorActionListener(this);
		tv_Cancel.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch (tag) {
		case R.id.search_cancel:
			this.finish();
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	        // The cancel label is in the same window as the input, so its window token is enough
	        // to hide the keyboard.
	        imm.hideSoftInputFromWindow(tv_Cancel.getWindowToken(), 0);
	        searchServie();
	    }
	    // Returning true for every action, not only search, marks each editor action as handled
	    // here.
	    return true;
	}
	
	/**
	 * 执行搜索，目前只输出日志
	 */
	private void searchServie(){
		LogTools.showLog(SearchActivity.class.toString(), "serarch");
	}
	
}
