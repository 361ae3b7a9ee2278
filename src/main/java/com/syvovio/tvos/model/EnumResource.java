package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The player resources; OTHER (last) means release. It crosses the binder as its ordinal. */
public enum EnumResource implements Parcelable {
	CH_RESOURCE_ATV, CH_RESOURCE_DTV, CH_RESOURCE_MMP, CH_RESOURCE_NET, CH_RESOURCE_OTHER;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Creator<EnumResource> CREATOR = new Creator<EnumResource>() {
		@Override
		public EnumResource createFromParcel(Parcel source) {
			// The int read back indexes values(), so inserting or reordering constants changes
			// what the other side decodes; an unknown int throws.
			return values()[source.readInt()];
		}

		@Override
		public EnumResource[] newArray(int size) {
			return new EnumResource[size];
		}
	};
}
