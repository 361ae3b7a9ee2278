/*
 * Wraps a platform TV library's analog player, analog channel manager and resource manager behind
 * ITVManager's integer-status calls, where 0 means success and 1 means failure. getInstance builds
 * one shared object whose constructor fetches the platform objects into static fields. A
 * successful prepare attaches the resource and signal listeners, and play then clamps an index and
 * starts playback. Player callbacks are relayed as EnumPlayerNotifyEvent values to a single
 * registered listener. The status moves from INITAIL to READY to PLAYING, returning to READY on
 * stop and to BYPASS on release or when the ATV resource is lost.
 */
package com.selvonia.tv;

import android.content.Context;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import java.util.ArrayList;
import java.util.List;

public class ATVManager implements ITVManager {
	
	private final static String TAG = "ATVManager";
	private static ATVManager mATVManager = null;

	private static TVManager mTVManager = null;
	private static IATVPlayer mATVPlayer = null;
	private static ITVPlayer mTVPlayer = null;
	private static IResourceManager		mResourceManager 	= null;
	private static ATVChannelManager 	mChannelManager 	= null;
	private static com.syvovio.tvos.model.ATVChannelInfo 	mChannelInfo = null;
	/**
	 * Shared by all callers; starts as BYPASS until the constructor sets INITAIL.
	 */
	private static EnumPlayerStatus ePlayerStatus = EnumPlayerStatus.BYPASS;
	
	/**
	 * Holds at most one listener; a new registration replaces the old one.
	 */
	private IPlayerNotifyEventListener mEventListener;	
	
	/**
	 * On loss of the ATV resource it sends FORCE_PAUSE, drops the status to BYPASS and detaches
	 * itself, so it fires again only after prepare or stop re-registers it.
	 */
	private IResourceManager.IResourceListener mResourceListener = new IResourceManager.IResourceListener() {		
		@Override
		public void onResourceLose() {
			callNotifyEventListener(EnumPlayerNotifyEvent.FORCE_PAUSE);
			ePlayerStatus = EnumPlayerStatus.BYPASS;
			mResourceManager.unRegisterResourceListener(mResourceListener);
		}
	};
	
	

	/**
	 * Maps player signal callbacks to notify events; plug on/off and blocked-signal callbacks send
	 * nothing.
	 */
	private ITVPlayer.IPlayerStatusListener mPlayerStatusListener = new ITVPlayer.IPlayerStatusListener() {
		
		@Override
		public void onSourcePlugOnOff(boolean bIsOff, EnumInputSource eInputSource) {
		}
		
		@Override
		public void onSignalUnsupported() {
			callNotifyEventListener(EnumPlayerNotifyEvent.UN_SURPPORTED);
		}
		
		@Override
		public void onSignalLost() {
			callNotifyEventListener(EnumPlayerNotifyEvent.NO_SIGNAL);
		}
		
		@Override
		public void onSignalLock() {
			callNotifyEventListener(EnumPlayerNotifyEvent.OK);
		}
		
		@Override
		public void onSignalBlocked() {
		}
		
		@Override
		public void onChannelInfoChange(EnumAudioSystem enumAudioSystem) {
			callNotifyEventListener(EnumPlayerNotifyEvent.CHANNEL_INFO_CHANGED);
		}
	}; 
	
 /**
  * Inner, non-static class, so instances exist only through an ATVManager, as in getChannelList.
  */
 public class ATVChannelInfo
  {
      public int miChannelIndex;
      public boolean mbSkip;
      public EnumSoundSystem meSoundSystem;  
      public EnumColorSystem meColorSystem;    
      public boolean mbAFT;
      public boolean mbLock;
      public String mstrRating;

      public String mstrServiceName;
      public String mstrURI;
      public String mstrLogoURL;

      public int miFreqKhz;
  } 
 
 /**
  * Mirrors the platform colour enum by constant name; getChannelList maps it case by case, and an
  * unmatched platform value leaves the field null.
  */
 public enum EnumColorSystem
 {
     COLOR_SYSTEM_AUTO,
     COLOR_SYSTEM_PAL,
     COLOR_SYSTEM_NTSC,
     COLOR_SYSTEM_SECAM,
     COLOR_SYSTEM_NTSC443,
     COLOR_SYSTEM_PAL_M,
     COLOR_SYSTEM_PAL_N,
     COLOR_SYSTEM_PAL_60,
 }
 
