/*
 * Checkout screen that pays an order from the account balance, WeChat or Alipay. onCreate reads
 * the price, order code and order id from the launching Intent. Each onResume reloads the balance
 * through getUserinfo, which sets moneyEnough and preselects balance or WeChat. onClick keeps
 * checked and the three check icons in step. Submit either pays from the balance through
 * p2cPartnerCharge or, after a one-second click guard, calls charge, which gets a server order id
 * and passes it to WXPay.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.alipay.WXPay;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

import java.util.Calendar;

/**
 * 收银台：用余额、微信或支付宝支付订单
 */
public class PartnerChargeActivity extends BaseActivity {

    /**
     * onActivityResult compares against this code and closes the screen with RESULT_OK when it
     * matches.
     */
    public static final int VIP_REQUEST_CODE = 110;

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;// 顶部标题
    @BindView(R.id.tv_money)
    TextView tv_money;// 支付金额
    @BindView(R.id.tv_nomeney)
    TextView tvNomeney;// 用户余额
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;//余额充值
    @BindView(R.id.wallet_imv_checkye)
    ImageView imvCheckye;// 余额选择标识
    @BindView(R.id.wallet_imv_checkvx)
    ImageView imvCheckvx;// 微信支付选择标识
    @BindView(R.id.wallet_imv_checkzfb)
    ImageView imvCheckzfb;// 支付宝支付选择标识
    private LoadingDialog loadingDialog;
    private String money;
    private String orderCode;
    private WXPay pay;

