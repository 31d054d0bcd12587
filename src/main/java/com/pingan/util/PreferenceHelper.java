/*
 * Stores and reads single values in the private "my_profile" SharedPreferences file, choosing the
 * typed accessor from the runtime class of the value or of the default. The one shared instance
 * comes from PreferenceHolder, and the package-private constructor stops other packages from
 * creating more.
 */
package com.pingan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * @Title:PreferenceHelper
 * @Description:存储对象
 */
public class PreferenceHelper {
	
	/**
	 * 构造器，包内可见
	 */
	PreferenceHelper(){}
	
	/**
	 * 获取实例
	 * @return PreferenceHelper
	 */
	public static PreferenceHelper getInstance(){
		return PreferenceHolder.instance;
	}
	
	/**
	 * 存储沙盒数据
	 * @param key
	 * @param object 目前支持存入String、Integer、Boolean、Float、Long类型数据
	 */
	public void put(Context context,String key, Object object){
		// A null object throws here; a value of any type other than the five handled still reaches
		// commit, but nothing is written.
		String basicType = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences("my_profile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if ("String".equals(basicType)) {
			editor.putString(key, (String) object);
		} else if ("Integer".equals(basicType)) {
			editor.putInt(key, (Integer) object);
		} else if ("Boolean".equals(basicType)) {
			editor.putBoolean(key, (Boolean) object);
		} else if ("Float".equals(basicType)) {
			editor.putFloat(key, (Float) object);
		} else if ("Long".equals(basicType)) {
			editor.putLong(key, (Long) object);
		}
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}
	
	/**
	 * 读取沙盒数据
	 * @param key
	 * @param defaultObject
	 * @return object
	 */
	public Object get(Context context,String key, Object defaultObject){
		// The default's class chooses the accessor, so it must match the stored type: reading a
		// key saved as a String with an Integer default throws ClassCastException. A null default
		// throws NullPointerException.
		String basicType = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences("my_profile", Context.MODE_PRIVATE);
		if ("String".equals(basicType)) {
			return sp.getString(key, (String) defaultObject);   
		} else if ("Integer".equals(basicType)) {
			return Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
		} else if ("Boolean".equals(basicType)) {
			return Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
		} else if ("Float".equals(basicType)) {
			return Float.valueOf(sp.getFloat(key, (Float) defaultObject));
		} else if ("Long".equals(basicType)) {
			return Long.valueOf(sp.getLong(key, (Long) defaultObject));
		}
		// A default of an unsupported type returns null rather than the default.
		return null;
	}
	
}
