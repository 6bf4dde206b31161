/*
 * Runs the account screen. onCreate sets the layout, binds the views and shows the back control
 * and the title. Each onResume fetches the user's profile and fills in a masked phone number and
 * the email address. Taps on the email and password rows open their settings screens. Analytics
 * page timing starts in onResume and ends in onPause, so each visit is recorded as one page view.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;

/**
 * 功能简介:账号
 */

public class AccountActivity extends BaseActivity {
    @BindView(R.id.left_txt) TextView tv_left;
    @BindView(R.id.title_txt) TextView tv_title;

    @BindView(R.id.ll_phone) LinearLayout ll_phone;
    @BindView(R.id.tv_phone) TextView tv_phone;

    @BindView(R.id.ll_mailbox) LinearLayout ll_mailbox;
    @BindView(R.id.tv_mailbox) TextView tv_mailbox;

    @BindView(R.id.ll_password) LinearLayout ll_password;
    @BindView(R.id.ll_qq) LinearLayout ll_qq;
    @BindView(R.id.ll_wechat) LinearLayout ll_wechat;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding has to follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("账户");
    }

    /**
     * The phone, QQ and WeChat rows are routed here but have no action: only the back control, the
     * email row and the password row do anything.
     */
    @OnClick({R.id.ll_phone, R.id.ll_mailbox, R.id.ll_password, R.id.ll_qq, R.id.ll_wechat, R.id.left_txt})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.ll_phone:
                break;
            case R.id.ll_mailbox:
                startActivity(new Intent(this,SetEmailActivity.class));
                break;
            case R.id.ll_password:
                startActivity(new Intent(this,SetPassWordActivity.class));
                break;
        }
    }

    public void getUserinfo() {
        // The request passes through bindToLifecycle, so its result is tied to this activity's
        // lifecycle rather than delivered after the screen is gone.
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(this.<UserInfoEntity>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, UserInfoEntity data) {
                        String mobile = data.getMobile();
                        // The middle four of eleven consecutive digits are masked, for example
                        // 13812345678 becomes 138****5678. A string with no run of eleven digits
                        // is shown unchanged.
                        String phone = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        tv_phone.setText(phone);
                        tv_mailbox.setText(data.getEmail());
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means that returning from the email or password screen shows
        // the updated values without any extra callback.
        getUserinfo();
        MobclickAgent.onPageStart("AccountActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountActivity");
    }
}
