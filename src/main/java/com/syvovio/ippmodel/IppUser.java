/*
 * Holds a user's account and profile data. Most fields are private and are read only through
 * toString, getName, getID and getLoginState; mNickName, mLoginName and mUserId are public.
 */
package com.syvovio.ippmodel;

public class IppUser {
	/**
	 * 登陆状态
	 * */
	String mRemark;
	public String getLoginState(){
		return mRemark;
	};
	
	/**
	 * Several string fields start as the literal text "null" rather than a Java null, so an unset
	 * name prints and compares as that text; mUserId and mRemark have no default.
	 */
	private String mName = "null";
    public String mNickName = "null";
    public String mLoginName = "null";
    private long mAutoPhoneNum;
    private String mUUID = "null";
    private String mPassword = "null";
    private int mSex;
    
    public String mUserId;
    
    private String callnum;
    private String callname;
    private School juniorSchool;
    private School seniorSchool;
    private School unversity;
    private School postgraduateUniv;
    private School gradeSchool;
    private City nativePlace;
    private String sexinfo;
    private String ageinfo;
    private String birthdayinfo;
    private FamilyRole mRole;
    private String signinfo;
    
    private GPSPosition position;
    private String schoolinfo;
    
	@Override
	public String toString()
	{
		final String space = " ";
	    // Joins the core fields with single spaces, then the profile fields with wider separators;
	    // the School, City, FamilyRole and GPSPosition fields are left out.
	    String ret = "name=" + mName + space + 
	    "loginname="+mLoginName + space +
	    "nickname="+mNickName+space+
	    "phonenum="+mAutoPhoneNum+space+
	    "password="+mPassword+space+
	    "sex="+mSex+space+
	    "mUserId="+mUserId+space+
	    "uuid="+mUUID+
	    
	    " callnum = "+callnum+		
	    "  callname= "+ callname +				
	    "  schoolinfo= "+schoolinfo +
	    "  sexinfo= "+sexinfo +		
	    "  ageinfo= "+ageinfo +					
	    "  birthdayinfo= "+ birthdayinfo+ 		
	    "  signinfo= "+signinfo+
	    " remark ="+mRemark;
	    return ret;
	}
	
	public String  getName (){
		return mName;
	}
	
	public String  getID (){
		return mUserId;
	}
};
