// Stand-in for the Baidu location SDK's LocationClient (a device, not rebuilt). Settings:
//   system property dazhu.location = "lat,lng[,city[,cityCode]]", e.g. "39.9087,116.3975,北京市,131".
// After start() it reports a fix on the main thread at once and then every scan span (ms, from the option;
// below 1000 means a single fix). The property is read at each fix: when it is set the fix has that place and
// type TypeNetWorkLocation; when it is not set (or unreadable) the fix has type TypeServerError and no place.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    static BDLocation locate() {
        String value = System.getProperty("dazhu.location");
        if (value != null) {
            String[] p = value.split(",");
            try {
                return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                        p.length > 2 ? p[2].trim() : null, p.length > 3 ? p[3].trim() : null);
            } catch (RuntimeException ignored) {
            }
        }
        return new BDLocation(BDLocation.TypeServerError, 0, 0, null, null);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(fix);
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }
}
