// Stand-in for Tencent Bugly's upgrade check (com.tencent.bugly.beta): no upgrade service; a check reports
// in a toast that there is no upgrade.
package com.tencent.bugly.beta;

import android.app.ActivityThread;
import android.widget.Toast;

public class Beta {

    public static void checkUpgrade() {
        Toast.makeText(ActivityThread.currentApplication(), "已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
