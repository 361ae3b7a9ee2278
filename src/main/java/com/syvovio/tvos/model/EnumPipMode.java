package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Main window only, picture in picture, picture beside picture. It crosses the binder as its ordinal. */
public enum EnumPipMode implements Parcelable {
	E_NORMAL_MODE, E_PIP_MODE, E_POP_MODE;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Sent as the ordinal, so both sides must keep this order.
		dest.writeInt(ordinal());
	}

	public static final Creator<EnumPipMode> CREATOR = new Creator<EnumPipMode>() {
		@Override
		public EnumPipMode createFromParcel(Parcel source) {
			// A number outside values() throws ArrayIndexOutOfBoundsException.
			return values()[source.readInt()];
		}

		@Override
		public EnumPipMode[] newArray(int size) {
			return new EnumPipMode[size];
		}
	};
}
