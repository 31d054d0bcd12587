/*
 * Creates a single GsonHolder on the first getInstance call and shares its one Gson instance for
 * JSON serialization through getGson and toJson.
 */
package com.pingan.util;

import com.google.gson.Gson;

/**
 * @remarks 定义GSON对象，单例
 */
public class GsonHolder {

	private static GsonHolder instance;

	private Gson gson;

	/**
	 * @remarks 构造器，私有的
	 */
	private GsonHolder() {
		gson = new Gson();
	}

	public static GsonHolder getInstance() {
		if (instance == null) {
			instance = new GsonHolder();
		}
		return instance;
	}

	public Gson getGson() {
		return gson;
	}

	public String toJson(Object object) {
		return gson.toJson(object);
	}

}
