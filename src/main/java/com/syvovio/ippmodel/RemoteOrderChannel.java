/*
 * Holds a remote channel reminder whose start and end date-times are kept as strings.
 */
package com.syvovio.ippmodel;

public class RemoteOrderChannel {

    /**
     * Prints the names, both date-times, index and strTriggerBroadCast; eventName, programNum,
     * type, sourceID and servicIndex are not printed.
     */
    @Override
    public String toString()
    {
        String str = "" ;
        str += " channelName   ";str += this.channelName;
        str += " programmerName   ";str +=this.programmerName;
        str +=" startNotifyDateTime   ";str += this.startNotifyDateTime;
        str +=" endNotifyDateTime   ";str += this.endNotifyDateTime;
        str +=" index   ";str += this.index;
        str +=" strTriggerBroadCast   ";str += this.strTriggerBroadCast;
        return str;

    }
    public String channelName;
    public String eventName;
    public String programmerName;
    public String startNotifyDateTime;
    public String endNotifyDateTime;
    public int index;
    public int programNum;
    public int type;
    public int sourceID;
    public int servicIndex;
    public String strTriggerBroadCast;

}
