// Stand-in for BeeCloud payments (cn.beecloud.*): a bill query finds the bill unpaid.
package cn.beecloud;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCQueryBillResult;

public class BCQuery {
    private static final BCQuery instance = new BCQuery();

    public static BCQuery getInstance() {
        return instance;
    }

    public void queryBillByIDAsync(String billId, BCCallback callback) {
        callback.done(new BCQueryBillResult(new BCBillOrder(billId, System.currentTimeMillis())));
    }
}
