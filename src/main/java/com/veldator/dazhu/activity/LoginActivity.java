/*
 * Runs the sign-in screen, which offers three ways in: a phone number with an SMS code, a phone
 * number with a password, or QQ Zone or WeChat authorisation through ShareSDK. Each way sends its
 * own request through RetrofitFactory, and each success passes the returned LoginEntity to
 * connectRongIM and then loginSucc. loginSucc stores the session in mLoginUtils, broadcasts the
 * login, and then either opens MainActivity or returns result 2001 before finishing. The two mode
 * tabs set loginMethod, which decides the request the login button fires. A bound LocationService
 * supplies the coordinates that the SMS-code login sends. A worker thread posts countdown messages
 * to handler while a sent code is pending.
 */
package com.veldator.dazhu.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.LoginEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtUserName;
    private EditText edtPassword;
    private Button btn_yzm;
    private LoadingDialog loadingDialog;
    /**
     * Holds the value bindService returned, so onDestroy unbinds only when the bind succeeded.
     */
    private Boolean isBind = false;
    /**
     * Stays null until the location service connects; while it is null, loginFast sends null
     * longitude and latitude.
     */
    public BDLocation location = null;
    private LinearLayout ll_code, ll_password, ll_risk_check;
    private View v_phone_login, v_common_login;
    private TextView tv_phone_login, tv_common_login;
    private EditText edt_yzm;

    /**
     * Reads the location from the service binder when the connection is made; nothing else in this
     * class assigns the field.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationService.MyBind myBind = (LocationService.MyBind) service;
            location = myBind.location();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Still bound: the system connects again when the service comes back, and onDestroy unbinds.
        }
    };
    /**
     * Comes from the "isgomain" extra. When true, leaving by login, the back key or the header
     * button opens MainActivity; otherwise a successful login reports result 2001 to the caller.
     */
    private boolean isGoMain = false;
    /**
     * Sent with every code request. It becomes 0 after a code is sent and 1 after any failed
     * request, so the next request carries that state.
     */
    private int slide = 0;
    /**
     * The value 1 selects password login and any other value selects SMS-code login.
     */
    private int loginMethod;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loadingDialog = new LoadingDialog(mContext);
        // ShareSDK must be initialised before thirdPartLogin asks it for a platform.
        ShareSDK.initSDK(this);
        isGoMain = getIntent().getBooleanExtra("isgomain", false);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        isBind = bindService(new Intent(this, LocationService.class), connection, BIND_AUTO_CREATE);
        initView();
    }


    private void initView() {
        setTitle("登录");
        // Starts in SMS-code mode; the tab handlers in onClick change this together with the
        // visible input rows.
        loginMethod = 0;
        v_phone_login = findViewById(R.id.v_phone_login);
        v_common_login = findViewById(R.id.v_common_login);
        tv_phone_login = (TextView) findViewById(R.id.tv_phone_login);
        tv_common_login = (TextView) findViewById(R.id.tv_common_login);
        ll_code = (LinearLayout) findViewById(R.id.ll_code);
        ll_password = (LinearLayout) findViewById(R.id.ll_password);
        ll_risk_check = (LinearLayout) findViewById(R.id.ll_risk_check);
        edt_yzm = (EditText) findViewById(R.id.edt_yzm);
        btn_yzm = (Button) findViewById(R.id.btn_yzm);
        edtUserName = (EditText) findViewById(R.id.edt_username);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        edtPassword.setTypeface(Typeface.DEFAULT);
        // The password starts hidden, which matches showPassword = true, meaning the next eye tap
        // reveals it.
        edtPassword.setTransformationMethod(new PasswordTransformationMethod());
        iv_showPassword = (ImageView) findViewById(R.id.iv_eyes);

        Button btnLogin = (Button) findViewById(R.id.btn_login);


        View btnRegister = findViewById(R.id.btn_register);
        View btnForgetPwd = findViewById(R.id.btn_forget);
        ImageButton ibQQ = (ImageButton) findViewById(R.id.ib_other_qq);
        ImageButton ibWeixin = (ImageButton) findViewById(R.id.ib_other_wx);

        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnForgetPwd.setOnClickListener(this);
        ibQQ.setOnClickListener(this);
        ibWeixin.setOnClickListener(this);
        iv_showPassword.setOnClickListener(this);
        tv_phone_login.setOnClickListener(this);
        tv_common_login.setOnClickListener(this);
        btn_yzm.setOnClickListener(this);
        ll_risk_check.setOnClickListener(this);
    }

    private String ipAddress;
    @Override
    public void onClick(View v) {
        // A single listener serves every view registered in initView, and the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.btn_yzm:
                Log.d("测试", "onClick: btn_yzm");
                getIdentifyingCode();
                break;
            case R.id.btn_login:
                // Only mode 1 calls the password endpoint; every other value falls through to the
                // SMS-code login.
                if (1 == loginMethod) {
                    login();
                } else {
                    loginFast();
                }
                break;

            case R.id.btn_register:
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivityForResult(intent, 1001);
                break;

            case R.id.btn_forget:
                startActivity(new Intent(mContext, ForgetPswActivity1.class));
                break;

            case R.id.ib_other_qq:
                thirdPartLogin(QZone.NAME);
                break;

            case R.id.ib_other_wx:
                thirdPartLogin(Wechat.NAME);
                break;

            case R.id.iv_eyes://是否显示密码
                // showPassword holds what the next tap does: true reveals the text and flips to
                // false, and false hides it again. Setting the selection to the text length puts
                // the cursor back after the last character once the transformation changes.
                if (showPassword) {
                    iv_showPassword.setImageDrawable(getResources().getDrawable(R.drawable.yanjing));
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    iv_showPassword.setImageDrawable(getResources().getDrawable(R.drawable.yanjingmi));
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            case R.id.tv_phone_login:
                // Each tab shows its own input row, hides the other, recolours both labels, moves
                // the underline, and sets loginMethod to match.
                ll_code.setVisibility(View.VISIBLE);
                ll_password.setVisibility(View.GONE);
                tv_common_login.setTextColor(0xff333333);
                tv_phone_login.setTextColor(getResources().getColor(R.color.title_bg_color));
                v_common_login.setVisibility(View.INVISIBLE);
                v_phone_login.setVisibility(View.VISIBLE);
                loginMethod=0;
                break;
            case R.id.tv_common_login:
                ll_code.setVisibility(View.GONE);
                ll_password.setVisibility(View.VISIBLE);
                loginMethod=1;
                tv_common_login.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_phone_login.setTextColor(0xff333333);
                v_phone_login.setVisibility(View.INVISIBLE);
                v_common_login.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_risk_check:
                ipAddress = "prepub.api-server.example/app.api/api/appShare/aliyunTouchCode";
                // Starts the no-captcha human check with no app data, so the simple verification
                // UI is used.
                callSDKDoVerification(VerifyType.NOCAPTCHA,null);
                break;
        }
    }

    public void callSDKDoVerification(VerifyType verifyType, String appData) {
        // Null appData opens the simple verification UI; otherwise the text goes in an extra map
        // under "app_data". Both branches send every result to verifyDidFinishedWithResult, and a
        // back press only logs.
        if (appData == null) {
            VerifyActivity.startSimpleVerifyUI(this, verifyType, "0335", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    Log.d("测试", "onNotifyBackPressed: 操作取消");
                }

                @Override
                public void onResult(int resultCode, Map resultMap) {
                    verifyDidFinishedWithResult(resultCode, resultMap);
                }

            });
        } else {
            Map<String, String> extraInfoMap = new HashMap<>();
            extraInfoMap.put("app_data", appData);
            VerifyActivity.startVerifyUI(this, extraInfoMap, verifyType, "0335", null, new IActivityCallback() {
                @Override
                public void onNotifyBackPressed() {
                    Log.d("测试", "onNotifyBackPressed: 操作取消");
                }

                @Override
                public void onResult(int resultCode, Map resultMap) {
                    verifyDidFinishedWithResult(resultCode, resultMap);
                }

            });
        }
    }
    private String sessionid;

    //回调结果
    public void verifyDidFinishedWithResult(int resultCode, Map resultMap) {
        // Code 0 logs the error and closes the verify UI. Code 1 keeps the returned session ID and
        // sends it to the server. Any other code is ignored.
        switch (resultCode) {
            case 0:
                Log.e("测试", (String) resultMap.get("errorCode"));
                // Android's Log methods reject a null message, so a missing errorMsg is logged as
                // an empty string.
                Log.e("测试", (String) (resultMap.get("errorMsg") != null ? resultMap.get("errorMsg") : ""));
                VerifyActivity.finishVerifyUI();
                return;
            case 1:
                Log.e("测试", (String) resultMap.get("sessionID"));
                sessionid = (String) resultMap.get("sessionID");
                checkWithSessionId();
                return;
            default:
        }
    }

    /**
     * 验证通过接口调用
     */
    public void checkWithSessionId() {
        // Sends the session ID kept by verifyDidFinishedWithResult to the server. Only success is
        // overridden here, with a toast; errors go to BaseObserver's own handling.
        RetrofitFactory.getInstance().aliyunTouchCode(sessionid)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(LoginActivity.this) {

                    @Override
                    protected void onHandleSuccess(String message, String result) {
                        Log.d("测试", "onHandleSuccess: ==" + result);
                        Log.d("测试", "onHandleSuccess22: ==" + message);
                        UIUtils.showToastSafeShort("人机验证成功");
                    }
                });
    }

    private void getIdentifyingCode() {
        // Spaces are stripped before the checks, so "138 1234 5678" becomes "13812345678", which
        // passes the 11-character length test. Only the length is checked, not the characters.
        String phone = edtUserName.getText().toString().replace(" ", "");
        if ("".equals(phone)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (phone.length() != 11) {
            UIUtils.showToastSafeShort("手机号不合法");
            return;
        }
        RetrofitFactory.getInstance().getValiCodeFastLogin(phone, slide, "6")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(LoginActivity.this) {

                    @Override
                    protected void onHandleSuccess(String message, String data) {
                        // After a code is sent, the button stops taking clicks. The thread below
                        // posts what=1 messages for i = 59 down to 0, sixty in all, one per
                        // second. It then posts message 2 to restore the button. The loop stops
                        // early if the activity is destroyed, but message 2 is still posted.
                        setYzmBtnStatus(true);
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                for (int i = 59; i >= 0 && !isDestroyed(); i--) {
                                    // The label is changed through handler, which was created on
                                    // the main thread, because the worker thread must not touch
                                    // btn_yzm directly.
                                    Message message = handler.obtainMessage();
                                    message.arg1 = i;
                                    message.what = 1;
                                    handler.sendMessage(message);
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
                        // Reset after success so the next code request no longer carries the
                        // failure state.
                        slide = 0;
                    }

                    @Override
                    protected void onHandleError(int error, String msg, String errorBody) {
                        // Every error sets slide to 1, whatever msg says, after BaseObserver's
                        // default error handling has run.
                        super.onHandleError(error, msg, errorBody);
                        if (null!=msg&&"验证码未通过".equals(msg)) {
                            slide = 1;
                        } else {
                            slide = 1;
                        }
                    }
                });
    }


    /**
     * true means a code is pending, so the button stops accepting clicks; false accepts clicks
     * again.
     */
    private void setYzmBtnStatus(boolean status) {
        btn_yzm.setClickable(!status);
    }

    /**
     * what 1 turns arg1 into a countdown label, so 42 becomes "42s" followed by the forget_yzm4
     * string. what 2 restores the original label and makes the button clickable again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String s = msg.arg1 + "s" + getString(R.string.forget_yzm4);
                    btn_yzm.setText(s);
                    break;
                case 2:
                    setYzmBtnStatus(false);
                    btn_yzm.setText(getString(R.string.register_btn_yzm));
                    break;
            }
        }
    };

    private Boolean showPassword = true;
    private ImageView iv_showPassword;
    // 第三方登录
    private void thirdPartLogin(String name) {
        // The dialog opened here is closed by the platform listener callbacks, by the server
        // call's onComplete, by the RongIM callbacks, or by a non-OK result from the bind-mobile
        // screen.
        loadingDialog.show();
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            return;
        }
        //如果授权，则清除授权
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb platDB = platform.getDb();

                // 判断来源
                String type = "";
                if (platform.getName().equals(QZone.NAME)) {
                    type = "1";//腾讯QQ
                } else if (platform.getName().equals(Wechat.NAME)) {
                    type = "2";//微信
                }
                final String openIdType = type;
                RetrofitFactory.getInstance().loginByThirdPart(platDB.getUserId(), type, platDB.getUserName(), platDB.getUserIcon(), "android", mLoginUtils.getDeviceId())
                        .compose(compose(bindToLifecycle()))
                        .subscribe(new BaseObserver<LoginEntity>(mContext) {

                            @Override
                            protected void onHandleSuccess(String result, LoginEntity loginEntity) {
                                connectRongIM(loginEntity);
                                loginSucc(loginEntity);
                            }

                            @Override
                            protected void onHandleError(int error, String msg, LoginEntity loginEntity) {
                                // Error 635 opens the bind-mobile screen with the third-party
                                // identity instead of the default error handling. Its answer
                                // returns to onActivityResult under request 1002.
                                if (635 == error) {
                                    goBindMobileActivity(platDB.getUserId(), openIdType,
                                            platDB.getUserName(), platDB.getUserIcon());
                                    return;
                                }
                                super.onHandleError(error, msg, loginEntity);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                loadingDialog.dismiss();
                            }
                        });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                loadingDialog.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                loadingDialog.dismiss();
            }
        });

        platform.SSOSetting(false);
        // showUser(null) starts authorisation and the user-info fetch whose outcome arrives in the
        // listener set above.
        platform.showUser(null);
    }

    private void loginFast() {
        // Both fields have spaces removed and must be non-empty before the request is sent.
        String phone = edtUserName.getText().toString().replace(" ", "");
        String code = edt_yzm.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String strLongitude = null;
        String strLatitude = null;
        if (location != null) {
            // Coordinates go as decimal strings, so a longitude of 116.4 is sent as "116.4".
            strLongitude = location.getLongitude() + "";
            strLatitude = location.getLatitude() + "";
        }
        loadingDialog.show();

        RetrofitFactory.getInstance().loginFast(strLongitude, strLatitude, phone, code, 6, "android", mLoginUtils.getDeviceId())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<LoginEntity>(mContext) {

                    @Override
                    protected void onHandleSuccess(String result, LoginEntity loginEntity) {
                        // Both steps run for a login: connectRongIM starts the chat connection,
                        // and loginSucc saves the session and leaves the screen without waiting
                        // for the chat result.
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

    private void login() {
        // The password has spaces removed and is encrypted with DesUtil before it is sent,
        // together with the device id.
        String phone = edtUserName.getText().toString().replace(" ", "");
        String password = edtPassword.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String des = null;
        try {
            des = DesUtil.encrypt(password);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        loadingDialog.show();

        RetrofitFactory.getInstance().login(phone, des, "android", mLoginUtils.getDeviceId())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<LoginEntity>(mContext) {

                    @Override
                    protected void onHandleSuccess(String result, LoginEntity loginEntity) {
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

    private void goBindMobileActivity(String openId, String openIdType, String userName, String userIcon) {
        // Hands the third-party identity to the next screen. On RESULT_OK that screen returns a
        // "loginEntity" extra, which onActivityResult passes through the normal login steps.
        Intent intent = new Intent(mContext, BindMobileActivity_New.class);
        intent.putExtra("openId", openId);
        intent.putExtra("openIdType", openIdType);
        intent.putExtra("userName", userName);
        intent.putExtra("userIcon", userIcon);
        startActivityForResult(intent, 1002);
    }

    // 登录融云
    private void connectRongIM(LoginEntity loginEntity) {
        // Connects the chat client with the ryToken from the login response. Every outcome only
        // dismisses the loading dialog, so a chat failure leaves the login itself in place.
        RongIM.connect(loginEntity.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                loadingDialog.dismiss();
            }
        });
    }

    // 登陆成功
    private void loginSucc(LoginEntity loginEntity) {


        mLoginUtils.setNickname(loginEntity.getNickName());
        mLoginUtils.setToken(loginEntity.getToken());
        mLoginUtils.setHeadImg(loginEntity.getHeadImg());
        mLoginUtils.setRyToken(loginEntity.getRyToken());
        mLoginUtils.setMobile(loginEntity.getMobile());
        mLoginUtils.setOpenId(loginEntity.getOpenId());
        // Stores the current time as the message-view time, so the new session starts from the
        // moment of login.
        mLoginUtils.setSeeMessageTime(System.currentTimeMillis());

        // Only the exact string "1" records that a transaction password exists; null or any other
        // value records none.
        if ("1".equals(loginEntity.getIsTranPwd())) {
            mLoginUtils.setHasTransactionPsw(true);
        } else {
            mLoginUtils.setHasTransactionPsw(false);
        }

        // A null or empty open ID is stored as an empty string, replacing the value set just
        // above.
        if (!TextUtils.isEmpty(loginEntity.getOpenId())) {
            mLoginUtils.setOpenId(loginEntity.getOpenId());
        } else {
            mLoginUtils.setOpenId("");
        }

        // The chat profile uses the mobile number as the user ID. It falls back to userNickname
        // when the server sends a null or empty nickname, and to an empty avatar URI when the head
        // image is null.
        String nickname = loginEntity.getNickName();
        if (loginEntity.getNickName() == null || "".equals(loginEntity.getNickName())) {
            nickname = userNickname;
        }
        String headImg = loginEntity.getHeadImg();
        if (loginEntity.getHeadImg() == null) {
            headImg = "";
        }

        RongIM.getInstance().setCurrentUserInfo(new UserInfo(loginEntity.getMobile(), nickname, Uri.parse(headImg)));

        // Any receiver registered for the "com.weizhu.login" action learns that a login took
        // place.
        Intent intent = new Intent("com.weizhu.login");
        sendBroadcast(intent);

        // With isGoMain, the main screen opens; otherwise the caller receives result 2001 once
        // finish runs.
        if (isGoMain) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            setResult(2001);
        }

        finish();
        Toast.makeText(mContext, R.string.login_success, Toast.LENGTH_SHORT).show();
        // The analytics sign-in uses the entity id turned into a string.
        MobclickAgent.onProfileSignIn("" + loginEntity.getId());
    }

    @Override
    public void onHeadLeftButtonClick(View v) {
        // Opens MainActivity first when this screen was started with isgomain, so leaving never
        // ends on an empty task.
        if (isGoMain) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it behaves exactly like the header button instead of
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isGoMain) {
                startActivity(new Intent(mContext, MainActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Default nickname for the chat profile when the login response has none.
     */
    private String userNickname = "打住用户";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1002 is the bind-mobile screen. RESULT_OK carries a LoginEntity that goes
        // through the same steps as a direct login; any other result only closes the dialog opened
        // by thirdPartLogin.
        if (1002 == requestCode) {
            if (RESULT_OK == resultCode) {
                LoginEntity loginEntity = intent.getParcelableExtra("loginEntity");
                connectRongIM(loginEntity);
                loginSucc(loginEntity);
            } else {
                loadingDialog.dismiss();
            }
        }

        // Request 1001 is registration; a successful registration closes this screen.
        if(1001==requestCode&&resultCode== RESULT_OK){
            finish();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so the page time is counted only while the screen is in
        // front.
        MobclickAgent.onPageStart("LoginActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when bindService reported success in onCreate.
        if (isBind) {
            unbindService(connection);
        }
        super.onDestroy();
    }

}
