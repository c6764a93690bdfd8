package com.norsabex.android.msky.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences data access stuff.
 * Provides support for: access the app's preference and system configuration data.
 */
public class PreferenceData {
	/**
	 * MQ的私有文件,用来存取app的偏好信息内容.
	 */
	private static final String MQC_PRIVATE = "mqc_private";
	/**
	 * This file holds system configuration values. It is separate from the MQ file, so clearMQData
	 * leaves it untouched.
	 */
	private static final String CONFFILE = "com.norsabex.android.msky12321";

	/**
	 * 获得私有偏好文件.
	 * 
	 * @param context
	 * @return
	 */
	private static SharedPreferences getMQPerference(final Context context) {
		// Every MQ read and write goes through this file, and it is the only file that clearMQData
		// wipes.
		return context.getSharedPreferences(MQC_PRIVATE, Context.MODE_APPEND);
	}

	private static SharedPreferences getConfigPerference(final Context context) {
		// MODE_MULTI_PROCESS makes each getSharedPreferences call reload the file if another
		// process has changed it.
		return context.getSharedPreferences(CONFFILE, Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 保存预配置的系统数据.
	 * @param context 上下文
	 * @param key 更新的项
	 * @param value 变动后的值
	 * @return 是否修改成功.
	 */
	public static boolean putSysConfigString(final Context context, final String key, final String value) {
		// commit() writes synchronously on the calling thread and returns false if writing to disk
		// failed. All put methods here behave the same way.
		return getConfigPerference(context).edit().putString(key, value).commit();
	}

	public static boolean putSysConfigLong(final Context context, final String key, final long value) {
		return getConfigPerference(context).edit().putLong(key, value).commit();
	}

	public static boolean putSysConfigInt(final Context context, final String key, final int value) {
		return getConfigPerference(context).edit().putInt(key, value).commit();
	}

	public static boolean putSysConfigBoolean(final Context context, final String key, final boolean value) {
		return getConfigPerference(context).edit().putBoolean(key, value).commit();
	}

	public static boolean putSysConfigFloat(final Context context, final String key, final float value) {
		return getConfigPerference(context).edit().putFloat(key, value).commit();
	}

	/**
	 * The getters return def only when the key is absent. A key stored with a different type
	 * throws ClassCastException.
	 */
	public static String getSysConfigString(final Context context, final String key, final String def) {

		return getConfigPerference(context).getString(key, def);

	}

	public static long getSysConfigLong(final Context context, final String key, final long def) {
		return getConfigPerference(context).getLong(key, def);
	}

	public static int getSysConfigInt(final Context context, final String key, final int def) {
		return getConfigPerference(context).getInt(key, def);
	}

	public static boolean getSysConfigBoolean(final Context context, final String key, final boolean def) {
		return getConfigPerference(context).getBoolean(key, def);
	}

	public static float getSysConfigFloat(final Context context, final String key, final float def) {
		return getConfigPerference(context).getFloat(key, def);
	}

	/**
	 * 保存String.
	 * @param context 上下文
	 * @param key 项
	 * @param value 值
	 * @return 是否修改成功.
	 */
	public static boolean putMQString(final Context context, final String key, final String value) {
		// Putting a null value removes the key. AppState.logout relies on this to clear stored
		// login entries.
		return getMQPerference(context).edit().putString(key, value).commit();
	}

	/**
	 * 保存long.
	 * @param context 上下文
	 * @param key 项
	 * @param value 值
	 * @return 是否修改成功.
	 */
	public static boolean putMQLong(final Context context, final String key, final long value) {
		return getMQPerference(context).edit().putLong(key, value).commit();
	}

	/**
	 * 保存int.
	 * @param context 上下文
	 * @param key 项
	 * @param value 值
	 * @return 是否修改成功.
	 */
	public static boolean putMQInt(final Context context, final String key, final int value) {
		return getMQPerference(context).edit().putInt(key, value).commit();
	}

	/**
	 * 保存boolean.
	 * @param context 上下文
	 * @param key 项
	 * @param value 值
	 * @return 是否修改成功.
	 */
	public static boolean putMQBoolean(final Context context, final String key, final boolean value) {
		return getMQPerference(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * 保存float.
	 * @param context 上下文
	 * @param key 项
	 * @param value 值
	 * @return 是否修改成功.
	 */
	public static boolean putMQFloat(final Context context, final String key, final float value) {
		return getMQPerference(context).edit().putFloat(key, value).commit();
	}

	/**
	 * 获得读取数据.
	 * @param context 上下文
	 * @param key 项
	 * @param def 默认值
	 * @return 读取的值.
	 */
	public static String getMQString(final Context context, final String key, final String def) {
		return getMQPerference(context).getString(key, def);
	}

	/**
	 * 获得读取数据.
	 * @param context 上下文
	 * @param key 项
	 * @param def 默认值
	 * @return 读取的值.
	 */
	public static long getMQLong(final Context context, final String key, final long def) {
		return getMQPerference(context).getLong(key, def);
	}

	/**
	 * 获得读取数据.
	 * @param context 上下文
	 * @param key 项
	 * @param def 默认值
	 * @return 读取的值.
	 */
	public static int getMQInt(final Context context, final String key, final int def) {
		return getMQPerference(context).getInt(key, def);
	}

	/**
	 * 获得读取数据.
	 * @param context 上下文
	 * @param key 项
	 * @param def 默认值
	 * @return 读取的值.
	 */
	public static boolean getMQBoolean(final Context context, final String key, final boolean def) {
		return getMQPerference(context).getBoolean(key, def);
	}

	/**
	 * 获得读取数据.
	 * @param context 上下文
	 * @param key 项
	 * @param def 默认值
	 * @return 读取的值.
	 */
	public static float getMQFloat(final Context context, final String key, final float def) {
		return getMQPerference(context).getFloat(key, def);
	}

	/**
	 * 清理所有偏好信息.
	 * @param context 上下文
	 * @return 是否清理成功
	 */
	public static boolean clearMQData(final Context context) {
		// Removes every key in the MQ file only; values in the system configuration file survive.
		return getMQPerference(context).edit().clear().commit();
	}

}
