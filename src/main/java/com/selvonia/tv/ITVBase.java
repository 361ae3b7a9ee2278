/*
 * Base contract for TV playback managers, with prepare and release returning an int status, a
 * status query and single-listener event registration. The nested enums carry the events and
 * states that implementations report to that listener.
 */
package com.selvonia.tv;

public interface ITVBase {
	public enum EnumSource3DMode
	{
	    SOURCE_3D_NONE,
	    SOURCE_3D_SIDE_BY_SIDE,
	    SOURCE_3D_TOP_BOTTOM,
	    SOURCE_3D_FRAME_PACKET,
	    SOURCE_3D_LINE_BY_LINE_HORIZONTAL,
	    SOURCE_3D_LINE_BY_LINE_VETICAL,
	    SOURCE_3D_UNKOWN,
	}
	public enum EnumPlayerNotifyEvent
	{
	    OK,
	    SOURCE_IS_3D,
	    CHANNEL_INFO_CHANGED,
	    STOPED,
	    NO_SIGNAL,
	    NO_SAMRT_CARD,
	    SAMRT_CARD_ERROR,
	    CA_NO_ENTITLE,
	    FORCE_PAUSE,
	    FORCE_RESUME,
	    STATUS_ERROR,
	    UN_SURPPORTED,
	}
	/**
	 * ATVManager stores INITAIL after construction, READY after prepare or stop, PLAYING after
	 * play and BYPASS after release.
	 */
	public enum EnumPlayerStatus
	{
	    INITAIL,
	    READY,
	    PLAYING,
	    BYPASS,
	}
	
	public interface IPlayerNotifyEventListener {
		public void onPlayerNotify(EnumPlayerNotifyEvent enumPlayerNotifyEvent);
	}
	int prepare();
	int release();
	EnumPlayerStatus getPlayerStatus();
	int registerNotifyEventListener(IPlayerNotifyEventListener IListener);
	int unRegisterNotifyEventListener(IPlayerNotifyEventListener IListener);
}
