/*
 * Parcelable holder for a list of EnumInputSource values. writeToParcel writes the list as a typed
 * list, and readFromParcel clears and refills the same list object. After construction the list
 * reference never changes.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Carries a list of input sources; readFromParcel refills the wrapped list in place. */
public class InputSourceModel implements Parcelable {
	private List<EnumInputSource> mList = new ArrayList<EnumInputSource>();

	public InputSourceModel() {
	}

	public InputSourceModel(List<EnumInputSource> list) {
		// Keeps the caller's list itself, so later setChannelList or readFromParcel calls change
		// that caller's list.
		mList = list;
	}

	private InputSourceModel(Parcel source) {
		readFromParcel(source);
	}

	public void setChannelList(List<EnumInputSource> list) {
		// Returns early for its own list, because clear() would otherwise empty the source before
		// addAll copies it.
		if (list == mList)
			return;
		mList.clear();
		mList.addAll(list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mList);
	}

	public void readFromParcel(Parcel in) {
		mList.clear();
		in.readTypedList(mList, EnumInputSource.CREATOR);
	}

	public static final Creator<InputSourceModel> CREATOR = new Creator<InputSourceModel>() {
		@Override
		public InputSourceModel createFromParcel(Parcel source) {
			return new InputSourceModel(source);
		}

		@Override
		public InputSourceModel[] newArray(int size) {
			return new InputSourceModel[size];
		}
	};
}
