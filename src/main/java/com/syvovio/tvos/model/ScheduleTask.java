/*
 * Parcelable scheduled task whose three fields travel in one fixed order: the task type as its
 * enum ordinal, the UTC time as a long, then the extra int. readFromParcel reads them back in that
 * same order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A scheduled task: its type, UTC time (ms) and extra info (e.g. the channel). */
public class ScheduleTask implements Parcelable {
	public ChOsType.ENUMTaskType mTaskType;
	public long mUtcTime;
	public int mExtraInfo;

	public ScheduleTask() {
	}

	public ScheduleTask(ChOsType.ENUMTaskType eTaskType, long utcTime, int iExtraInfo) {
		mTaskType = eTaskType;
		mUtcTime = utcTime;
		mExtraInfo = iExtraInfo;
	}

	private ScheduleTask(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Needs mTaskType set first, since ordinal() is called on it; the no-argument constructor
		// leaves it null.
		dest.writeInt(mTaskType.ordinal());
		dest.writeLong(mUtcTime);
		dest.writeInt(mExtraInfo);
	}

	public void readFromParcel(Parcel in) {
		// The int indexes ENUMTaskType.values(), so both sides need the same constant order.
		mTaskType = ChOsType.ENUMTaskType.values()[in.readInt()];
		mUtcTime = in.readLong();
		mExtraInfo = in.readInt();
	}

	public static final Creator<ScheduleTask> CREATOR = new Creator<ScheduleTask>() {
		@Override
		public ScheduleTask createFromParcel(Parcel source) {
			return new ScheduleTask(source);
		}

		@Override
		public ScheduleTask[] newArray(int size) {
			return new ScheduleTask[size];
		}
	};
}
