/*
 * Converts objects to and from JSON through one shared Gson instance, so fields without the
 * annotation are neither written out nor filled in when parsing.
 */
package com.syvovio.mscreensynergy.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson的JSON转换，只处理标了@Expose的字段
 */
public class JsonUtils {
	private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static String toJson(Object obj, Type type) {
		return gson.toJson(obj, type);
	}

	public static Object fromJson(String json, Class<?> clazz) {
		return gson.fromJson(json, clazz);
	}
}
