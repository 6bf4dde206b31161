/*
 * Lets the user submit a new email address. The back button closes the screen, and the right-hand
 * title button sends the token and entered text to the server. A loading dialog covers the
 * request, and success shows a toast and closes the screen.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.SetEmailEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

public class SetEmailActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.edt_new_email)
    EditText edt_new_email;
    private String phone;
    /**
     * Created in onCreate, so it exists before the right-hand button can be tapped.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setemail);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        // Both title-bar buttons are made visible here, and the back button finishes the activity.
        tv_left.setVisibility(View.VISIBLE);
        right_txt.setVisibility(View.VISIBLE);
        tv_title.setText("修改邮箱");
    }

    @OnClick({R.id.left_txt, R.id.right_txt})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt://关闭页面
                finish();
                break;
            case R.id.right_txt://完成
                updateUserEmail();
                break;

            default:
                break;
        }
    }

    //修改用户邮箱
    public void updateUserEmail() {
        // Only an exactly empty string is rejected; whitespace-only or malformed text is sent as
        // it is.
        final String email = edt_new_email.getText().toString();
        if ("".equals(email)) {
            UIUtils.showToastSafeShort("邮箱不能为空");
            return;
        }
        // Shown before the request starts and dismissed in onComplete after the base class's own
        // handling.
        loadingDialog.show();
        RetrofitFactory.getInstance()
                .updateUserEmail(mLoginUtils.getToken(), email)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<SetEmailEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, SetEmailEntity dto) {
                        UIUtils.showToastSafeShort("邮箱修改成功");
                        // The screen closes only after a successful response; on any other outcome
                        // the user stays on it.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingDialog.dismiss();
                    }

                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends with onPageEnd in onPause.
        MobclickAgent.onPageStart("SetEmailActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetEmailActivity");
    }
}
