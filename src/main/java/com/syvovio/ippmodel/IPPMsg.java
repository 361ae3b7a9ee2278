/*
 * Message record carrying an ID, sender and target IDs, nicknames and numbers, a title, time and
 * content, a message class, an auto-destroy int, an authorization device SN and level, and a timer
 * trigger time.
 */
package com.syvovio.ippmodel;

public class IPPMsg {
	public int mMsgID;
	public String mFromID;
	public String mTargetID;
	public int mAutoDestroy;
	public int mMsgClass;
	public String mSendNickName;
	public String mReceiverName;
	public String mSendNum;
	public String mReceiverNum;
	public String mMsgTitle;
	public String mMsgTime;
	public String mMsgContent;
	public String mAuthDevSN;
	public int mAuthLevel;
	public String mTimeTriger;//定时器触发时间

	/**
	 * Prints every field except mTimeTriger.
	 */
	public String toString() {
		String str = "";
		str += " mMsgID " + mMsgID;
		str += " mFromID " + mFromID;
		str += " mTargetID " + mTargetID;
		str += " mAutoDestroy " + mAutoDestroy;
		str += " mMsgClass " + mMsgClass;
		str += " mSendNickName " + mSendNickName;
		str += " mReceiverName " + mReceiverName;
		str += " mSendNum " + mSendNum;
		str += " mReceiverNum " + mReceiverNum;
		str += " mMsgTitle " + mMsgTitle;
		str += " mMsgTime " + mMsgTime;
		str += " mMsgContent " + mMsgContent;
		str += " mAuthDevSN " + mAuthDevSN;
		str += " mAuthLevel " + mAuthLevel;
		return str;
	}
}
