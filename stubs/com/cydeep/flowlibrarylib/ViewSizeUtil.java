// Replacement for the flowlibrarylib size helper: a size in dp to pixels.
package com.cydeep.flowlibrarylib;

import android.content.Context;

public class ViewSizeUtil {
    public static int getCustomDimen(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
