/*
 * Hosts a payment-password screen: when the PasswordView reports a completed entry, the password
 * is encrypted with DesUtil and sent to one of several RetrofitFactory endpoints, chosen by the
 * "from" intent extra, together with the login token and other extras. setKeyboardViewStatus
 * drives a four-state display: editing, processing, failed and succeeded. The methods next, the
 * response callbacks and the retry click move the screen between these states. KeyboardUtils,
 * built in onCreate from the content, password and spacer views, shows or hides the
 * keyboard-height area around these transitions. Success sets RESULT_OK for the caller, and a
 * failure sets failFlag so a tap on the failure panel can reset the screen to editing.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.KeyboardUtils;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.PasswordView;
import com.veldator.dazhu.widget.TextEditTextView;

public class TransactionPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_close)
    View imgClose;
    @BindView(R.id.tv_finish)
    View vFinish;
    @BindView(R.id.contentView)
    FrameLayout mContentView;
    @BindView(R.id.ll_keyboard_height)
    FrameLayout llKeyboardHeight;
    @BindView(R.id.passwordView)
    PasswordView mPasswordView;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_succ)
    LinearLayout llSucc;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.tv_failContent)
    TextView tvFailContent;
    @BindView(R.id.tv_transactionType_content)
    TextView tvTypeContent;
    /**
     * Created in onCreate after binding, so its view arguments are already set; next and the retry
     * click both use it.
     */
    private KeyboardUtils keyboardUtils;
    /**
     * Selects which request next sends; it is read once from the intent in initView, and unknown
     * or null values reach the toast branch in next.
     */
    private String from;
    /**
     * Set only by handleError and cleared only by the retry click, so taps on the failure panel do
     * nothing unless a failure is showing.
     */
    private boolean failFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the system soft keyboard hidden on entry and resizes the window when a keyboard
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_transaction);
        // Binding must come before the KeyboardUtils constructor and initView, because both read
        // the bound view fields.
        ButterKnife.bind(this);
        keyboardUtils = new KeyboardUtils(this, mContentView, mPasswordView, llKeyboardHeight);
        initView();
    }

    private void initView() {
        from = getIntent().getStringExtra("from");
        // Only the two withdrawal-style types show the extra description line, and its text comes
        // from the "content" extra.
        if ("tixian".equals(from)) {
            String content = getIntent().getStringExtra("content");
            tvTypeContent.setVisibility(View.VISIBLE);
            tvTypeContent.setText(content);
        }
        if ("tixianbonus".equals(from)) {
            String content = getIntent().getStringExtra("content");
            tvTypeContent.setVisibility(View.VISIBLE);
            tvTypeContent.setText(content);
        }
        mPasswordView.setOnEditListener(new PasswordView.OnEditListener() {
            @Override
            public void onEditChange(String content) {

            }

            @Override
            public void onEditComplete(String content) {
                // Changes during editing are ignored; only a completed password triggers
                // submission.
                next(content);
            }
        });
        mPasswordView.setOnKeyDownListener(new TextEditTextView.OnKeyboardDownListener() {
            @Override
            public void onKeyboardDown() {
                // Dismissing the keyboard closes the whole screen.
                finish();
            }
        });
        imgClose.setOnClickListener(this);
        vFinish.setOnClickListener(this);
        // All three views share onClick, which dispatches by view id.
        llFail.setOnClickListener(this);
    }

    private void next(String password) {
        // The screen switches to the processing state before encryption. If encryption throws,
        // handleError moves straight to the failure state and nothing is sent.
        keyboardUtils.showKeyboardHeightView();
        setKeyboardViewStatus(1);
        String pwd;
        try {
            pwd = DesUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            handleError("支付密码处理失败");
            return;
        }
        // One tixian method serves both withdrawal types, which it tells apart by the int passed
        // on: 1 for "tixian" and 2 for "tixianbonus".
        if ("tixian".equals(from)) {
            tixian(pwd, 1);
        } else if ("tixianbonus".equals(from)) {
            tixian(pwd, 2);
        } else if ("vip".equals(from)) {
            p2cPartnerCharge(pwd, 1);
        } else if ("PAY".equals(from)) {
            // nothing is submitted for this type
        } else if ("orderpay".equals(from)) {
            orderPay(pwd);
        } else if ("bindbank".equals(from)) {
            addBank(pwd);
        } else if ("Relation".equals(from)) {
            // "Relation" uses the addBank overload that sends only a card number, while "bindbank"
            // uses the overload that also sends the id, name and number extras.
            String bankCardNumber = getIntent().getStringExtra("bankCardNumber");
            addBank(bankCardNumber, pwd);
        } else if ("BindManager".equals(from)) {
            String bankCardId = getIntent().getStringExtra("bankCardId");
            delCard(bankCardId, pwd);
        } else {
            // For an unrecognised type the method only shows a toast; no request is made and the
            // state set above is left unchanged.
            UIUtils.showToastSafeShort("确认支付类型错误");
        }
    }

    /**
     * isPresent goes straight to the endpoint, and the only caller passes 1. Like each request
     * here, the call is bound to the activity lifecycle and sends its success and error to
     * handlerSuccess and handleError.
     */
    private void p2cPartnerCharge(String pwd, int isPresent) {

        RetrofitFactory.getInstance()
                .p2cPartnerCharge(mLoginUtils.getToken(), pwd, mLoginUtils.getDeviceId(), isPresent)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String info) {
                        TransactionPayActivity.this.handlerSuccess();
                    }

                    @Override
                    protected void onHandleError(int status, String message, String info) {
                        TransactionPayActivity.this.handleError(message);
                    }
                });
    }

    private void orderPay(String pwd) {

        // The orderid extra is read at submit time, not in initView.
        String orderId = getIntent().getStringExtra("orderid");
        RetrofitFactory.getInstance()
                .orderPay(mLoginUtils.getToken(), orderId,pwd)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String info) {
                        TransactionPayActivity.this.handlerSuccess();
                    }

                    @Override
                    protected void onHandleError(int status, String message, String info) {
                        TransactionPayActivity.this.handleError(message);
                    }
                });
    }

    /**
     * The int parameter hides the String field of the same name, so inside this method from is the
     * 1 or 2 chosen in next.
     */
    private void tixian(String pwd, int from) {
        // The amount defaults to 0 when the extra is absent, and a zero amount returns without
        // sending anything. The amount is sent as Java's double string, so 100 becomes "100.0".
        double much = getIntent().getDoubleExtra("much", 0);
        String card = getIntent().getStringExtra("id");
        if (much == 0) {
            return;
        }
        RetrofitFactory.getInstance()
                .tixian(mLoginUtils.getToken(), much + "", card, pwd, from)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String info) {
                        TransactionPayActivity.this.handlerSuccess();
                    }

                    @Override
                    protected void onHandleError(int status, String message, String info) {
                        TransactionPayActivity.this.handleError(message);
                    }
                });
    }

    /**
     * Reads the id, name and number extras at submit time and sends them with the encrypted
     * password.
     */
    private void addBank(String pwd) {
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String number = getIntent().getStringExtra("number");
        RetrofitFactory.getInstance()
                .addBank(mLoginUtils.getToken(), id, name, number, pwd)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String info) {
                        TransactionPayActivity.this.handlerSuccess();
                    }

                    @Override
                    protected void onHandleError(int status, String message, String info) {
                        TransactionPayActivity.this.handleError(message);
                    }
                });
    }

    private void addBank(String bankCardNumber, String pwd) {
        RetrofitFactory.getInstance()
                .addBank(mLoginUtils.getToken(), bankCardNumber, pwd)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String message, String info) {
                        TransactionPayActivity.this.handlerSuccess();
                    }

                    @Override
                    protected void onHandleError(int status, String message, String info) {
                        TransactionPayActivity.this.handleError(message);
                    }
                });
    }

    /**
     * 解绑银行卡
     **/
    protected void delCard(String cardId, String pwd) {
        // cardId is the bankCardId extra that next reads.
        RetrofitFactory.getInstance()
                .delCard(mLoginUtils.getToken(), cardId, pwd)
                .compose(compose(this.<String>bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String info) {
                        TransactionPayActivity.this.handlerSuccess();
                    }

                    @Override
                    protected void onHandleError(int status, String message, String info) {
                        TransactionPayActivity.this.handleError(message);
                    }
                });
    }

    /**
     * Shows the success panel and the finish button. The activity stays open until the user
     * leaves, and the caller receives RESULT_OK when it finishes.
     */
    private void handlerSuccess() {
        setKeyboardViewStatus(3);
        setResult(RESULT_OK);
    }

    /**
     * The server message or the local error text appears on the failure panel, and failFlag
     * enables the tap-to-retry path in onClick.
     */
    private void handleError(String msg) {
        setKeyboardViewStatus(2);
        tvFailContent.setText(msg);
        failFlag = true;
    }

    /**
     * 0：编辑状态
     * 1:正在处理
     * 2:失败
     * 3:成功
     *
     * @param status
     */
    private void setKeyboardViewStatus(int status) {
        // State 0 restores editing: the password view becomes editable and visible and the close
        // button returns, while the overlays and the finish button are hidden. The description
        // line reappears only for the two withdrawal types.
        if (status == 0) {
            if ("tixian".equals(from)) {
                tvTypeContent.setVisibility(View.VISIBLE);
            }
            if ("tixianbonus".equals(from)) {
                tvTypeContent.setVisibility(View.VISIBLE);
            }
            mPasswordView.setEditable(true);
            mPasswordView.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            llFail.setVisibility(View.INVISIBLE);
            llSucc.setVisibility(View.INVISIBLE);
            imgClose.setVisibility(View.VISIBLE);
            vFinish.setVisibility(View.GONE);
        } else if (1 == status) {
            // Processing hides every control, including close and finish, so the user cannot leave
            // or type again while the request is pending.
            tvTypeContent.setVisibility(View.INVISIBLE);
            mPasswordView.setEditable(false);
            mPasswordView.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            llFail.setVisibility(View.INVISIBLE);
            llSucc.setVisibility(View.INVISIBLE);
            imgClose.setVisibility(View.GONE);
            vFinish.setVisibility(View.GONE);
        } else if (2 == status) {
            tvTypeContent.setVisibility(View.INVISIBLE);
            mPasswordView.setEditable(false);
            mPasswordView.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            llFail.setVisibility(View.VISIBLE);
            llSucc.setVisibility(View.INVISIBLE);
            imgClose.setVisibility(View.GONE);
            // On failure, the finish button lets the user leave, and a tap on the failure panel
            // retries.
            vFinish.setVisibility(View.VISIBLE);
        } else {
            tvTypeContent.setVisibility(View.INVISIBLE);
            mPasswordView.setEditable(false);
            mPasswordView.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            llFail.setVisibility(View.INVISIBLE);
            llSucc.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);
            vFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.tv_finish:
                // The password keyboard is closed before the activity finishes.
                mPasswordView.closeKeyboard();
                finish();
                break;
            case R.id.ll_fail:
                // This guard keeps a tap on the failure panel from resetting the screen unless
                // handleError has run since the last reset.
                if (!failFlag) return;
                failFlag = false;
                // Hides the keyboard-height area, returns to editing and clears the typed digits,
                // so a fresh password can be entered and completed again.
                keyboardUtils.hideKeyboardHeightView(true);
                setKeyboardViewStatus(0);
                mPasswordView.clear();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause record page start and end under the same name, so the analytics
        // tool can time the page.
        MobclickAgent.onPageStart("TransactionPayActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TransactionPayActivity");
    }
}
