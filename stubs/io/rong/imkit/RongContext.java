// Stand-in for the RongCloud IM SDK (io.rong.*): the kit's context, the application given to RongIM.init.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }
}
