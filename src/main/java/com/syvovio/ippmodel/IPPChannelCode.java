/*
 * Channel record with code, name, alias and index; toString lists all four fields for logging.
 */
package com.syvovio.ippmodel;

/**
 * Channel information.
 */
public class IPPChannelCode {
    public String mCode;//频道代码
    public String mName;//频道名称
    public String mAlias;//频道别名
    public int mChannelIndex;

    /**
     * The package-private constructor means code outside com.syvovio.ippmodel cannot create
     * instances with new.
     */
    IPPChannelCode() {
    }

    public String toString() {
        String str = "";
        str += " mCode " + mCode;
        str += " mName " + mName;
        str += " mAlias " + mAlias;
        str += " mChannelIndex " + mChannelIndex;
        return str;
    }
}
