package com.veldator.dazhu.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The device id, kept in a file of its own beside the preferences.
 */
public class GetDeviceId {
    private static final String FILE_NAME = "device_id";

    private static File getFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    /** The saved id, or "" when none is saved. */
    public static String readDeviceID(Context context) {
        File file = getFile(context);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            return n > 0 ? new String(bytes, 0, n, "UTF-8").trim() : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static void saveDeviceID(String deviceId, Context context) {
        try (FileOutputStream out = new FileOutputStream(getFile(context))) {
            out.write(deviceId.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Makes an id from ANDROID_ID (a random UUID when there is none) and saves it. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceId = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID().toString().replace("-", "")
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
        saveDeviceID(deviceId, context);
        return deviceId;
    }
}
