// Stand-in for Alibaba's human-check SDK (com.alibaba.verificationsdk.*): no check service and no screen
// (so nothing to declare in the manifest); every check passes at once with a new session id.
package com.alibaba.verificationsdk.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VerifyActivity {

    public static void startSimpleVerifyUI(Context context, VerifyType type, String code, Object extra, IActivityCallback callback) {
        Map<String, String> result = new HashMap<>();
        result.put("sessionID", UUID.randomUUID().toString());
        callback.onResult(1, result);
    }

    public static void startVerifyUI(Context context, Map<String, String> extraInfo, VerifyType type, String code, Object extra, IActivityCallback callback) {
        startSimpleVerifyUI(context, type, code, extra, callback);
    }

    public static void finishVerifyUI() {
    }
}
