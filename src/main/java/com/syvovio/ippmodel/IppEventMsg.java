/*
 * Carries one device event: the device id, event number, event type, message text and a map of
 * updated values keyed by integer. Of these, only the map is a public field that callers can
 * write.
 */
package com.syvovio.ippmodel;

import java.util.HashMap;

public class IppEventMsg{

    int mDeviceID;
    int mEventNum;
    int mEventType;
    String mMsg;
    public HashMap<Integer,Double> mValueUpdate;
    public IppEventMsg(int id,int num,int type,String msg,HashMap<Integer,Double> funValue)
    {
        mDeviceID = id;
        mEventNum = num;
        mEventType = type;
        mMsg = msg;
        mValueUpdate = funValue;
    }

    public int getDeviceID()
    {return mDeviceID;}
    public int getEventNum(){return mEventNum;}
    public int getEventType(){return mEventType;}
    public String getEventMessage(){return mMsg;}

}
