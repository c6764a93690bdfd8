/*
 * Holds static contact state shared by all callers: a map and a list of FlightInfo entries, an
 * initialized flag and a Handler.
 */
package com.norsabex.android.msky.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

import com.norsabex.android.msky.bean.FlightInfo;

/**
 * 保存本地联系人
 */
public final class LocalContactHolder {
	
	public static String tag = "LocalContactUtil";
	public static HashMap<String, FlightInfo> contacts = new HashMap<String, FlightInfo>();
	public static ArrayList<FlightInfo> contactList = new ArrayList<FlightInfo>();
	public static boolean initialized = false;
	/**
	 * Stays null until a caller assigns a Handler.
	 */
	public static Handler handler = null;
}
