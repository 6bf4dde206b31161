// Stand-in for BeeCloud payments (cn.beecloud.*): a bill, always unpaid, with no channel or trade number.
package cn.beecloud.entity;

import java.util.Map;

public class BCBillOrder {
    private final String billNum;
    private final Long createdTime;

    public BCBillOrder(String billNum, Long createdTime) {
        this.billNum = billNum;
        this.createdTime = createdTime;
    }

    public String getBillNum() {
        return billNum;
    }

    /**
     * Fee and optional data come back null and revert result false here, unlike BeeCloud's real
     * bill values.
     */
    public Integer getTotalFee() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public Boolean getPayResult() {
        return false;
    }

    public String getTradeNum() {
        return null;
    }

    public Boolean getRevertResult() {
        return false;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public Map<String, Object> getOptional() {
        return null;
    }
}
