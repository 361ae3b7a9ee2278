/*
 * Formats, parses and compares local date-time strings in the "yyyy-MM-dd HH:mm:ss" pattern, and
 * builds display strings for elapsed or remaining time. Each method creates its own
 * SimpleDateFormat, so no formatter is shared between calls. A parse failure is printed and turned
 * into a fallback value such as false, null, 0 or an empty string instead of being thrown.
 * getBlogCommentDateString uses isSomeday to choose between today, yesterday and month-day labels,
 * and getRemainingTime uses getTimeDiff for its seconds.
 */
package com.syvovio.mscreensynergy.utils;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.widget.PlayControlBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	/**
	 * 得到系统当前时间
	 */
	public static String getCurrSystemTime() {

		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = dataFormat.format(curDate);
		return str;
	}
	
	public static String getCurrDateToString() {

		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = dataFormat.format(curDate);
		return str;
	}
	
	/**
	 * 随机生成PlayToken,与当前PlayToken相同时加一
	 * @return 0到32760之间的随机PlayToken
	 */
	public static String getRandomString() {
		// Math.random() is below 1, so rand is 0 to 32759; the bump below can raise it to 32760
		// when it equals PlayControlBar.playToken.
		int rand = (int) (Math.random() * 32760);
		if (PlayControlBar.playToken != null) {
			if (String.valueOf(rand).equals(PlayControlBar.playToken)) {
				rand++;
				Config.debugPrint("CHUtil", " getRandomString 重复");
			}
		}
		return String.valueOf(rand);// 返回playtoken
	}
	
	public static String getDateToHHMM(Date dt) {
		
		SimpleDateFormat dataFormat = new SimpleDateFormat("HH:mm");
		return dataFormat.format(dt);
	}

	/**
	 * 判断是否比当前系统时间大
	 * 
	 * @param time
	 */
	public static boolean isTimeAfterCurrTime(String time) {
		boolean result = false;
		if (time == null || time.equals("")) {// 为空的情况，直接返回为false
			return result;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currTime = getCurrSystemTime();
		// Times are compared to the second. A string equal to the current time returns false here,
		// while isTimeBeforeCurrTime returns true for the same case.
		if (currTime.equals(time)) {// 相等的情况，直接返回false
			return result;
		}
		try {
			Date dt1 = (Date) df.parseObject(time);
			Date dt2 = (Date) df.parseObject(currTime);
			if (dt1.after(dt2)) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断给定时间是否比当前时间小
	 * 
	 * @param time
	 *            给定时间
	 */
	public static boolean isTimeBeforeCurrTime(String time) {
		boolean result = false;
		if (time == null || time.equals("")) {// 为空的情况，直接返回为false
			return result;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currTime = getCurrSystemTime();
		if (currTime.equals(time)) {// 相等的情况，直接返回true
			return true;
		}
		try {
			Date dt1 = (Date) df.parseObject(time);
			Date dt2 = (Date) df.parseObject(currTime);
			if (dt1.before(dt2)) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据日期得到显示字符串：今天、昨天或月日时间
	 * 
	 * @param tempdate
	 */
	public static String getBlogCommentDateString(Date tempdate) {
		String showTime = "";
		// isSomeday only returns -1, 0 or 1, so one case always applies and the empty initial
		// value is never returned.
		switch (isSomeday(tempdate)) {
		case -1:
			showTime = getDateString(tempdate, "MM-dd HH:mm");
			break;
		case 0:
			showTime = "昨天 " + getDateToHHMM(tempdate);
			break;
		case 1:
			showTime = "今天 " + getDateToHHMM(tempdate);
			break;
		
		}
		
		return showTime;

	}

	/**
	 * 根据时间格式字符串，转换为Date类型
	 * 
	 * @param dateString
	 */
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

	/**
	 * 根据Date和对应的时间格式，得到时间格式化后的字符串
	 * 
	 * @param date
	 * @param model
	 */
	public static String getDateString(Date date, String model) {
		SimpleDateFormat sdf = new SimpleDateFormat(model);
		String s_time = sdf.format(date);
		return s_time;

	}

	/**
	 * 判断选择的日期是今天(或之后)还是昨天
	 * 
	 * @param oldTime
	 * @return -1表示其他; 0表示昨天; 1表示今天或之后
	 */
	private static int isSomeday(Date oldTime) {
		Date newTime = new Date();
		int flag = -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String todayStr = format.format(newTime);
		Date temp = null;
		try {
			temp = format.parse(todayStr);
			// temp is midnight today. A positive gap of at most 24 hours means yesterday: for
			// example, yesterday 00:00 gives exactly 86400000 ms and still counts as yesterday.
			// Any time at or after midnight gives a gap of 0 or less and counts as today.
			if (temp.getTime() - oldTime.getTime() > 0
					&& temp.getTime() - oldTime.getTime() <= 24 * 60 * 60 * 1000) {
				flag = 0;
			} else if (temp.getTime() - oldTime.getTime() <= 0) {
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
	 * Adds difftime hours, not days, to date, and a negative value moves it back; for example, 24
	 * gives the same clock time on the next day.
	 */
	public static Date getNextDay(Date date, int difftime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.HOUR_OF_DAY, difftime);
		return calendar.getTime();
	}

	/**
	 * 将时间字符串转换为毫秒值
	 * 
	 * @param time
	 */
	public static long changeTimeToint(String time) {
		long longTime = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = sdf.parse(time);
			Calendar tmp = Calendar.getInstance();
			tmp.setTime(date);
			longTime = tmp.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return longTime;
	}

	public static String changeTimeStamptoHHMMSS(String timeStamp) {
		int hour = 0;
		int minute = 0;
		int second = 0;
		try {
			// The seconds are split with integer division; for example, 3725 gives 01:02:05. Hours
			// are not wrapped at 24, and an unparsable string leaves every field at 0.
			int time = Integer.parseInt(timeStamp);
			hour = time / 3600;
			minute = (time % 3600) / 60;
			second = time % 60;
		} catch (Exception e) {
		}

		return String.format("%02d:", hour) + String.format("%02d:", minute)
				+ String.format("%02d", second);

	}
	
	
	public static String getTimediffString(String basetime,long timediff){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strTime = "";
		try {
			// timediff is in seconds; for example, 90 moves the base time forward by 1 minute 30
			// seconds. Any failure returns the empty string.
			long dateLong = sdf.parse(basetime).getTime() + 1000 * timediff;
			strTime = sdf.format(dateLong);
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return strTime;
	}
	
	public static String getRemainingTime(Date endTime){
		String str = "";
		long diff = getTimeDiff(endTime);
    	if(diff > 0){
    		// diff is in seconds; for example, 90061 gives 1 day, 1 hour and 1 minute, and
    		// leftover seconds are dropped.
    		long day = diff / (24 * 60 * 60);
    		long hour = (diff % (24 * 60 * 60)) / (60 * 60);
    		long minute = (diff % (60 * 60)) / 60;
    		
    		str += day + "天" + hour + "小时" + minute + "分";
    	}
    	return str;
	}

	/**
	 * 计算和当前时间相差多少秒
	 * @param baseTime
	 */
	 public static long getTimeDiff(Date baseTime){
	    	long currTime  = new Date().getTime();
	    	// Integer division truncates toward zero, so a time 1.5 s ahead counts as 1 and one
	    	// 0.5 s behind counts as 0.
	    	return  (baseTime.getTime() - currTime)/1000;
	    }
}
