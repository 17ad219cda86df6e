/*
 * Final step of password recovery. The phone, captcha and captcha token come in as intent extras,
 * and the user types the new password twice. Once the checks pass, the four values are posted
 * through Api.postSavePassWord. On ret 1 the global token is cleared, NoLoginActivity is opened
 * and this screen finishes. Any other ret shows the server message, a null reply asks the user to
 * check the network, and a Volley error asks them to retry.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.api.network.ResponseListener;
import com.pelratix.huanxian.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 *忘记密码
 *
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_tv_name;
    private ImageView title_back_iv;
    private EditText mEdi_Pass, mEdi_PassOk;
    private TextView mBtn_Ok;
    /**
     * These keep their empty defaults only when the intent has no extras bundle. If the bundle
     * exists but lacks a key, Bundle.getString returns null, and that null is what gets put into
     * the request map.
     */
    private String  mStr_Phone ="", mStr_Captcha = "", mStr_CapToken = "";
    private Map<String, String> mKeyValues = new HashMap<String, String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before setContentView because they do not depend on any view.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mStr_Phone = mBundle.getString("check_phone_key");
            mStr_Captcha = mBundle.getString("check_CAPTCH_key");
            mStr_CapToken = mBundle.getString("check_token_key");
        }
        setContentView(R.layout.zhaohuimiam);
        initView();
        registerListener();
    }

    @Override
    protected void initView() {
        title_tv_name = (TextView) findViewById(R.id.title_tv_name);
        title_tv_name.setText("找回密码");
        title_back_iv = (ImageView) findViewById(R.id.title_back_iv);
        mEdi_Pass = (EditText) findViewById(R.id.zhaohui_edi_pass);
        mEdi_PassOk = (EditText) findViewById(R.id.zhaohui_edi_passok);
        mBtn_Ok = (TextView) findViewById(R.id.bt_reset_password);
    }

    @Override
    protected void registerListener() {
        title_back_iv.setOnClickListener(this);
        mBtn_Ok.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reset_password:
                onSavePass();
                break;
            case R.id.title_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }
    /**
     * The confirmation must match exactly, letter case included. The password must then be
     * exactly 6 characters after trimming.
     */
    private void onSavePass() {
        if (!mEdi_Pass.getText().toString().trim()
                .equals(mEdi_PassOk.getText().toString().trim())) {
            Tools.showToast("两次密码不一致", true);
        } else if (mEdi_Pass.getText().toString().trim().length() < 6) {
            Tools.showToast("密码长度不能小于6位", true);
        } else if (mEdi_Pass.getText().toString().trim().length() > 6) {
            Tools.showToast("密码长度不能大于6位", true);
        } else {
            // Only the password comes from the screen; phone, captcha and captchaToken are the
            // values captured in onCreate. Clearing first means an earlier attempt's entries
            // cannot linger.
            mKeyValues.clear();
            mKeyValues.put("phone", mStr_Phone);
            mKeyValues.put("captcha", mStr_Captcha);
            mKeyValues.put("password", mEdi_Pass.getText().toString().trim());
            mKeyValues.put("captchaToken", mStr_CapToken);
            // One listener object carries both callbacks. Here an error always shows a retry
            // toast, with no debug flag involved.
            Api.postSavePassWord(mKeyValues, new ResponseListener<JSONObject, String>() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Tools.showToast("修改失败，请您重试 ", true);
                }

                @Override
                public void onResponse(Result<String> response) {
                    if (response != null) {
                        if (response.getRet() == 1) {
                            // The stored token is cleared before NoLoginActivity is opened, and
                            // finish then takes this screen off the stack.
                            ApplicationData.globalContext.clearToken();
                            Tools.intentClass(ResetPasswordActivity.this,
                                    NoLoginActivity.class, null);
                            finish();
                        } else {
                            // Any ret other than 1 shows the server message with the short-toast
                            // flag, and the user stays on this screen.
                            Tools.showToast(response.getMsg(), false);
                        }
                    } else {
                        Tools.showToast("请检查网络！", false);
                    }

                }
            });
        }
    }
}
