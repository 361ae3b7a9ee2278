/*
 * Serializable EPG event record: an ID, start date and time, duration, name, short text and full
 * text.
 */
package com.syvovio.ippmodel;

import java.io.Serializable;

public class IPPEPGEvent
		implements Serializable {
	private static final long serialVersionUID = 1L;
	public int mEventID;
	/**
	 * IPPUTCDate and IPPUTCTime also implement Serializable, so the whole event can be serialized.
	 */
	public IPPUTCDate mStartDate;
	public IPPUTCTime mStartTime;
	public IPPUTCTime mDurationTime;
	public String mEventName;
	public String mShortText;
	public String mText;

	/**
	 * Nested dates and times are printed through their own toString, and each field except mText
	 * ends with a newline.
	 */
	public String toString() {
		String str = "";
		str += " mEventID " + mEventID + "\n";
		str += " mStartDate " + mStartDate + "\n";
		str += " mStartTime " + mStartTime + "\n";
		str += " mDurationTime " + mDurationTime + "\n";
		str += " mEventName " + mEventName + "\n";
		str += " mShortText " + mShortText + "\n";
		str += " mText " + mText;
		return str;
	}
}
