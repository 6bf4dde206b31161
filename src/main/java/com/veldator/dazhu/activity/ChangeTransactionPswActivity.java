/*
 * Verifies the current transaction password before it is changed. The screen shows the masked
 * mobile number, and once the PasswordView reports complete input, the entry is encrypted with
 * DesUtil and checked by checkTransactionPsw. On success it opens SetTransactionPswActivity with
 * the encrypted old password under "transaction", using request code 300, and any result for that
 * code closes this screen.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.widget.PasswordView;

public class ChangeTransactionPswActivity extends BaseActivity {


    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.psw)
    PasswordView psw;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.title_txt)
    TextView title_txt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_changetransactionpsw);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.transaction_change);
        initView();
    }

    private void initView() {

        // Masks the middle digits, for example 13812345678 becomes "138****5678"; substring(7)
        // needs a mobile of at least seven characters.
        tvUsername.setText(getString(R.string.transaction_change_username) + mLoginUtils.getMobile().substring(0, 3)
                + "****" + mLoginUtils.getMobile().substring(7) + getString(R.string.transaction_change_username1));

        psw.setFocus();
        psw.setOnEditListener(new PasswordView.OnEditListener() {
            @Override
            public void onEditChange(String psw) {

            }

            @Override
            public void onEditComplete(String psw) {
                // Only complete input triggers a check; onEditChange ignores partial entries.
                submit(psw);
            }
        });
    }

    private void submit(String psw) {
        String transactionPsw = "";
        try {
            transactionPsw = DesUtil.encrypt(psw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy is needed because the anonymous observer captures it and transactionPsw is
        // reassigned.
        final String finalPasswordDes = transactionPsw;
        RetrofitFactory.getInstance()
                .checkTransactionPsw(mLoginUtils.getToken(), transactionPsw)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String tag, String data) {
                        Intent intent = new Intent(mContext, SetTransactionPswActivity.class);
                        intent.putExtra("transaction", finalPasswordDes);
                        // The request code 300 must match the check in onActivityResult.
                        startActivityForResult(intent, 300);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any result code, so backing out of SetTransactionPswActivity also closes
        // this screen.
        if (requestCode == 300) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChangeTransactionPswActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangeTransactionPswActivity");
    }
}
