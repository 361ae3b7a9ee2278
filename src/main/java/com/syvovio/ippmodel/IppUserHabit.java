package com.syvovio.ippmodel;

/**
 * Habit rule for one user, device type and function, limited by weekday and time range.
 */
public class IppUserHabit {
	/** 
	 * 习惯ID
	 */
	public int id;
	/** 
	 * 用户
	 */
	public IppUser user;
	/**
	 * 设备类型
	 */
	public int deviceType;
	/** 
	 *功能编号
	 */
	public int functionNo;	
	/**
	 * 习惯优先级
	 */
	public int priority;
	/**
	 * 星期数
	 */
	public int weekday;
	/**
	 * 开始时间
	 */
	public long timeStart;
	/**
	 * 结束时间
	 */
	public long timeEnd;
	/**
	 * 访问模式
	 */
	public int accessMode;

	public IppKeyValue parameters;
	
}
