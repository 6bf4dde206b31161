// Stand-in for the Baidu map SDK route search (com.baidu.mapapi.search.*, a service, not rebuilt): a driving search answers on the main thread with one route of one
// step, straight from the origin to the destination.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(Arrays.asList(option.from.location, option.to.location));
        final DrivingRouteResult result = new DrivingRouteResult(
                Collections.singletonList(new DrivingRouteLine(Collections.singletonList(step))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
