/*
 * Runs a two-step PIN entry to set, reset or change the transaction password. The first completed
 * entry is stored in password1 and the screen switches to confirm mode. The second entry enables
 * the submit button, and a click compares the two entries. On a match, next() encrypts the value
 * and picks one of three server calls from the "code" and "transaction" intent extras.
 * setPageType(1) is the shared reset point: it clears the stored first entry, so the user starts
 * over.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.PasswordView;

/**
 * 设置交易密码或忘记密码
 */

public class SetTransactionPswActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_username1)
    TextView tvUsername1;
    @BindView(R.id.psw)
    PasswordView psw;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_username_again)
    TextView tvUsernameAgain;

    /**
     * An empty string means the first entry is still pending. onEditComplete tests for "" to
     * decide which step it is in, and setPageType(1) puts it back to "".
     */
    private String password1 = "";
    /**
     * Holds the "transaction" intent extra. When it is non-empty, the screen shows the
     * change-password label and next() takes the change branch, sending this value along with the
     * new one.
     */
    private String transactionPsw;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_set);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.transaction_set);
        // Masks the stored mobile number: it keeps the first three characters and everything from
        // index 7 on. For example, 13812345678 becomes 138****5678. The number must have at least
        // seven characters or substring throws.
        tvUsername.setText(getString(R.string.transaction_username) + mLoginUtils.getMobile().substring(0, 3) + "****" + mLoginUtils.getMobile().substring(7));
        transactionPsw = getIntent().getStringExtra("transaction");
        if (!TextUtils.isEmpty(transactionPsw)) {
            tvUsername1.setText(getString(R.string.transaction_change_set_username));
        }
        initPsw();
    }

    private void initPsw() {
        psw.setFocus();
        psw.setOnEditListener(new PasswordView.OnEditListener() {
            @Override
            public void onEditComplete(String text) {
                // The first completed entry (password1 still "") is stored by secondTip. Any later
                // completed entry goes to submit for comparison.
                if ("".equals(password1))
                    secondTip(text);
                else
                    submit(text);
            }

            @Override
            public void onEditChange(String text) {
                // Any edit disables the button. The click listener set by submit captured the
                // earlier text, so it must not fire until a new complete entry installs a fresh
                // listener.
                setBtnSubmitStatus(false);
            }
        });
        // Starts in first-entry mode: stored entry cleared, input cleared, submit button hidden.
        setPageType(1);
    }

    /**
     * Saves the first entry, then switches to confirm mode. That switch clears the input but keeps
     * password1.
     */
    private void secondTip(String password1) {
        this.password1 = password1;
        setPageType(2);
    }

    /**
     * Runs on each completed second entry. It enables the button and replaces the click listener
     * with one bound to this latest text.
     */
    private void submit(final String text) {
        setBtnSubmitStatus(true);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a mismatch the page returns to step 1, which discards the first entry as
                // well, so both entries must be typed again.
                if (text.equals(password1)) {
                    next();
                } else {
                    UIUtils.showToastSafeShort("两次密码输入不一致");
                    setPageType(1);
                }
            }
        });
    }

    /**
     * Encrypts the confirmed password. An exception leaves encrypt as "", which the empty check
     * below turns into a failure toast and an early return.
     */
    private void next() {
        String encrypt = "";
        try {
            encrypt = DesUtil.encrypt(password1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encrypt)) {
            UIUtils.showToastSafeShort("交易密码设置失败");
            return;
        }
        String code = getIntent().getStringExtra("code");//忘记密码的code
        // The branch is chosen by which extra is present. With neither, it sets a new password.
        // With only code, it resets a forgotten one. With only transaction, it changes the
        // existing one. If both extras are non-empty, no branch matches and nothing is sent.
        if (TextUtils.isEmpty(code) && TextUtils.isEmpty(transactionPsw)) {//表示是设置交易密码，为空是没有交易密码
            RetrofitFactory.getInstance().setTransactionPsw(mLoginUtils.getToken(), encrypt)
                    .compose(compose(this.<String>bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        protected void onHandleSuccess(String msg, String data) {
                            // Only the first-time set flow records the local has-password flag and
                            // returns RESULT_OK to the caller.
                            mLoginUtils.setHasTransactionPsw(true);
                            UIUtils.showToastSafeShort("交易密码设置成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else if (!TextUtils.isEmpty(code) && TextUtils.isEmpty(transactionPsw)) {
            RetrofitFactory.getInstance().forgetTransactionPsw(mLoginUtils.getToken(), mLoginUtils.getMobile(), code, encrypt)
                    .compose(compose(this.<String>bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        protected void onHandleSuccess(String msg, String data) {
                            UIUtils.showToastSafeShort("交易密码重置成功");
                            finish();
                        }
                    });
        } else if (TextUtils.isEmpty(code) && !TextUtils.isEmpty(transactionPsw)) {
            RetrofitFactory.getInstance().changeTransactionCode(mLoginUtils.getToken(), transactionPsw, encrypt)
                    .compose(compose(this.<String>bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        protected void onHandleSuccess(String msg, String data) {
                            UIUtils.showToastSafeShort("交易密码设置成功");
                            finish();
                        }
                    });
        }

    }

    /**
     * Type 1 is first-entry mode; any other value is confirm mode. Both modes clear the input, but
     * only type 1 clears password1.
     */
    public void setPageType(int type) {
        if (type == 1) {
            tvUsername.setVisibility(View.VISIBLE);
            tvUsername1.setVisibility(View.VISIBLE);
            tvUsernameAgain.setVisibility(View.INVISIBLE);
            password1 = "";
            psw.clear();
            btnSubmit.setVisibility(View.GONE);
        } else {
            tvUsername.setVisibility(View.INVISIBLE);
            tvUsername1.setVisibility(View.INVISIBLE);
            tvUsernameAgain.setVisibility(View.VISIBLE);
            psw.clear();
            btnSubmit.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Changes the background and clickability together, so the button's look always matches
     * whether it responds.
     */
    public void setBtnSubmitStatus(boolean isClickable) {
        if (isClickable)
            btnSubmit.setBackgroundResource(R.drawable.shape_regist_bg);
        else
            btnSubmit.setBackgroundResource(R.drawable.shape_clickable_false);
        btnSubmit.setClickable(isClickable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer; it is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("SetTransactionPswActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetTransactionPswActivity");
    }

}
