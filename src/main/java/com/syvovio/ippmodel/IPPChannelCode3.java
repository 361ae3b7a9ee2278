/*
 * Extended channel record holding the IPPChannelCode fields plus a logo path, a channel type and a
 * reserved string and int; it does not extend IPPChannelCode.
 */
package com.syvovio.ippmodel;

public class IPPChannelCode3 {
    public String mCode;
    public String mName;
    public String mAlias;
    public int mChannelIndex;
    public String mLogoPath;
    public String mReservedStr;
    public int mChannelType;
    public int mReservedInt;

    /**
     * The package-private constructor keeps code outside com.syvovio.ippmodel from creating
     * instances with new.
     */
    IPPChannelCode3() {
    }

    /**
     * Prints the string fields first and then the int fields, which differs from the declaration
     * order.
     */
    public String toString() {
        String str = "";
        str += " mCode " + mCode;
        str += " mName " + mName;
        str += " mAlias " + mAlias;
        str += " mLogoPath " + mLogoPath;
        str += " mReservedStr " + mReservedStr;
        str += " mChannelIndex " + mChannelIndex;
        str += " mChannelType " + mChannelType;
        str += " mReservedInt " + mReservedInt;
        return str;
    }
}
