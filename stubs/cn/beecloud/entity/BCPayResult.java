// Stand-in for BeeCloud payments (cn.beecloud.*): a payment's outcome ("SUCCESS", "CANCEL", "FAIL").
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult implements BCResult {
    private final String result;

    public BCPayResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
