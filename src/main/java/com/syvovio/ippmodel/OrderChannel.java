/*
 * Serializable record of a channel reminder: the channel and program names, start and end notify
 * date and time, and the channel and event indexes.
 */
package com.syvovio.ippmodel;

import java.io.Serializable;

public class OrderChannel implements Serializable{
	@Override
	public String toString()
	{
		String str = "" ;
		str += " channelName   ";str += this.channelName;
		str += " programmerName   ";str +=this.programmerName;
		// Null start fields print as "null"; end fields are not printed.
		str +=" startNotifyDate   ";str += this.startNotifyDate;
		str +=" startNotifyTime   ";str += this.startNotifyTime;str+=" \r\n ";
		// The two indexes follow a CR LF separator that has spaces around it.
		str +=" channelIndex   ";str += this.channelIndex;
		str +=" eventIndex   ";str += this.eventIndex;
		return str;
	
	}
	/**
	 * Fixed at 1, so Java serialization treats later compatible field changes as the same class.
	 */
	private static final long serialVersionUID = 1L;
	public String channelName;
	public String programmerName;
	public IPPUTCDate startNotifyDate;
	public IPPUTCTime startNotifyTime;
	public IPPUTCDate endNotifyDate;
	public IPPUTCTime endNotifyTime;
	public int channelIndex;
	public int eventIndex;
}
