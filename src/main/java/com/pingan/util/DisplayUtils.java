/*
 * Converts dp to pixels by scaling with the display density; for example, 10 dp at density 2.0
 * gives 20 px.
 */
package com.pingan.util;

import android.content.Context;

/**
 * 
 * @Title:DisplayUtils
 * @Description:屏幕尺寸换算
 */
public class DisplayUtils {

	/**
	 * @remarks dp 转为像素
	 */
	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

}
