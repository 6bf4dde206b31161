/*
 * Binds a phone number to a third-party login: the screen shows the nickname and avatar passed in
 * the launching Intent, requests an SMS code for the typed number, then submits the number, the
 * code, the Intent's openId fields, the device id and the last known location to registerByOther.
 * The location comes from binding LocationService in onCreate and is taken from the binder when
 * the connection is made. Getting a code starts a one-minute countdown on a worker thread that
 * posts messages to the handler, which relabels the code button and makes it clickable again at
 * the end. On successful registration the LoginEntity goes back to the caller with RESULT_OK and
 * the activity finishes.
 */
package com.veldator.dazhu.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.LoginEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.CircleImageView;

public class BindMobileActivity_New extends BaseActivity implements View.OnClickListener {

    private EditText edtUsername, edtYzm;
    private Button btnYzm;
    /**
     * Records whether bindService succeeded, so onDestroy only unbinds a connection that was
     * actually made.
     */
    private Boolean isBind = false;
    /**
     * Stays null until onServiceConnected runs; a submit before that sends null longitude and
     * latitude.
     */
    public BDLocation location = null;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Still bound: the system connects again when the service comes back, and onDestroy unbinds.
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only holds if LocationService returns its MyBind from onBind.
            LocationService.MyBind binder = (LocationService.MyBind) service;
            location = binder.location();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindmobile_new);
        // BIND_AUTO_CREATE starts the service if it is not running; the returned flag is kept for
        // onDestroy.
        isBind = this.bindService(new Intent(this, LocationService.class), mConnection, Context.BIND_AUTO_CREATE);
        initView();
    }

    private void initView() {
        setTitle("绑定手机");
        edtUsername = (EditText) findViewById(R.id.edt_username);
        edtYzm = (EditText) findViewById(R.id.edt_yzm);
        btnYzm = (Button) findViewById(R.id.btn_yzm);
        Button btnSubmit = (Button) findViewById(R.id.btn_bind);
        ((TextView)findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("userName"));
        CircleImageView imageView = (CircleImageView)findViewById(R.id.iv_circle_head);
        // Picasso is only called when userIcon is non-empty; otherwise the image from the layout
        // stays.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("userIcon"))) {
            Picasso.with(this).load(getIntent().getStringExtra("userIcon"))
                    .placeholder(R.drawable.error_image) //加载过程中的图片
                    .error(R.drawable.error_image) //出错的图片
                    .into(imageView);
        }
        btnYzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yzm://获取验证码
                getIdentifyingCode();
                break;
            case R.id.btn_bind://绑定
                bind();
                break;
        }
    }

    private boolean ischeck = false;

    private void bind() {
        String username = edtUsername.getText().toString();
        String yzm = edtYzm.getText().toString();
        // Checks run in order and stop at the first failure: empty number, then a length other
        // than 11 characters (for example a 10-character "1380013800" is rejected), then an empty
        // code; digits are not checked.
        if ("".equals(username)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (username.length() != 11) {
            UIUtils.showToastSafeShort("手机号不合法");
            return;
        }
        if ("".equals(yzm)) {
            UIUtils.showToastSafeShort("验证码不能为空");
            return;
        }
        final String openId = getIntent().getStringExtra("openId");
        final String type = getIntent().getStringExtra("openIdType");
        final String userName = getIntent().getStringExtra("userName");
        final String userImage = getIntent().getStringExtra("userIcon");
        final String longitude;
        final String latitude;
        // String concatenation turns the doubles into text, for example 116.4 becomes "116.4".
        if (location != null) {
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
        } else {
            longitude = null;
            latitude = null;
        }
        // Arguments in order: typed phone, Intent nickname, code, openId, openIdType, avatar URL,
        // coordinates and device id; the request is wrapped with the base activity's compose and
        // bindToLifecycle.
        RetrofitFactory
                .getInstance()
                .registerByOther(username, userName, yzm, openId, type, userImage, longitude, latitude, mLoginUtils.getDeviceId())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<LoginEntity>(this) {
                    @Override
                    protected void onHandleSuccess(String tag, LoginEntity loginEntity) {
                        Intent intent = new Intent();
                        // putExtra only accepts LoginEntity because it is Serializable or
                        // Parcelable; the caller reads it back under the "loginEntity" key.
                        intent.putExtra("loginEntity", loginEntity);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getIdentifyingCode() {
        // A code is requested only after the same empty and length checks that bind() uses.
        String username = edtUsername.getText().toString();
        if ("".equals(username)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (username.length() != 11) {
            UIUtils.showToastSafeShort("手机号不合法");
            return;
        }
        RetrofitFactory.getInstance()
                .getCode(username, "3")
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String tag, String bean) {
                        // Making the button unclickable first stops repeated taps from requesting
                        // more codes until message 2 restores it.
                        setYzmBtnStatus(true);
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Counts i from 59 down to 0, which is 60 ticks one second apart,
                                // and stops early once the activity is destroyed; message 2 is
                                // sent in either case.
                                for (int i = 59; i >= 0 && !isDestroyed(); i--) {
                                    // The handler was created on the main thread, so messages sent
                                    // from this worker thread are handled where the views may be
                                    // touched.
                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = i;
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                    try {
                                        sleep(1000);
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

    private void setYzmBtnStatus(boolean isSending) {
        btnYzm.setClickable(!isSending);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://更新倒数计时
                    // For example, arg1 = 42 shows "42s" followed by the forget_yzm4 text.
                    btnYzm.setText(msg.arg1 + "s" + getString(R.string.forget_yzm4));
                    break;
                case 2:
                    // The countdown has ended: clickability and the original label are restored.
                    setYzmBtnStatus(false);
                    btnYzm.setText(getString(R.string.register_btn_yzm));
            }
        }
    };

    private void goH5() {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra("param1", ApiConstants.getUrlWithToken(mLoginUtils, "https://prepub.example/app.api/h5/protocol.html?from=native"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the flag check.
        if (isBind){
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name; the two names
        // must match.
        MobclickAgent.onPageStart("BindMobileActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindMobileActivity");
    }
}
