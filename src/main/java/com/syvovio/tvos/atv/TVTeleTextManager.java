/*
 * Forwards teletext component commands, system-status names and key events to the TV service, and
 * relays component notifications to a single registered listener. Component and status names are
 * the string constants declared here, and key direction uses the KEY_EVENT values. As with
 * ATVChannelManager, the first getInstance call fixes the service, and remote failures are printed
 * and swallowed. onCompNotify passes each message to the listener stored by
 * registerNotifyLisenter, which also subscribes the shared callback handler for component
 * callbacks.
 */
package com.syvovio.tvos.atv;

import android.os.RemoteException;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

public class TVTeleTextManager {
	public static final String COMP_TTX_AVAIL = "Comp_TTX_Avail";
	public static final String COMP_TTX_NOT_AVAIL = "Comp_TTX_NotAvail";
	public static final String COMP_TTX_COMP_INACTIVATE = "Comp_TTX_InActivate";
	public static final String COMP_TTX_ACTIVATE = "Comp_TTX_Activate";	
	public static final String COMP_TTX_SYS_CHANNEL_SCANNING = "Set_Status_Channel_Scaning";
	public static final String COMP_TTX_SYS_SCAN_FINISHED = "Set_Status_Scan_Finished";
	public static final String COMP_TTX_SYS_STATUS_EMPTY_SVL = "Set_Status_Empty_SVL";
	public static final String COMP_TTX_SYS_AFTER_SVC_CHG = "Set_Status_After_SVC_CHG";
	public static final String COMP_TTX_SYS_BEFORE_SVC_CHG = "Set_Status_Before_SVC_CHG";
	public static final String COMP_TTX_SYS_ASPECT_RATIO_CHG = "Set_Status_Aspect_Ratio_Change";
	public static final String COMP_TTX_SYS_ZOOM_MODE_CHG = "Set_Status_Zoom_Mode_Change";
	public static final String COMP_TTX_SYS_AFTER_FREEZE = "Set_Status_After_Freeze";
	public static final String COMP_TTX_SYS_AFTER_UNFREEZE = "Set_Status_After_UnFreeze";
	public static final String COMP_TTX_SYS_MUTE_ON = "Set_Status_Mute_On";
	public static final String COMP_TTX_SYS_Mute_OFF = "Set_Status_Mute_Off";
	
	public static final String COMP_TTX_NAME = "ttx_comp";
	public static final String COMP_TTX_SHOW_NO_TELETEXT = "Show_No_Teletext";
	
	/**
	 * Passed as the second argument of sendkeyEvent to say whether the key went down, came up or
	 * is repeating.
	 */
	public static final int KEY_EVENT_DOWN	 =0;
	public static final int KEY_EVENT_UP				=1;
	public static final int KEY_EVENT_REPEAT	=2;
	
	private static final String TAG = "[TVOS]TVTeleTextManager";
	
	private static volatile TVTeleTextManager _tvTeleTextManager = null;
	private static ITVService mtvService = null; 
	/**
	 * Static and single: registering a second listener replaces the first.
	 */
	private static compListener mCompListener = null;
	
	public static TVTeleTextManager getInstance(ITVService tvService){
		if(_tvTeleTextManager == null){
			// Locks on ATVChannelManager.class, so first-time creation of the two managers cannot
			// run at the same time.
			synchronized (ATVChannelManager.class) {
				if(_tvTeleTextManager == null){
					mtvService = tvService;
					_tvTeleTextManager = new TVTeleTextManager();
				}
			}
		}
		return _tvTeleTextManager;
	}
	
	private TVTeleTextManager(){}
	
	public void ActivateComponent(String compName){
		try {
			mtvService.ActivateComponent(compName);
		} catch (RemoteException e) {
	      e.printStackTrace();
	  }
	}
	
	public void InActivateCompoent(String compName){	
	  try {
			mtvService.InActivateCompoent(compName);
		} catch (RemoteException e) {
	      e.printStackTrace();
	  }
	}

	public void updateSysStatus(String	statusName){
		try {
			 mtvService.updateSysStatus(statusName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * False both when teletext is unavailable and when the remote call fails.
	 */
	public boolean IsTTXAvail(){
		try {
			 return mtvService.IsTTXAvail();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;	
	}
	
	
	/*
	 	fgKeydown: KEY_EVENT_DOWN, KEY_EVENT_UP or KEY_EVENT_REPEAT
	*/
	public void sendkeyEvent( int i4_keycode,
									int  fgKeydown){
		try{
		 mtvService.sendkeyEvent(i4_keycode, fgKeydown);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void registerNotifyLisenter(compListener notifyLisenter){
		// Stored before the service call, so the listener is kept even if registration fails.
		mCompListener = notifyLisenter;
		try {
			// Sends the ordinal of CH_CALLBACK_COMP, so reordering that enum changes the id the
			// service receives.
			mtvService.registerCallback(TVCallBackHandler.getInstance(),ChOsType.ENUMCallBackItem.CH_CALLBACK_COMP.ordinal());
		}catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	
	public void removeNotifyLisenter(compListener notifyLisenter){
		try {
			// Uses the same handler and callback id as the registration so the service can match
			// them.
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(),ChOsType.ENUMCallBackItem.CH_CALLBACK_COMP.ordinal());
		}catch (RemoteException e) {
			e.printStackTrace();
		}	
	}

	public static void onCompNotify(String MsgContent) { 
        // A message that arrives before any registration is dropped.
        if(mCompListener != null){
        	mCompListener.compNotifyInfo(MsgContent);
        }
    }
	
	public interface compListener {
		public void compNotifyInfo(String MsgContent);
	}	

}
