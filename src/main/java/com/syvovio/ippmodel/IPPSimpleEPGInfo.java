/*
 * Summary of a channel's current and next programme: the name of each, plus a start date, start
 * time and duration for each. The UTC date and time objects stay null until they are set.
 */
package com.syvovio.ippmodel;

public class IPPSimpleEPGInfo
{
    public int mChannelIndex;
    public String mChanneName;
    public String playingProgrammeName;
    public String nextPlayingProgrammeName;
    /**
     * The explicit null initializers match Java's default, so unset fields print as "null" in
     * toString.
     */
    public IPPUTCDate playingStartUTCDate = null;
    public IPPUTCTime playingStartUTCTime = null;
    public IPPUTCTime playingDurationTime = null;
    public IPPUTCDate nextPlayingStartUTCDate = null;
    public IPPUTCTime nextPlayingStartUTCTime = null;
    public IPPUTCTime nextPlayingDurationTime = null;
    
    /**
     * No separator comes between the channel name's value and the next label, so a channel named
     * "News" gives " mChanneName NewsplayingProgrammeName ..."; every later field except the last
     * ends with a newline.
     */
    public String toString() {
        String str = "";
        str += " mChannelIndex " + mChannelIndex;
        str += " mChanneName " + mChanneName;
        str += "playingProgrammeName " + playingProgrammeName+"\n";
        str += "nextPlayingProgrammeName " + nextPlayingProgrammeName+"\n";
        str += "playingStartUTCDate " + playingStartUTCDate+"\n";
        str += "playingStartUTCTime " + playingStartUTCTime+"\n";
        str += "playingDurationTime " + playingDurationTime+"\n";
        str += "nextPlayingStartUTCDate " + nextPlayingStartUTCDate+"\n";
        str += "nextPlayingStartUTCTime " + nextPlayingStartUTCTime+"\n";
        str += "nextPlayingDurationTime " + nextPlayingDurationTime;
        return str;
    }
}
