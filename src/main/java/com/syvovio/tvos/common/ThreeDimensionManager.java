/*
 * Wraps the 3D-related calls of the TV system service behind one shared instance: mode selection,
 * supported modes, depth, watch distance, comfort level and several flags. The first getInstance
 * call stores the service in a static field that every method uses. A single static listener is
 * set by add3DModeListener, which also registers the shared callback handler for the 3D callback
 * item. Detection reports then arrive through static onDetected3D, which turns the ordinal into an
 * ENUM3DMode for the listener. Service getters return 0, false or null when the remote call
 * throws. Enum getters and setters check the ordinal range and throw IllegalValueException outside
 * it.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 3D manager class of TVOS
 * */
public class ThreeDimensionManager
{
	private final static String TAG = "[TVOS]ThreeDimensionManager";
	private static volatile ThreeDimensionManager _s3dManager = null;
	private static ITVService mTVService = null;
	
	/**
	 * Only one listener is held; a later add3DModeListener call replaces it, and the static
	 * onDetected3D reads it.
	 */
	private static CH3DModeListener mCh3DListerner = null;
	
	protected static ThreeDimensionManager getInstance(ITVService tvService)
	{

		if (_s3dManager == null)
		{
			synchronized (ThreeDimensionManager.class)
			{
				if (_s3dManager == null)
				{
					// The service is stored before the volatile instance field is written, so a
					// thread that finds the instance without taking the lock also sees the
					// service.
					mTVService = tvService;
					_s3dManager = new ThreeDimensionManager();
				}
			}
		}
		return _s3dManager;
	}
	
	private ThreeDimensionManager()
	{

	}
	
	public interface CH3DModeListener {
		public void onDetected3D(ChOsType.ENUM3DMode eDetected3DMode);
	}
	
