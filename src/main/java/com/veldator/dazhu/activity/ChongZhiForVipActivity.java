/*
 * Pays the partner (VIP) recharge fee. On create it fetches the fee and the user's balance: if the
 * balance covers the fee, balance payment is preselected; otherwise WeChat is preselected and the
 * balance option shows as unavailable. Submitting with balance calls p2cPartnerCharge directly.
 * Submitting with WeChat or Alipay goes through charge, which creates an order and passes
 * orderInfo to WXPay. Completion paths set RESULT_OK and finish: p2cPartnerCharge's success, the
 * public chargeSuccess, and a RESULT_OK result for VIP_REQUEST_CODE.
 */
package com.veldator.dazhu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.veldator.dazhu.entity.VipmoneyEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadingDialog;

import java.util.Calendar;

public class ChongZhiForVipActivity extends BaseActivity {

    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.wallet_imv_checkzfb)
    ImageView imvCheckzfb;
    @BindView(R.id.wallet_imv_checkvx)
    ImageView imvCheckvx;
    @BindView(R.id.wallet_imv_checkye)
    ImageView imvCheckye;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_nomeney)
    TextView tvNomeney;

    @BindView(R.id.tv_vip_about)
    TextView tv_vip_about;

    private LoadingDialog loadingDialog;

    //    0: 余额，1：微信，2：支付宝
    private int checked = 0;

    /**
     * True only when the fetched balance is at least the fee; it decides whether the balance
     * option can be selected and whether its icon is reset.
     */
    private boolean moneyEnough = false;
    //    充值vip的金额
    private double vipMoney = 100;

    private WXPay pay;
    public static final String NAME_VIP = "vip";
    public static final int VIP_REQUEST_CODE = 110;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_vip);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText("成为打住合伙人");
        pay = new WXPay(this, 1);
        getRechargeInfo();
    }

    public void getRechargeInfo() {
        RetrofitFactory.getInstance().getP2cRechargeInfo(mLoginUtils.getToken())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<VipmoneyEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String tag, VipmoneyEntity vipmoneyEntity) {
                        double credit = vipmoneyEntity.getMoney();
                        vipMoney = vipmoneyEntity.getRechargeMoney();
                        tv_money.setText(vipMoney+"");
                        tvNomeney.setText("¥ " + credit);
                        // Example: a balance of 50 against a fee of 100 selects WeChat and greys
                        // out the balance icon; a balance of 150 selects balance.
                        if (credit == 0 || credit < vipMoney) {
                            moneyEnough = false;
                            checked = 1;
                            imvCheckvx.setImageResource(R.drawable.xuanzhong);
                            imvCheckzfb.setImageResource(R.drawable.zhengchang);
                            imvCheckye.setImageResource(R.drawable.noxuan);
                        } else {
                            moneyEnough = true;
                            checked = 0;
                            imvCheckvx.setImageResource(R.drawable.zhengchang);
                            imvCheckzfb.setImageResource(R.drawable.zhengchang);
                            imvCheckye.setImageResource(R.drawable.xuanzhong);
                        }
                    }
                });
    }

    /**
     * Debounce for the WeChat/Alipay submit: taps at 0 ms and 600 ms create only one order.
     * lastClickTime starts at 0, so the first tap always passes.
     */
    public final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @OnClick({R.id.wallet_czvx, R.id.wallet_czzfb, R.id.wallet_czye, R.id.left_txt, R.id.wallet_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_czvx:
                if (checked != 1) {
                    checked = 1;
                    imvCheckvx.setImageResource(R.drawable.xuanzhong);
                    imvCheckzfb.setImageResource(R.drawable.zhengchang);
                    if (moneyEnough) {
                        imvCheckye.setImageResource(R.drawable.zhengchang);
                    }
                }
                break;
            case R.id.wallet_czzfb:
                if (checked != 2) {
                    checked = 2;
                    if (moneyEnough) {
                        imvCheckye.setImageResource(R.drawable.zhengchang);
                    }
                    imvCheckvx.setImageResource(R.drawable.zhengchang);
                    imvCheckzfb.setImageResource(R.drawable.xuanzhong);
                }
                break;
            case R.id.wallet_czye:
                // Balance can only be chosen when it covers the fee.
                if (checked != 0 && moneyEnough) {
                    checked = 0;
                    imvCheckye.setImageResource(R.drawable.xuanzhong);
                    imvCheckvx.setImageResource(R.drawable.zhengchang);
                    imvCheckzfb.setImageResource(R.drawable.zhengchang);
                }
                break;
            case R.id.wallet_btn_submit:
//                提交
                if (checked == 0) {
//                    余额支付
                    loadingDialog.show();
                    p2cPartnerCharge(1);
                    return;
                }
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    charge();
                }
                break;
            case R.id.left_txt:
                finish();
                break;
        }
    }

    private void charge() {
        // The amount is read back from the label that getRechargeInfo filled, for example "100.0"
        // parses to 100.0 and matches vipMoney exactly; text that cannot be parsed becomes -99 and
        // is rejected.
        String money = tv_money.getText().toString();
        if (money == null || "".equals(money)) {
            return;
        }
        final double amount = parseAmount(money);
        if (amount != vipMoney) {
            Toast.makeText(this, "请输入合法金额", Toast.LENGTH_SHORT).show();
            return;
        }

        RetrofitFactory.getInstance().charge(mLoginUtils.getToken(), amount, 2,mLoginUtils.getDeviceId())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, String orderInfo) {
                        // 0：微信，1：支付宝
                        int payType = (1 == checked ? 0 : 1);
                        // The fee is converted to integer cents, for example 100.0 becomes 10000;
                        // the cast truncates any remaining fraction.
                        pay.pay(payType, "充值", (int) (amount * 100), orderInfo);
                    }
                });
    }

    /**
     * Returns -99 as the failure value, which the vipMoney comparison in charge rejects.
     */
    private double parseAmount(String text) {
        double amount = -99;
        try {
            amount = Double.parseDouble(text);
        } catch (Exception e) {
            return -99;
        }
        return amount;
    }

    public void chargeSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Offers to set a transaction password: cancel only dismisses, while submit dismisses and then
     * opens SetTransactionPswActivity.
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
                Intent intent = new Intent(ChongZhiForVipActivity.this, SetTransactionPswActivity.class);
                UIUtils.startActivity(intent);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress dialog is dismissed for every result; only RESULT_OK for VIP_REQUEST_CODE
        // passes success on and closes this screen.
        DialogUtils.dismissProDialog();
        if (resultCode == RESULT_OK && requestCode == VIP_REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChongZhiForVipActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChongZhiForVipActivity");
    }

    /**
     * p2c充值
     */
    private void p2cPartnerCharge(int chargeFrom) {
        // Balance payment: no order is created in this activity, and success ends it with
        // RESULT_OK.
        RetrofitFactory.getInstance().p2cPartnerCharge(mLoginUtils.getToken(), null,mLoginUtils.getDeviceId(),chargeFrom)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleError(int code, String tag, String msg) {

                    }

                    @Override
                    protected void onHandleSuccess(String tag, String data
                    ) {
                        UIUtils.showToastSafeShort("支付成功");
                        // Dismisses the loading dialog that the balance submit opened.
                        loadingDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
