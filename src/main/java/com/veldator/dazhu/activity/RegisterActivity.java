/*
 * Registration screen that validates the form, creates the account and signs straight in. onCreate
 * binds the location service so a position can be attached. The code button requests a
 * verification code and runs a 60-second countdown through the handler. register checks the fields
 * in order, DES-encrypts the password and posts it with coordinates, invite code and device id. On
 * success, login reuses the encrypted password and connects the chat client, and loginSucc stores
 * the session in LoginUtils, broadcasts the login and returns RESULT_OK.
 */
package com.veldator.dazhu.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.LoginEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtUsername, edtNickname, edtPassword, edtPasswordMakSure, edtYaoqingma, edtYzm;
    private Button btnRegister, btnYzm;
    private ImageView imvXieyi,iv_showPassword1,iv_showPassword2;
    private LoadingDialog loadingDialog;
    /**
     * Holds bindService's return value; onDestroy unbinds only when it is true.
     */
    private Boolean isBind = false;       //判断是否绑定

    /**
     * Snapshot taken once when the location service connects; it stays null until then, and
     * register sends null coordinates in that case.
     */
    public BDLocation location = null;   //声明百度位置定位类
    //服务连接 并重写两个方法
    private ServiceConnection connection = new ServiceConnection() {
        //返回绑定对象的时候调用绑定成功
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationService.MyBind bind = (LocationService.MyBind) service;
            location = bind.location();      //获取定位信息
        }

        //服务断开
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Still bound: the system connects again when the service comes back, and onDestroy unbinds.
        }
    };

    private boolean ischeck = false;
    /**
     * True means the field is currently masked; each eye click flips it.
     */
    private Boolean showPassword1 = true;//密码不显示
    private Boolean showPassword2 = true;//密码不显示
    /**
     * Created on the main thread, so messages from the countdown thread update the button there.
     * What 1 shows the seconds left from arg1 plus a suffix string; what 2 makes the button
     * clickable again and restores its label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    btnYzm.setText(msg.arg1 + "s" + getString(R.string.forget_yzm4));
                    break;
                case 2:
                    setYzmBtnStatus(false);
                    btnYzm.setText(getString(R.string.register_btn_yzm));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiser);
        loadingDialog = new LoadingDialog(mContext);
        //绑定定位服务
        Intent intent = new Intent(this, LocationService.class);
        // The location is only captured once this binding connects; a false return leaves location
        // null for the whole screen.
        isBind = bindService(intent, connection, BIND_AUTO_CREATE);//绑定服务
        initView();
    }

    private void initView() {
        setTitle("注册");

        edtUsername = (EditText) findViewById(R.id.edt_username);
        edtYzm = (EditText) findViewById(R.id.edt_yzm);
        edtNickname = (EditText) findViewById(R.id.edt_nickname);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        edtPasswordMakSure = (EditText) findViewById(R.id.edt_password_makeSure);
        edtPassword.setTypeface(Typeface.DEFAULT);
        edtPassword.setTransformationMethod(new PasswordTransformationMethod());
        edtPasswordMakSure.setTypeface(Typeface.DEFAULT);
        edtPasswordMakSure.setTransformationMethod(new PasswordTransformationMethod());
        //初始化眼睛
        iv_showPassword1 = (ImageView) findViewById(R.id.iv_eyes1);
        iv_showPassword2 = (ImageView) findViewById(R.id.iv_eyes2);
        edtYaoqingma = (EditText) findViewById(R.id.edt_yaoqingma);
        btnYzm = (Button) findViewById(R.id.btn_yzm);
        btnRegister = (Button) findViewById(R.id.btn_register);
        imvXieyi = (ImageView) findViewById(R.id.imv_xieyi);
        TextView tvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        LinearLayout llXieyi = (LinearLayout) findViewById(R.id.ll_xieyi);

        btnYzm.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        imvXieyi.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
        llXieyi.setOnClickListener(this);
        iv_showPassword1.setOnClickListener(this);
        iv_showPassword2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yzm:                //验证码
                getIdentifyingCode();
                break;
            case R.id.iv_eyes1:              //眼睛
                // Switches to plain text; resetting the selection keeps the cursor at the end
                // after the transformation changes.
                if (showPassword1) {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                    showPassword1 = !showPassword1;
                } else {
                    iv_showPassword1.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                    showPassword1 = !showPassword1;
                }
                break;
            case R.id.iv_eyes2:
                if (showPassword2) {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edtPasswordMakSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    edtPasswordMakSure.setSelection(edtPasswordMakSure.getText().toString().length());
                    showPassword2 = !showPassword2;
                } else {
                    iv_showPassword2.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edtPasswordMakSure.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    edtPasswordMakSure.setSelection(edtPasswordMakSure.getText().toString().length());
                    showPassword2 = !showPassword2;
                }
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.imv_xieyi:
                checkxieyi();
                break;
            case R.id.tv_xieyi:
            case R.id.ll_xieyi:
                goH5();
                break;
        }
    }

    private void register() {
        // Every space is removed, not just leading or trailing ones, so "138 0013 8000" becomes an
        // 11-character number and passes the length check.
        final String username = edtUsername.getText().toString().replace(" ", "");
        String yzm = edtYzm.getText().toString().replace(" ", "");
        String nickname = edtNickname.getText().toString().replace(" ", "");
        final String password = edtPassword.getText().toString().replace(" ", "");
        String passworMakSure = edtPasswordMakSure.getText().toString().replace(" ", "");
        String yaoqingma = edtYaoqingma.getText().toString().replace(" ", "");

        // Checks run in a fixed order and the first failure toasts and stops: phone, code,
        // password, matching confirmation, then the agreement box. The phone number is checked
        // only for length 11.
        if ("".equals(username)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (username.length() != 11) {
            UIUtils.showToastSafeShort("手机号不合法");
            return;
        }

        if ("".equals(yzm)) {
            UIUtils.showToastSafeShort("验证码不能为空");
            return;
        }

        if ("".equals(password)) {
            UIUtils.showToastSafeShort("密码不能为空");
            return;
        }

        if (!password.equals(passworMakSure)) {
            UIUtils.showToastSafeShort("两次密码输入不一致");
            return;
        }

        if (!ischeck) {
            UIUtils.showToastSafeShort("请先阅读并选中协议");
            return;
        }
        // The encrypted form is sent to both register and the follow-up login. If encryption
        // throws, the trace is logged and null is passed on.
        String passwordDes = null;//des加密
        try {
            passwordDes = DesUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Longitude goes out as x and latitude as y, each converted to a decimal string.
        String xCoord = null;//经度
        String yCoord = null;//维度
        if (location != null) {
            xCoord = location.getLongitude() + "";
            yCoord = location.getLatitude() + "";
        }
        // passwordDes is reassigned inside the try block, so this effectively final copy is the
        // one the anonymous observer can capture.
        final String finalPasswordDes = passwordDes;
        // Arguments in order: phone, encrypted password, code, longitude, latitude, invite code
        // and device id.
        RetrofitFactory.getInstance().register(username, passwordDes, yzm, xCoord, yCoord, yaoqingma, mLoginUtils.getDeviceId())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        UIUtils.showToastSafeShort("注册成功");
                        // Registration success logs in at once with the same phone and the already
                        // encrypted password.
                        login(username, finalPasswordDes);
                    }
                });
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     */
    private void login(String username, String password) {
        // Shown for the whole login; dismissed in onComplete and again in every RongIM connect
        // callback.
        loadingDialog.show();
        RetrofitFactory.getInstance().login(username, password, "android",mLoginUtils.getDeviceId())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<LoginEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, LoginEntity loginEntity) {
                        // The chat connection proceeds in the background while loginSucc stores
                        // the session and closes this screen.
                        connectRongIM(loginEntity);
                        loginSucc(loginEntity);
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingDialog.dismiss();
                    }
                });

    }

    private void connectRongIM(LoginEntity loginEntity) {
        // The token comes from the login reply. Each outcome only dismisses the loading dialog, so
        // a failed chat connection does not stop the login.
        RongIM.connect(loginEntity.getRyToken(), new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                //Token 失效
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String userId) {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Copies the login reply into LoginUtils and sets the chat profile, then notifies and closes.
     * The broadcast and RESULT_OK come after the writes, so listeners see the new session.
     */
    private void loginSucc(LoginEntity loginEntity) {
        mLoginUtils.setNickname(loginEntity.getNickName());
        mLoginUtils.setToken(loginEntity.getToken());
        mLoginUtils.setHeadImg(loginEntity.getHeadImg());
        mLoginUtils.setRyToken(loginEntity.getRyToken());
        mLoginUtils.setMobile(loginEntity.getMobile());
        mLoginUtils.setOpenId(loginEntity.getOpenId());
        mLoginUtils.setSeeMessageTime(System.currentTimeMillis());

        // isTranPwd "1" means a transaction password exists; any other value, including null,
        // stores false.
        if ("1".equals(loginEntity.getIsTranPwd())) {
            mLoginUtils.setHasTransactionPsw(true);
        } else {
            mLoginUtils.setHasTransactionPsw(false);
        }
        // This write replaces the earlier setOpenId, so a null or empty open id is stored as an
        // empty string.
        if (!TextUtils.isEmpty(loginEntity.getOpenId())) {
            mLoginUtils.setOpenId(loginEntity.getOpenId());
        } else {
            mLoginUtils.setOpenId("");
        }

        /**
         * IMKit SDK 建立用户信息
         *
         */
        String userName;
        // A null or empty nickname falls back to a fixed default chat display name.
        if (loginEntity.getNickName() != null && !"".equals(loginEntity.getNickName())) {
            userName = loginEntity.getNickName();
        } else {
            userName = "打住用户";
        }

        String portraitUri;
        // Uri.parse needs a non-null string, so a missing avatar becomes an empty URI.
        if (loginEntity.getHeadImg() != null) {
            portraitUri = loginEntity.getHeadImg();
        } else {
            portraitUri = "";
        }

        // The chat user id is the mobile number, not the account id used for analytics below.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(loginEntity.getMobile(), userName, Uri.parse(portraitUri)));

        // Announces the login to any receiver registered for this action.
        Intent intent = new Intent("com.weizhu.login");
        sendBroadcast(intent);
        setResult(RESULT_OK);
        finish();
        Toast.makeText(mContext, R.string.login_success, Toast.LENGTH_SHORT).show();

        // Analytics sign-in uses the account id converted to a string.
        MobclickAgent.onProfileSignIn(loginEntity.getId() + "");
    }

    private void goH5() {
        // Opens the agreement page in the in-app browser, with its address passed through
        // getUrlWithToken.
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra("param1", ApiConstants.getUrlWithToken(mLoginUtils,
                "https://prepub.hotelapp.example/app.api/h5/protocol.html?from=native"));
        startActivity(intent);
    }

    private void checkxieyi() {
        // Each tap flips the agreement flag and its icon; register refuses to proceed while the
        // flag is false.
        ischeck = !ischeck;
        if (ischeck) {
            imvXieyi.setImageResource(R.drawable.ic_pitch_on);
        } else {
            imvXieyi.setImageResource(R.drawable.ic_fangkuai);
        }
    }

    /***
     * 得到验证码
     */
    private void getIdentifyingCode() {
        // Same phone check as register, so a code is only requested for an 11-character number.
        String username = edtUsername.getText().toString().replace(" ", "");
        if ("".equals(username)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (username.length() != 11) {
            UIUtils.showToastSafeShort("手机号不合法");
            return;
        }

        //请求获取验证码接口   1	注册
        RetrofitFactory.getInstance().getCode(username, "1")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(RegisterActivity.this) {
                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        // Type "1" asks for a registration code. The button is disabled before the
                        // countdown starts, so it cannot be tapped again until message 2 arrives.
                        setYzmBtnStatus(true);
                        // Counts i from 59 down to 0 with one message a second, so the button
                        // reads 59s through 0s and is restored by message 2 about 60 s after
                        // sending. If the activity is destroyed the loop stops early, but message
                        // 2 is still sent.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                for (int i = 59; i >= 0 && !isDestroyed(); i--) {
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
                                handler.sendEmptyMessage(2);
                            }
                        }.start();
                        UIUtils.showToastSafeShort("验证码发送成功");
                    }
                });
    }

    /***
     * 设置获取验证码按钮状态
     */
    private void setYzmBtnStatus(boolean status) {
        // true while the countdown runs, making the button unclickable; false makes it clickable
        // again.
        btnYzm.setClickable(!status);
    }

    @Override
    protected void onDestroy() {
        //释放绑定  有开启就要有 释放
        if (isBind)
            unbindService(connection);

        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("RegisterActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("RegisterActivity");
    }
}
