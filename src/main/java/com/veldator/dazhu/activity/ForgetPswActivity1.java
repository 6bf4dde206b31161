/*
 * First step of password recovery: the user enters a phone number and, after local checks, a
 * verification code is requested for it. On success ForgetPswActivity2 is opened with the number
 * in the username extra. The views are found by hand in initView, and the submit button is the
 * only thing that calls yzm.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;

/**
 * 找回密码 第一页
 */

public class ForgetPswActivity1 extends BaseActivity {
    private EditText edtUsername;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget1);
        initView();
    }

    private void initView() {
        setTitle("忘记密码");
        edtUsername = (EditText) findViewById(R.id.edt_username);
        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yzm();
            }
        });
    }

    private void yzm() {
        // Spaces are removed before the checks, so 138 0000 0000 counts as 11 characters; only
        // emptiness and length are checked, not whether the characters are digits.
        final String username = edtUsername.getText().toString().replace(" ", "");
        if ("".equals(username)) {
            UIUtils.showToastSafeShort("手机号不能为空");
            return;
        }
        if (username.length() != 11) {
            UIUtils.showToastSafeShort("手机号不合法");
            return;
        }
        // The fixed value 2 is sent as a string with the number; username is final so the success
        // callback can pass it on.
        RetrofitFactory.getInstance().getCode(username, "2")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String result) {
                        UIUtils.showToastSafeShort("验证码发送成功");
                        Intent intent = new Intent(mContext, ForgetPswActivity2.class);
                        intent.putExtra("username",username);
                        // This activity is not finished, so going back from the next step returns
                        // here with the number still entered.
                        startActivity(intent);
                    }
                });

    }




    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetPswActivity1"); //统计页面，"ForgetPswActivity1"为页面名称，可自定义
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPswActivity1");
    }
}
