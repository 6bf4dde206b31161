/*
 * Identity check for resetting the transaction password. The user enters a name, an ID card number
 * and a verification code, which are sent with the login token and the phone number fetched from
 * the server. On open, the user info is loaded to show the masked phone. Tapping the code button
 * requests a code and starts a 60-second countdown on the button, driven by a worker thread that
 * posts to a handler. When the check succeeds, SetTransactionPswActivity opens with the code, and
 * this screen finishes when it returns.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;

public class ForgetTransactionPswNewActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_carid)
    EditText et_carid;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @BindView(R.id.btn_yzm)
    TextView btn_yzm;
    @BindView(R.id.tv_next)
    TextView tv_next;

    //发送验证码的时间
    private static long  lastCodeTime;

    //计时器
    private int allTime = 60;
    private Handler handler;
    private boolean isRunning = true;

    /**
     * Unmasked mobile from the user-info response; it stays empty until that request succeeds and
     * is sent as is by valiUserData.
     */
    private String mPhone = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgtranspsw);
        ButterKnife.bind(this);

        getUserinfo();


        // Created in onCreate so it exists before any countdown; what 0 shows arg1 seconds, and
        // what 1 re-enables the button and gives it a listener calling sendYZM, which replaces the
        // listener Butter Knife attached.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    //正常计数状态
                    btn_yzm.setText(""+msg.arg1+"S 后重发");
                }else if (msg.what == 1){
                    //倒计结束
                    btn_yzm.setText("重发");
                    btn_yzm.setClickable(true);
                    btn_yzm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendYZM();
                        }
                    });
                }
            }
        };

    }

    /**
     * Butter Knife routes clicks on the back text, the next button and the code button to this
     * method.
     */
    @OnClick({R.id.left_txt, R.id.tv_next, R.id.btn_yzm})
    void Onclick(View view){
        switch (view.getId()){
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_next:

                valiUserData();

                break;
            case R.id.btn_yzm:

                sendYZM();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reported to Umeng under the name DataActivity, paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("DataActivity"); //手动统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DataActivity");
    }

    public void getUserinfo(){
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(),mLoginUtils.getMobile())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity userInfo) {
                        String phone = userInfo.getMobile();
                        // The pattern replaces the middle four of eleven consecutive digits, e.g.
                        // 12345678901 becomes 123****8901; a string without eleven consecutive
                        // digits is shown unchanged.
                        String maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        tv_phone_number.setText(maskedPhone);

                        mPhone = userInfo.getMobile();
                    }
                });
    }

    public void valiUserData(){
        // Only plain spaces are removed; the checks run in order, and the first empty field stops
        // with its toast, so no request is sent.
        final String name = et_name.getText().toString().replaceAll(" ", "");
        final String carid = et_carid.getText().toString().replaceAll(" ", "");
        final String yzm = et_yzm.getText().toString().replaceAll(" ", "");

        if ("".equals(name)) {
            UIUtils.showToastSafeShort("姓名不能为空");
            return;
        } else if ("".equals(carid)) {
            UIUtils.showToastSafeShort("身份证号不能为空");
            return;
        } else if ("".equals(yzm)) {
            UIUtils.showToastSafeShort("验证码不能为空");
            return;
        }


        //执行网络请求校验用户信息
        RetrofitFactory.getInstance()
                .valiUserData(mLoginUtils.getToken(),name,carid,mPhone,yzm)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String response) {
                        Log.d("测试", "onHandleSuccess: "+response);
                        Intent intent = new Intent(mContext, SetTransactionPswActivity.class);
                        // The code the user typed is passed on as the "code" extra; request 100 is
                        // what onActivityResult checks.
                        intent.putExtra("code",yzm);
                        startActivityForResult(intent,100);
                    }
                });

    }

    /**
     * The code is requested for the logged-in mobile from mLoginUtils, not for mPhone.
     */
    private void sendYZM() {
        //执行网络请求
        RetrofitFactory.getInstance().getTransactionCode(mLoginUtils.getMobile())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String response) {
                        // The time is stored on each success, even when no new countdown starts.
                        lastCodeTime = System.currentTimeMillis();
                        // An unclickable button means a countdown already runs: start no second one.
                        if (!btn_yzm.isClickable()) {
                            return;
                        }
                        btn_yzm.setClickable(false);
                        DJS(60);
                    }

                    @Override
                    protected void onHandleError(int status, String message, String data) {
                        super.onHandleError(status, message, data);
                    }
                });
    }

    /**
     * Each value of allTime is taken and decremented, then posted after a one-second sleep, so
     * DJS(60) shows 60S after 1 s and 1S after 60 s before what 1 ends it. The loop also stops
     * when onDestroy clears isRunning.
     */
    private void DJS(int time) {
        allTime = time;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning) {
                    if (allTime > 0) {

                        Message msg = Message.obtain();


                        msg.arg1 = allTime;
                        msg.what = 0;
                        allTime--;

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        handler.sendMessage(msg);

                    } else {
                        handler.sendEmptyMessage(1);
                        break;
                    }
                }
            }
        }).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 100 finishes this screen, whatever the result code.
        if (requestCode==100){
            finish();
        }
    }
}
