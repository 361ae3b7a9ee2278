/*
 * Describes the display panel as a Parcelable: its name, digital-out source width and height,
 * size, vertical scan frequency, panel type and 3D type. The default constructor picks the 50/60
 * Hz scan, PDP type and PDP 2D constants and leaves the name null. The Parcel constructor used by
 * CREATOR fills the fields through readFromParcel.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelInfo implements Parcelable {
    public PanelInfo() {
        mstrPanelName = null;
        miPanelWidth = 0;
        miPanelHeight = 0;
        miPanelSize = 0;
        meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
        mePanelType = ChOsType.EnumPanelType.PANEL_PDP;
        mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_2D;
    }

    private PanelInfo(Parcel source) {
        readFromParcel(source);
    }

    public String mstrPanelName;   	 //panel 名
    public int miPanelWidth;       	//用来存放digitalout source 的width
    public int miPanelHeight;      	//用来存放digitalout source 的height
    public int miPanelSize;         //panel size for Soc platform
    public ChOsType.EnumPanelScanFreqType meVerticalScanFreq;
    public ChOsType.EnumPanelType mePanelType;
    public ChOsType.EnumPanel3DType mePanel3DType;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first, then the three ints, then the three enums as ordinals.
        // readFromParcel must read in exactly this order.
        dest.writeString(mstrPanelName);
        dest.writeInt(miPanelWidth);
        dest.writeInt(miPanelHeight);
        dest.writeInt(miPanelSize);
        dest.writeInt(meVerticalScanFreq.ordinal());
        dest.writeInt(mePanelType.ordinal());
        dest.writeInt(mePanel3DType.ordinal());

    }
    public void readFromParcel(Parcel in) {
        mstrPanelName = in.readString();
        miPanelWidth = in.readInt();
        miPanelHeight = in.readInt();
        miPanelSize = in.readInt();
        // Reading an ordinal back assumes both processes declare the ChOsType panel enums in the
        // same order. A value outside values() throws ArrayIndexOutOfBoundsException.
        meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.values()[in.readInt()];
        mePanelType = ChOsType.EnumPanelType.values()[in.readInt()];
        mePanel3DType = ChOsType.EnumPanel3DType.values()[in.readInt()];
    }
    public static final Creator<PanelInfo> CREATOR = new Creator<PanelInfo>() {
        @Override
        public PanelInfo createFromParcel(Parcel source) {
            return new PanelInfo(source);
        }

        @Override
        public PanelInfo[] newArray(int size) {
            return new PanelInfo[size];
        }
    };
}
