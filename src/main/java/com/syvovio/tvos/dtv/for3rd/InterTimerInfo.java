/*
 * Carries a timer's type, channel index and start time across the binder. writeToParcel and
 * readFromParcel must keep the same field order (int, int, long), since the parcel holds only the
 * values and no names.
 */
package com.syvovio.tvos.dtv.for3rd;

import android.os.Parcel;
import android.os.Parcelable;

/** A DTV timer (a booked programme) that third-party apps hand to the DTV service. */
public class InterTimerInfo implements Parcelable {
	public int miTimerType;
	public int miChannelIndex;
	public long mlStartTime;

	public InterTimerInfo() {
	}

	private InterTimerInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miTimerType);
		dest.writeInt(miChannelIndex);
		dest.writeLong(mlStartTime);
	}

	public void readFromParcel(Parcel in) {
		miTimerType = in.readInt();
		miChannelIndex = in.readInt();
		mlStartTime = in.readLong();
	}

	/**
	 * Required by Parcelable: it rebuilds instances through the private constructor and allocates
	 * typed arrays for parcelled lists.
	 */
	public static final Creator<InterTimerInfo> CREATOR = new Creator<InterTimerInfo>() {
		@Override
		public InterTimerInfo createFromParcel(Parcel source) {
			return new InterTimerInfo(source);
		}

		@Override
		public InterTimerInfo[] newArray(int size) {
			return new InterTimerInfo[size];
		}
	};
}
