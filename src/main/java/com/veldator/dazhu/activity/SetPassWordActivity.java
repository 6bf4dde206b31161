/*
 * Changes the login password, checked with a code sent by SMS. The code button asks the server to
 * send a code. A background thread then posts one message per second to handler, which shows the
 * seconds left on the button and makes it clickable again at the end. The two eye icons switch
 * each password box between plain and masked text. The right-hand text checks the three inputs,
 * encrypts the new password with DesUtil and submits it; on success the session is cleared and
 * LoginActivity opens.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.CircleImageView;
import com.veldator.dazhu.widget.LoadingDialog;

import io.rong.imkit.RongIM;

public class SetPassWordActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;

    @BindView(R.id.title_txt)
    TextView tv_title;

    @BindView(R.id.right_txt)
    TextView right_txt;

    @BindView(R.id.edt_yzm)
    EditText edt_yzm;

    @BindView(R.id.btn_yzm)
    Button btn_yzm;

    @BindView(R.id.edt_password1)
    EditText edt_password1;

    @BindView(R.id.iv_eyes1)
    ImageView iv_eyes1;

    @BindView(R.id.edt_password2)
    EditText edt_password2;

    @BindView(R.id.iv_eyes2)
    ImageView iv_eyes2;

    @BindView(R.id.iv_circle_head)
    CircleImageView iv_circle_head;

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    /**
     * Each flag means that the next tap on its eye icon reveals the text; it starts true and flips
     * on every tap, so taps alternate between reveal and hide.
     */
    private Boolean showPassword1 = true;
    private Boolean showPassword2 = true;

    private String phone;

    /**
     * Shown just before the password request and dismissed in that request's onComplete.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        tv_left.setVisibility(View.VISIBLE);
        right_txt.setVisibility(View.VISIBLE);
        tv_title.setText("修改密码");
        getUserinfo();

    }


    /**
     * Five views share this handler, and the clicked view's id selects the action.
     */
    @OnClick({
            R.id.left_txt,
            R.id.right_txt,
            R.id.btn_yzm,
            R.id.iv_eyes1,
            R.id.iv_eyes2})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_yzm://短信验证码
                getIdentifyingCode();
                break;
            case R.id.left_txt:
                finish();
                break;
            case R.id.iv_eyes1:
                //睁眼看密码
                if (showPassword1) {//显示密码状态
                    // HideReturnsTransformationMethod shows the characters as typed;
                    // PasswordTransformationMethod in the else branch masks them again.
                    iv_eyes1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edt_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the current text.
                    edt_password1.setSelection(edt_password1.getText().toString().length());//保持输入框中光标位置不变
                    showPassword1 = !showPassword1;
                } else {//隐藏密码状态
                    iv_eyes1.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edt_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                    edt_password1.setSelection(edt_password1.getText().toString().length());//保持输入框中光标位置不变
                    showPassword1 = !showPassword1;
                }
                break;
            case R.id.iv_eyes2:
                //睁眼看密码
                if (showPassword2) {//显示密码状态
                    // The same toggle as for the first box, driven by showPassword2 so the two
                    // boxes switch on their own.
                    iv_eyes2.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edt_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                    edt_password2.setSelection(edt_password2.getText().toString().length());//保持输入框中光标位置不变
                    showPassword2 = !showPassword2;
                } else {//隐藏密码状态
                    iv_eyes2.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edt_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                    edt_password2.setSelection(edt_password2.getText().toString().length());//保持输入框中光标位置不变
                    showPassword2 = !showPassword2;
                }
                break;

            case R.id.right_txt:
                //修改登录密码
                modifyLoginPwd();
                break;
        }
    }

    /**
     * 获取用户的手机号和头像
     */
    public void getUserinfo() {
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity userinfo) {
                        // phone keeps the unmasked number; only the masked form is shown on
                        // screen.
                        phone = userinfo.getMobile();
                        //去掉手机号中间四位
                        String phone_number = userinfo.getMobile();
                        //正则表达式
                        String newPhone_number = phone_number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        // The pattern keeps the first three and last four of the first 11 digits
                        // in a row, so 12345678901 is shown as 123****8901; shorter numbers are
                        // shown unchanged.
                        tv_phone_number.setText(newPhone_number);
                        if (!TextUtils.isEmpty(userinfo.getHeadImg()))
                            Picasso.with(mContext).load(userinfo.getHeadImg())
                                    .placeholder(R.drawable.mhead).error(R.drawable.mhead)
                                    .into(iv_circle_head);
                    }
                });


    }


    /**
     * 申请 验证码
     */
    private void getIdentifyingCode() {
        // Only the login token is sent, with no phone number taken from this screen.
        RetrofitFactory.getInstance()
                .getMsgCode4ModifyPwd(mLoginUtils.getToken())

                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {

                        // The button stops taking clicks before the countdown starts, so no second
                        // code can be requested while it runs.
                        setYzmBtnStatus(true);
                        //子线程每秒发送一次倒计时消息
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Counts from 59 down to 0, which is 60 messages about one second
                                // apart; the loop also stops early once the activity is destroyed.
                                for (int i = 59; i >= 0 && !isDestroyed(); i--) {

                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = i;
                                    msg.what = 1;
                                    // The background thread never touches the button itself; each
                                    // value goes through handler, whose messages run on the thread
                                    // that created it, which is the thread that built the
                                    // activity.
                                    handler.sendMessage(msg);
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Sent after the loop whether it ran to the end or stopped early,
                                // so the button is always restored.
                                handler.sendEmptyMessage(2);

                            }
                        }.start();

                        UIUtils.showToastSafeShort("验证码发送成功");
                    }
                });
    }

    /**
     * Message what 1 carries the seconds left in arg1; for example, arg1 = 42 shows "42s" followed
     * by the forget_yzm4 string. Message what 2 ends the countdown and puts back the
     * register_btn_yzm label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //每秒发来的倒计时消息，显示在button上
                    btn_yzm.setText(msg.arg1 + "s" + getString(R.string.forget_yzm4));
                    break;
                case 2://倒计时结束
                    setYzmBtnStatus(false);
                    btn_yzm.setText(getString(R.string.register_btn_yzm));
                    break;


            }
        }
    };

    /**
     * 验证码按钮可点击状态设置成可点击或不可点击
     *
     * @param isCountDown true 不可点击  false可点击
     */
    private void setYzmBtnStatus(boolean isCountDown) {
        // true (countdown running) turns clicks off, and false turns them back on.
        btn_yzm.setClickable(isCountDown ? false : true);
    }


    /**
     * 修改登录密码
     */
    public void modifyLoginPwd() {
        // The inputs are used exactly as typed, with no spaces removed, so a space counts as part
        // of the code or password.
        String yzm = edt_yzm.getText().toString();

        String password1 = edt_password1.getText().toString();
        String password2 = edt_password2.getText().toString();
        String DesPassword = null;

        // The checks run in order: code, password, confirmation, then match. The first failure
        // shows its toast and returns before the dialog or any request.
        if ("".equals(yzm)) {
            UIUtils.showToastSafeShort("验证码不能为空");
            return;
        }
        if ("".equals(password1)) {
            UIUtils.showToastSafeShort("密码不能为空");
            return;
        }
        if ("".equals(password2)) {
            UIUtils.showToastSafeShort("确认密码不能为空");
            return;
        }

        // The comparison is exact and case-sensitive, so "abc1" and "Abc1" are rejected as
        // different.
        if (!password1.equals(password2)) {
            UIUtils.showToastSafeShort("两次密码输入不一致，请重新输入");
            return;
        }
        try {
            // The typed password is replaced by DesUtil's encrypted form before it is put into the
            // request.
            DesPassword = DesUtil.encrypt(password1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        // Token, encrypted password and code are passed in that order.
        RetrofitFactory.getInstance()
                .modifyLoginPwd(mLoginUtils.getToken()
                        , DesPassword
                        , yzm
                )
                .compose(this.compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        Log.d("测试", "onHandleSuccess: data==" + data);
                        Log.d("测试", "onHandleSuccess: message==" + message);
                        UIUtils.showToastSafeShort("密码修改成功");
                        //断开连接
                        RongIM.getInstance().logout();
                        //清理本地缓存
                        mLoginUtils.clearLoginInfo();
                        sendBroadcast(new Intent("com.weizhu.login"));
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("isgomain", true);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Dismissing after super.onComplete ties the dialog to the end of the
                        // request.
                        loadingDialog.dismiss();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause, with the same name, mark the time this screen
        // is visible for MobclickAgent.
        MobclickAgent.onPageStart("SetPassWordActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetPassWordActivity");
    }
}
