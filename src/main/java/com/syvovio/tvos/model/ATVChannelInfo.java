/*
 * Carries one analog channel's tuning and user settings as a Parcelable, so it can cross process
 * boundaries inside a Parcel. writeToParcel flattens the fields in a fixed order. readFromParcel
 * reads them back in that same order, and CREATOR reaches it through the private Parcel
 * constructor. Enums travel as their ordinals and booleans as 1 or 0.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ATVChannelInfo implements Parcelable {

    /**
     * The defaults set both enum fields to their AUTO constants, so a freshly built instance can
     * be written at once. The three strings stay null, which Parcel.writeString accepts and
     * readString gives back as null.
     */
    public ATVChannelInfo()
    {
        miChannelIndex = 0;
        miFreqz = 0;
        miFineTuneCompFreqz = 0;
        meColorSystem = ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO;
        meSoundSystem = ChOsType.EnumSoundSystem.SOUND_SYSTEM_AUTO;
        miMtsSel = 0;
        miVolComp = 0;
        mstrRating = null;
        mbAFT = false;
        mbSkip = false;
        mbLock = false;
        mbFavorite = false;
        miTotalPlayTime = 0;
        mstrChannelName = null;
        mstrLogoURL = null;
        mstrURI = null;
    }

    private ATVChannelInfo(Parcel source) {
        readFromParcel(source);
    }

    public int miChannelIndex;
    public int miFreqz;
    public int miFineTuneCompFreqz;
    public ChOsType.EnumColorSystem meColorSystem;
    public ChOsType.EnumSoundSystem meSoundSystem;
    public int miMtsSel;
    public int miVolComp;
    public String mstrRating;
    public boolean mbAFT;
    public boolean mbSkip;
    public boolean mbLock;
    public boolean mbFavorite;
    public int miTotalPlayTime;
    public String mstrChannelName;
    public String mstrLogoURL;
    public String mstrURI;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readFromParcel exactly, because the Parcel carries no field
        // names. A new field has to go in at the same position in both methods, or every later
        // value shifts.
        dest.writeInt(miChannelIndex);
        dest.writeInt(miFreqz);
        dest.writeInt(miFineTuneCompFreqz);
        // Ordinals tie the written form to the declaration order of the ChOsType enums, so both
        // processes must use the same definitions. A null enum field throws here.
        dest.writeInt(meColorSystem.ordinal());
        dest.writeInt(meSoundSystem.ordinal());
        dest.writeInt(miMtsSel);
        dest.writeInt(miVolComp);
        dest.writeString(mstrRating);
        dest.writeInt(mbAFT ? 1 : 0);
        dest.writeInt(mbSkip ? 1 : 0);
        dest.writeInt(mbLock ? 1 : 0);
        dest.writeInt(mbFavorite ? 1 : 0);
        dest.writeInt(miTotalPlayTime);
        dest.writeString(mstrChannelName);
        dest.writeString(mstrLogoURL);
        dest.writeString(mstrURI);
    }
    public void readFromParcel(Parcel in) {
        miChannelIndex = in.readInt();
        miFreqz = in.readInt();
        miFineTuneCompFreqz = in.readInt();
        // The int indexes values() directly, so an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        meColorSystem = ChOsType.EnumColorSystem.values()[in.readInt()];
        meSoundSystem = ChOsType.EnumSoundSystem.values()[in.readInt()];
        miMtsSel = in.readInt();
        miVolComp = in.readInt();
        mstrRating = in.readString();
        // Any nonzero int reads as true, which covers the 1 written for true.
        mbAFT = in.readInt() == 0 ? false : true;
        mbSkip = in.readInt() == 0 ? false : true;
        mbLock = in.readInt() == 0 ? false : true;
        mbFavorite = in.readInt() == 0 ? false : true;
        miTotalPlayTime = in.readInt();
        mstrChannelName = in.readString();
        mstrLogoURL = in.readString();
        mstrURI = in.readString();
    }
    public static final Creator<ATVChannelInfo> CREATOR = new Creator<ATVChannelInfo>() {
        @Override
        public ATVChannelInfo createFromParcel(Parcel source) {
            return new ATVChannelInfo(source);
        }

        @Override
        public ATVChannelInfo[] newArray(int size) {
            return new ATVChannelInfo[size];
        }
    };
}
