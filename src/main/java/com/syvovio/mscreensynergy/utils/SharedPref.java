/*
 * Wraps one private SharedPreferences file, chosen by name in the constructor, and keeps a single
 * editor for the object's lifetime. Every put method writes through that editor and commits at
 * once, so the value is stored by the time the call returns. The getters read straight from the
 * preferences and return the given default when a key is absent.
 */
package com.syvovio.mscreensynergy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mSharedEditor;

	@SuppressWarnings("deprecation")
	public SharedPref(Context mContext, String SharedPrefFileName) {
		mSharedPreferences = mContext.getSharedPreferences(SharedPrefFileName, Activity.MODE_PRIVATE);
		mSharedEditor = mSharedPreferences.edit();
	}

	/**
	 * 存一个int型值
	 */
	public void putInt(String strKey, int iValue) {
		mSharedEditor.putInt(strKey, iValue);
		commit();
	}

	/**
	 * 存一个Boolean型值
	 */
	public void putBoolean(String strKey, boolean bValue) {
		mSharedEditor.putBoolean(strKey, bValue);
		commit();
	}

	/**
	 * 存一个String类型
	 */
	public void putString(String strKey, String strValue) {
		mSharedEditor.putString(strKey, strValue);
		commit();
	}

	/**
	 * 存一个Float类型
	 */
	public void putFloat(String strKey, Float fValue) {
		mSharedEditor.putFloat(strKey, fValue);
		commit();
	}

	/**
	 * 提交修改或添加过得数据
	 */
	public void commit() {
		// commit writes synchronously on the calling thread, and its boolean result is not used.
		mSharedEditor.commit();
	}

	public int getInt(String strKey, int defaultValue) {
		return mSharedPreferences.getInt(strKey, defaultValue);
	}

	public boolean getBoolean(String strKey, boolean defaultValue) {
		return mSharedPreferences.getBoolean(strKey, defaultValue);
	}

	public String getString(String strKey, String defaultValue) {
		return mSharedPreferences.getString(strKey, defaultValue);
	}
}
