/*
 * Resolves a picked Uri to a file path. A file scheme returns the Uri's own path, and a content
 * scheme queries the DATA column. Any other scheme, an empty result or a provider error yields
 * null.
 */
package com.pingan.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 
 * @Title:UriUtils
 * @Description:由选中文件的 Uri 取得文件路径
 */
public class UriUtils {

	/**
	 * @remarks file:// 直接取路径，content:// 查询 _data 列，取不到时返回 null
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { MediaStore.MediaColumns.DATA };
			try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
				// A null cursor or a missing column gives -1, which falls through to null;
				// try-with-resources skips close() on a null cursor.
				int index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (index >= 0 && cursor.moveToFirst()) {
					return cursor.getString(index);
				}
			} catch (RuntimeException e) {
				// 没有 _data 列的提供者
				Logger.logErrorDefault(e.toString());
			}
		}
		return null;
	}

}
