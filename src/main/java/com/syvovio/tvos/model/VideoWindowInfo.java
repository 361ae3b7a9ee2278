/*
 * Parcelable rectangle given as a left, top, width and height. The four ints go into a Parcel in
 * that order and come back in the same order, and setVideoWindowInfo copies them from another
 * instance.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A video window: left, top, width, height. */
public class VideoWindowInfo implements Parcelable {
	public int miLeft;
	public int miTop;
	public int miWidth;
	public int miHeight;

	public VideoWindowInfo() {
	}

	/**
	 * Width and height are sizes, not right and bottom: a window at (10, 20) of 100 by 50 ends at
	 * x 110, y 70.
	 */
	public VideoWindowInfo(int iLeft, int iTop, int iWidth, int iHeight) {
		miLeft = iLeft;
		miTop = iTop;
		miWidth = iWidth;
		miHeight = iHeight;
	}

	private VideoWindowInfo(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Copies the values into this object instead of swapping references, so every holder of this
	 * instance sees the new rectangle.
	 */
	public void setVideoWindowInfo(VideoWindowInfo info) {
		miLeft = info.miLeft;
		miTop = info.miTop;
		miWidth = info.miWidth;
		miHeight = info.miHeight;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miLeft);
		dest.writeInt(miTop);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}

	public void readFromParcel(Parcel in) {
		miLeft = in.readInt();
		miTop = in.readInt();
		miWidth = in.readInt();
		miHeight = in.readInt();
	}

	public static final Creator<VideoWindowInfo> CREATOR = new Creator<VideoWindowInfo>() {
		@Override
		public VideoWindowInfo createFromParcel(Parcel source) {
			return new VideoWindowInfo(source);
		}

		@Override
		public VideoWindowInfo[] newArray(int size) {
			return new VideoWindowInfo[size];
		}
	};
}
