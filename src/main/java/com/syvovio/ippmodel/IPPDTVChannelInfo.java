/*
 * Serializable snapshot of a digital TV channel: index, name, service type, scramble and audio
 * settings, rate, balance volume, lock, skip and favourite flags, and its array of IPPEPGEvent
 * entries.
 */
package com.syvovio.ippmodel;

import java.io.Serializable;

public class IPPDTVChannelInfo
		implements Serializable {
	private static final long serialVersionUID = 1L;
	public int mChannelIndex;
	public String mChanneName;
	public int mServiceTpye;
	public boolean mScramble;
	public int mAudioMode;
	public String mRate;
	public int mBalenceVolume;
	public boolean mLock;
	public boolean mSkip;
	public boolean mFav;
	/**
	 * IPPEPGEvent is itself Serializable, so this array is serialized together with the channel.
	 */
	public IPPEPGEvent[] mEvents;

	@Override
	public String toString() {
		String str = "";
		str += " mChannelIndex " + mChannelIndex;
		str += " mChanneName " + mChanneName;
		str += " mServiceTpye " + mServiceTpye;
		str += " mScramble " + mScramble;
		str += " mAudioMode " + mAudioMode;
		str += " mRate " + mRate;
		str += " mBalenceVolume " + mBalenceVolume + "\n";
		str += " mLock " + mLock;
		str += " mSkip " + mSkip;
		str += " mFav " + mFav;
		// A null mEvents prints no events, but every element must be non-null because toString is
		// called on it.
		if (mEvents != null) {
			for (int i = 0; i < mEvents.length; i++) {
				str += "  event [" + i + "]=" + mEvents[i].toString();
			}
		}
		return str;
	}
}
