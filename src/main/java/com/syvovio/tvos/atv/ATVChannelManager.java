/*
 * Wraps an analog-TV channel service behind a process-wide singleton and turns each remote call
 * into a plain return value. The first getInstance call fixes which service is used, and later
 * calls ignore their argument. Most per-channel methods first compare the number with
 * getChannelMax, itself a remote call, and throw ChannelNotFoundException when it is negative or
 * above that maximum; the maximum itself is accepted. A RemoteException is printed and swallowed,
 * so the caller gets the method's default value (0, false or null) instead of an error.
 */
package com.syvovio.tvos.atv;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.ChannelLogoNullException;
import com.syvovio.tvos.common.exception.ChannelNameNullException;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.service.ITVService;

public class ATVChannelManager {
	private static final String TAG = "[TVOS]ATVChannelManager";
	
	/**
	 * Double-checked locking; the service is set before the volatile instance is published.
	 */
	private static volatile ATVChannelManager _channelManager = null;
	/**
	 * Shared by every method; written once on the first getInstance call and never replaced
	 * afterwards.
	 */
	private static ITVService mtvService = null;

	/**
	 * A null service passed on the first call is stored as is, and every later method then throws
	 * NullPointerException, which no catch here handles.
	 */
	public static ATVChannelManager getInstance(ITVService tvService){
		if(_channelManager == null){
			synchronized (ATVChannelManager.class) {
				if(_channelManager == null){
					mtvService = tvService;
					_channelManager = new ATVChannelManager();
				}
			}
		}
		return _channelManager;
	}
	
