/*
 * Declares the control contract for a video-on-demand player: queries for status, description,
 * recommended video and supported definitions and languages, plus setters and play calls for
 * language, definition, volume, scale, status, fast-forward, forward and next play, and player
 * name. Nearly every operation has two overloads, one without and one with a leading nickName
 * argument. Every setter and play call returns an int except setVodPlayerName(int).
 */
package com.syvovio.ippmodel;

public interface AgentInterface
{
	
	/**
	 * This form returns the structured IPPVideoPlayerStatus, while the nickName overload below
	 * returns a String.
	 */
	public IPPVideoPlayerStatus getVodPlayerStatus();	

	public String getVodVideoDescription();
	
	public String getVodVideoDescription(String nickName);
	
	public int getVodPlayer();
	
	public String getVodPlayerStatus(String nickName);
	
	public int setVodVideoLanguage(String language);
	
	public int setVodVideoLanguage(String nickName, String language);
	
	public int setVodVideoDefinition(int definition);
	
	public int setVodVideoDefinition(String nickName,int definition);
	
	public int setVodVolume(int volume);

	public int setVodVolume(String nickName, int volume);
	
	public int setVodPlayScale(int scale);
	
	public int setVodPlayScale(String nickName, int scale);
	
	public int setVodPlayerStatus(int status);
	
	public int setVodPlayerStatus(String nickName, int status);
	
	public int setVodFastForwardPlay(long iTimeInMillisecond);
	
	public int setVodFastForwardPlay(String nickName, long iTimeInMillisecond);
	
	public int playVodForward(int seconds);
	
	public int playVodForward(String nickName, int seconds);
	
	public int playVodNext(int videoIndex);
	
	public int playVodNext(String nickName, int videoIndex);
	
	/**
	 * Unlike its nickName overload, this form returns void, so it gives the caller no result code.
	 */
	public void setVodPlayerName(int playerName);
	
	public int setVodPlayerName(String nickName, int playerName);
	
	/**
	 * Both recommend-play overloads take nickName; this one also takes a condVideoDes string.
	 */
	public int playVodRecommendVideo(String nickName,String condVideoDes);
	
	public int playVodRecommendVideo(String nickName);
	
	public String getVodRecommendVideo();
	
	public String getVodRecommendVideo(String nickName);
	
	public int[] getVodSupportDefinition();
	
	public int[] getVodSupportDefinition(String nickName);
	
	public String[] getVodSupportLanguage();
	
	public String[] getVodSupportLanguage(String nickName);
	
}