 /**
  * Mirrors the platform sound enum the same way; an unmatched value leaves meSoundSystem null.
  */
 public enum EnumSoundSystem
 {
     SOUND_SYSTEM_AUTO,
     SOUND_SYSTEM_DK,
     SOUND_SYSTEM_BG,
     SOUND_SYSTEM_I,
     SOUND_SYSTEM_M,
     SOUND_SYSTEM_L,
 } 
 
 /**
  * Returns null when the count is 0, otherwise reads indexes 0..count-1 through the static
  * mChannelInfo and copies each record field by field.
  */
 public List<ATVChannelInfo> getChannelList()
 {
	 List<ATVChannelInfo> lAtvChannelInfo = new ArrayList<ATVChannelInfo>(); 
	 int iMaxChannel = getChannelCount() ;
	 if (0 == iMaxChannel)
	 {
		 Log.i(TAG, "Not search channel or get channel fail!");
		 return null;
	 }		 
	 for (int i = 0; i < iMaxChannel; i++)
	 {
		 ATVChannelInfo mInfo = new ATVChannelInfo();
		 try {
			// A ChannelNotFoundException is treated the same as a null result.
			mChannelInfo = mChannelManager.getChannelInfo(i);
		} catch (ChannelNotFoundException e) {
			e.printStackTrace();
			mChannelInfo = null;
		}
		 
		 if ( null == mChannelInfo )
		 {
			 Log.i(TAG, " get channel info fail!");
			 // Stops at the first failed index and returns the entries copied so far; with 5
			 // channels and index 3 failing, 3 entries come back.
			 return lAtvChannelInfo;
		 }
		 mInfo.mbAFT = mChannelInfo.mbAFT;
		 mInfo.mbLock = mChannelInfo.mbLock;
		 mInfo.mbSkip = mChannelInfo.mbSkip;		 
		 switch (mChannelInfo.meColorSystem)
         {
             case COLOR_SYSTEM_AUTO:   mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_AUTO ;
             break;
             case COLOR_SYSTEM_PAL:    mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL ;
             break;
             case COLOR_SYSTEM_NTSC:        mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_NTSC ;
             break;
             case COLOR_SYSTEM_SECAM: mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_SECAM ;
             break;
             case COLOR_SYSTEM_NTSC443: mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_NTSC443 ;
             break;
             case COLOR_SYSTEM_PAL_M: mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL_M ;
             break;
             case COLOR_SYSTEM_PAL_N: mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL_N ;
             break;
             case COLOR_SYSTEM_PAL_60: mInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL_60 ;
             break;
             default:break;
         }
         switch (mChannelInfo.meSoundSystem )
         {
            case SOUND_SYSTEM_AUTO : mInfo.meSoundSystem = EnumSoundSystem.SOUND_SYSTEM_AUTO;
             break;
             case SOUND_SYSTEM_DK : mInfo.meSoundSystem = EnumSoundSystem.SOUND_SYSTEM_DK;
             break;
             case SOUND_SYSTEM_BG: mInfo.meSoundSystem = EnumSoundSystem.SOUND_SYSTEM_BG;
             break;
             case SOUND_SYSTEM_I: mInfo.meSoundSystem = EnumSoundSystem.SOUND_SYSTEM_I;
             break;
             case SOUND_SYSTEM_M: mInfo.meSoundSystem = EnumSoundSystem.SOUND_SYSTEM_M;
             break;
             case SOUND_SYSTEM_L: mInfo.meSoundSystem = EnumSoundSystem.SOUND_SYSTEM_L;
             break;
             default: break;
         }
         mInfo.miChannelIndex = mChannelInfo.miChannelIndex;
         // The platform's miFreqz value is copied unchanged into miFreqKhz.
         mInfo.miFreqKhz = mChannelInfo.miFreqz;         
         mInfo.mstrLogoURL = mChannelInfo.mstrLogoURL;
         mInfo.mstrRating = mChannelInfo.mstrRating;
         mInfo.mstrURI = mChannelInfo.mstrURI;
         mInfo.mstrServiceName = mChannelInfo.mstrChannelName;
         lAtvChannelInfo.add(mInfo);
	 }	 
	 return lAtvChannelInfo;
 }
  
	//频道总数
	@Override
	public int getChannelCount() {	
		// Reports the valid count, so 5 valid channels give 5 and indexes 0..4 are
		// walked by getChannelList.
		return mChannelManager.getValidChannelCount();
	}
	
	/**
	 * Comes straight from the channel manager, not from the index last passed to play.
	 */
	public int getCurChannelNumber() {
		return mChannelManager.getCurChannelNum();
	}

