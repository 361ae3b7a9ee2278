/*
 * Gives client code one shared object for miscellaneous TV platform operations, each of which
 * forwards to a remote ITVService. getInstance stores the service once and hands out a single
 * instance. That instance holds no per-object state, since the service and both listeners are
 * static fields. Most methods make one remote call, print any RemoteException and return a fixed
 * default such as false, 0, -1, null or an empty object. Device-ID, MAC mask, software version and
 * mode helpers are layered over eepRead/eepWrite or the driver-operate overloads, which end in
 * readPeripheral, writePeripheral or the service's driver-operate calls. Capture and UART results
 * arrive later through the static onCaptureLogoEnd and onUartReceive, which hand them to the
 * listener registered last.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.List;

/**
 * Instance methods are reachable only through getInstance, which sets mTVService before it creates
 * the instance. The two static callbacks never touch the service, so they work even before any
 * instance exists.
 */
public class MiscManager {

	private final static String TAG = "[TVOS]MiscManager";

	/**
	 * Volatile, so a thread that sees a non-null reference in the unlocked first check also sees
	 * the fully built object and the mTVService value written before it.
	 */
	private static volatile MiscManager _miscManager = null;
	/**
	 * Set by the first getInstance call only; later calls ignore their argument, so getInstance
	 * cannot swap in a different service object.
	 */
	private static ITVService mTVService = null;

	/**
	 * Holds one listener; each startCaptureLogo replaces it and nothing here clears it, so
	 * onCaptureLogoEnd reports to the most recent caller.
	 */
	private static ICaptureLogoListener mCaptureLogoListener = null;
	/**
	 * Holds one listener at a time; registerUartListener replaces it and unRegisterUartListener
	 * sets it back to null.
	 */
	private static IUartListener mUartListener = null;

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from creating two instances.
	 */
	protected static MiscManager getInstance(ITVService tvService) {

		if (_miscManager == null) {
			synchronized (MiscManager.class) {

				if (_miscManager == null) {
					// Written before the instance is published through the volatile field, so any
					// thread that obtains the instance also sees this service.
					mTVService = tvService;
					_miscManager = new MiscManager();
				}
			}
		}

		return _miscManager;

	}

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private MiscManager() {

	}

