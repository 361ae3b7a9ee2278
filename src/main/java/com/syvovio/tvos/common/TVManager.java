/*
 * Gives applications one shared entry point to the TV system service and hands out the players and
 * feature managers built on it. The first getInstance call builds the object, and its constructor
 * looks up the binder registered as "TVService", turns it into an ITVService and also hands it to
 * TVOSLog. The service is kept in a static field. Every getter checks that field and throws
 * TVManagerNotInitException when it is null. Otherwise it passes the service either to a new proxy
 * (players, resource and source managers) or to a manager's own getInstance.
 */
package com.syvovio.tvos.common;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.ATVPlayerImplProxy;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.service.ITVService;

/**
 * Global TV Manager, which is used to get manager instances of TV
 */
public class TVManager {
	private final static String TAG = "[TVOS]TVManager";
	/**
	 * Holds an instance only when a service was found; getInstance clears it otherwise, so a later
	 * call tries the lookup again.
	 */
	private static TVManager tvManager = null;
	/**
	 * Static and shared by every manager and player handed out here; only the constructor writes
	 * it.
	 */
	private static ITVService tvService = null;
	private Context mContext = null;
	
	/**
	 * @brief Get TV instance
	 * @param c application context
	 * @return TVManager instance, or null if the TV service is unavailable
	 */
	public static TVManager getInstance(Context c) {

		if (tvManager == null) {
			
			synchronized(TVManager.class) {
				if (tvManager == null) {
					Log.d(TAG, "Create TVManager");
					tvManager = new TVManager(c);
					// The constructor swallows lookup failures, so a missing service shows up only
					// here: the new object is dropped and the caller gets null rather than an
					// exception.
					if (tvService == null) {
						tvManager = null;
					}
				}
			}
		}
		
		Log.d(TAG, "return TVManager instance " + tvManager);
		
		return tvManager;
	}

	private TVManager(Context context) {
		// Any exception during lookup or conversion is printed and leaves tvService unchanged,
		// which on a first attempt means null.
		try {
			IBinder b = ServiceManager.getService("TVService");
			if (b != null) {
				// 获得远程服务的实例
				Log.d(TAG, b.toString());
				tvService = ITVService.Stub.asInterface(b);
				if (tvService == null) {
					Log.e(TAG, "Can not get TV Service!");
				} else {
					// initialize log system
					TVOSLog.setTvService(tvService);
				}
			} else {
				Log.e(TAG, "Can not get TV Service!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}		

		// The context is stored even when no service was found, though getInstance then discards
		// this object.
		mContext = context;
	}
	
	/**
	 * @brief Get application context
	 */
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * @brief Get a TVOS player instance, use it to manage the functions of playing TV related sources, such as ATV, DTV, Mobile, YPbPr etc.
	 * @return a TVOS player instance
	 */
	public ITVPlayer getTVPlayer() throws TVManagerNotInitException{
	   if (tvService == null) {
		   throw new TVManagerNotInitException();
	   }
	   
	   ITVPlayer player = null;
	   // Each call goes through a newly built proxy that is asked for a player bound to the shared
	   // service.
	   TVPlayerImplProxy playerProxy = new TVPlayerImplProxy();
	   player = playerProxy.getPlayerImplInstance(tvService);
	   
	   return player;
	}

	/**
	 * @brief Get a TVOS atv player instance, use it to manage the functions of playing TV related sources, such as ATV, DTV.
	 * @return a TVOS player instance
	 */
	public IATVPlayer getATVPlayer() throws TVManagerNotInitException{
	   if (tvService == null) {
		   throw new TVManagerNotInitException();
	   }
	   
	   IATVPlayer player = null;
	   ATVPlayerImplProxy playerProxy = new ATVPlayerImplProxy();
	   player = playerProxy.getPlayerImplInstance(tvService);
	   
	   return player;
	}
	
	public IResourceManager getResourceManager() throws TVManagerNotInitException{
		if (tvService == null) {
			  throw new TVManagerNotInitException();
		}
		
		IResourceManager resourceManager = null;
		ResourceManagerImplProxy resourceManagerProxy = new ResourceManagerImplProxy();
		resourceManager = resourceManagerProxy.getPlayerImplInstance(tvService);
		
		return resourceManager;
	}
	
	public ISourceManager getSourceManager() throws TVManagerNotInitException{
		if (tvService == null) {
			  throw new TVManagerNotInitException();
		}
		
		ISourceManager sourceManager = null;
		SourceManagerImplProxy sourceManagerProxy = new SourceManagerImplProxy();
		sourceManager = sourceManagerProxy.getPlayerImplInstance(tvService);
		
		return sourceManager;
	}
	
	public ATVChannelManager getATVChannelManager() throws TVManagerNotInitException {
		if (tvService == null) {
			  throw new TVManagerNotInitException();
	    }
		
		return ATVChannelManager.getInstance(tvService);
	}

	
	public SoundManager getSoundManager() throws TVManagerNotInitException
	{
		if (tvService == null)
		{
			throw new TVManagerNotInitException();
		}
		return SoundManager.getInstance(tvService);
	}

	public PictureManager getPictureManager() throws TVManagerNotInitException
    {
		if (tvService == null)
		{
			throw new TVManagerNotInitException();
		}
		return PictureManager.getInstance(tvService);
    }
	
	public ThreeDimensionManager getThreeDimensionManager() throws TVManagerNotInitException
	{
		if (tvService == null)
		{
			throw new TVManagerNotInitException();
		}
		return ThreeDimensionManager.getInstance(tvService);
	}
	
	public MiscManager getMiscManager() throws TVManagerNotInitException
	{
		if (tvService == null)
		{
			throw new TVManagerNotInitException();
		}
		return MiscManager.getInstance(tvService);
	}
	
	/**
	 * SystemManager.getInstance keeps the service from its first call only, so later calls return
	 * the same manager whatever service is passed.
	 */
	public SystemManager getSystemManager() throws TVManagerNotInitException
	{
		if (tvService == null)
		{
			throw new TVManagerNotInitException();
		}
		return SystemManager.getInstance(tvService);
	}
	
	public HotelManager getHotelManager() throws TVManagerNotInitException
	{
		if (tvService == null)
		{
			throw new TVManagerNotInitException();
		}
		return HotelManager.getInstance(tvService);
	}
	
	public TVTeleTextManager getTVTeleTextManager() throws TVManagerNotInitException
	{
		if (tvService == null)	{
			throw new TVManagerNotInitException();
		}
		return TVTeleTextManager.getInstance(tvService);
	}
}
