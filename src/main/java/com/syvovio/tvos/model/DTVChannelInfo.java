/*
 * Holds one digital channel's service description as a Parcelable. It is built either by copying
 * the fields of a DTVM.DTVChannelInfo or by reading a Parcel through CREATOR. writeToParcel and
 * readFromParcel walk the fields in the same order: four booleans as 1 or 0, four DTVM enums as
 * ordinals, three ints, then two strings.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvovio.tvos.DTVM;

public class DTVChannelInfo implements Parcelable {
    static String TAG = "DTVChannelInfo";
    /**
     * chinfo must be non-null. The enum fields take whatever chinfo holds, and writeToParcel later
     * needs each of them to be non-null. The verbose logs record the identifying fields of each
     * copied channel.
     */
    public DTVChannelInfo(DTVM.DTVChannelInfo  chinfo)
    {
    	mbFav =				chinfo.mbFav;
    	mbLock =			chinfo.mbLock;
    	mbScrambled =		chinfo.mbScrambled;
    	mbSkip =			chinfo.mbSkip;
    	
    	meAudioMode =		chinfo.meAudioMode;
    	meAudioType =		chinfo.meAudioType;
    	meServiceType =		chinfo.meServiceType;
    	meVideoType =		chinfo.meVideoType;
    	
    	miBanlenceVolume =	chinfo.miBanlenceVolume;
    	miChannelIndex =	chinfo.miChannelIndex;
    	miChannelnumber =	chinfo.miChannelnumber;
    	
    	mstrRating =		chinfo.mstrRating;
    	mstrServiceName =	chinfo.mstrServiceName;
    	
    	Log.v(TAG,"meServiceType ="+meServiceType);
    	Log.v(TAG,"miChannelnumber ="+miChannelnumber);
    	Log.v(TAG,"mstrServiceName ="+mstrServiceName);
    	Log.v(TAG,"miChannelIndex ="+miChannelIndex);
    }

    private DTVChannelInfo(Parcel source) {
        readFromParcel(source);
    }

    public boolean mbFav;
    public boolean mbLock;
    public boolean mbScrambled;
    public boolean mbSkip;
    
    public DTVM.EnumAudioMode meAudioMode;
    public DTVM.EnumAudioEncodeType meAudioType;
    public DTVM.EnumServiceType meServiceType;
    public DTVM.EnumVideoEncodeType meVideoType;
    
    public int miBanlenceVolume;	//声道
    public int miChannelIndex;		// 频道的唯一ID号
    public int miChannelnumber;
    
    public String mstrRating;
    public String mstrServiceName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror readFromParcel, because the Parcel carries no field names and one
        // mismatch shifts every later value.
        dest.writeInt(mbFav ? 1 : 0);
        dest.writeInt(mbLock ? 1 : 0);
        dest.writeInt(mbScrambled ? 1 : 0);
        dest.writeInt(mbSkip ? 1 : 0);
        
        // Ordinals depend on the DTVM enums having the same declaration order on both sides of the
        // Parcel. A null enum field throws here.
        dest.writeInt(meAudioMode.ordinal());
        dest.writeInt(meAudioType.ordinal());
        dest.writeInt(meServiceType.ordinal());
        dest.writeInt(meVideoType.ordinal());
        
        dest.writeInt(miBanlenceVolume);
        dest.writeInt(miChannelIndex);
        dest.writeInt(miChannelnumber);
        
        dest.writeString(mstrRating);
        dest.writeString(mstrServiceName);

    }
    public void readFromParcel(Parcel in)
    {
        // Only an exact 1 reads as true, which matches the 1 or 0 that writeToParcel writes.
        mbFav = in.readInt() == 1 ? true : false;
        mbLock = in.readInt() == 1 ? true : false;
        mbScrambled = in.readInt() == 1 ? true : false;
        mbSkip = in.readInt() == 1 ? true : false;

        // The int indexes values() directly, so an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        meAudioMode = DTVM.EnumAudioMode.values()[in.readInt()];
        meAudioType = DTVM.EnumAudioEncodeType.values()[in.readInt()];
        meServiceType = DTVM.EnumServiceType.values()[in.readInt()];
        meVideoType = DTVM.EnumVideoEncodeType.values()[in.readInt()];

        miBanlenceVolume = in.readInt();
        miChannelIndex = in.readInt();
        miChannelnumber = in.readInt();

        mstrRating = in.readString();
        mstrServiceName = in.readString();
    }
    public static final Creator<DTVChannelInfo> CREATOR = new Creator<DTVChannelInfo>() {
        @Override
        public DTVChannelInfo createFromParcel(Parcel source) {
            return new DTVChannelInfo(source);
        }

        @Override
        public DTVChannelInfo[] newArray(int size) {
            return new DTVChannelInfo[size];
        }
    };
}
