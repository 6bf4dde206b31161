/*
 * Starts a WeChat or Alipay payment through the BeeCloud SDK for the Activity it is given, then
 * reports the outcome to that Activity. Construction initialises WeChat Pay and builds a loading
 * dialog. pay() picks the channel, shows the dialog and sends an async request, and both channels
 * share one callback. That callback closes the dialog, shows a toast on the UI thread and, on
 * success, calls chargeSuccess() on the Activity, cast to the type chosen by isVip.
 */
package com.veldator.dazhu.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BCQuery;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCQueryBillResult;
import cn.beecloud.entity.BCReqParams;

import com.veldator.dazhu.activity.ChongZhiForVipActivity;
import com.veldator.dazhu.activity.ChongzhiActivity;
import com.veldator.dazhu.activity.PartnerChargeActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信与支付宝支付工具类
 */
public class WXPay {

    private Activity activity;
    /**
     * Selects the success target: 1 means ChongZhiForVipActivity, 2 means PartnerChargeActivity,
     * and any other value means ChongzhiActivity. The one-argument constructor leaves it at 0, so
     * the Activity must then be a ChongzhiActivity or the cast in the callback throws.
     */
    private int isVip;
    private ProgressDialog loadingDialog;

    public WXPay(Activity activity) {
        this.activity = activity;
        initSDK();
    }

    public WXPay(Activity activity, int isVip) {
        this.activity = activity;
        this.isVip = isVip;
        initSDK();
    }

    /**
     * Runs from both constructors, so the dialog exists before pay() can call show() on it.
     */
    private void initSDK() {

        // 设置微信支付 AppID
        String result = BCPay.initWechatPay(activity, "YOUR_WECHAT_APP_ID");
        // A non-null return is treated as an error message and is only shown as a toast;
        // construction still finishes.
        if (result != null) {
            Toast.makeText(activity, "微信初始化失败：" + result, Toast.LENGTH_LONG).show();
        }
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("启动第三方支付，请稍候...");
        loadingDialog.setIndeterminate(true);
        // Cancelable, so the user can dismiss the dialog with back while the SDK request is still
        // pending.
        loadingDialog.setCancelable(true);
    }

    private static final String TAG = "WXPay";

    /**
     * Queries a bill by ID and only logs its fields. It changes no state and does not touch the
     * UI.
     */
    private void getBillInfoByID(String bill_id) {
        //发起查询请求
        BCQuery.getInstance().queryBillByIDAsync(bill_id, new BCCallback() {

            @Override
            public void done(final BCResult result) {
                BCQueryBillResult billObj = (BCQueryBillResult) result;

                //log resultCode和可能存在的resultMsg以及errDetail
                Log.d(TAG, "------ response info ------");
                Log.d(TAG, "------getResultCode------" + billObj.getResultCode());
                Log.d(TAG, "------getResultMsg------" + billObj.getResultMsg());
                Log.d(TAG, "------getErrDetail------" + billObj.getErrDetail());

                //log返回bill信息
                Log.d(TAG, "------- bill info ------");
                BCBillOrder bill = billObj.getBill();
                Log.d(TAG, "订单号:" + bill.getBillNum());
                Log.d(TAG, "订单金额, 单位为分:" + bill.getTotalFee());
                Log.d(TAG, "渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(bill.getChannel()));
                Log.d(TAG, "子渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(bill.getSubChannel()));
                Log.d(TAG, "订单是否成功:" + bill.getPayResult());

                // The trade number is logged only for paid bills, and the revert flag only for
                // unpaid ones.
                if (bill.getPayResult()) {
                    Log.d(TAG, "渠道返回的交易号，未支付成功时，是不含该参数的:" + bill.getTradeNum());
                } else {
                    Log.d(TAG, "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:" + bill.getRevertResult());
                }
                // The created time is read as epoch milliseconds and turned into a Date.
                Log.d(TAG, "订单创建时间:" + new Date(bill.getCreatedTime().longValue()));
                Log.d(TAG, "扩展参数:" + bill.getOptional());
            }
        });

    }

    /**
     * ToALiPay 0 selects WeChat ("WX"); any other value, for example 1 or -1, selects Alipay
     * ("ZF"). The amount is in fen, so 1000 means 10.00 yuan.
     */
    public void pay(int ToALiPay, String product_description, int amount, String out_trade_no) {

        String channel_type;

        if ( ToALiPay == 0) {
            channel_type = "WX";
        }else {
            channel_type = "ZF";
        }
        loadingDialog.show();
        // The order number and channel go along as extra parameters, separate from the merchant
        // order number argument.
        Map<String, String> optional = new HashMap<>();
        optional.put("order_code", out_trade_no);
        optional.put("type", channel_type);

        // channel_type can only be "WX" or "ZF", so exactly one request is always sent.
        if (channel_type.equals("WX")) {//微信支付
            BCPay.getInstance(activity).reqWXPaymentAsync(
                    product_description,         //商品描述
                    amount,         //订单总金额(分)
                    out_trade_no,  //商户订单号
                    optional,      //扩展参数
                    bcCallback);

        } else if (channel_type.equals("ZF")) {//支付宝支付
            BCPay.getInstance(activity).reqAliPaymentAsync(
                    product_description,                   //商品描述
                    amount,                  //订单总金额(分)
                    out_trade_no,                   //商户订单号
                    optional,                //扩展参数
                    bcCallback);
        }

    }

    /**
     * Shared by both channels. It is the only place the loading dialog is dismissed after pay().
     */
    private BCCallback bcCallback = new BCCallback() {

        @Override
        public void done(BCResult bcResult) {
            // The dialog is closed before the result is examined, whatever the outcome.
            final BCPayResult bcPayResult = (BCPayResult) bcResult; //此处关闭loading
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Toasts and the Activity's chargeSuccess() must run on the UI thread, so the result
            // handling is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String result = bcPayResult.getResult();
                    // Only "SUCCESS" triggers chargeSuccess(). "CANCEL" and every other result
                    // only show a toast.
                    if (result.equals("SUCCESS")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
                        if (isVip == 1) {
                            ((ChongZhiForVipActivity) activity).chargeSuccess();
                        } else if (isVip == 2) {
                            ((PartnerChargeActivity) activity).chargeSuccess();
                        } else {
                            ((ChongzhiActivity) activity).chargeSuccess();
                        }
                    } else if (result.equals("CANCEL")){
                        Toast.makeText(activity, "取消支付", Toast.LENGTH_LONG).show();
                    } else{
                        Toast.makeText(activity, "支付失败!", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    };


}
