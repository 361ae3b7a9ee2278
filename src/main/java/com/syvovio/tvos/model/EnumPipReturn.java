/*
 * Result enum sent through a Parcel as one int, its ordinal; writeToParcel writes it and CREATOR
 * maps it back.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The answer to enablePip / enablePop. It crosses the binder as its ordinal. */
public enum EnumPipReturn implements Parcelable {
	E_PIP_SUCCESS, E_PIP_NOT_SUPPORT;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Creator<EnumPipReturn> CREATOR = new Creator<EnumPipReturn>() {
		@Override
		public EnumPipReturn createFromParcel(Parcel source) {
			// The read int indexes values(), so the writing and reading sides need the same
			// constant order.
			return values()[source.readInt()];
		}

		@Override
		public EnumPipReturn[] newArray(int size) {
			return new EnumPipReturn[size];
		}
	};
}
