/*
 * Formats, parses and compares local times as text in the pattern yyyy-MM-dd HH:mm:ss, builds
 * short display labels, and makes a random token. Each call creates its own SimpleDateFormat, so
 * no formatter is shared between threads. The comparison methods parse both the argument and the
 * current time to one-second precision. Parse failures are printed and turn into false, null, 0 or
 * an empty string instead of exceptions.
 */
package com.syvovio.mscreensynergy.utils;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.widget.PlayControlBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SystemUtils {
	
	public static String getCurrSystemTime() {
		SimpleDateFormat dataFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return dataFormat.format(curDate);
	}
	
	public static String getCurrDateToString(){
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		return dataFormat.format(curDate);
	}
	
	public static String getRandomString() {
		// Gives a value from 0 to 32759; a value equal to PlayControlBar.playToken is raised by
		// one, so the result differs from the current token.
		int random = (int) (Math.random() * 32760);
		if (PlayControlBar.playToken != null && String.valueOf(random).equals(PlayControlBar.playToken)) {
			random ++;
			Config.debugPrint("CHUtil", " getRandomString 重复");
		}
		
		return String.valueOf(random);
	}	
	
	public static String getDateToHHMM(Date date) {
		SimpleDateFormat dataFormat = new SimpleDateFormat("HH:mm");
		return dataFormat.format(date);	
	}
	
	/**
	 * Compares to the second: a time equal to now, a null or empty string, or text that fails to
	 * parse gives false.
	 */
	public static boolean isTimeAfterCurrTime(String time) {
		
		if(time == null || time.equals(""))
			return false;
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String currTime = getCurrSystemTime();
		if(currTime.equals(time))
			return false;
		
		Date date1 = null;
		Date date2 = null;
		
		try {
			date1 = (Date) format.parseObject(time);
			date2 = (Date) format.parseObject(currTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date1 != null && date1.after(date2))
		{
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Unlike isTimeAfterCurrTime, a time equal to now counts as true.
	 */
	public static boolean isTimeBeforeCurrTime(String time) {

		if(time == null || time.equals(""))
			return false;
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String currTime = getCurrSystemTime();
		if(currTime.equals(time))
			return true;
		
		Date date1 = null;
		Date date2 = null;
		
		try {
			date1 = (Date) format.parseObject(time);
			date2 = (Date) format.parseObject(currTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date1 != null && date1.before(date2))
		{
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Labels by the result of isSomeday: 1 gives the today prefix plus HH:mm, 0 gives the
	 * yesterday prefix plus HH:mm, and -1 gives the pattern MM-dd HH:mm.
	 */
	public static String getBlogCommentDateString(Date date) {
		
		String showTime = "";
		
		switch (isSomeday(date)) {
		case -1:
			showTime = SystemUtils.getDateString(date, "MM-dd HH:mm");
			break;
		case 0:
			showTime = "昨天 " + getDateToHHMM(date);
			break;
		case 1:
			showTime = "今天 " + getDateToHHMM(date);
			break;
		default:
			break;
		}
		return showTime;
	}
	
	// String型转换为date型
	public static Date getDateByString(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date s_date = null;
		try {
			s_date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s_date;
	}
	
	// Date型转换为String型
	public static String getDateString(Date date, String model) {
		SimpleDateFormat sdf = new SimpleDateFormat(model);
		String s_time = sdf.format(date);
		return s_time;
	}
	
	/**
	 * Measures from today's midnight T. A time from T − 24 h up to just before T gives 0, T or
	 * later gives 1, and anything earlier gives -1. For example, 23:00 the previous evening is 1
	 * hour before T and gives 0.
	 */
	private static int isSomeday(Date oldTime) {

		Date newTime = new Date();
		int flag = -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String todayStr = format.format(newTime);
		try {

			Date today = format.parse(todayStr);

			if ((today.getTime() - oldTime.getTime() > 0)
					&& today.getTime() - oldTime.getTime() <= 24 * 3600 * 1000) {

				flag = 0;
			} else if (today.getTime() - oldTime.getTime() <= 0) {

				flag = 1;
			} else {

				flag = -1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * Adds difftime hours, not days: 24 moves one day ahead, and a negative value moves back.
	 */
	public static Date getNextDay(Date date, int difftime) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.HOUR_OF_DAY, difftime);
		date = calendar.getTime();

		return date;
	}
	
	/**
	 * Returns milliseconds since the epoch for the parsed local time, or 0 when parsing fails.
	 */
	public static long changeTimeToint(String time) {

		long longTime = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date date = sdf.parse(time);
			Calendar tmp = Calendar.getInstance();
			tmp.setTime(date);
			longTime = tmp.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return longTime;
	}
	
	/**
	 * Splits a count of seconds into hours, minutes and seconds: "3725" gives 01:02:05.
	 * Non-numeric text gives 00:00:00, and hours above 99 print with more digits.
	 */
	public static String changeTimeStamptoHHMMSS(String timeStamp) {
		int hour = 0;
		int minute = 0;
		int second = 0;
		try {
			int time = Integer.parseInt(timeStamp);

			hour = (int) (time / 3600);
			minute = (int) (time % 3600 / 60);
			second = (int) (time % 60);
		} catch (Exception e) {
		}

		return String.format("%02d:", hour) + String.format("%02d:", minute) + String.format("%02d", second);
	}
	
	/**
	 * Adds timediff seconds to basetime: a basetime ending in 10:00:00 with 90 gives one ending in
	 * 10:01:30. A parse failure returns an empty string.
	 */
	public static String getTimediffString(String basetime, long timediff) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strTime = "";
		try {
			long dateLong = sdf.parse(basetime).getTime() + 1000 * timediff;
			strTime = sdf.format(dateLong);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strTime;
	}
	
	/**
	 * Works in whole seconds until endTime: 90061 gives 1 day, 1 hour and 1 minute, with the
	 * leftover second dropped. A past or current endTime gives an empty string.
	 */
	public static String getRemainingTime(Date endTime) {
		String str = "";
		long diff = getTimeDiff(endTime);
		if (diff > 0) {
			long day = diff / (60 * 60 * 24);
			long hour = diff % (60 * 60 * 24) / (60 * 60);
			long minute = diff % (60 * 60) / 60;

			str = day + "天" + hour + "小时" + minute + "分";

		}
		return str;
	}
	
	/**
	 * Seconds from now to baseTime, negative when baseTime is in the past; the division truncates
	 * toward zero.
	 */
	public static long getTimeDiff(Date baseTime) {

		return (baseTime.getTime() - new Date().getTime()) / 1000;
	}
}
