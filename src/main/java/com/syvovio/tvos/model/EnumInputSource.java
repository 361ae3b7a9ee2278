/*
 * Parcels each source as its ordinal and reads it back by indexing values(), so both ends need the
 * same constant order. Inserting or reordering constants changes what a parcelled number means,
 * and an out-of-range number throws ArrayIndexOutOfBoundsException.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The input sources; NONE follows every real source. It crosses the binder as its ordinal. */
public enum EnumInputSource implements Parcelable {
	E_INPUT_SOURCE_ATV,
	E_INPUT_SOURCE_DTV,
	E_INPUT_SOURCE_CVBS,
	E_INPUT_SOURCE_CVBS2,
	E_INPUT_SOURCE_CVBS3,
	E_INPUT_SOURCE_CVBS4,
	/**
	 * The _MAX constants sit after each group's members and have ordinals like any other constant;
	 * for example, E_INPUT_SOURCE_CVBS_MAX is ordinal 6.
	 */
	E_INPUT_SOURCE_CVBS_MAX,
	E_INPUT_SOURCE_SVIDEO,
	E_INPUT_SOURCE_SVIDEO2,
	E_INPUT_SOURCE_SVIDEO_MAX,
	E_INPUT_SOURCE_SCART,
	E_INPUT_SOURCE_SCART2,
	E_INPUT_SOURCE_SCART_MAX,
	E_INPUT_SOURCE_YPBPR,
	E_INPUT_SOURCE_YPBPR2,
	E_INPUT_SOURCE_YPBPR_MAX,
	E_INPUT_SOURCE_VGA,
	E_INPUT_SOURCE_VGA2,
	E_INPUT_SOURCE_HDMI,
	E_INPUT_SOURCE_HDMI2,
	E_INPUT_SOURCE_HDMI3,
	E_INPUT_SOURCE_HDMI4,
	E_INPUT_SOURCE_HDMI_MAX,
	E_INPUT_SOURCE_DVI,
	E_INPUT_SOURCE_DVI2,
	E_INPUT_SOURCE_DVI3,
	E_INPUT_SOURCE_DVI4,
	E_INPUT_SOURCE_DVI_MAX,
	E_INPUT_SOURCE_NONE;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Creator<EnumInputSource> CREATOR = new Creator<EnumInputSource>() {
		@Override
		public EnumInputSource createFromParcel(Parcel source) {
			return values()[source.readInt()];
		}

		@Override
		public EnumInputSource[] newArray(int size) {
			return new EnumInputSource[size];
		}
	};
}
