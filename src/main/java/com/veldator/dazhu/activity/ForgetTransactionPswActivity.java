/*
 * Step for a forgotten transaction password. It shows the masked mobile number of the logged-in
 * user, sends a verification code to it and waits for the code to be typed into a CodeView. A
 * static timestamp of the last successful send lets a reopened screen resume the 60-second resend
 * countdown instead of sending again. A worker thread counts down through the shared allTime field
 * and posts to a handler that updates the resend label and at the end makes it clickable. When the
 * server accepts the entered code, SetTransactionPswActivity opens with that code, and this screen
 * finishes once that screen returns.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.CodeView;

public class ForgetTransactionPswActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_username1)
    TextView tvUsername1;
    @BindView(R.id.codeView)
    CodeView codeView;
    @BindView(R.id.transaction_code_send)
    TextView transactionCodeSend;

    //发送验证码的时间
    private static long  lastCodeTime;

    //计时器
    private int allTime = 60;
    private Handler handler;
    /**
     * Cleared in onDestroy so the countdown loop stops at its next check; it is never set back to
     * true.
     */
    private boolean isRunning = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_forget);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.transaction_forget);
        initView();
    }

    private void initView() {
        codeView.setFocus();
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        final String txt="我们已发送 验证码 到你的手机";
        style.append(txt);
        //设置部分文字颜色和大小
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bg_color)), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover indices 6 to 9, the three characters 验证码 between the spaces, giving
        // them the title color and a 16dp size converted to pixels.
        style.setSpan(new AbsoluteSizeSpan(UIUtils.dip2px(16)), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvUsername.setText(style);
        // Keeps the first three characters and everything from index 7 on, e.g. 12345678901
        // becomes 123****8901; a mobile shorter than 7 characters makes substring throw.
        tvUsername1.setText(mLoginUtils.getMobile().substring(0,3)+"****"+mLoginUtils.getMobile().substring(7));

        // Once every digit is entered, the code goes straight to the server check, with no submit
        // button.
        codeView.setOnEditListener(new CodeView.OnEditListener() {
            @Override
            public void onEditComplete(String content) {
                submit(content);
            }

            @Override
            public void onEditChange(String content) {

            }
        });

        // Created before the countdown below can start, since DJS posts to it; what 0 shows the
        // seconds in arg1, and what 1 turns the label into a resend link whose click listener is
        // attached only here.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    //正常计数状态
                    transactionCodeSend.setText(""+msg.arg1+"S 后重发");
                }else if (msg.what == 1){
                    //倒计结束
                    transactionCodeSend.setText("重发");
                    transactionCodeSend.setClickable(true);
                    transactionCodeSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendYZM();
                        }
                    });
                }
            }
        };

        // Within 60 s of the last send the countdown resumes with the time left: 25,400 ms elapsed
        // takes off 25 whole seconds and runs DJS(35), and exactly 60,000 ms gives DJS(0), which
        // ends at once; after more than 60 s, or if nothing was sent yet, a new code is requested.
        if (lastCodeTime!=0){
            long elapsed = System.currentTimeMillis() - lastCodeTime;
            if (elapsed>60*1000){
                sendYZM();
            }else {
                DJS(60-(int)(elapsed/1000));
            }
        }else {
            sendYZM();
        }
    }

    /**
     * allTime is read and decremented before the one-second sleep, so each label appears a second
     * after its value was taken: DJS(60) shows 60S after 1 s and 1S after 60 s, then sends what 1
     * at once. Every thread started here reads and writes the same allTime field.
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

    private void sendYZM() {
        //执行网络请求
        RetrofitFactory.getInstance().getTransactionCode(mLoginUtils.getMobile())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String response) {
                        // The timestamp is taken only on success, so a failed request leaves the
                        // previous send time in place.
                        lastCodeTime = System.currentTimeMillis();
                        transactionCodeSend.setClickable(false);
                        DJS(60);
                    }

                    @Override
                    protected void onHandleError(int status, String message, String data) {
                        super.onHandleError(status, message, data);
                    }
                });
    }
    private void submit(String code) {
        RetrofitFactory.getInstance().checkTransactionCode(mLoginUtils.getToken(),mLoginUtils.getMobile(),code)
                .compose(compose(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        protected void onHandleSuccess(String message, String response) {
                            // The entered code is passed on under the "code" extra; request code
                            // 100 is what onActivityResult checks.
                            Intent intent = new Intent(mContext, SetTransactionPswActivity.class);
                            intent.putExtra("code",code);
                            startActivityForResult(intent,100);
                        }
                    });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 100 finishes this screen, whatever the result code.
        if (requestCode==100){
            finish();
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
        MobclickAgent.onPageStart("ForgetTransactionPswActivity"); //手动统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetTransactionPswActivity");
    }

}
