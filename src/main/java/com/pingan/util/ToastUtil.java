/*
 * Shows short toasts and cancels the previous one, so quick repeated calls replace the message
 * instead of queueing behind it.
 */
package com.pingan.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 
 * @Title:ToastUtil
 * @Description:Toast快捷工具
 */
public class ToastUtil {
	
	private static Toast toast;

	/**
	 * @remarks 显示通用Toast
	 */
	public static final void showToast(Context con, String text) {
		// A null context, or text that is null or empty, shows nothing.
		if (con != null && !TextUtils.isEmpty(text)) {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			toast = Toast.makeText(con, text, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * @remarks 显示通用Toast
	 */
	public static final void showToastResId(Context con, int resId) {
		// con is used here before showToast's null check runs, so it must not be null.
		String text = con.getResources().getString(resId);
		showToast(con, text);
	}
}
