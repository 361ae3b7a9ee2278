/*
 * Declares media renderer controls: gesture-style picture moves, media URI setup, transport
 * commands, seek, volume and state queries, with every command reporting success as a boolean.
 */
package com.syvovio.ippctrl;

public interface IMediaRendererSets {
	//平移
	public boolean Horizontaltranslation(int distince);
	public boolean Verticaltranslation(int distince);
	//左右上下滑动
	public boolean Horizontalsliding(int distince);
	public boolean Verticalsliding(int distince);	
	//左转右转
	public boolean Rotate(int degree);
	//放大缩小
	public boolean ZoomInOut(int scale);
	//图象变形
	public boolean Imagetransformation(int scale);

	public boolean setAVURI(String uri, String URIMetaData);
	/**
	 * Picture content can be passed inline as a byte array with an explicit length beside its URI.
	 */
	public boolean setPICURI(String uri, byte[] data, int length);
	
	public boolean play(int playspeed);
	public boolean pause();
	public boolean stop();
	public boolean previous();
	public boolean next();
	
	public boolean seek(int Milisecond);
	
	/**
	 * Transport, play mode, protocol and renderer state are all read as bare int codes.
	 */
	public int getTransport();
	public String getAVURI();
	public String getMediaInfo();
	public int getCurrentDuration();
	public int getPlayBackPosition();	
	
	public int getVolume();
	public boolean setVolume(int volum);
	
	public int getPlayMode();
	
	public int getProtocol();
	
	public int getDmrState();
}
