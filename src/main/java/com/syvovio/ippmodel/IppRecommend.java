/*
 * Holds a URL sent from one IppUser to another, with an id.
 */
package com.syvovio.ippmodel;

public class IppRecommend {
	public int mId;
	public IppUser mSender;
	public IppUser mReceiver;
	public String mURL;
}
