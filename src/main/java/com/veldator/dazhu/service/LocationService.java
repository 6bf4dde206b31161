/*
 * Bound service that wraps a Baidu LocationClient and passes its results to a single listener.
 * onCreate builds the client with the cached options. A bound client sets the
 * OnReceiveLocationListener and then calls start. From then on the client reports a result about
 * every three seconds to mListener. mListener stores GPS, network and offline fixes in location
 * and forwards them, and reports every other outcome as a failure. stop unregisters mListener and
 * stops the client.
 */
package com.veldator.dazhu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.veldator.dazhu.utils.LogUtils;

public class LocationService extends Service {
    private LocationClient client;
    /**
     * Built on the first call to defaultLocationClientOption and reused on later calls.
     */
    private LocationClientOption mOption = null;
    /**
     * Holds the last good fix. It stays null until the first one arrives and keeps its value when
     * later results fail.
     */
    private BDLocation location = null;
    /**
     * Must be set before start, since mListener calls it for every result it receives.
     */
    private OnReceiveLocationListener onReceiveLocationListener = null;

    public interface OnReceiveLocationListener {
        void onReceiveLocation(BDLocation bdLocation);

        void onLocationFail();
    }

    public void setOnReceiveLocationListener(OnReceiveLocationListener onReceiveLocationListener) {
        this.onReceiveLocationListener = onReceiveLocationListener;
    }

    /**
     * Gives bound clients the service, so they can set the listener and start or stop it, plus the
     * last stored fix.
     */
    public class MyBind extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }

        /**
         * Returns null until a GPS, network or offline fix has been received.
         */
        public BDLocation location() {
            return location;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return new MyBind();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = new LocationClient(this);
        client.setLocOption(defaultLocationClientOption());

    }

    /**
     * All options are set only when mOption is still null, so every call returns the same
     * configured object.
     */
    private LocationClientOption defaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
            mOption.setCoorType("");//可选，设置返回经纬度坐标类型，默认gcj02
            mOption.setScanSpan(3000);//可选，设置发起定位请求的间隔，int类型，单位ms
            mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            mOption.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
            mOption.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认不杀死
            mOption.setIsNeedLocationDescribe(true);   //可选，是否需要位置描述信息，默认为不需要，如果需要设置为true
            mOption.setIsNeedLocationPoiList(false);   //可选，是否需要POI结果，默认为不需要，如果需要设置为true
            mOption.SetIgnoreCacheException(true); //可选，默认false，设置是否收集CRASH信息，默认收集
            mOption.setIsNeedAltitude(false);   //可选
        }
        return mOption;
    }

    /*
           接口返回定位后的地址信息参数
           * */

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        // Example: a TypeServerError result goes straight to onLocationFail. A GPS fix is logged,
        // stored in location, and then forwarded.
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            if (bdLocation == null) {//定位失败了
                onReceiveLocationListener.onLocationFail();
                return;
            }
            if (bdLocation.getLocType() == BDLocation.TypeServerError) {//服务端定位失败
                onReceiveLocationListener.onLocationFail();
                return;
            }


            LogUtils.i("" + bdLocation.getLatitude() + ",long:" + bdLocation.getLongitude() + ",radius:" + (double) bdLocation.getRadius());

            // Only GPS, network and offline fixes are locations; every other type is a failure.
            int locType = bdLocation.getLocType();
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                    || locType == BDLocation.TypeOffLineLocation) {
                location = bdLocation;
                onReceiveLocationListener.onReceiveLocation(bdLocation);
            } else {
                onReceiveLocationListener.onLocationFail();
            }
        }
    };

    public void start() {
        // The listener is registered at each start, as stop unregisters it.
        if (!client.isStarted()) {
            client.registerLocationListener(mListener);
            client.start();
        }

    }

    public void restart() {
        // Delegates to the client. Unlike start, it does not register mListener.
        client.restart();
    }

    public void stop() {
        // The listener is removed first so no further results reach it. The client is stopped only
        // if it is running.
        client.unRegisterLocationListener(mListener);
        if (client.isStarted())
            client.stop();
    }


}
