/*
 * Creates the shared PreferenceHelper when this class is initialized, which the JVM does only
 * once.
 */
package com.pingan.util;

/**
 * 
 * @Title:PreferenceHolder
 * @Description:存储对象
 */
class PreferenceHolder {
	public static PreferenceHelper instance = new PreferenceHelper();
}
