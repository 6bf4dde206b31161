/*
 * Converts points between the GCJ-02 and BD-09 coordinate systems. Each result is rounded to six
 * decimal places and keeps the input point's name. bd_encrypt perturbs the point's distance and
 * angle from the origin and then adds a fixed offset. bd_decrypt removes the offset first and then
 * applies the opposite perturbation.
 */
package com.veldator.dazhu.utils;

import com.veldator.dazhu.entity.LngLat;

import java.math.BigDecimal;

public class CoodinateCovertor {

    /**
     * Scale used inside the sine and cosine perturbation terms of both conversions.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * 方法名：dataDigit(int, double); 方法功能描述： 保留6位小数
     */
    static double dataDigit(int digit, double latdata) {
        BigDecimal bg = new BigDecimal(latdata);
        // Rounds half-up at six decimal places, working from the double's exact binary value, e.g.
        // 116.3975002 gives 116.3975.
        return bg.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /***
     *方法名: bd_encrypt(LngLat gg_lng); 方法功能描述：加密算法，即：
     * 由国测局坐标（GCJ-02）到百度坐标（BD-09）
     * @param gg_lng 传入需要加密的经纬度
     */

    public static LngLat bd_encrypt(LngLat gg_lng) {
        double x = gg_lng.getLongitude(), y = gg_lng.getLatitude();
        // z is the distance from the origin nudged by a sine of latitude, and theta is the angle
        // nudged by a cosine of longitude. Both are turned back into x and y below.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double gg_lngt = dataDigit(6, (z * Math.cos(theta) + 0.0065));
        double gg_latt = dataDigit(6, (z * Math.sin(theta) + +0.006));
        return new LngLat(gg_lngt, gg_latt, gg_lng.getName());
    }

    /**
     * 方法名：bd_decrypt(LngLat bd_lng); 方法功能描述：解密算法:由百度坐标（BD-09）到国测局坐标（GCJ-02）
     * @param bd_lng 传入需要解密的经纬度
     */
    public static LngLat bd_decrypt(LngLat bd_lng) {  //百度转谷歌
        // The offset is removed before the polar step, in reverse of bd_encrypt, which adds it
        // after.
        double x = bd_lng.getLongitude() - 0.0065, y = bd_lng.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lngt = dataDigit(6, (z * Math.cos(theta)));  //google经度
        double gg_latt = dataDigit(6, (z * Math.sin(theta)));  //google纬度
        return new LngLat(gg_lngt, gg_latt, bd_lng.getName());
    }



}
