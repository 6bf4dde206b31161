// Stand-in for BeeCloud payments (cn.beecloud.*): the answer to a bill query.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCQueryBillResult implements BCResult {
    private final BCBillOrder bill;

    public BCQueryBillResult(BCBillOrder bill) {
        this.bill = bill;
    }

    public Integer getResultCode() {
        return 0;
    }

    public String getResultMsg() {
        return "OK";
    }

    public String getErrDetail() {
        return "";
    }

    public BCBillOrder getBill() {
        return bill;
    }
}
