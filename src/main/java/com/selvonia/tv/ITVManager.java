/*
 * Adds channel count, index-based play, stop and an int playing flag, plus two broadcast action
 * names.
 */
package com.selvonia.tv;

public interface ITVManager extends ITVBase{
	public final static String ACTION_ATV_CHANNEL_INFO_CHANGED = "com.selvonia.tv.ACTION_ATV_CHANNEL_INFO_CHANGED";
	public final static String ACTION_DTV_CHANNEL_INFO_CHANGED = "com.selvonia.tv.ACTION_DTV_CHANNEL_INFO_CHANGED";

	int getChannelCount();
	int play(int channelIndex);
	int stop();
	int isPlaying();
}
