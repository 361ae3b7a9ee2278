/*
 * Transfer object for one entry of the IPP2 friend list: an int friendship plus user, friend,
 * phone number, online state and TV channel info as strings. toString prints each field as " name
 * =value", and a null field appears as "null".
 */
package com.syvovio.ippmodel;

/**
 * 功能： 获取IPP2好友列表
 */
public class FriendTO
{
    public int    friendship;
    public String userid, firendnickname, friendid, friendphonenum, onlinestate, tvchannelinfo;
    
    public String toString() {
       	String show="";
      	show+=" friendship ="+friendship;
       	show+=" userid ="+userid;
       	show+=" firendnickname ="+firendnickname;
       	show+=" friendid ="+friendid;
       	show+=" friendphonenum ="+friendphonenum;
       	show+=" onlinestate ="+onlinestate;
       	show+=" tvchannelinfo ="+tvchannelinfo;
      	return show;
    }
}
