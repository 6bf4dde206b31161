/*
 * Second step of password recovery. It shows the username passed in the launching intent, collects
 * a verification code and a new password typed twice, and sends them to the server. A 60-second
 * countdown on the code button starts as soon as the screen opens, and again after each successful
 * code request. During it, a background thread posts one message per second to the handler, which
 * updates the button text and at the end makes the button clickable again. Submitting checks the
 * fields, encrypts the password with DesUtil and, on success, opens the login screen. Two eye
 * icons toggle whether each password field shows plain text.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;

public class ForgetPswActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView tvUsername;
    private EditText edtYzm,edtPassword1,edtPassword2;
    private ImageView iv_showPassword1,iv_showPassword2;
    /**
     * True means the field is currently masked, so the next tap on its eye icon reveals it; each
     * tap flips the flag, so these values stay in step with the icons.
     */
    private Boolean showPassword1=true,showPassword2=true;
    private Button btnYzm;
    /**
     * Read once from the "username" intent extra; it is shown on screen and sent with both the
     * code request and the reset request.
     */
    private String username;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget2);
        username = getIntent().getStringExtra("username");
        initView();
        initData();
    }

    private void initView() {
        setTitle("忘记密码");
        tvUsername = (TextView) findViewById(R.id.tv_username);
        btnYzm = (Button) findViewById(R.id.btn_yzm);
        edtYzm = (EditText) findViewById(R.id.edt_yzm);
        edtPassword1 = (EditText) findViewById(R.id.edt_password1);
        edtPassword2 = (EditText) findViewById(R.id.edt_password2);
        // The default typeface is set before the masking transformation, so the field keeps the
        // normal font while its characters are hidden.
        edtPassword1.setTypeface(Typeface.DEFAULT);
        edtPassword1.setTransformationMethod(new PasswordTransformationMethod());
        edtPassword2.setTypeface(Typeface.DEFAULT);
        edtPassword2.setTransformationMethod(new PasswordTransformationMethod());
        iv_showPassword1 = (ImageView) findViewById(R.id.iv_eyes1);
        iv_showPassword2 = (ImageView) findViewById(R.id.iv_eyes2);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnYzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        iv_showPassword1.setOnClickListener(this);
        iv_showPassword2.setOnClickListener(this);
    }

    private void initData() {
        // The span colors the last 11 characters of the text, so the text must be at least 11
        // characters long or setSpan throws; with an 11-character username exactly the username is
        // colored.
        String text = getString(R.string.forget_yzm1) + username;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_number_color)), text.length() - 11, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUsername.setText(ssb);

        // The button is locked and counting down from the moment the screen opens, before any code
        // request made from this screen.
        startDJS();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yzm:
                getIdentifyingCode();
                break;
            case R.id.iv_eyes1:
                if(showPassword1){
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edtPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the transformation method is swapped, the cursor is put back at the
                    // end of the text; the hide branch below does the same.
                    edtPassword1.setSelection(edtPassword1.getText().toString().length());
                    showPassword1 = !showPassword1;
                }else{
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edtPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword1.setSelection(edtPassword1.getText().toString().length());
                    showPassword1 = !showPassword1;
                }
                break;
            case R.id.iv_eyes2:
                if(showPassword2){
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edtPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtPassword2.setSelection(edtPassword2.getText().toString().length());
                    showPassword2 = !showPassword2;
                }else{
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edtPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword2.setSelection(edtPassword2.getText().toString().length());
                    showPassword2 = !showPassword2;
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }


    /**
     * 提交
     */
    private void submit() {
        // Every hyphen is removed from the code and both passwords before checking, so a field
        // holding only hyphens counts as empty; the checks run in order and only the first failing
        // one shows its toast and stops the submit.
        String yzm = edtYzm.getText().toString().replace("-","");
        String password1 = edtPassword1.getText().toString().replace("-","");
        String password2 = edtPassword2.getText().toString().replace("-","");
        if ("".equals(yzm)) {
            UIUtils.showToastSafeShort("验证码不能为空");
            return;
        } else if ("".equals(password1)) {
            UIUtils.showToastSafeShort("密码不能为空");
            return;
        } else if ("".equals(password2)) {
            UIUtils.showToastSafeShort("确认密码不能为空");
            return;
        } else if (!password1.equals(password2)) {
            UIUtils.showToastSafeShort("请确保两次输入的密码一致");
            return;
        }

        String newPsw= null;
        try {
            // Only the encrypted form of the new password is sent; an exception here is only
            // printed and the request below still runs.
            newPsw = DesUtil.encrypt(password1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //1.执行网络请求
        RetrofitFactory.getInstance()
                .forgetPsw(username, newPsw, yzm)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    // Called only when BaseObserver reports success; compose(bindToLifecycle())
                    // above ties the request to this activity's lifecycle, and this screen is not
                    // finished when login opens.
                    @Override
                    protected void onHandleSuccess(String message, String response) {
                        UIUtils.showToastSafeShort("密码找回成功");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getIdentifyingCode() {

        //1.检查手机号是否为空
        if (TextUtils.isEmpty(username)) {
            // Without a username there is nothing to send the code to, so the tap does nothing and
            // shows no toast.
            return;
        }

        //2.执行网络访问获取验证码
        RetrofitFactory
                .getInstance()
                .getCode(username,"2")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    // A new countdown starts only after the server accepts the request; the button
                    // was unclickable while the previous countdown ran, so taps cannot start one
                    // countdown on top of another.
                    @Override
                    protected void onHandleSuccess(String message, String response) {
                        //1.执行倒计时
                        startDJS();
                        //2.提示
                        UIUtils.showToastSafeShort("验证码发送成功");
                    }
                });

    }


    /**
     * Created with the activity on the main thread, so the countdown thread changes the button
     * only through messages: what 1 carries the seconds left in arg1, and what 2 ends the
     * countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For example arg1 = 42 gives "42s" followed by the forget_yzm4 string.
                    btnYzm.setText(msg.arg1 + "s" + getString(R.string.forget_yzm4));
                    break;
                case 2:
                    // Passing false makes the button clickable again so a new code can be
                    // requested.
                    setYzmBtnStatus(false);
                    btnYzm.setText(getString(R.string.register_btn_yzm));
                    break;
            }
        }
    };




    /**
     * 按钮倒计时
     */
    private void startDJS() {
        setYzmBtnStatus(true);
        // The thread posts 59 down to 0, one value per second, so 59 shows at once and 0 about 59
        // seconds later; after one more second it posts what 2 to unlock the button.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //1.循环倒计时
                for (int i = 59; i >= 0; i--) {
                    // 发消息显示数据
                    Message msg = handler.obtainMessage();
                    msg.arg1 = i;
                    msg.what = 1;
                    handler.sendMessage(msg);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // 倒计时完成后
                handler.sendEmptyMessage(2);
            }

        }.start();

    }

    /**
     * 设置倒计时按钮状态
     */
    private void setYzmBtnStatus(boolean isSending) {
        // isSending true blocks taps on the button; false allows them again.
        btnYzm.setClickable(!isSending);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each visible period for Umeng page
        // statistics under the same page name.
        MobclickAgent.onPageStart("ForgetPswActivity2"); //手动统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPswActivity2");
    }


}
