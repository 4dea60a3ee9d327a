/*
 * Converts dp values to pixels using the display density.
 */
package com.melvetro.ent.tool;

import android.content.Context;

/**
 * 设备工具类
 */
public class DeviceUtils {

	/** dip 转 px */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int) (dipValue * scale + 0.5f);
	}
}