	/**
	 * Private, so the only way to get an instance is getInstance.
	 */
	private ATVChannelManager(){}
	/**
	 * ATV Functions
	 */
	public int getChannelMax(){
		// A failed call returns 0, which makes every later range check accept only channel 0.
		int iResult = 0;
		try {
			iResult = mtvService.getChannelMax();	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return iResult;
	}
	
	public int getValidChannelCount(){
		int iResult = 0;
		try {
			iResult = mtvService.getValidChannelCount();	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return iResult;
	}
	
	public int getCurChannelNum(){
		int iResult = 0;
		try {
			iResult = mtvService.getCurChannelNum();	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return iResult;
	}
	
	/**
	 * Checks the number, then replaces a null or failed result with an empty ATVChannelInfo, so
	 * this method never returns null.
	 */
	public ATVChannelInfo getChannelInfo(int iChannelNum) throws ChannelNotFoundException{
		ATVChannelInfo objResult = null;
		// With a maximum of 99, numbers 0 to 99 pass, while 100 or -1 throw before any service
		// call.
		if((iChannelNum > getChannelMax()) || (iChannelNum < 0)){
			throw new ChannelNotFoundException();
		}
		try {
			objResult = mtvService.getChannelInfo(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		if(null == objResult){
			objResult = new ATVChannelInfo();
		}
		return objResult;
	}
	
	public boolean setChannelInfo(int iChannelNum, ATVChannelInfo objATVChannelInfo) throws ChannelNotFoundException{
		boolean bResult = false;
		// Only the channel number is checked; the info object is passed to the service as given.
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.setChannelInfo(iChannelNum,objATVChannelInfo);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}

	/**
	 * Makes two remote calls, first for the current channel and then for its neighbour; if the
	 * first fails, the search starts from channel 0.
	 */
	public int getNextChannelNum(boolean bUp){
		int iResult = 0;
		try {
			iResult = mtvService.getNextChannelNum(getCurChannelNum(),bUp);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return iResult;
	}
	
	/**
	 * The base number is not range-checked here; the service gets it as given.
	 */
	public int getNextChannelNum(int iBaseChannelNum, boolean bUp){
		int iResult = 0;
		try {
			iResult = mtvService.getNextChannelNum(iBaseChannelNum,bUp);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return iResult;
	}
	
	public boolean swapChannel(int iSrcChannelNum, int iDesChannelNum) throws ChannelNotFoundException{
		boolean bResult = false;
		// Both numbers are checked, with up to two extra remote calls for the maximum: with a
		// maximum of 10, swapping 3 and 11 throws and nothing is sent.
		if((iSrcChannelNum > getChannelMax()) || (iSrcChannelNum < 0) || (iDesChannelNum > getChannelMax()) || (iDesChannelNum < 0)){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.swapChannel(iSrcChannelNum,iDesChannelNum);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	public int getChannelVolComp(int iChannelNum) throws ChannelNotFoundException{
		// A failed call returns 0, which callers cannot tell apart from a real compensation of 0.
		int iResult = 0;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			iResult = mtvService.getChannelVolComp(iChannelNum);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return iResult;
	}
	
	public boolean setChannelVolComp(int iChannelNum,int iChannelVolComp) throws ChannelNotFoundException{
		boolean bResult = false;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.setChannelVolComp(iChannelNum, iChannelVolComp);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	/**
	 * False means either not skipped or a failed call.
	 */
	public boolean getChannelSkip(int iChannelNum) throws ChannelNotFoundException{
		boolean bResult = false;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.getChannelSkip(iChannelNum);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	/**
	 * Returns nothing, so a failed remote call shows only in the printed stack trace.
	 */
	public void skipChannel(int iChannelNum) throws ChannelNotFoundException{
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			mtvService.skipChannel(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
	}
	
	public void unSkipChannel(int iChannelNum) throws ChannelNotFoundException{
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			mtvService.unSkipChannel(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
	}
	
	public boolean getChannelLock(int iChannelNum) throws ChannelNotFoundException{
		boolean bResult = false;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.getChannelLock(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	/**
	 * True only when the service reports success; a failed call gives false.
	 */
	public boolean lockChannel(int iChannelNum) throws ChannelNotFoundException{
		boolean bResult = false;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.lockChannel(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	public boolean unLockChannel(int iChannelNum) throws ChannelNotFoundException{
		boolean bResult = false;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.unLockChannel(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	public boolean getChannelFavorite(int iChannelNum) throws ChannelNotFoundException{
		boolean bResult = false;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.getChannelFavorite(iChannelNum);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	public void setChannelFavorite(int iChannelNum) throws ChannelNotFoundException{
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			mtvService.setChannelFavorite(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
	}
	
	public void unSetChannelFavorite(int iChannelNum) throws ChannelNotFoundException{
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			mtvService.unSetChannelFavorite(iChannelNum);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
	}
	
	/**
	 * Returns null when the remote call fails.
	 */
	public String getChannelName(int iChannelNum) throws ChannelNotFoundException,ChannelNameNullException{
		String objResult = null;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			objResult = mtvService.getChannelName(iChannelNum);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return objResult;	
	}
	
	public void setChannelName(int iChannelNum, String strChannelName) throws ChannelNotFoundException{
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			mtvService.setChannelName(iChannelNum,strChannelName);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }	
	}
	
	public String getChannelLogoURL(int iChannelNum) throws ChannelNotFoundException,ChannelLogoNullException{
		String objResult = null;
		// Unlike the other per-channel methods, an out-of-range number is only logged, at the cost
		// of one more remote call for the maximum, and is still passed to the service.
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			Log.d(TAG, "getChannelMax :" + getChannelMax());
		}
		try {
			objResult = mtvService.getChannelLogoURL(iChannelNum);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return objResult;
	}
	
	public boolean setChannelLogoURL(int iChannelNum, String strChannelLogoURL) throws ChannelNotFoundException{
		boolean bResult = false;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			bResult = mtvService.setChannelLogoURL(iChannelNum,strChannelLogoURL);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }	
		return bResult;
	}
	

	/**
	 * Acts on the whole channel list, so no channel number is checked.
	 */
	public boolean updateChannelinfo(){
		boolean bResult = false;
		try {
			bResult = mtvService.updateChannelinfo();	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	

	/**
	 * False means either that the service refused the reset or that the call failed.
	 */
	public boolean resetAllChannel(){
		boolean bResult = false;
		try {
			bResult = mtvService.resetAllChannel();	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	/**
	 * The returned sound-mode value comes straight from the service; 0 also stands for a failed
	 * call.
	 */
	public int getChannelMtsSel(int iChannelNum) throws ChannelNotFoundException{
		int iResult = 0;
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			iResult = mtvService.getChannelMtsSel(iChannelNum);	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return iResult;
	}
	
	public void setChannelMtsSel(int iChannelNum, int iMtsSel) throws ChannelNotFoundException{
		if(iChannelNum > getChannelMax() || iChannelNum < 0){
			throw new ChannelNotFoundException();
		}
		try {
			mtvService.setChannelMtsSel(iChannelNum,iMtsSel);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
	}
	
	/**
	 * A single flag for the whole service rather than per channel, so no range check applies.
	 */
	public boolean isATVFavorite(){
		boolean bResult = false;
		try {
			bResult = mtvService.isATVFavorite();	
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
		return bResult;
	}
	
	public void setATVFavorite(boolean bFavorite){
		try {
			mtvService.setATVFavorite(bFavorite);
		} catch (RemoteException e) {
		      e.printStackTrace();
	    }
	}
}