	/**
	 * Capture the screen according to the capture window info and save it to
	 * the given path. The listener is notified when capturing ends.
	 */
	public void startCaptureLogo(CaptureWindowInfo capWinSettings,
			String strLogoURL, ICaptureLogoListener capLogoListener) {

		// The listener is stored before the callback is registered and the capture requested, so
		// an end notice that arrives at once still finds it.
		mCaptureLogoListener = capLogoListener;
		// The capture callback is registered first so the end of the capture can be reported. If
		// registration fails, the error is only printed and the capture is still requested.
		try {
			mTVService
					.registerCallback(
							TVCallBackHandler.getInstance(),
							ChOsType.ENUMCallBackItem.CH_CALLBACK_CAPTURE
									.ordinal());
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		// No result comes back from this call; success or failure reaches the listener only
		// through onCaptureLogoEnd.
		try {
			mTVService.startCaptureLogo(capWinSettings, strLogoURL);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Neither unregisters the capture callback nor clears the stored listener.
	 */
	public void stopCaptureLogo() {
		try {
			mTVService.stopCaptureLogo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when capturing the logo has ended; notifies the listener.
	 * 
	 * @param result
	 */
	public static void onCaptureLogoEnd(boolean result) {

		// Static, so it can be called without the singleton; with no listener set, the result is
		// dropped.
		if (mCaptureLogoListener != null) {
			if (result) {
				mCaptureLogoListener.onCaptureLogoSuccess();
			} else {
				mCaptureLogoListener.onCaptureLogoFail();
			}
		}

	}

	// Forwards received UART data to the registered listener.
	public static void onUartReceive(int uLength, int[] pData) {
		// The null check turns data arriving before any registration, or after
		// unRegisterUartListener, into a no-op; the array is passed on as received.
		if (mUartListener != null) {
			mUartListener.onUartReceive(uLength, pData);
		}
	}

	public void registerUartListener(final IUartListener Ilistener) {
		// Set before the UART callback is registered, so data delivered as soon as registration
		// completes has a target. Calling again replaces the listener and registers the callback
		// again.
		mUartListener = Ilistener;
		try {
			mTVService.registerCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_UART.ordinal());
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}

	public void unRegisterUartListener() {
		// Cleared before the unregister call, so even if that remote call fails, onUartReceive
		// drops any further data.
		mUartListener = null;
		try {
			mTVService
					.unregisterCallback(TVCallBackHandler.getInstance(),
							ChOsType.ENUMCallBackItem.CH_CALLBACK_UART
									.ordinal());
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}

	/**
	 * On failure this returns the fresh, unfilled PanelInfo rather than null, so callers always
	 * get an object.
	 */
	public PanelInfo getPanelInfo() {
		PanelInfo panelInfo = new PanelInfo();
		try {
			// The service's return value replaces the local reference, so the caller receives the
			// returned object, not necessarily the one passed in.
			panelInfo = mTVService.getPanelInfo(panelInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return panelInfo;
	}

	@Deprecated
	public List<String> getAllPanelList() {
		// Stays null when the remote call fails, so callers must check before iterating.
		List<String> panelLis = null;
		try {
			panelLis = mTVService.getAllPanelList();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return panelLis;
	}

	@Deprecated
	public boolean selectPanelWithName(String strPanelName) {

		// false both on a failed remote call and when the service rejects the name.
		boolean bResult = false;

		try {
			bResult = mTVService.selectPanelWithName(strPanelName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	public int getCurrentPanelIndex() {

		// 0 on failure, which cannot be told apart from a genuine first panel.
		int panelIndex = 0;

		try {
			panelIndex = mTVService.getCurrentPanelIndex();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return panelIndex;
	}

	public int getSupportPanelNum() {

		// 0 on failure, the same as a report of no panels.
		int panelNum = 0;

		try {
			panelNum = mTVService.getSupportPanelNum();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return panelNum;
	}

	public boolean selectPanelWithindex(int index) {
		// false both on a failed remote call and when the service rejects the index.
		boolean bResult = false;

		try {
			bResult = mTVService.selectPanelWithindex(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	public String getCurProductName() {

		// null on failure; callers must check before using the name.
		String productName = null;

		try {
			productName = mTVService.getCurProductName();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return productName;
	}

	@Deprecated
	public List<String> getAllProductList() {
		// null on failure, as with the panel list.
		List<String> productList = null;
		try {
			productList = mTVService.getAllProductList();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return productList;

	}

	public int getCurrentProductIndex() {
		// As with the panel index, 0 is both the failure value and a valid index.
		int productIndex = 0;

		try {
			productIndex = mTVService.getCurrentProductIndex();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return productIndex;
	}

	public boolean selectProductWithIndex(int index) {
		boolean bResult = false;
		try {
			bResult = mTVService.selectProductWithIndex(index);
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return bResult;
	}

	public int getSupportProductNum() {

		int productNum = 0;
		// 0 on failure.
		try {
			productNum = mTVService.getSupportProductNum();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return productNum;
	}

	@Deprecated
	public boolean selectProductWithName(String strProductName) {

		boolean bResult = false;

		try {
			bResult = mTVService.selectProductWithName(strProductName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bResult;

	}

	public String getCurProductType() {

		// null on failure.
		String productType = null;

		try {
			productType = mTVService.getCurProductType();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return productType;
	}

	public int getCurProductSPDIFType() {
		// 0 on failure, indistinguishable from a real type code of 0.
		int SPDIFType = 0;

		try {
			SPDIFType = mTVService.getCurProductSPDIFType();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return SPDIFType;
	}

	public void setFactoryMode(boolean factoryMode) {
		// Sent through the single-value driver-operate overload as 1 or 0; getFactoryMode reads
		// the same item back.
		setDriverOperate(
				ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_M_MODE_ONOFF,
				factoryMode ? 1 : 0);
	}

	public boolean getFactoryMode() {
		boolean bFactoryMode;
		// Any nonzero value counts as on; on a failed remote call the single-value getter yields
		// 0, so failure reads as off.
		if (getDriverOperate(ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_M_MODE_ONOFF) == 0) {
			bFactoryMode = false;
		} else {
			bFactoryMode = true;
		}

		return bFactoryMode;

	}

	/**
	 * Get software build time.
	 * 
	 */
	public String getBuildTime() {
		// null on failure, like the PQ, AQ, FP and hardware version getters below.
		String buildTime = null;
		try {
			buildTime = mTVService.getBuildTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return buildTime;
	}

	/**
	 * Get Software version.
	 * 
	 */
	public String getSWVersion() {
		// The result stays empty when the first entry is already a terminator.
		String SWVersion = "";

		// The array serves only to supply the requested count of 40; its reference is then
		// replaced by the array the service returns.
		int[] SW = new int[40];
		SW = getDriverOperate(
				ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_FACTORY_SW_VERSION, SW.length);

		// Appends entries as characters and stops at the first terminator value checked below or
		// after 40 entries. For example, entries 0x56, 0x31, 0x00 give a two-character string. The
		// returned array needs at least as many entries as are read before a terminator.
		for (int i = 0; i < 40; i++) {
			if (SW[i] != 0x0 && SW[i] != 0x24) { // Char end 0x00, 0x24
				SWVersion += (char) SW[i];
			} else {
				break;
			}
		}
		return SWVersion;
	}

	/**
	 * Get PQ version.
	 * 
	 */
	public String getPQVersion() {
		String PQVersion = null;
		try {
			PQVersion = mTVService.getPQVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return PQVersion;
	}

	/**
	 * Get AQ version.
	 * 
	 */
	public String getAQVersion() {
		String AQVersion = null;
		try {
			AQVersion = mTVService.getAQVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return AQVersion;
	}

	/**
	 * Get FP version.
	 * 
	 */
	public String getFPVersion() {
		String FPVersion = null;
		try {
			FPVersion = mTVService.getFPVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return FPVersion;
	}

	/**
	 * Get HardWare version.
	 * 
	 */
	public String getHWVersion() {
		String HWVersion = null;
		try {
			HWVersion = mTVService.getHWVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return HWVersion;
	}

	/**
	 * Set LED status
	 * 
	 */
	@Deprecated
	public boolean setLEDStatus(int status) {
		// Deprecated stub: returns false without contacting the service.
		return false;
	}

	/**
	 * Get MAC address
	 * 
	 */
	public String getMAC() {
		String MAC = null;
		try {
			// null on failure.
			MAC = mTVService.getMAC();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return MAC;
	}

	/**
	 * Set MAC address
	 * 
	 */
	public boolean setMAC(String mac) {

		boolean bResult = false;
		// The same three mask values that setDeviceID writes; getDeviceID checks the first two
		// before it trusts the data at 0xC0A.
		int Mask[] = { 0x55, 0xAA, 0x01 };
		// The mask is written before the MAC call and whatever its outcome. eepWrite reports no
		// status, so a failed mask write goes unnoticed here.
		eepWrite(0xC00, Mask.length, Mask); // as mask,write at first
		try {
			// The returned flag reflects only the service's MAC write, not the mask write before
			// it.
			bResult = mTVService.setMAC(mac);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bResult;
	}

	/**
	 * Get Device ID
	 * 
	 */

	public String getDeviceID() {
		// Stays empty when the mask check fails, so callers cannot tell "no ID stored" from an
		// empty ID.
		String DeviceID = "";

		// Only two entries are read, so the third mask value the setters write is not checked; the
		// read must return at least two entries.
		int[] Mask = eepRead(0xC00, 2);

		if (Mask[0] == 0x55 && Mask[1] == 0xAA) {// check Mask
			// Reads at most 64 entries and stops at the first zero, so a full 64-character ID
			// comes back without the checksum entry stored after it.
			DeviceID = eepReadStrig(0xC0A, 64);
		}

		return DeviceID;
	}

	/**
	 * Set Device ID: writes the mask at 0xC00, then 64 ID characters plus a
	 * checksum at 0xC0A.
	 * 
	 */
	public boolean setDeviceID(String DeviceID) {

		boolean bResult = false;
		int Mask[] = { 0x55, 0xAA, 0x01 };
		// Holds 64 character slots plus a checksum at index 64. IDs longer than 64 characters are
		// cut to their first 64, and shorter ones are padded with zeros. DeviceID must not be
		// null, since its length is read.
		int[] DID = new int[65];
		DID[64] = 0;

		for (int i = 0; i < 64; i++) {
			if (i < DeviceID.length())
				DID[i] = DeviceID.charAt(i);
			else
				DID[i] = 0;
			// A running sum kept within one byte: each entry adds its code and the total is masked
			// to 0..255.
			DID[64] = (DID[64] + DID[i]) & 0xFF;
		}
		// Makes all 65 entries sum to a multiple of 256. For example, ID "AB" has codes 65 and 66,
		// the padding adds nothing, the masked sum is 131, and index 64 gets 256 - 131 = 125; 131
		// + 125 = 256.
		DID[64] = 256 - DID[64];

		// The mask goes first, then the ID with its checksum, the same mask-first order that
		// setMAC uses.
		eepWrite(0xC00, Mask.length, Mask); // as mask,write at first
		eepWrite(0xC0A, DID.length, DID); // Write DeviceID to EEP

		// Neither write returns a status, so the method returns the false it started with.
		return bResult;
	}

	/**
	 * Load screen checksum value
	 */
	public int getScreenCS() {
		int panelCS = 0;
		try {
			// 0 on failure.
			panelCS = mTVService.getScreenCS();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return panelCS;
	}

	/**
	 * Upgrade screen program
	 */
	public boolean upgradeScreen() {
		boolean bResult = false;
		try {
			bResult = mTVService.upgradeScreen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * Get PID status: Valid, Invalid or Null
	 * 
	 */
	public ChOsType.ENUMPIDStatus getPIDStatus() {
		try {
			int iPIDStatus = mTVService.getPIDStatus();
			// Only codes whose ordinal lies between the VALID and INVALID constants, inclusive,
			// are mapped through values(); any other code, or a failed remote call, gives
			// CH_PID_STATUS_NULL. The mapping assumes the service's codes follow the enum's
			// declaration order.
			if ((iPIDStatus >= ChOsType.ENUMPIDStatus.CH_PID_STATUS_VALID
					.ordinal())
					&& iPIDStatus <= ChOsType.ENUMPIDStatus.CH_PID_STATUS_INVALID
							.ordinal()) {
				return ChOsType.ENUMPIDStatus.values()[iPIDStatus];
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ChOsType.ENUMPIDStatus.CH_PID_STATUS_NULL;
	}

	/**
	 * Get PID string
	 * 
	 */
	public String getPID() {
		String PID = null;
		try {
			// null on failure.
			PID = mTVService.getPID();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return PID;
	}

	/**
	 * Set PID
	 * 
	 */
	public void setPID(String PID) {
		try {
			// Failure is only printed; callers get no indication that the PID was not set.
			mTVService.setPID(PID);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Get power on mode
	 * 
	 */
	public int getPowerMode() {
		// Reads one value through the single-value getDriverOperate, so a failed remote call gives
		// 0.
		return getDriverOperate(ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_POWER_ON_MODE);
	}

	/**
	 * Set power on mode
	 * 
	 */
	public boolean setPowerMode(int powerMode) {
		setDriverOperate(
				ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_POWER_ON_MODE,
				powerMode);
		// Always reports true: setDriverOperate prints any RemoteException and returns nothing, so
		// a failure cannot show here.
		return true;
	}

	/**
	 * Get Nonstandard or Standard screen mode
	 * 
	 */
	@Deprecated
	public boolean getNonStandardFlag() {
		// Deprecated stub: returns false without contacting the service, as do the other
		// deprecated SSC and LVDS accessors below.
		return false;
	}

	/**
	 * Set Nonstandard or Standard screen mode
	 * 
	 */
	@Deprecated
	public boolean setNonStandardFlag(boolean flag) {
		return false;
	}

	/**
	 * Get system debug level.
	 * 
	 */
	public int getDebugLevel() {

		// -1 on failure, which keeps a failed read apart from a real level 0.
		int debugLevel = -1;

		try {
			debugLevel = mTVService.getDebugLevel();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return debugLevel;
	}

	/**
	 * Set system debug level.
	 */
	public void setDebugLevel(int level) {
		try {
			mTVService.setDebugLevel(level);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reset EEPROM
	 * 
	 */
	public void resetEEP() {
		try {
			// Failure is only printed; the caller cannot tell whether the reset happened.
			mTVService.resetEEP();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public int getLVDSSSC() {
		// Deprecated stub: always 0, with no remote call.
		return 0;
	}

	/**
	 * Set LVDS SSC
	 * 
	 */

	@Deprecated
	public boolean setLVDSSSC(int value) {
		return false;
	}

	/**
	 * Get Memory SSC
	 * 
	 */
	@Deprecated
	public int getMEMSSC() {
		return 0;
	}

	/**
	 * Set Memory SSC
	 * 
	 */
	@Deprecated
	public boolean setMEMSSC(int value) {
		return false;
	}

	/**
	 * Get LVDS Level
	 * 
	 */
	@Deprecated
	public int getLVDSLevel() {
		return 0;
	}

	/** Set LVDS Level */
	@Deprecated
	public boolean setLVDSLevel(int value) {
		return false;
	}

	/**
	 * Get DTV MW version
	 * 
	 */
	public String getDTVMWVersion() throws DTVNotSupportException {

		String DTVMWVersion = null;
		try {
			// DTVNotSupportException is not a RemoteException, so the catch below does not stop it
			// and it reaches the caller; only a failed remote call yields null.
			if (mTVService.isSupportDTV()) {
				DTVMWVersion = mTVService.getDTVMWVersion();
			} else {
				throw new DTVNotSupportException();
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return DTVMWVersion;
	}

	/**
	 * Get DTV decoder card status
	 * 
	 */
	public String getDTVCardStatus() throws DTVNotSupportException {
		String DTVCardStatus = null;

		try {
			// Same split as getDTVMWVersion: no DTV support throws, a failed remote call returns
			// null.
			if (mTVService.isSupportDTV()) {
				DTVCardStatus = mTVService.getDTVCardStatus();
			} else {
				throw new DTVNotSupportException();
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return DTVCardStatus;
	}

	/**
	 * Get DTV system time
	 * 
	 */
	public long getDTVTime() throws DTVNotSupportException {
		long DTVTime = 0L;

		try {
			// Same split as above, with 0L as the failure value.
			if (mTVService.isSupportDTV()) {
				DTVTime = mTVService.getDTVTime();
			} else {
				throw new DTVNotSupportException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return DTVTime;
	}

	/**
	 * Get Net active status
	 * 
	 */
	public boolean getNetActive() {

		boolean bNetActive = false;

		try {
			// false on failure, the same as "not active".
			bNetActive = mTVService.getNetActive();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bNetActive;
	}

	/**
	 * Active the Factory manual mode
	 * 
	 */

	public boolean factoryManualNetAct() {
		boolean bResult = false;

		try {
			bResult = mTVService.factoryManualNetAct();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bResult;
	}

	/**
	 * Active the Market manual mode
	 * 
	 */

	public boolean marketManualNetAct() {

		boolean bResult = false;

		try {
			bResult = mTVService.marketManualNetAct();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bResult;
	}

	/**
	 * Clear Net active flag
	 * 
	 */
	public boolean clearNetActive() {
		boolean bResult = false;

		try {
			bResult = mTVService.clearNetActive();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * Clear APP flag.
	 * 
	 */
	public boolean clearApp() {

		boolean bResult = false;

		try {
			bResult = mTVService.clearApp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * Run the energy efficiency operation
	 * 
	 */
	public boolean energyEfficiency() {

		boolean bResult = false;

		try {
			bResult = mTVService.energyEfficiency();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return bResult;
	}

	public boolean isSuportEnergySave() {
		// false on failure, the same as "not supported".
		boolean bIsSuportSaveEn = false;

		try {
			bIsSuportSaveEn = mTVService.isSuportEnergySave();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return bIsSuportSaveEn;
	}

	public ChOsType.ENUMEnergySaveMode getEnergySaveMode() {

		// When the remote call fails, the index stays 0 and the first enum constant is returned. A
		// code outside the enum's range makes values() throw ArrayIndexOutOfBoundsException.
		int iEnergySaveMode = 0;

		try {
			iEnergySaveMode = mTVService.getEnergySaveMode();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode];
	}

	public boolean setEnergySaveMode(ChOsType.ENUMEnergySaveMode enEnergySaveMode) {
		boolean bResult = false;

		try {
			// Sends the ordinal, so the service's codes must follow the enum's declaration order,
			// matching the reverse mapping in getEnergySaveMode.
			bResult = mTVService.setEnergySaveMode(enEnergySaveMode.ordinal());
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return bResult;
	}

	public boolean getEnergySavePromptMode() {

		boolean energySaveMode = false;

		try {
			energySaveMode = mTVService.getEnergySavePromptMode();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return energySaveMode;
	}

	public boolean setEnergySavePromptMode(boolean value) {

		boolean bResult = false;

		try {
			bResult = mTVService.setEnergySavePromptMode(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bResult;

	}

	public int getEnergySavePromptValue() {

		int energySavePromptValue = 0;

		try {
			// 0 on failure.
			energySavePromptValue = mTVService.getEnergySavePromptValue();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return energySavePromptValue;
	}

	public boolean getNoSignalPowerOffMode() {
		boolean value = false;

		try {
			value = mTVService.getNoSignalPowerOffMode();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return value;

	}

	public boolean setNoSignalPowerOffMode(boolean value) {
		boolean bResult = false;

		try {
			bResult = mTVService.setNoSignalPowerOffMode(value);
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return bResult;
	}

	/**
	 * Get no VGA signal power off mode
	 * 
	 */
	public boolean getVGASleepMode() {
		boolean value = false;

		try {
			value = mTVService.getVGASleepMode();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return value;

	}

	/**
	 * Set no VGA signal power off mode
	 * 
	 */
	public boolean setVGASleepMode(boolean value) {
		boolean bResult = false;

		try {
			bResult = mTVService.setVGASleepMode(value);
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return bResult;
	}

	@Deprecated
	public int[] readPeripheral(int iType, int iAddr, int iDatalength) {
		// A one-element placeholder that is returned if the remote call fails; callers that read
		// more than one entry depend on the service's array instead.
		int[] date = new int[1];
		try {
			date = mTVService.readPeripheral(iType, iAddr, iDatalength);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return date;

	}

	@Deprecated
	public void writePeripheral(int iType, int iAddr, int iDatalength, int[] iData) {
		try {
			// Failure is only printed, so EEPROM and GPIO writes built on this report nothing.
			mTVService.writePeripheral(iType, iAddr, iDatalength, iData);
		} catch (RemoteException e) {

			e.printStackTrace();
		}

	}
	
	public void eepWrite(int iAddr, int iDatalength, int[] iData) {
		// Peripheral type 0x01 is passed by every EEPROM helper here, while the GPIO helpers pass
		// 0x00; all of them still route through the deprecated peripheral methods.
		writePeripheral(0x01, iAddr, iDatalength, iData);
	}

	public int[] eepRead(int iAddr, int iDatalength) {
		return readPeripheral(0x01, iAddr, iDatalength);
	}

	public void eepWrite(int iAddr, String str) {
		// Each character's UTF-16 code becomes one int entry, and no terminator or length is
		// written. eepReadStrig can find the end only if a zero already follows in the EEPROM or
		// the read length stops it.
		int len = str.length();
		int[] date = new int[len];
		for (int i = 0; i < len; i++)
			date[i] = (int) str.charAt(i);
		writePeripheral(0x01, iAddr, len, date);
	}

	public String eepReadStrig(int iAddr, int iDatalength) {
		String str = "";
		// Replaced by readPeripheral's result. The loop indexes up to iDatalength, so the returned
		// array must hold that many entries unless a zero comes first.
		int[] date = new int[iDatalength];
		date = readPeripheral(0x01, iAddr, iDatalength);
		for (int i = 0; i < iDatalength; i++) {
			if (date[i] != 0x0) {
				str += (char) date[i];
			} else {
				break;
			}
		}
		return str;
	}

	public void GPIOWrite(int iAddr, int iData) {
		// The value is wrapped in a one-element array and written as one entry with peripheral
		// type 0x00.
		int[] iDate = new int[1];
		iDate[0] = iData;
		writePeripheral(0x00, iAddr, 1, iDate);
	}

	public int GPIORead(int iAddr) {
		int[] iDate = new int[1];
		// Returns the first entry of the read; on failure that is 0 from readPeripheral's fresh
		// one-element array.
		iDate = readPeripheral(0x00, iAddr, 1);
		return iDate[0];
	}
	
	/**
	 * Raw-ID form; the enum overloads below send the enum's ordinal as this ID.
	 */
	public void setDriverOperate(int iTypeId, int iDataLength, int[] iData) {
		try {
			mTVService.setDriverOperate(iTypeId, iDataLength, iData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int[] getDriverOperate(int iTypeId, int iDataLength) {
		// On failure the result is a one-element zero array, not an array of the requested length.
		int[] date = new int[1];
		try {
			date = mTVService.getDriverOperate(iTypeId, iDataLength);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return date;

	}
	
	public void setDriverOperate(ChOsType.ENUMDriverOperate eDrvType, int iDataLength,
			int[] iData) {
		try {
			// Sends the ordinal, so the service's item IDs must follow
			// ChOsType.ENUMDriverOperate's declaration order.
			mTVService.setDriverOperate(eDrvType.ordinal(), iDataLength, iData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int[] getDriverOperate(ChOsType.ENUMDriverOperate eDrvType, int iDataLength) {
		int[] date = new int[1];
		try {
			date = mTVService.getDriverOperate(eDrvType.ordinal(), iDataLength);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return date;

	}
	
	public void setDriverOperate(ChOsType.ENUMDriverOperate enDrvType, int iData) {

		// Form for items that carry one value: the value goes out as a one-element array with
		// length 1. The factory-mode, power-mode and mirror setters use it.
		int[] date = new int[1];
		date[0] = iData;
		try {
			mTVService.setDriverOperate(enDrvType.ordinal(), 1, date);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public int getDriverOperate(ChOsType.ENUMDriverOperate enDrvType) {
		// Requests one entry and returns the first; 0 on failure. getFactoryMode and getPowerMode
		// read through this.
		int[] date = new int[1];
		try {
			date = mTVService.getDriverOperate(enDrvType.ordinal(), 1);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return date[0];
	}

	/*
	 * Special for DTV charge
	 */
	public int getCurrentProductRsvForDTV() {
		// -1 on failure, keeping it apart from a real 0; the product-feature getters below follow
		// the same rule.
		int currentProductRsvForDTV = -1;
		try {
			currentProductRsvForDTV = mTVService.getCurrentProductRsvForDTV();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return currentProductRsvForDTV;
	}

	public int getCurrentProductIsCH() {
		int currentProductIsCH = -1;
		try {
			currentProductIsCH = mTVService.getCurrentProductIsCH();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return currentProductIsCH;
	}

	/*
	 * Product info include Microphone
	 */
	public int getCurrentProductMicrophone() {
		int currentProductMicrophone = -1;
		try {
			currentProductMicrophone = mTVService.getCurrentProductMicrophone();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return currentProductMicrophone;
	}

	public int getCurrentProduct3DEmit() {
		int currentProduct3DEmit = -1;
		try {
			currentProduct3DEmit = mTVService.getCurrentProduct3DEmit();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return currentProduct3DEmit;
	}

	public int getCurrentProductIncludeEducation() {
		int currentProductIncludeEducation = -1;
		try {
			currentProductIncludeEducation = mTVService
					.getCurrentProductIncludeEducation();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return currentProductIncludeEducation;
	}

	public int getCurrentProductIncludePCModule() {
		int currentProductIncludePCModule = -1;
		try {
			currentProductIncludePCModule = mTVService
					.getCurrentProductIncludePCModule();
		} catch (RemoteException e) {

			e.printStackTrace();
		}

		return currentProductIncludePCModule;
	}

	/**
	 * Set screen left-right mirroring
	 * 
	 */
	public void setScreenLRMirror(boolean bMirror) {
		// Written through the driver-operate item, while getScreenLRMirror reads through a
		// separate service call, so the setter and the getter use different paths.
		setDriverOperate(
				ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_LRMIRROR,
				bMirror ? 1 : 0);
	}

	public boolean getScreenLRMirror() {
		boolean screenLRMirror = false;
		try {
			screenLRMirror = mTVService.getScreenLRMirror();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return screenLRMirror;
	}

	public void setScreenUDMirror(boolean bMirror) {
		// Same split as left-right mirroring: written as a driver-operate item, read back through
		// getScreenUDMirror's own service call.
		setDriverOperate(
				ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_UDMIRROR,
				bMirror ? 1 : 0);
	}

	public boolean getScreenUDMirror() {
		boolean screenUDMirror = false;
		try {
			screenUDMirror = mTVService.getScreenUDMirror();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return screenUDMirror;
	}

	public void writeI2C(int iBusSlaveID, int iClk, int iDevAddr, int iRegAddrSize,
			int[] iRegAddr, int iDataSize, int[] iData, int iFlg) {
		try {
			// Failure is only printed; the caller gets no status for the bus write.
			mTVService.writeI2C(iBusSlaveID, iClk, iDevAddr, iRegAddrSize,
					iRegAddr, iDataSize, iData, iFlg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int[] readI2C(int iBusSlaveID, int iClk, int iDevAddr, int iRegAddrSize,
			int[] iRegAddr, int iDataSize, int iFlg) {
		// A one-element zero array on failure, whatever iDataSize asked for.
		int[] date = new int[1];
		try {
			date = mTVService.readI2C(iBusSlaveID, iClk, iDevAddr, iRegAddrSize,
					iRegAddr, iDataSize, iFlg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return date;
	}

	public void writeI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr,
			int iDataSize, int[] iData) {
		try {
			mTVService.writeI2CForSeries(iDevAddr, iRegAddrSize, iRegAddr,
					iDataSize, iData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int[] readI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr,
			int iDataSize) {
		// A one-element zero array on failure, whatever iDataSize asked for.
		int[] date = new int[1];
		try {
			date = mTVService.readI2CForSeries(iDevAddr, iRegAddrSize,
					iRegAddr, iDataSize);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return date;
	}

	public boolean getPanelMemcFlag() {
		// false on failure, the same as the flag being off.
		boolean panelMemcFlag = false;
		try {
			panelMemcFlag = mTVService.getPanelMemcFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return panelMemcFlag;
	}

	public boolean getPanel4Kmultiplied2KFlag() {
		boolean panel4Kmultiplied2KFlag = false;
		try {
			panel4Kmultiplied2KFlag = mTVService.getPanel4Kmultiplied2KFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return panel4Kmultiplied2KFlag;
	}

	public void setPanelDBLParavalue(int u8index, int u8value) {
		try {
			mTVService.setPanelDBLParavalue(u8index, u8value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int[] getPanelDBLParavalue(int u8size) {
		// A one-element zero array on failure, not u8size entries.
		int[] data = new int[1];
		try {
			data = mTVService.getPanelDBLParavalue(u8size);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return data;
	}

	public int runningTDA18273CheckRFFilterRobustness() {
		// -1 on failure; the RF filter margin getters below use the same failure value.
		int runningTDA18273CheckRFFilterRobustness = -1;
		try {
			runningTDA18273CheckRFFilterRobustness = mTVService
					.runningTDA18273CheckRFFilterRobustness();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return runningTDA18273CheckRFFilterRobustness;
	}

	public int getRfRilterRatingVHFLow0Margin() {
		int rfRilterRatingVHFLow0Margin = -1;
		try {
			rfRilterRatingVHFLow0Margin = mTVService
					.getRfRilterRatingVHFLow0Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingVHFLow0Margin;
	}

	public int getRfRilterRatingVHFLow1Margin() {
		int rfRilterRatingVHFLow1Margin = -1;
		try {
			rfRilterRatingVHFLow1Margin = mTVService
					.getRfRilterRatingVHFLow1Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingVHFLow1Margin;
	}

	public int getRfRilterRatingVHFHigh0Margin() {
		int rfRilterRatingVHFHigh0Margin = -1;
		try {
			rfRilterRatingVHFHigh0Margin = mTVService
					.getRfRilterRatingVHFHigh0Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingVHFHigh0Margin;
	}

	public int getRfRilterRatingVHFHigh1Margin() {
		int rfRilterRatingVHFHigh1Margin = -1;
		try {
			rfRilterRatingVHFHigh1Margin = mTVService
					.getRfRilterRatingVHFHigh1Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingVHFHigh1Margin;
	}

	public int getRfRilterRatingUHFLow0Margin() {
		int rfRilterRatingUHFLow0Margin = -1;
		try {
			rfRilterRatingUHFLow0Margin = mTVService
					.getRfRilterRatingUHFLow0Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingUHFLow0Margin;
	}

	public int getRfRilterRatingUHFLow1Margin() {
		int rfRilterRatingUHFLow1Margin = -1;
		try {
			rfRilterRatingUHFLow1Margin = mTVService
					.getRfRilterRatingUHFLow1Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingUHFLow1Margin;
	}

	public int getRfRilterRatingUHFHigh0Margin() {
		int rfRilterRatingUHFHigh0Margin = -1;
		try {
			rfRilterRatingUHFHigh0Margin = mTVService
					.getRfRilterRatingUHFHigh0Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingUHFHigh0Margin;
	}

	public int getRfRilterRatingUHFHigh1Margin() {
		int rfRilterRatingUHFHigh1Margin = -1;
		try {
			rfRilterRatingUHFHigh1Margin = mTVService
					.getRfRilterRatingUHFHigh1Margin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rfRilterRatingUHFHigh1Margin;
	}

	/**
	 * Set the volume of an individual audio channel.
	 * 
	 */
	public void setIndividualChannelVolume(int iAudioChIndex, int ivolume) {
		try {
			mTVService.setIndividualChannelVolume(iAudioChIndex, ivolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set the delay compensation value of a channel.
	 */
	public void setChannelDelay(int iChannelIndex, int iDelay) {
		try {
			mTVService.setChannelDelay(iChannelIndex, iDelay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public int getChannelDelay(int iChannelIndex) {
		// -1 on failure, as do the other delay, compensation and gamma getters below.
		int channelDelay = -1;
		try {
			channelDelay = mTVService.getChannelDelay(iChannelIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return channelDelay;
	}

	public void setAvOutChannelDelay(int iDelay) {
		try {
			mTVService.setAvOutChannelDelay(iDelay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get AV-out channel delay
	 * 
	 */
	public int getAvOutChannelDelay() {
		int avOutChannelDelay = -1;
		try {
			avOutChannelDelay = mTVService.getAvOutChannelDelay();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return avOutChannelDelay;
	}

	/**
	 * Set AV-out audio compensation
	 * 
	 */
	public void setAvOutAudioCompensation(int iVolume) {
		try {
			mTVService.setAvOutAudioCompensation(iVolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get AV-out audio compensation
	 * 
	 */
	public int getAvOutAudioCompensation() {
		int avOutAudioCompensation = -1;
		try {
			avOutAudioCompensation = mTVService.getAvOutAudioCompensation();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return avOutAudioCompensation;
	}

	/**
	 * Get the 3D mmp 4k/1k status.
	 * 
	 */
	public boolean get3DMmp4k1kStatus() {
		boolean get3DMmp4k1kStatus = false;
		try {
			get3DMmp4k1kStatus = mTVService.get3DMmp4k1kStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return get3DMmp4k1kStatus;
	}

	/**
	 * 
	 * Set gamma index
	 * 
	 */
	public void setGammaIndex(int iGammaIndex) {
		try {
			mTVService.setGammaIndex(iGammaIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * Get gamma index
	 * 
	 */
	public int getGammaIndex() {
		int gammaIndex = -1;
		try {
			gammaIndex = mTVService.getGammaIndex();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return gammaIndex;
	}

	/**
	 * 
	 * Get PDP logic update checksum.
	 * 
	 */
	public int getPdpLogicUpdateChecksum() {
		int pdpLogicUpdateChecksum = -1;
		try {
			pdpLogicUpdateChecksum = mTVService.getPdpLogicUpdateChecksum();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return pdpLogicUpdateChecksum;
	}

	/*
	 * Update PDP logic with the given data.
	 */
	public boolean updatePdpLogic(byte []pDate,int iLength) {
		boolean updatePdpLogic = false;
		try {
			// The buffer and length go to the service as given; nothing here checks that iLength
			// fits pDate.
			updatePdpLogic = mTVService.updatePdpLogic(pDate,iLength);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return updatePdpLogic;
	}
	
	/**
	 * Update current panel data.
	 */
	public boolean updateCurrentPaneldata() {
		boolean updateCurrentPaneldata = false;
		try {
			updateCurrentPaneldata = mTVService.updateCurrentPaneldata();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return updateCurrentPaneldata;
	}

	/*
	 * Turn PQ on or off.
	 */
	public boolean setPQOnOff(boolean bEnable){
		boolean setPQOnOff = false;
		try {
			setPQOnOff = mTVService.setPQOnOff(bEnable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return setPQOnOff;
	}
	
	/**
	 * Check whether the current product supports WIFI.
	 * @return true if the service reports 1, otherwise false
	 * */
	public boolean getCurrentProductWIFIType(){
		boolean getCurrentProductWIFIType = false;
		try {
			// Any reported value other than 1, including 0 on failure, maps to false.
			getCurrentProductWIFIType = mTVService.getCurrentProductWIFIType() == 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return getCurrentProductWIFIType;
	}
	
	/**
	 * Check whether the current product has a camera.
	 * @return true if the service reports 1, otherwise false
	 * */
	public boolean getCurrentProductCameraType(){
		boolean getCurrentProductCameraType = false;
		try { 
			// Any reported value other than 1 maps to false, like the WIFI check above.
			getCurrentProductCameraType = mTVService.getCurrentProductCameraType() == 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return getCurrentProductCameraType;
	}
	
	/**
	 * Get the DTV module type of the current model.
	 * 
	 * @return 0 on failure
	 * */
	public int getCurrentProductIsDTV(){
		int iCurrentProductIsDTV = 0 ;
		try {
			iCurrentProductIsDTV = mTVService.getCurrentProductIsDTV();
		} catch (RemoteException e) {
			e.printStackTrace();
			
		}
		return iCurrentProductIsDTV;
	}
	
	/**
	 * getShopMode 
	 * 
	 * @return the shop mode, false on failure
	 * */
	public boolean getShopMode(){
		boolean bGetShopMode = false;
		try {
			// false on failure, the same as shop mode being off.
			bGetShopMode = mTVService.getShopMode();
		} catch (RemoteException e) {
			e.printStackTrace();
			
		}
		return bGetShopMode;
	}
	
	/**
	 * saveShopMode
	 * */
	public void saveShopMode(boolean bShopMode){
		try {
			// Failure is only printed; the caller cannot tell whether the mode was saved.
			mTVService.saveShopMode(bShopMode);
		} catch (RemoteException e) {
			e.printStackTrace();
			
		}
	}

	/**
	 * Implemented by callers of startCaptureLogo. Each onCaptureLogoEnd call invokes exactly one
	 * of the two methods, chosen by its result flag.
	 */
	public interface ICaptureLogoListener {
		public void onCaptureLogoSuccess();

		public void onCaptureLogoFail();
	}

	/**
	 * Receives exactly what onUartReceive forwards: the length value and the data array as passed,
	 * with no length check.
	 */
	public interface IUartListener {
		public void onUartReceive(int uLength, int[] pData);
	}

}
