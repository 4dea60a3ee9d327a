/*
 * Static wrappers that pass a tag and a message, and optionally a throwable, straight to
 * android.util.Log at verbose, info or error level.
 */
package com.melvetro.ent.tool;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
