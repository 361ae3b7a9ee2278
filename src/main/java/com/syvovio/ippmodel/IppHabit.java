/*
 * Holds one named habit: an id, a map of integer keys to double values, start and end time strings
 * and a weather string, all stored as passed.
 */
package com.syvovio.ippmodel;

import java.util.HashMap;

public class IppHabit {
	public String mName;
    public int mHabitID;
    public HashMap<Integer,Double> mHabits;
    public String mStartTime;
    public String mEndtime;
    public String mWeather;
	public IppHabit(String name,int id,HashMap<Integer,Double> habits,String starttime,String endtime,String weather){
		mName = name;
		mHabitID = id;
		mHabits = habits;
		mStartTime = starttime;
		mEndtime = endtime;
		mWeather = weather;
	}
}
