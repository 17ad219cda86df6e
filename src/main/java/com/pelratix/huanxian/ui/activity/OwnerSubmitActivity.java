/*
 * Feedback form: onSubmit checks that the contact field holds a mobile number and that both fields
 * are non-empty, then getWeb re-reads the fields and sends them through Api.getSuggest. On a reply
 * with ret 1 it shows the server message with a thank-you and closes. A null reply shows a failure
 * toast, while any other ret value or a network error leaves the form open with no message.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class OwnerSubmitActivity extends BaseActivity {


    private EditText ed_Suggest;
    private EditText ed_Contact;
    private TextView btn_Submit;

    private TextView title_tv_name;
    private ImageView iv_Back;
    private TextView mTv_title;
    /**
     * Request parameters; reused across submits and cleared in getWeb before each request.
     */
    private Map<String,String> keyValues = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owner_submit);
        initView();
        // initData runs after initView so mTv_title is bound before its text is set; both title
        // fields hold the same view.
        initData();
        registerListener();
    }

    @Override
    protected void initView() {


        title_tv_name = (TextView) findViewById(R.id.title_tv_name);
        title_tv_name.setText("反馈");

        ed_Suggest = (EditText) findViewById(R.id.owner_submit_suggest);
        ed_Contact = (EditText) findViewById(R.id.owner_submit_contact_tv);
        btn_Submit = (TextView) findViewById(R.id.owner_submit_sent_btn);
        iv_Back = (ImageView) findViewById(R.id.title_back_iv);

        mTv_title = (TextView) findViewById(R.id.title_tv_name);
        mTv_title.setVisibility(View.VISIBLE);


    }

    @Override
    protected void registerListener() {
        btn_Submit.setOnClickListener(this);
        iv_Back.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        mTv_title.setText("反馈");

    }


    @Override
    public void onClick(View v) {
        int tag = v.getId();
        switch (tag){
            case R.id.owner_submit_sent_btn:
                onSubmit();
                break;
            case R.id.title_back_iv:
                this.finish();
                break;
        }
    }

    private void onSubmit() {
        String strSuggit = ed_Suggest.getText().toString().trim();
        String strContact = ed_Contact.getText().toString().trim();
        // The phone check runs before the empty check, so a contact that fails isMobileNO gets the
        // phone-number toast rather than the combined one.
        if (!Tools.isMobileNO(strContact)){
            Tools.showToast("请输入正确的手机号",false);
            return;
        }

        if (Tools.isEmpty(strSuggit) || Tools.isEmpty(strContact)){
            Tools.showToast("请输入建议和联系方式，才能正确提交，谢谢！",false);
            return;
        }

        getWeb();
    }

    public void getWeb() {
        String strSuggit = ed_Suggest.getText().toString().trim();
        String strContact = ed_Contact.getText().toString().trim();
        // Clearing first keeps entries from an earlier submit out of this request.
        keyValues.clear();

        keyValues.put("phone", strContact);
        // The suggestion is passed through Tools.stringTypeTransformation before sending; the
        // phone number goes as trimmed.
        keyValues.put("content", Tools.stringTypeTransformation(strSuggit));

        Api.getSuggest(keyValues, new Response.Listener<Result<String>>() {
            @Override
            public void onResponse(Result<String> response) {
                if (response == null){
                    Tools.showToast("提交失败", false);
                    return;
                }

                // Only ret 1 counts as success; the message shown is the server's msg followed by
                // the thanks text.
                if (response.getRet() == 1){
                    Tools.showToast(response.getMsg()+",谢谢反馈", false);
                    OwnerSubmitActivity.this.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
