/*
 * Keeps TV settings as ints and longs in the Android Settings.System table, through a
 * ContentResolver taken from the first context given to getInstance. initDatabase must run after
 * getInstance. It writes defaults through resetDefault unless the marker key already holds the
 * expected value, so later starts keep stored values. Reads return -1 for a missing key.
 */
package com.syvovio.tvos.service;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;

public class TVOSDatabase {

	private static final String TAG = "[TVOS]"+TVOSDatabase.class.getSimpleName();
	private static TVOSDatabase _tvosDatabase = null;
	private static Context mContext = null;
	private static ContentResolver resolver = null;

	private TVOSDatabase() {

	}

	/**
	 * Double-checked creation locked on TVOSConfig.class; the context from the first call is kept
	 * and later arguments are ignored.
	 */
	protected static TVOSDatabase getInstance(Context context) {
		if (_tvosDatabase == null) {
			synchronized (TVOSConfig.class) {
				if (_tvosDatabase == null) {
					_tvosDatabase = new TVOSDatabase();
					mContext = context;
					resolver = mContext.getContentResolver();
				}
			}
		}
		return _tvosDatabase;
	}

	private final static String TVOS_DATABASE_FLG = "tvos_database_flg";
	public final static String TVOS_LAST_INPUT_SOURCE_MAIN = "tvos_last_input_source_main";
	public final static String ATV_FAVORITE = "ATVFavorite";
	public final static String TV_CURRENT_CHANNEL = "TvCurChannelNum";
	public final static String TV_HELP_ONOFF = "TvHelponoff";
	public final static String SOURCE_NAME_INDEX = "sourceName";
	public final static String SOURCE_WATCH_TIMES = "sourceTimes";
	public final static String SMART_SOURCE_ONOFF = "smartSourceOnOff";
	public final static String SCHEDULE_TASK_NUM = "ScheduleTaskNum";
	public final static String SCREEN_PROTECT_MODE = "ScreenProtectMode";
	public final static String NOSIGNAL_POWEROFF = "NoSignalPoweroff";
	public final static String SCHEDULE_TASK_TIME = "ScheduleTaskTime";
	public final static String SCHEDULE_TASK_INFO = "ScheduleTaskInfo";
	public final static String SCHEDULE_TASK_TYPE = "ScheduleTaskType";
	
	/**
	 * Overwrites the marker and every listed key, including values changed since, so calling it
	 * outside initDatabase discards stored settings.
	 */
	public void resetDefault() {
		// marker value telling initDatabase that the defaults are already written
		setItemVal(TVOS_DATABASE_FLG,
				43605);
		
		setItemVal(TVOS_LAST_INPUT_SOURCE_MAIN,
				EnumInputSource.E_INPUT_SOURCE_ATV.ordinal());
		setItemVal(SCREEN_PROTECT_MODE,
				ChOsType.ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal());
		setItemVal(SCHEDULE_TASK_NUM, 0);
		setItemVal(NOSIGNAL_POWEROFF, 1);
		setItemVal(TV_CURRENT_CHANNEL, 0);
		setItemVal(ATV_FAVORITE, 0);
		setItemVal(TV_HELP_ONOFF, 0);
		resetSource();
	}
	
	private void resetSource() {
		// Covers each source ordinal below E_INPUT_SOURCE_NONE, giving keys such as sourceName0
		// and sourceTimes0.
		for (int i = 0; i < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal(); i++) {
			String sourceName = SOURCE_NAME_INDEX + i;
			String sourceTimes = SOURCE_WATCH_TIMES + i;
			int value = getItemIntVal(sourceName);
			// Missing keys (-1) stay missing and keys already at 0 are not rewritten; only stored
			// nonzero values become 0.
			if (value != -1 && value != 0) {
				setItemVal(sourceName, 0);
			}

			value = getItemIntVal(sourceTimes);
			if (value != -1 && value != 0) {
				setItemVal(sourceTimes, 0);
			}
		}
		setItemVal(SMART_SOURCE_ONOFF, 1);
	}
	
	public void initDatabase() {
		boolean bInitFlg = false;
		try {
			// The two-argument getInt throws when the key is absent, which the catch also treats
			// as uninitialised; a present key holding any other value triggers a reset too.
			if (Settings.System.getInt(resolver,TVOS_DATABASE_FLG) != 43605) {
				bInitFlg = true;
			}
		} catch(Settings.SettingNotFoundException e) {
			bInitFlg = true;
		}
		if (bInitFlg) {
			resetDefault();
		}
	}
	
	/**
	 * Both setItemVal overloads always return true.
	 */
	public boolean setItemVal(String sItemName,int iValue) {
		Settings.System.putInt(resolver, sItemName, iValue);
		return true;
	}
	
	public boolean setItemVal(String sItemName,long value) {
		Settings.System.putLong(resolver, sItemName, value);
		return true;
	}
	
	/**
	 * -1 is both the missing-key default and a storable value, so a stored -1 reads the same as a
	 * missing key.
	 */
	public int getItemIntVal(String sItemName) {
		return Settings.System.getInt(resolver, sItemName, -1);
	}
	
	public long getItemLongVal(String sItemName) {
		return Settings.System.getLong(resolver, sItemName, -1);
	}
	
	public boolean setLastInputSource(EnumInputSource eInputSource) {
		return setItemVal(TVOS_LAST_INPUT_SOURCE_MAIN, eInputSource.ordinal());
	}
	
	public EnumInputSource getLastInputSource() {
		int iInputSource = getItemIntVal(TVOS_LAST_INPUT_SOURCE_MAIN);
		// Accepts only 0 up to E_INPUT_SOURCE_NONE's ordinal minus one; for example a missing key
		// (-1) or a stored 99 falls back to ATV.
		if (iInputSource >= 0 && iInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iInputSource];
		} else {
			return EnumInputSource.E_INPUT_SOURCE_ATV;
		}
	}
	
}
