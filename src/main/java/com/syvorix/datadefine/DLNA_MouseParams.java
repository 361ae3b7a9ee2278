/*
 * Carries a pointer position and an action code, either as a Parcel of three ints in the order x,
 * y, action, or through Java serialization. readFromParcel must read them back in that same order.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Pointer event sent to a renderer through SetMouse: position and button state.
 */
public class DLNA_MouseParams implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public int x;
	public int y;
	public int action;

	public DLNA_MouseParams()
	{
	}

	public DLNA_MouseParams(int x, int y, int action)
	{
		this.x = x;
		this.y = y;
		this.action = action;
	}

	DLNA_MouseParams(Parcel source)
	{
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Three bare ints with no tags, so the reader relies on order alone; swapping two writes would
	 * swap x and y on the other side.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.x);
		dest.writeInt(this.y);
		dest.writeInt(this.action);
	}

	public static final Parcelable.Creator<DLNA_MouseParams> CREATOR = new Creator<DLNA_MouseParams>() {
		@Override
		public DLNA_MouseParams createFromParcel(Parcel in) {
			return new DLNA_MouseParams(in);
		}
		public DLNA_MouseParams[] newArray(int size){
			return new DLNA_MouseParams[size];
		}
	};

	/**
	 * Refills this instance in place; reading past the end of a shorter Parcel yields zeros
	 * instead of an error.
	 */
	public void readFromParcel(Parcel source)
	{
		x = source.readInt();
		y = source.readInt();
		action = source.readInt();
	}
}
