/*
 * Shared app-wide settings held in static fields: fixed identifiers, mutable city, telephone and
 * hotel-coordinate values, a Bundle key, and a directory path under external storage.
 */
package com.veldator.dazhu;

import android.os.Environment;

public class Constants {
	public static final String APP_ID ="WECHAT_APP_ID_PLACEHOLDER";
	public static String SP_NAME = "veldator_dz_config";
	/**
	 * These fields are not final, so any code can reassign them at runtime and every reader sees
	 * the change.
	 */
	public static String CITY_ID="";
	public static String CITY_NAME="";
	public static String DZ_TELEPHONE="";
	public static final String KEFU="KEFU_ID_PLACEHOLDER";
	public static String HOTELXCOORDINATE="";
	public static String HOTELYCOORDINATE="";
	/**
	 * 存取Bundle时使用的key
	 */
	public static final String EXTRA_BUNDLE="launchBundle";
	/**
	 * 外部存储上的应用文件目录
	 */
	public static String FILE_PATH_DIR=Environment.getExternalStorageDirectory()+"/dz";

}
