// Stand-in for BeeCloud payments (cn.beecloud.*): no billing service; every payment answers unpaid ("FAIL").
// Test hook: BCPay.resultForTests is the result every payment answers with ("FAIL" by default). Only code
// among the tests may set it (e.g. to "SUCCESS" or "CANCEL"); nothing in the app or stubs/ does.
package cn.beecloud;

import android.content.Context;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

import java.util.Map;

public class BCPay {
    public static String resultForTests = "FAIL";
    private static final BCPay instance = new BCPay();

    /** Null: the WeChat channel is "set up" (there is nothing to set up). */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    public static BCPay getInstance(Context context) {
        return instance;
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum, Map<String, String> optional, BCCallback callback) {
        callback.done(new BCPayResult(resultForTests));
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum, Map<String, String> optional, BCCallback callback) {
        callback.done(new BCPayResult(resultForTests));
    }
}
