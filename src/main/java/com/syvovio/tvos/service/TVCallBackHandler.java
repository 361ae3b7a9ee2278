/*
 * Relays callbacks from a remote TV service, received through the ITVCallBack binder stub, to
 * static listeners in PlayerImpl, PictureManager, ThreeDimensionManager, MiscManager, TVOSLog and
 * TVTeleTextManager. Most notify methods post the listener call to a lazily created Handler,
 * normally bound to the main looper, so listeners run on that thread instead of the binder thread.
 * When no handler exists yet, the listener is called directly on the calling thread. The single
 * instance from getInstance is what gets registered, and all methods share its one mHandler.
 */
package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

public class TVCallBackHandler extends ITVCallBack.Stub {
	private static final String TAG = "[TVOS]TVCallBackHandler";

	/**
	 * Lazily created single instance; getInstance fills it on first use and returns the same
	 * object afterwards.
	 */
	private static TVCallBackHandler mTVCallBackHandler = null;

	/**
	 * Shared by every notify method; stays null until the first getHandler call and is not reset
	 * afterwards.
	 */
	private Handler mHandler = null;
	
	private TVCallBackHandler() {
		
	}
	/**
	 * Returns the dispatch handler, creating it on first call; a null result means the caller must
	 * invoke the listener directly on its own thread.
	 */
	private Handler getHandler() {
		if (mHandler == null) {
			try {
				mHandler = new Handler(Looper.getMainLooper());
			} catch (Exception e) {
				e.printStackTrace();
				// No main looper available: create a handler on a dedicated looper thread
				new Thread(){
					@Override
					public void run() {
						// Looper.prepare must run before the Handler constructor, which binds to
						// the current thread's looper; Looper.loop then blocks and keeps this
						// thread serving posted runnables.
						Looper.prepare();
						mHandler=new Handler();
						Looper.loop();
					};
				}.start();
			}
		}
		return mHandler;
	}
	/**
	 * Constructor is private, so this is the only way to obtain the callback object.
	 */
	public static TVCallBackHandler getInstance() {

		if (mTVCallBackHandler == null) {
			synchronized (TVCallBackHandler.class) {
				mTVCallBackHandler = new  TVCallBackHandler();
			}
		}

		return mTVCallBackHandler;
	}
	@Override
	public void notifyScanFreq(final int iPercent, final int iFreqs) throws RemoteException {
		Log.i(TAG, "notifyScanFreq");
		// Same dispatch pattern as in the other posted callbacks: arguments are captured as finals
		// so the runnable can carry them to the handler thread.
		if (getHandler() == null) {
			PlayerImpl.onScanFreq(iPercent, iFreqs);
		} else {
			// Posting makes listener calls run in arrival order on the handler's looper, after any
			// work already queued there.
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onScanFreq(iPercent, iFreqs);
				}
			});
		}
	}

	@Override
	public void notifyScanChannel(final int iPercent, final int iFreqs, final int iChannelNum) throws RemoteException {
		Log.i(TAG, "notifyScanChannel");
		if (getHandler() == null) {
			PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
				}
			});
		}
	}

	@Override
	public void notifyScanCompleted() throws RemoteException {
		Log.i(TAG, "notifyScanCompleted");
		if (getHandler() == null) {
			PlayerImpl.onScanCompleted();
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onScanCompleted();
				}
			});
		}
	}

	@Override
	public void notifyScanStopped() throws RemoteException {
		Log.i(TAG, "notifyScanStopped");
		if (getHandler() == null) {
			PlayerImpl.onScanStopped();
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onScanStopped();
				}
			});
		}
	}

	@Override
	public void notifyScanError(final int iScanErrorType) throws RemoteException {
		// The int is read as an ordinal of ChOsType.EnumScanErrType, so it must lie between zero
		// and values().length minus one. Otherwise values()[...] throws
		// ArrayIndexOutOfBoundsException, either on the binder thread or inside the posted
		// runnable.
		Log.i(TAG, "notifyScanError");
		if (getHandler() == null) {
			PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
				}
			});
		}
	}

	@Override
	public void notifySignalLock() throws RemoteException {
		Log.i(TAG, "notifySignalLock");
		if (getHandler() == null) {
			PlayerImpl.onSignalLock();
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onSignalLock();
				}
			});
		}	
	}

	@Override
	public void notifySignalLost() throws RemoteException {
		Log.i(TAG, "notifySignalLost");
		if (getHandler() == null) {
			PlayerImpl.onSignalLost();
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onSignalLost();
				}
			});
		}		
	}

	@Override
	public void notifySignalUnsupported() throws RemoteException {
		Log.i(TAG, "notifySignalUnsupported");
		if (getHandler() == null) {
			PlayerImpl.onSignalUnsupported();
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onSignalUnsupported();
				}
			});
		}		
	}

	@Override
	public void notifySignalBlocked() throws RemoteException {
		Log.i(TAG, "notifySignalBlocked");
		if (getHandler() == null) {
			PlayerImpl.onSignalBlocked();
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onSignalBlocked();
				}
			});
		}	

	}

	@Override
	public void notifyChannelInfoChange(final EnumAudioSystem eAudioSys) throws RemoteException {
		Log.i(TAG, "notifyChannelInfoChange");
		if (getHandler() == null) {
			PlayerImpl.onChannelInfoChange(eAudioSys);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onChannelInfoChange(eAudioSys);
				}
			});
		}	
	}

	@Override
	public void notifySourcePlugOnOff(final boolean bPlugOn, final EnumInputSource eInputSource) throws RemoteException {
		Log.i(TAG, "notifySourcePlugOnOff");
		if (getHandler() == null) {
			PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {					
					PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
				}
			});
		}
	}

	@Override
	public void notifyResourceLose() throws RemoteException {
		Log.i(TAG, "notifyResourceLose");
		// Unlike the other player events, this is not posted: onResourceLose runs synchronously on
		// the caller's thread before the binder call returns.
		PlayerImpl.onResourceLose();
	}
	
	/**
	 * PC auto-tune start and end, reported below, go to PictureManager through the same handler
	 * thread, so the start is delivered before the matching end when both are posted.
	 */
	@Override
	public void notifyPcAutoTuneStart() throws RemoteException {
		if (getHandler() == null) {
			PictureManager.onPcAutoTuneStart();
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {		
					PictureManager.onPcAutoTuneStart();
				}
			});
		}
	}
	
	@Override
	public void notifyPcAutoTuneOver(final boolean bResult) throws RemoteException {
		if (getHandler() == null) {
			PictureManager.onPcAutoTuneOver(bResult);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {		
					PictureManager.onPcAutoTuneOver(bResult);
				}
			});
		}
	}
	
	@Override
	public void notifyDetected3D(final int i3DMode) throws RemoteException {
		if (getHandler() == null) {
			ThreeDimensionManager.onDetected3D(i3DMode);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {		
					ThreeDimensionManager.onDetected3D(i3DMode);
				}
			});
		}
	}
	
	@Override
	public void notifyCaptureLogoEnd(final boolean bResult) throws RemoteException {
		if (getHandler() == null) {
			MiscManager.onCaptureLogoEnd(bResult);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {		
					MiscManager.onCaptureLogoEnd(bResult);
				}
			});
		}
	}
	
	@Override
	public void notifyUartData(final int length, final int[] data) throws RemoteException {
		if (getHandler() == null) {
			MiscManager.onUartReceive(length, data);;
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {		
					MiscManager.onUartReceive(length, data);
				}
			});
		}
	}
	
	@Override
	public void notifyDebugLevel(final int level) throws RemoteException {;
		if (getHandler() == null) {
			TVOSLog.setDebugLevel(level);
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {		
					TVOSLog.setDebugLevel(level);
				}
			});
		}
	}

	/**
	 * MsgContent is handed unchanged to TVTeleTextManager.onCompNotify.
	 */
	@Override
	public void notifyCompoent(final String MsgContent)
			throws RemoteException {

		if (getHandler() == null) {
			TVTeleTextManager.onCompNotify(MsgContent);
		} else {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					TVTeleTextManager.onCompNotify(MsgContent);
				}
			});
		}
	}

}
