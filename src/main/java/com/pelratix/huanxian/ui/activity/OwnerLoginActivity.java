/*
 * Phone-number login screen: initView binds the widgets, registerListener routes the send-code
 * button, login button and back arrow to the shared onClick, and initData sets the final title.
 * Sending a code only checks the number with Tools.isMobileNO and starts a countdown on the
 * button. Logging in checks the number and a non-empty code, then, while
 * MyDebugManager.IS_DEBUG_TEST is set, shows a toast and closes the screen.
 */
package com.pelratix.huanxian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratix.huanxian.R;
import com.pelratix.huanxian.ui.manager.MyDebugManager;
import com.pelratix.huanxian.utils.Tools;

public class OwnerLoginActivity extends BaseActivity {

    private EditText et_phone;
    private EditText et_code;
    private Button bt_Send;
    private Button bt_Login;
    private ImageView iv_Back;
    private TextView tv_TitleName;

    private TextView title_tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owner_login);
        // Order matters: initView must bind the views before registerListener attaches to them,
        // and initData runs last so its title text replaces the one set in initView.
        initView();
        registerListener();
        initData();

    }

    @Override
    protected void initView() {
        title_tv_name = (TextView) findViewById(R.id.title_tv_name);
        title_tv_name.setText("登陆");


        bt_Send = (Button) findViewById(R.id.owner_login_code_btn);
        bt_Login = (Button) findViewById(R.id.owner_login_send_btn);
        iv_Back = (ImageView) findViewById(R.id.title_back_iv);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);

        tv_TitleName = (TextView) findViewById(R.id.title_tv_name);
        tv_TitleName.setVisibility(View.VISIBLE);

    }

    @Override
    protected void registerListener() {
        bt_Send.setOnClickListener(this);
        bt_Login.setOnClickListener(this);
        iv_Back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        tv_TitleName.setText("登录");

    }


    @Override
    public void onClick(View v) {
        int tag = v.getId();
        switch (tag){
            case R.id.owner_login_code_btn:
                sendCode();
                break;
            case R.id.owner_login_send_btn:
                sendLogin();
                break;
            case R.id.title_back_iv:
                finish();
                break;
        }
    }

    /**
     * 校验手机号后启动验证码倒计时
     */
    private void sendCode() {
        if (!Tools.isMobileNO(et_phone.getText().toString().trim())){
            Tools.showToast("请输入正确的手机号",false);
            return;
        }

        // The button is disabled before the countdown starts so further taps can't start another
        // timer; Tools.getDownTimer is given the button and the retry label.
        bt_Send.setEnabled(false);
        Tools.getDownTimer(bt_Send,"重新获取验证码").start();
    }

    /**
     * 登录验证
     */
    private void sendLogin() {
        if (!Tools.isMobileNO(et_phone.getText().toString().trim())){
            Tools.showToast("请输入正确的手机号",false);
            return;
        }

        if (Tools.isEmpty(et_code.getText().toString().trim())){
            Tools.showToast("请输入验证码",false);
            return;
        }

        // Both checks above must pass to get here; the login step itself only acts when the debug
        // flag is on.
        if (MyDebugManager.IS_DEBUG_TEST) {
            Tools.showToast("登陆成功，等待接口，么么哒", false);
            this.finish();

        }
    }

}