	/**
	 * @brief Register listerner
	 * @param Ch3DListerner
	 *            Listerner
	 * @return always true
	 * */
	public boolean add3DModeListener(CH3DModeListener Ch3DListerner)
	{
		// The listener is set before registering, so a 3D event that arrives as soon as
		// registration takes effect already finds it; true is returned even when registration
		// throws RemoteException.
		mCh3DListerner = Ch3DListerner;
		try {
			mTVService.registerCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_3D.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Static so it can run without a reference to the instance; i3DMode must be a valid ENUM3DMode
	 * ordinal, and when no listener is set the report is dropped.
	 */
	public static void onDetected3D(int i3DMode)
	{
		if (mCh3DListerner != null)
		{
			mCh3DListerner.onDetected3D(ChOsType.ENUM3DMode.values()[i3DMode]);
		}
	}
	
	/**
	 * @brief Obtain 3D supporting modes
	 * @return Obejct of List<ChOsType.ENUM3DMode>
	 * */
	public List<ChOsType.ENUM3DMode> getSupport3DMode()
	{
		List<ChOsType.ENUM3DMode> sup3Dlist = null;
		try {
			// bit i of the answer set: ENUM3DMode of ordinal i is supported
			int iSup = mTVService.getSupport3DMode();
			// Example: iSup = 5 (binary 101) yields the modes with ordinals 0 and 2, in enum
			// order; if the service call throws, the list is never created and null is returned.
			sup3Dlist = new ArrayList<ChOsType.ENUM3DMode>();
			for (ChOsType.ENUM3DMode e : ChOsType.ENUM3DMode.values())
				if ((iSup & (1 << e.ordinal())) != 0)
					sup3Dlist.add(e);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return sup3Dlist;
		
	}
	
	public boolean getReal3DFlag()
	{
		boolean real3DFlag = false;
		try {
			real3DFlag = mTVService.getReal3DFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return real3DFlag;
	}

	/**
	 * @brief View 3D
	 * @return 3D mode info
	 * @throws TVCommonException
	 *             Including IllegalValueException: Not a invalid 3D mode; TVCommonException: common exception.
	 * */
	public ChOsType.ENUM3DMode get3DMode() throws TVCommonException
	{
		// Starts at 0 and stays 0 when the service call throws; that 0 then goes through the same
		// range check as a real answer.
		int i3DMode = 0;
		try {
			i3DMode = mTVService.get3DMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// check validation
		if ((i3DMode < ChOsType.ENUM3DMode.CH_3D_MODE_OFF.ordinal()) || (i3DMode > ChOsType.ENUM3DMode.CH_3D_MODE_NOTSUPORT.ordinal()))
		{
			throw new IllegalValueException();
		}

		// Both bounds of the check are ordinals, so any value that passes it is a valid index into
		// values().
		return ChOsType.ENUM3DMode.values()[i3DMode];
		
	}
	
	/**
	 * @brief Select 3D mode
	 * @param en3DMode
	 *            3D mode to select
	 * @return true: Success to select; false: Failed to select
	 * */
	public boolean select3DMode(ChOsType.ENUM3DMode en3DMode) throws IllegalValueException
	{
		// A null mode fails here with NullPointerException before any check; a mode outside the
		// range throws before the service is called.
		int i3DMode = en3DMode.ordinal();
		boolean bResult = false;
		// check validation
		if ((i3DMode < ChOsType.ENUM3DMode.CH_3D_MODE_OFF.ordinal()) || (i3DMode > ChOsType.ENUM3DMode.CH_3D_MODE_NOTSUPORT.ordinal()))
		{
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.select3DMode(i3DMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
		
	}
	
	public int get3Dto2DFlag()
	{
		// 0 is returned both on RemoteException and when the service reports 0, so callers cannot
		// tell them apart.
		int to2DFlag = 0;
		try {
			to2DFlag = mTVService.get3Dto2DFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return to2DFlag;
	}

	public boolean select3Dto2DFlag(boolean flag)
	{
		boolean bResult = false;
		// Takes a boolean although get3Dto2DFlag reports an int; the flag is passed to the service
		// unchanged.
		try {
			bResult = mTVService.select3Dto2DFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
		
	}
	
	public int getLRSwitchFlag()
	{
		int to2DFlag = 0;
		try {
			to2DFlag = mTVService.getLRSwitchFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return to2DFlag;

	}
	
	public boolean selectLRSwitchFlag(boolean flag)
	{
		boolean bResult = false;
		try {
			bResult = mTVService.selectLRSwitchFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;

	}
	
	public int getWatchDistance()
	{
		int distance = 0;
		try {
			distance = mTVService.getWatchDistance();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return distance;

	}
	
	public boolean setWatchDistance(int distance)
	{
		boolean bResult = false;
		try {
			bResult = mTVService.setWatchDistance(distance);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;

	}
	
	public ChOsType.ENUM3DComfortable getComfortable() throws IllegalValueException
	{
		// As in get3DMode, a failed call leaves 0, which is range-checked between the MANUAL and
		// HIGH ordinals before being mapped to the enum.
		int iComfortable = 0;
		try {
			iComfortable = mTVService.getComfortable();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// check validation
		if ((iComfortable < ChOsType.ENUM3DComfortable.CH_3D_COMFORTABLE_MANUAL.ordinal())
				|| (iComfortable > ChOsType.ENUM3DComfortable.CH_3D_COMFORTABLE_HIGH.ordinal()))
		{
			throw new IllegalValueException();
		}	
		return ChOsType.ENUM3DComfortable.values()[iComfortable];
	}
	
	public boolean setComfortable(ChOsType.ENUM3DComfortable enComfortable) throws IllegalValueException
	{
		boolean bResult = false;
		// An out-of-range value throws IllegalValueException before the service is called; false
		// comes back only from the service answer or a RemoteException.
		int iComfortable = enComfortable.ordinal();
		// check validation
		if ((iComfortable < ChOsType.ENUM3DComfortable.CH_3D_COMFORTABLE_MANUAL.ordinal())
				|| (iComfortable > ChOsType.ENUM3DComfortable.CH_3D_COMFORTABLE_HIGH.ordinal()))
		{
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setComfortable(iComfortable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;

	}
	
	public int get3Ddepth()
	{
		int depth = 0;
		try {
			depth = mTVService.get3Ddepth();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return depth;

	}
	
	public boolean select3Ddepth(int depth)
	{
		boolean bResult = false;
		try {
			bResult = mTVService.select3Ddepth(depth);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;

	}
	
	public int getOSD3Ddepth()
	{
		int depth = 0;
		try {
			depth = mTVService.getOSD3Ddepth();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return depth;

	}
	
	public boolean selectOSD3Ddepth(int depth)
	{
		boolean bResult = false;
		try {
			bResult = mTVService.selectOSD3Ddepth(depth);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;

	}
	
	public boolean getAutoDetectFlag()
	{
		// false on RemoteException, the same as a service answer of false.
		boolean autoDetect = false;
		try {
			autoDetect = mTVService.getAutoDetectFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return autoDetect;
	}
	
	public boolean selectAutoDetectFlag(boolean flag)
	{
		boolean bResult = false;
		try {
			bResult = mTVService.selectAutoDetectFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;

	}
}