	@Override
	public int prepare() {
		boolean bResourceRequetResult;
		int iRet = 1;
		bResourceRequetResult = mResourceManager.requestResource(EnumResource.CH_RESOURCE_ATV, null);
		if (bResourceRequetResult) {
			ePlayerStatus = EnumPlayerStatus.READY;	
			mResourceManager.registerResourceListener(mResourceListener);
			mTVPlayer.registerStatusListener(mPlayerStatusListener);
			iRet = 0;
		} else {
			callNotifyEventListener(EnumPlayerNotifyEvent.STATUS_ERROR);
			iRet = 1;
		}
		return iRet;
	}
	
	@Override
	public int release() {
		mTVPlayer.unRegisterStatusListener(mPlayerStatusListener);
		ePlayerStatus = EnumPlayerStatus.BYPASS;
		return 0;
	}
	

	@Override
	public int play(int channelIndex) {
		boolean bRet = false;
		int iRet = 1;
		int iMaxChannel = getChannelCount();		
		if (0 == iMaxChannel)
		{
			Log.i(TAG, "Not search channel or get channel fail!");
			return iRet;
		}		
		// Clamps the index to 0..count - 1, so with a count of 6 a request for 9 plays 5.
		if (channelIndex < 0){			
			channelIndex = 0;
		} else if (channelIndex > iMaxChannel - 1) {
			channelIndex = iMaxChannel - 1;
		}		

		try {
			bRet = mATVPlayer.play(channelIndex);
		} catch (ChannelNotFoundException e) {
			e.printStackTrace();
		}
		
		if (bRet) {
			// The listener gets OK before the status becomes PLAYING, so a getPlayerStatus call
			// made inside the callback still sees the old value.
			callNotifyEventListener(EnumPlayerNotifyEvent.OK);
			ePlayerStatus = EnumPlayerStatus.PLAYING;
			iRet = 0;
		} else {
			callNotifyEventListener(EnumPlayerNotifyEvent.STATUS_ERROR);
		}
		return iRet;
	}
	

	@Override
	public int stop() {
		int iRet = 1;
		mResourceManager.unRegisterResourceListener(mResourceListener);			
		// READY and 0 need both requests to succeed; otherwise the status is unchanged and 1 is
		// returned.
		if (mResourceManager.requestResource(EnumResource.CH_RESOURCE_OTHER, null)) {
			if(mResourceManager.requestResource(EnumResource.CH_RESOURCE_ATV, null)) {
				ePlayerStatus = EnumPlayerStatus.READY;
				iRet = 0;
			}
		}
		mResourceManager.registerResourceListener(mResourceListener);	
		return iRet;
	}

	@Override
	public int isPlaying() {
		if (mATVPlayer.isPlaying()) {
			return 1;
		} else {
			return 0;
		}
	}
	
	public boolean getSignalState() {
		return mATVPlayer.isSignalStable();
	}
	
	@SuppressWarnings("static-access")
	private ATVManager(Context context) {
		mTVManager = TVManager.getInstance(context);
		try {
			mATVPlayer = mTVManager.getATVPlayer();
		} catch (TVManagerNotInitException e2) {
			e2.printStackTrace();
		}
		try {
			mResourceManager = mTVManager.getResourceManager();
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
			
		try {
				mChannelManager = mTVManager.getATVChannelManager();
			} catch (TVManagerNotInitException e) {
				e.printStackTrace();
			}	
		try {
			mTVPlayer = mTVManager.getTVPlayer();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		ePlayerStatus = EnumPlayerStatus.INITAIL;
	}
	
	/**
	 * The context is used only on the first call; later calls return the existing object and
	 * ignore their argument.
	 */
	public static ATVManager getInstance(Context context) {
		if (mATVManager == null) {
			synchronized (ATVManager.class) {
				if (mATVManager == null) {
					mATVManager = new ATVManager(context);
				}
			}
		}
		
		return mATVManager;
	}
	
	/**
	 * Does nothing when no listener is registered.
	 */
	private void callNotifyEventListener(EnumPlayerNotifyEvent enumPlayerNotifyEvent) {
		if(mEventListener != null) {
			mEventListener.onPlayerNotify(enumPlayerNotifyEvent);
		}
	}
	
	@Override
	public int registerNotifyEventListener(IPlayerNotifyEventListener IListener) {
		mEventListener = IListener;
		return 0;
	}

	@Override
	public int unRegisterNotifyEventListener(
			IPlayerNotifyEventListener IListener) {
		mEventListener = null;
		return 0;
	}

	@Override
	public EnumPlayerStatus getPlayerStatus() {
		return ePlayerStatus;
	}
}
