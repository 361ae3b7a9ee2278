/*
 * Parcelable snapshot of video properties, written as five ints in a fixed order and read back in
 * the same order. setVideoInfo copies another instance's values field by field into this object.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** What the middleware reports of the playing video. */
public class VideoInfo implements Parcelable {
	public boolean mbProgressive;
	public int miFrameRate;
	public int miVideoWidth;
	public int miVideoHeight;
	/**
	 * Starts as COLOR_SYSTEM_AUTO, so writeToParcel has a non-null enum to take the ordinal of
	 * even when the value was never set.
	 */
	public ChOsType.EnumColorSystem meColorSystem = ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO;

	public VideoInfo() {
	}

	private VideoInfo(Parcel source) {
		readFromParcel(source);
	}

	public void setVideoInfo(VideoInfo info) {
		mbProgressive = info.mbProgressive;
		miFrameRate = info.miFrameRate;
		miVideoWidth = info.miVideoWidth;
		miVideoHeight = info.miVideoHeight;
		meColorSystem = info.meColorSystem;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The boolean travels as 1 or 0; readFromParcel treats any non-zero int as true.
		dest.writeInt(mbProgressive ? 1 : 0);
		dest.writeInt(miFrameRate);
		dest.writeInt(miVideoWidth);
		dest.writeInt(miVideoHeight);
		dest.writeInt(meColorSystem.ordinal());
	}

	public void readFromParcel(Parcel in) {
		mbProgressive = in.readInt() != 0;
		miFrameRate = in.readInt();
		miVideoWidth = in.readInt();
		miVideoHeight = in.readInt();
		// The int indexes EnumColorSystem.values(), so both sides need the same constant order.
		meColorSystem = ChOsType.EnumColorSystem.values()[in.readInt()];
	}

	public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
		@Override
		public VideoInfo createFromParcel(Parcel source) {
			return new VideoInfo(source);
		}

		@Override
		public VideoInfo[] newArray(int size) {
			return new VideoInfo[size];
		}
	};
}
