/*
 * Gathers helpers for app and device info, cache files, time formatting and launching system
 * settings or map apps, plus a date picker that writes into a TextView. Most methods take the
 * Context or Activity they act on; only isFastClick keeps state, in a static timestamp shared by
 * every caller.
 */
package com.veldator.dazhu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.DatePicker;
import android.widget.TextView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具
 */
public class Utils {
    /**
     * Time of the previous isFastClick call in milliseconds; it is 0 before the first call, so the
     * first call returns false.
     */
    private static long lastClickTime;

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo spares callers a null check: versionCode then reads 0 and
            // versionName null.
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The external cache when storage is mounted, else the internal one. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // Reached when storage is not mounted or getExternalCacheDir returned null; the internal
        // cache is the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, uniqueName);
    }

    /** The MD5 of the key in hex, a valid DiskLruCache key. */
    public static String hashKeyForDisk(String key) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x prints each byte unsigned and zero-padded, so a byte of -1 becomes "ff" and
                // 10 becomes "0a"; the 16 MD5 bytes give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key's decimal hashCode is used, which can carry a leading minus
            // sign.
            return String.valueOf(key.hashCode());
        }
    }

    public static int dip2px(Context context, int dip) {
        // Same rounding as UIUtils.dip2px, but with the caller's context: 10 dip at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Seconds as hours and minutes, e.g. "3700" gives "1小时1分钟". */
    public static String formatTime(String seconds) {
        // A non-numeric string makes parseLong throw NumberFormatException; leftover seconds are
        // dropped, so "7325" gives 2小时2分钟 (7325 / 3600 = 2, 7325 / 60 = 122, 122 % 60 = 2).
        long s = Long.parseLong(seconds);
        return s / 3600 + "小时" + s / 60 % 60 + "分钟";
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getDateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from any context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only a process whose name equals the package name exactly counts as a match.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAvilible(Context context, String packageName) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Route to {lat, lng} in the Baidu map app. */
    public static void goBaiduMap(Activity activity, String[] latLng) {
        // latLng[0] is the latitude and latLng[1] the longitude; with no package set, any app that
        // handles the baidumap scheme can open it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "baidumap://map/direction?destination=" + latLng[0] + "," + latLng[1] + "&mode=driving")));
    }

    /** Route to {lat, lng} in the Gaode map app. */
    public static void goGaodeMap(Activity activity, String[] latLng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "androidamap://route?sourceApplication=dazhu&dlat=" + latLng[0] + "&dlon=" + latLng[1] + "&dev=0&t=0"));
        // Pins the intent to that one package, so no other app can answer it.
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }

    /** True when called again within a second of the last call. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Every call moves the mark, so taps 0.6 s apart keep returning true until a full second
        // passes between two calls.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    /** A date picker starting at calendar; the pick goes into textView as yyyy-MM-dd. */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView textView, Calendar calendar) {
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0, hence month + 1: January arrives as 0 and is
                // written as 01.
                textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
