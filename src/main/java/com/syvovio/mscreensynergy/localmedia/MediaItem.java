/*
 * Holds one local media entry built by MediaLocalSet from a MediaStore row: id, name, path,
 * artist, total time and a type code of 1 for image, 2 for video or 3 for audio. Only the
 * play-icon flag and the total time can change after construction.
 */
package com.syvovio.mscreensynergy.localmedia;

public class MediaItem {

	private int mediaType = -1;// 图片 1，2 视频，3 音频
	private long mediaId;// 媒体Id
	private String mediaName;// 媒体名称
	private String mediaPath;// 媒体路径
	private String mediaDate;// 媒体日期
	private String mediaSize;// 媒体大小
	private String mediaAuthor;// 音频艺术家
	private String mediaTotalTime;// 媒体总时长

	/**
	 * 媒体列表中该item是否显示表示播放状态的声音图标，默认不显示
	 */
	private boolean isPlayingIconShown = false;

	public boolean isItemPlay() {
		return isPlayingIconShown;
	}

	/**
	 * Used by list adapters to show or hide the playing icon on this entry.
	 */
	public void setItemPlay(boolean isShow) {
		this.isPlayingIconShown = isShow;
	}

	public int getMediaType() {
		return mediaType;
	}

	public long getMediaId() {
		return mediaId;
	}

	public String getMediaName() {
		return mediaName;
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public String getMediaDate() {
		return mediaDate;
	}

	public String getMediaSize() {
		return mediaSize;
	}

	public String getMediaAuthor() {
		return mediaAuthor;
	}

	public String getMediaTotalTime() {
		return mediaTotalTime;
	}

	public void setMediaTotalTime(String mediaTotalTime) {
		this.mediaTotalTime = mediaTotalTime;
	}

	/**
	 * The constructor always replaces the -1 default of mediaType; MediaLocalSet passes null for
	 * the date and size, and null for the name of images.
	 */
	public MediaItem(long id, String name, String absolutePath, String last_modified, String file_size, String author, String totaltime, int mediaType) {
		mediaId = id;
		mediaName = name;
		mediaPath = absolutePath;
		mediaDate = last_modified;
		mediaSize = file_size;
		mediaAuthor = author;
		mediaTotalTime = totaltime;
		this.mediaType = mediaType;
		
	}
}
