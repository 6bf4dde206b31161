// Stand-in for Alibaba's human-check SDK (com.alibaba.verificationsdk.*): the check's outcome
// (result code 1 = passed, with "sessionID"; 0 = failed, with "errorCode" and "errorMsg").
package com.alibaba.verificationsdk.ui;

import java.util.Map;

public interface IActivityCallback {
    void onNotifyBackPressed();

    void onResult(int resultCode, Map resultMap);
}