    /**
     * Starts at 0, but getUserinfo overwrites it once the balance arrives; submit branches on it.
     */
    private int checked = 0;// 0-余额、1-微信、2-支付宝
    /**
     * Only getUserinfo sets this. While it is false, tapping the balance row changes nothing.
     */
    private boolean moneyEnough = false;// 余额是否充足
    /**
     * onCreate overwrites this from the HousePrices extra, so 100 holds only until then.
     */
    private double orderMoney = 100;
    private double haveMoney = 0;
    private String orderId = "";
    private String myMoneys = "";
    public static final String NAME_PAY = "PAY";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partnercharge);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText("收银台");
        pay = new WXPay(PartnerChargeActivity.this, 2);
        money = getIntent().getStringExtra("HousePrices");
        orderCode = getIntent().getStringExtra("orderCode_get");
        orderId = getIntent().getStringExtra("orderId");
        // The HousePrices extra must be present and numeric, or parsing throws. tv_money shows the
        // raw text, and orderMoney keeps the parsed value for the balance test and for charge.
        orderMoney = Double.parseDouble(money);
        Log.d("测试", "onCreate: orderMoney==" + orderMoney);
        tv_money.setText(money);
    }

    /**
     * 获取用户数据
     */
    private void getUserinfo() {

        // bindToLifecycle ties the request to this activity's lifecycle.
        RetrofitFactory.getInstance()
                .getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(this.<UserInfoEntity>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(PartnerChargeActivity.this) {
                    @Override
                    protected void onHandleSuccess(String msg, UserInfoEntity entity) {
                        // When money is empty nothing is updated, so checked and the icons keep
                        // their earlier state.
                        if (!TextUtils.isEmpty(entity.getMoney())) {
                            haveMoney = Double
                                    .parseDouble("" + entity.getMoney());
                            tvNomeney.setText("¥ " + haveMoney);
                            // Example: a balance of 50 against an order of 100 counts as short, so
                            // WeChat is preselected and the balance icon shows noxuan. A balance
                            // of exactly 100 counts as enough.
                            if (haveMoney == 0 || haveMoney < orderMoney) {// 余额不足
                                moneyEnough = false;
                                checked = 1;
                                imvCheckvx.setImageResource(R.drawable.xuanzhong);
                                imvCheckzfb.setImageResource(R.drawable.zhengchang);
                                imvCheckye.setImageResource(R.drawable.noxuan);
                            } else {// 余额充足
                                moneyEnough = true;
                                checked = 0;
                                imvCheckvx.setImageResource(R.drawable.zhengchang);
                                imvCheckzfb.setImageResource(R.drawable.zhengchang);
                                imvCheckye.setImageResource(R.drawable.xuanzhong);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }


    @OnClick({R.id.left_txt, R.id.wallet_czye, R.id.wallet_czvx,
            R.id.wallet_czzfb, R.id.wallet_btn_submit, R.id.tv_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(PartnerChargeActivity.this,ChongzhiActivity.class));
                break;
            case R.id.left_txt:
                finish();
                break;
            case R.id.wallet_czye:// 余额支付
                // A tap on balance is ignored when balance is already selected or when the balance
                // is short, so the current choice stays.
                if (checked != 0) {
                    if (moneyEnough) {
                        checked = 0;
                        imvCheckye.setImageResource(R.drawable.xuanzhong);
                        imvCheckvx.setImageResource(R.drawable.zhengchang);
                        imvCheckzfb.setImageResource(R.drawable.zhengchang);
                    }
                }
                break;
            case R.id.wallet_czvx:// 微信支付
                if (checked != 1) {
                    checked = 1;
                    imvCheckvx.setImageResource(R.drawable.xuanzhong);
                    imvCheckzfb.setImageResource(R.drawable.zhengchang);
                    // The balance icon is reset only when balance is selectable. When the balance
                    // is short it keeps the noxuan drawable set by getUserinfo.
                    if (moneyEnough) {
                        imvCheckye.setImageResource(R.drawable.zhengchang);
                    }
                }
                break;
            case R.id.wallet_czzfb:// 支付宝支付
                if (checked != 2) {
                    checked = 2;
                    if (moneyEnough) {
                        imvCheckye.setImageResource(R.drawable.zhengchang);
                    }
                    imvCheckvx.setImageResource(R.drawable.zhengchang);
                    imvCheckzfb.setImageResource(R.drawable.xuanzhong);
                }
                break;
            case R.id.wallet_btn_submit:// 确定支付
                // Balance payments skip the one-second guard. The loading dialog stays up until
                // p2cPartnerCharge's success or error callback dismisses it.
                if (checked == 0) {
                    loadingDialog.show();
                    // The order amount string, orderCode as the order id, and payType 2 are
                    // sent.
                    p2cPartnerCharge(orderMoney + "", orderCode, 2);
                } else {
                    // A second WeChat or Alipay submit within MIN_CLICK_DELAY_TIME (1000 ms) of
                    // the last accepted one is dropped. For example, taps at 5000 ms and 5600 ms
                    // start only one charge.
                    long curTime = Calendar.getInstance().getTimeInMillis();
                    if (curTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = curTime;
                        charge();
                    }
                }
                break;
        }
    }

    private void charge() {
        // The amount is read back from the displayed text rather than taken from orderMoney, and
        // is then checked against it below.
        final String string = tv_money.getText().toString();
        if (string == null || "".equals(string)) {
            return;
        }
        final double amount = parseAmount(string);
        // The exact double comparison holds because both values come from parsing the same
        // HousePrices text. Unparseable text gives -99 and is rejected here.
        if (amount != orderMoney) {
            Toast.makeText(PartnerChargeActivity.this, "请输入合法金额", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitFactory
                .getInstance()
                .charge(mLoginUtils.getToken(), amount, 3,
                        mLoginUtils.getDeviceId(), orderCode)
                .compose(this.<String>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String msg, String orderId) {
                        // checked 1 (WeChat) maps to payType 0 and checked 2 (Alipay) maps to 1.
                        // Checked 0 never reaches here, because submit sends balance payments
                        // elsewhere.
                        int payType = 1 == checked ? 0 : 1;
                        // The amount is converted to whole cents by rounding, as amount * 100 may fall
                        // just short of a whole number. For example, 12.5 becomes 1250.
                        pay.pay(payType, "充值", (int) Math.round(amount * 100), orderId);
                    }
                });
    }

    /**
     * Returns the parsed value. -99 marks text that cannot be parsed.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return -99;
        }
    }

    /**
     * Time of the last accepted non-balance submit, in epoch milliseconds. The starting value 0
     * lets the first tap through.
     */
    private long lastClickTime = 0l;
    public final int MIN_CLICK_DELAY_TIME = 1000;


    /**
     * Reports RESULT_OK to the calling screen before closing. It runs after a successful balance
     * payment.
     */
    public void chargeSuccess() {
        setResult(RESULT_OK);
        this.finish();
    }

    /**
     * Offers a cancel button and a button that opens SetTransactionPswActivity. Both dismiss the
     * dialog first.
     */
    private void showSetTransactionPswDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = UIUtils.inflate(R.layout.dialog_transaction_set);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIUtils.startActivity(new Intent(PartnerChargeActivity.this,
                        SetTransactionPswActivity.class));
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shared progress dialog is dismissed for every returning result, whatever the request
        // code.
        DialogUtils.dismissProDialog();
        if (resultCode == RESULT_OK) {
            if (requestCode == VIP_REQUEST_CODE) {
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again here keeps the balance and the default payment choice current after
        // returning, for example from the ChongzhiActivity top-up screen.
        getUserinfo();
        // onPause ends the same page name, pairing the two analytics calls.
        MobclickAgent.onPageStart("ChongZhiForVipActivity");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChongZhiForVipActivity");

    }

    /**
     * Pays the order from the balance. money1 is the amount as text, for example "100.0" for an
     * orderMoney of 100, because concatenating a double keeps the decimal point.
     */
    private void p2cPartnerCharge(String money1, String orderId,
                                  int payType) {
        RetrofitFactory
                .getInstance()
                .p2cPartnerCharge(money1, mLoginUtils.getToken(),
                        orderId, mLoginUtils.getDeviceId(),
                        payType)
                .compose(this.<String>compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String msg, String data) {
                        // Success closes the screen with RESULT_OK, and both outcomes dismiss the
                        // loading dialog.
                        UIUtils.showToastSafeShort("支付成功");
                        chargeSuccess();
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        loadingDialog.dismiss();
                    }
                });
    }

}
