package com.veldator.dazhu.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {
    /** The one file that the camera screen writes and recognition reads. */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
