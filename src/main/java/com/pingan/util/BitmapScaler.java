/*
 * Shrinks a bitmap so each side fits its limit. Width and height are scaled independently, so the
 * aspect ratio can change, and a side already within its limit keeps a factor of 1.
 */
package com.pingan.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 
 * @Title:BitmapScaler
 * @Description:位图缩放
 */
public class BitmapScaler {
	
	/**
	 * 按传入的尺寸来缩放
	 * @param oldBitmap
	 * @param maxWidth 缩放后的宽
	 * @param maxHeight 缩放后的高
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap oldBitmap, int maxWidth, int maxHeight) {
		float tempWidth = oldBitmap.getWidth();
		float tempHeight = oldBitmap.getHeight();
		Matrix matrix = new Matrix();
		
		// Example: a 200x100 bitmap with limits of 100x100 gets factors 0.5 and 1 and becomes
		// 100x100; a bitmap is never enlarged.
		matrix.postScale(maxWidth < tempWidth ? maxWidth / tempWidth : 1, maxHeight < tempHeight ? maxHeight / tempHeight : 1);
		Bitmap bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, (int)tempWidth, (int)tempHeight, matrix, true);
		return bitmap;
	}

}
