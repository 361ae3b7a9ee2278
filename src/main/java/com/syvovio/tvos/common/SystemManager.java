package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.view.KeyEvent;

import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.List;

/**
 * @brief System manager class of TVOS
 * */
public class SystemManager
{
	private final static String TAG = "[TVOS]SystemManager";
	private static volatile SystemManager _systemManager = null;
	private static ITVService mTVService = null;

	/**
	 * Singleton on first call; the service passed on that first call is kept for the life of the
	 * process and later arguments are ignored. The lock is taken on SoundManager.class, not
	 * SystemManager.class, so it shares a monitor with whatever else locks SoundManager.class.
	 */
	protected static SystemManager getInstance(ITVService tvService)
	{
		if (_systemManager == null)
		{
			synchronized (SoundManager.class)
			{
				if (_systemManager == null)
				{
					// mTVService is set before the instance is published, so a thread that skips
					// the lock never sees the instance without its service.
					mTVService = tvService;
					_systemManager = new SystemManager();
				}
			}
		}
		return _systemManager;
	}

	private SystemManager()
	{
	}
	
	/**
	 * Every wrapper in this class follows one rule: a RemoteException is printed and swallowed,
	 * and the default result (false, null or nothing) is returned, so false does not tell a
	 * refusal apart from a lost service.
	 */
	public boolean enterScreenSaver()
	{
		boolean bResult = false;
        try {
        	bResult = mTVService.enterScreenSaver();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return bResult;		
	}
	
	public boolean lockScreenSaver()
	{
		boolean bResult = false;
        try {
        	bResult = mTVService.lockScreenSaver();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return bResult;	
	}
	
	public boolean unlockScreenSaver()
	{
		boolean bResult = false;
        try {
        	bResult = mTVService.unlockScreenSaver();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return bResult;	
	}
	
	public boolean leaveScreenSaver()
	{
		boolean bResult = false;
        try {
        	bResult = mTVService.leaveScreenSaver();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return bResult;	
	}
	/**
	 * @brief System standby function
	 * @param bSleep
	 *            true : Enter to standby; false : Leave from standby, power on
	 * */
	public void systemStandby(boolean bSleep)
	{
		try {
			mTVService.systemStandby(bSleep);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void setDTVPlayingInfo(String strChannelName, String strProgramName)
	{
		try {
			mTVService.setDTVPlayingInfo(strChannelName, strProgramName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @brief Add a schedule task
	 * @param task
	 *            ScheduleTask schedule task item to add
	 * */
	public void addAnScheduleTask(ScheduleTask task)
	{
		if (task != null)
		{
			try {
				mTVService.addAnScheduleTask(task);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * @brief Delete a schedule task
	 * @param task
	 *            ScheduleTask schedule task item to delete
	 * */
	public void delAnScheduleTask(ScheduleTask task)
	{
	    try {
			mTVService.delAnScheduleTask(task);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @brief Get schedule tasks list
	 * @param eTaskType
	 *            Schedule task list type
	 * @return List<ScheduleTask> Schedule task item list
	 * */
	public List<ScheduleTask> getTaskList(ChOsType.ENUMTaskType eTaskType)
	{
		List<ScheduleTask> taskList = null;
		try {
       // The task type crosses the service boundary as its ordinal, so reordering ENUMTaskType
       // changes the meaning of stored or remote values; a null eTaskType throws
       // NullPointerException here.
       taskList = mTVService.getTaskList(eTaskType.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Null when the remote call failed, so callers cannot rely on an empty list.
		return taskList;
	}
	/**
	 * @brief post system key event
	 * @param keyCode key code value
	 * @return True --- success
	 *          False --- fail 
	 */
	public boolean postSystemKeyEvent(int keyCode) {
		boolean bFlg = false;
		try {
			bFlg = mTVService.postSystemKeyEvent_proxy(keyCode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	/**
	 * @brief restore all player scenes logic
	 * @param bBackgroudPlay background play flag
	 *            true: play in background;
	 *            false: not play in background. 
	 * @return 
	 *           true --- restore success
	 *           false --- restore failed
	 * */
	public boolean restorePlayerScenes(boolean bBackgroudPlay) {
		boolean bFlg = false;
		try {
			// Passes the shared callback handler so the service can report back through
			// TVCallBackHandler while restoring.
			bFlg = mTVService.restorePlayerScenes_proxy(TVCallBackHandler.getInstance() ,bBackgroudPlay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	/**
	 * @brief restore player scenes after power off, not playing in background
	 * @return 
	 *           true --- restore success
	 *           false --- restore failed
	 * */
	public boolean restorePoweroffPlayerScenes() {
		boolean bFlg = false;
		try {
			// Same call as restorePlayerScenes with background play fixed to false.
			bFlg = mTVService.restorePlayerScenes_proxy(TVCallBackHandler.getInstance(), false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	/**
	 * @brief reset tvos settings
	 * @param iMask reset tvos settings flag
	 * @return true --- success
	 *          false --- fail
	 */
	public boolean resetTVOSIntSettings(int iMask) {
		boolean bFlg = false;
		try {
			bFlg = mTVService.resetTVOSIntSettings_proxy(iMask);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	/**
	 * @brief enter factory mode
	 * @return --- True
	 *            ---      False
	 */
	public boolean enterFactoryMode() {
		boolean bFlg = false;
		try {
			bFlg = mTVService.enterFactoryMode_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
   /**
    * get TVOS version
    * @return TVOSVersion  TVOS version struct info
    */
   public TVOSVersion getTVOSVersion() {
	   TVOSVersion tvosVersion = null;
	   try {

		  tvosVersion = mTVService.getTVOSVersion();
	   } catch (RemoteException e) {
			e.printStackTrace();
	   }
	   return tvosVersion;
   }
   
   /**
    * enter setting mode
    */
   public void enterSetting() {
	    try {
	    	mTVService.enterSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
   }
   
   /**
    * enter info mode
    */
   public void enterInfo() {
	    try {
	    	mTVService.enterInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
   }
   
   /**
    * set AP Status flag for input source change operation
    * @param bApAtHomeFlag
    * @return
    */
   public boolean SetApStatus(boolean bApAtHomeFlag){
	   boolean bResult = false;
	   try{
		   bResult = mTVService.SetApStatus(bApAtHomeFlag);
	   }catch(RemoteException e){
		   e.printStackTrace();
	   }
	   return bResult;
   }
   
   public boolean isAtvDtvApkRunning() {
	   boolean bResult = false;
	   try{
		   bResult = mTVService.isAtvDtvApkRunning();
	   }catch(RemoteException e){
		   e.printStackTrace();
	   }
	   return bResult;
   }
   
   public boolean isAtvDtvMainActivityRunning() {
	   boolean bResult = false;
	   try{
		   bResult = mTVService.isAtvDtvMainActivityRunning();
	   }catch(RemoteException e){
		   e.printStackTrace();
	   }
	   return bResult;
   }

   public void enterCommonSetting() {
	   try{
		   mTVService.enterCommonSetting();
	   }catch(RemoteException e){
		   e.printStackTrace();
	   }
	   
   }
   public String[] getSettingUnResetPackages()
   {
	   // Null on failure, not an empty array.
	   String[] mUnResetStr = null;
	   try{
		   mUnResetStr = mTVService.getSettingUnResetPackages();
	   }catch(RemoteException e){
		   e.printStackTrace();
	   }
	   return mUnResetStr;
   }
   public String[] getFactoryUnResetPackages()
   {
	   String[] mUnResetStr = null;
	   try{
		   mUnResetStr = mTVService.getFactoryUnResetPackages();
	   }catch(RemoteException e){
		   e.printStackTrace();
	   }
	   return mUnResetStr;
   }

    public CHMWVersion getCHMWSVersion() {
	   CHMWVersion chmwsVersion = null;
	   try {

		  chmwsVersion = mTVService.getCHMWSVersion();
	   } catch (RemoteException e) {
			e.printStackTrace();
	   }
	   return chmwsVersion;
	}
    
    public void updateKeyboardConvertFlag(boolean flag) {
    	try {

    		mTVService.updateKeyboardConvertFlag(flag);
    	} catch (RemoteException e) {
			e.printStackTrace();
    	}
    }
    
    public boolean isKeyboardKey(int keyCode, KeyEvent event) {
    	boolean result = false;
    	try {
 	   
    		// Only the scan code of the event is sent along with keyCode; a null event throws
    		// NullPointerException before any remote call.
    		result = mTVService.isKeyboardKey(keyCode, event.getScanCode());
    	} catch (RemoteException e) {
    		e.printStackTrace();
    	}
    	return result;
     }
    
    public boolean isHelpOn() {
   	   boolean result = false;
   	   try {

   		   result = mTVService.isHelpOn();
   	   } catch (RemoteException e) {
			e.printStackTrace();
   	   }
   	   return result;
	}
    
    public void setHelpOnOff(boolean bHelp){
 	   try {

 		   mTVService.setHelpOnOff(bHelp);
 	   } catch (RemoteException e) {
			e.printStackTrace();
 	   }
	}
    
    public void startSearch(){
  	   try {

  		   mTVService.startSearch();
  	   } catch (RemoteException e) {
 			e.printStackTrace();
  	   }
 	}
    
    public void startFileManager(){
   	   try {

   		   mTVService.startFileManager();
   	   } catch (RemoteException e) {
  			e.printStackTrace();
   	   }
  	}
    
    public void startApplicationlist(){
      	   try {

      		   mTVService.startApplicationlist();
      	   } catch (RemoteException e) {
     			e.printStackTrace();
      	   }
     	}
    
    public void startHotel(){
    	
    	   try {

    		   mTVService.startHotel();
    	   } catch (RemoteException e) {
   			e.printStackTrace();
    	   }
   	}
}
