package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The ATV audio systems the middleware reports. It crosses the binder as its ordinal. */
public enum EnumAudioSystem implements Parcelable {
	AUDIO_IGR_BILINGAL;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Sent as the ordinal, so both sides must declare the values in the same order.
		dest.writeInt(ordinal());
	}

	public static final Creator<EnumAudioSystem> CREATOR = new Creator<EnumAudioSystem>() {
		@Override
		public EnumAudioSystem createFromParcel(Parcel source) {
			// A number outside values() throws ArrayIndexOutOfBoundsException.
			return values()[source.readInt()];
		}

		@Override
		public EnumAudioSystem[] newArray(int size) {
			return new EnumAudioSystem[size];
		}
	};
}
