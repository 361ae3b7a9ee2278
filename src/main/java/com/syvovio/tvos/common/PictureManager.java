/*
 * Exposes picture settings (modes, picture items, zoom, overscan, colour temperature, colour room,
 * PC-mode and power flags) as typed get/set calls that forward to a remote ITVService. Enum
 * settings travel to the service as ordinals and come back through values()[i]; integer settings
 * are range-checked on the way in and on the way out. Every method reads the static mTVService, so
 * getInstance must run with a usable service before any other call. Remote failures are caught and
 * printed, leaving the method's default result: 0, false, null or a zeroed array. A single static
 * listener receives PC auto-tune start and finish events through the two static forwarders.
 */
package com.syvovio.tvos.common;

import android.graphics.Rect;
import android.os.RemoteException;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUM4X3EdgeMode;
import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;
import com.syvovio.tvos.model.ChOsType.ENUMColorRoomItem;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempItem;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempMode;
import com.syvovio.tvos.model.ChOsType.ENUMOverScanMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureItem;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.ENUMResolution;
import com.syvovio.tvos.model.ChOsType.ENUMScreenProtectMode;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

/**
 * <p>
 * <top>图像设置</top>
 * <p>
 * PictureManager 类主要提供画面设置接口<br>
 * 与画面设置相关的接口有图像模式、图像项、画面比例、过扫描、色温等<br>
 * PC模式相关的接口：Clock, Phase, AutoTune<br>
 */
public class PictureManager {
	private static final String TAG = "[TVOS]PictureManager";

	/**
	 * The single shared instance. It stays null until the first getInstance call, and it is
	 * volatile so the unlocked first check can read it while another thread publishes it.
	 */
	private static volatile PictureManager _pictureManager = null;
	/**
	 * The service every instance method calls. It is written only once, inside getInstance, when
	 * the instance is first created. Until then it is null, so any call made earlier would fail on
	 * dereference.
	 */
	private static ITVService mTVService = null;
	/**
	 * The one auto-tune listener, held statically rather than per instance.
	 * addPcModeAutoTuneListener and startPcModeAutoTune write it, delPcModeAutoTuneListener clears
	 * it, and the static onPcAutoTune callbacks read it. A second add or start replaces the
	 * earlier listener rather than adding another.
	 */
	private static IPcModeAutoTuneListener mPcAutoTuneListerner = null;

	/**
	 * Lazily creates the instance with double-checked locking and returns it. The tvService
	 * argument is used only on the call that creates the instance. Later calls return the existing
	 * object and ignore whatever service they pass. Being protected with a private constructor,
	 * this is the only way to obtain the object.
	 */
	protected static PictureManager getInstance(ITVService tvService) {
		if (_pictureManager == null) {
			// The lock plus the second null check ensure that two threads racing on the first call
			// still build one instance and store one service.
			synchronized (PictureManager.class) {
				if (_pictureManager == null) {
					// The service is assigned before the volatile instance field is written. Any
					// thread that sees a non-null instance therefore also sees the service.
					mTVService = tvService;
					_pictureManager = new PictureManager();
				}
			}
		}
		return _pictureManager;
	}

	/**
	 * Private so that instances come only from getInstance.
	 */
	private PictureManager() {

	}

	/**
	 * 返回当前图像模式标志
	 * 
	 * @return PictureMode 当前为有效模式之一
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public ENUMPictureMode getPictureMode() throws IllegalValueException {
		// Starts at 0 so that, if the remote call throws, 0 is what reaches the range check below.
		int iPictureMode = 0;
		try {
			iPictureMode = mTVService.getPictureMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only ordinals from STANDARD through USER pass. Both bounds are real constants of the
		// enum, so the values() lookup below can never go out of the array. A service value beyond
		// USER raises IllegalValueException instead.
		if ((iPictureMode < ENUMPictureMode.CH_PICTURE_MODE_STANDARD.ordinal())
				|| (iPictureMode > ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal()))
			throw new IllegalValueException();

		// Turns the service's integer back into a constant by declaration position. The service's
		// numbering must match the enum's declaration order; reordering the constants changes
		// which mode is reported.
		return ENUMPictureMode.values()[iPictureMode];
	}

	/**
	 * 设置当前图像模式标志
	 * 
	 * @param enPictureMode
	 *            需要设置的图像模式
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setPictureMode(ENUMPictureMode enPictureMode) throws IllegalValueException {
		// A null argument fails here with a NullPointerException, before the range check runs.
		int iPictureMode = enPictureMode.ordinal();
		boolean bResult = false;

		// Rejects constants that exist in the enum but lie outside the STANDARD..USER span, so
		// they never reach the service.
		if ((iPictureMode < ENUMPictureMode.CH_PICTURE_MODE_STANDARD.ordinal())
				|| (iPictureMode > ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal()))
			throw new IllegalValueException();

		try {
			// The service decides success. If the remote call throws, the method returns false,
			// the same as a refused setting.
			bResult = mTVService.setPictureMode(iPictureMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前亮度值
	 * 
	 * @return int 当前亮度值
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public int getBrightness() throws IllegalValueException {
		int brightness = 0;
		// Brightness, contrast, sharpness, saturation and hue all use the same getPictureItemValue
		// and setPictureItemValue calls. Only this item ordinal, used as the key, differs between
		// them.
		int item = ENUMPictureItem.CH_PICTURE_ITEM_BRIGHTNESS.ordinal();
		try {
			brightness = mTVService.getPictureItemValue(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Accepts 0 through 100 inclusive; for example, 100 is returned and 101 throws. After a
		// remote failure the 0 default passes this check, so the caller gets 0 with no exception.
		if ((brightness < 0) || (brightness > 100))
			throw new IllegalValueException();

		return brightness;
	}

	/**
	 * 设置当前亮度值，亮度值范围为0-100
	 * 
	 * @param value
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */

	public boolean setBrightness(int value) throws IllegalValueException {
		int item = ENUMPictureItem.CH_PICTURE_ITEM_BRIGHTNESS.ordinal();
		boolean bResult = false;

		// Validated before any remote call, so a value such as -1 or 101 never reaches the
		// service.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setPictureItemValue(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前对比度值
	 * 
	 * @return int 当前对比度值
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public int getContrast() throws IllegalValueException {
		int contrast = 0;
		// Same item-keyed path as brightness, with the contrast ordinal.
		int item = ENUMPictureItem.CH_PICTURE_ITEM_CONTRAST.ordinal();
		try {
			contrast = mTVService.getPictureItemValue(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Valid contrast is 0..100; a failed remote read yields 0, which passes.
		if ((contrast < 0) || (contrast > 100))
			throw new IllegalValueException();

		return contrast;
	}

	/**
	 * 设置当前对比度值，对比度值范围为0-100
	 * 
	 * @param value
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setContrast(int value) throws IllegalValueException {
		int item = ENUMPictureItem.CH_PICTURE_ITEM_CONTRAST.ordinal();
		boolean bResult = false;

		// Out-of-range input throws before the service is contacted.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setPictureItemValue(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前清晰度值
	 * 
	 * @return int 当前清晰度值
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public int getSharpness() throws IllegalValueException {
		int sharpness = 0;
		// Same item-keyed path, selecting sharpness.
		int item = ENUMPictureItem.CH_PICTURE_ITEM_SHARPNESS.ordinal();
		try {
			sharpness = mTVService.getPictureItemValue(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 0..100 accepted; for example, 55 returns unchanged.
		if ((sharpness < 0) || (sharpness > 100))
			throw new IllegalValueException();

		return sharpness;
	}

	/**
	 * 设置当前清晰度值，清晰度值范围为0-100
	 * 
	 * @param value
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setSharpness(int value) throws IllegalValueException {
		int item = ENUMPictureItem.CH_PICTURE_ITEM_SHARPNESS.ordinal();
		boolean bResult = false;

		// Rejects values outside 0..100 before the remote call.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setPictureItemValue(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前饱和度值
	 * 
	 * @return int 当前饱和度值
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public int getSaturation() throws IllegalValueException {
		int saturation = 0;
		// Same item-keyed path, selecting saturation.
		int item = ENUMPictureItem.CH_PICTURE_ITEM_SATURATION.ordinal();
		try {
			saturation = mTVService.getPictureItemValue(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 0..100 accepted; the remote-failure default of 0 is returned as a normal value.
		if ((saturation < 0) || (saturation > 100))
			throw new IllegalValueException();

		return saturation;
	}

	/**
	 * 设置当前饱和度值，饱和度值范围为0-100
	 * 
	 * @param value
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setSaturation(int value) throws IllegalValueException {
		int item = ENUMPictureItem.CH_PICTURE_ITEM_SATURATION.ordinal();
		boolean bResult = false;

		// Bounds match the getter, so any value accepted here is also accepted when read back.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setPictureItemValue(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前色调值
	 * 
	 * @return int 当前色调值
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public int getHue() throws IllegalValueException {
		int hue = 0;
		// Hue shares the picture-item calls but, unlike the other four items, is signed.
		int item = ENUMPictureItem.CH_PICTURE_ITEM_HUE.ordinal();
		try {
			hue = mTVService.getPictureItemValue(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Accepts -50 through 50; for example, -50 and 50 pass and -51 throws. A failed remote
		// read gives 0, which falls inside this range.
		if ((hue < -50) || (hue > 50))
			throw new IllegalValueException();

		return hue;
	}

	/**
	 * 设置当前色调值，色调值范围为-50-50
	 * 
	 * @param value
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setHue(int value) throws IllegalValueException {
		int item = ENUMPictureItem.CH_PICTURE_ITEM_HUE.ordinal();
		boolean bResult = false;

		// The same signed bounds as getHue, checked before the service call.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setPictureItemValue(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前画面比例
	 * 
	 * @return ENUMZoomMode 当前画面比例
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public ENUMZoomMode getZoomMode() throws IllegalValueException {
		int iZoomMode = 0;
		try {
			iZoomMode = mTVService.getZoomMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only FULl through FIT are accepted, which keeps the values() index below in bounds.
		if ((iZoomMode < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal())
				|| (iZoomMode > ENUMZoomMode.CH_ZOOM_MODE_FIT.ordinal()))
			throw new IllegalValueException();

		// Maps the service's integer to the constant at that declaration position.
		return ENUMZoomMode.values()[iZoomMode];
	}

	/**
	 * 设置并保存当前画面比例
	 * 
	 * @param enZoomMode
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException {
		// A null argument throws NullPointerException here, before validation.
		int iZoomMode = enZoomMode.ordinal();
		boolean bResult = false;

		if ((iZoomMode < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal())
				|| (iZoomMode > ENUMZoomMode.CH_ZOOM_MODE_FIT.ordinal()))
			throw new IllegalValueException();
		try {
			// setZoomMode and updateZoomMode differ only in this first flag: true here, false in
			// updateZoomMode.
			bResult = mTVService.setZoomMode(true, iZoomMode);// 设置并保存
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 设置当前画面比例，不保存
	 * 
	 * @param enZoomMode
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean updateZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException {
		// Same ordinal conversion and FULl..FIT check as setZoomMode.
		int iZoomMode = enZoomMode.ordinal();
		boolean bResult = false;

		if ((iZoomMode < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal())
				|| (iZoomMode > ENUMZoomMode.CH_ZOOM_MODE_FIT.ordinal()))
			throw new IllegalValueException();
		try {
			// The value is applied with the flag false. Otherwise this follows exactly the same
			// path as setZoomMode.
			bResult = mTVService.setZoomMode(false, iZoomMode);// 不保存
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前电影变焦参数
	 * 
	 * @return int[] 当前电影变焦参数
	 */
	public int[] getCinemaZoomParas() throws IllegalValueException {
		// The two-element array is the result only if the remote call throws, giving {0, 0}.
		// Otherwise the service's array is returned as received, with no check of length or
		// contents.
		int[] cinemaParas = new int[2];
		try {
			cinemaParas = mTVService.getCinemaZoomParas();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return cinemaParas;
	}

	/**
	 * 设置当前电影变焦参数
	 * 
	 * @param posY
	 *            垂直位置
	 * @param size
	 *            变焦大小
	 * @return boolean 是否设置成功
	 */

	public boolean setCinemaZoomParas(int posY, int size) throws IllegalValueException {
		boolean bResult = false;
		try {
			// Both numbers go to the service unchecked. Unlike most setters here, it never throws
			// IllegalValueException despite declaring it.
			bResult = mTVService.setCinemaZoomParas(posY, size);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前全景变焦位置
	 * 
	 * @return int 当前全景变焦位置
	 */
	public int getPanoZoomPos() throws IllegalValueException {
		int iPanoPos = 0;
		try {
			// No range check is applied to the position; a remote failure returns 0.
			iPanoPos = mTVService.getPanoZoomPos();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return iPanoPos;
	}

	/**
	 * 设置当前全景变焦位置
	 * 
	 * @param pos
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 */
	public boolean setPanoZoomPos(int pos) throws IllegalValueException {
		boolean bResult = false;
		try {
			// The position is forwarded unchecked; any bounds are up to the service.
			bResult = mTVService.setPanoZoomPos(pos);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取水平、垂直位移设置值
	 * 
	 * @return int[] 位移值
	 */
	public int[] getPicturePosition() throws IllegalValueException {
		// As with the cinema parameters, {0, 0} is returned only when the remote call throws;
		// otherwise the service's array passes through unchanged.
		int position[] = new int[2];
		try {
			position = mTVService.getPicturePosition();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return position;
	}

	/**
	 * 设置水平、垂直位移值，返回是否设置成功
	 * 
	 * @param posX
	 *            水平位移值
	 * @param posY
	 *            垂直位移值
	 * @return boolean 是否设置成功
	 */
	public boolean setPicturePosition(int posX, int posY) throws IllegalValueException {
		boolean bResult = false;
		try {
			// Offsets are passed through unchecked in the order posX, posY.
			bResult = mTVService.setPicturePosition(posX, posY);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 重置电影变焦参数
	 * 
	 * @return boolean 是否设置成功
	 */
	public boolean resetCinemaZoomParas() {
		boolean bResult = false;

		try {
			// A reset here means writing 0 for both parameters through the ordinary setter, not a
			// dedicated service reset.
			bResult = mTVService.setCinemaZoomParas(0, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 重置全景变焦位置
	 * 
	 * @return boolean 是否设置成功
	 */
	public boolean resetPanoZoomPos() {
		boolean bResult = false;

		try {
			// A reset writes position 0 through setPanoZoomPos.
			bResult = mTVService.setPanoZoomPos(0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 返回当前过扫描模式
	 * 
	 * @return ENUMOverScanMode 当前为有效模式之一
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public ENUMOverScanMode getOverScanMode() throws IllegalValueException {
		int iOverScanMode = 0;
		try {
			iOverScanMode = mTVService.getOverScanMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// STANDARD through HIGH is the accepted span, which bounds the values() lookup below.
		if ((iOverScanMode < ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal())
				|| (iOverScanMode > ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal()))
			throw new IllegalValueException();

		return ENUMOverScanMode.values()[iOverScanMode];
	}

	/**
	 * 设置当前过扫描模式
	 * 
	 * @param overSacnMode
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setOverScanMode(ENUMOverScanMode overSacnMode) throws IllegalValueException {
		// Null input throws NullPointerException at ordinal(), before the range check.
		int iOverScanMode = overSacnMode.ordinal();
		boolean bResult = false;

		// Same STANDARD..HIGH bounds as the getter, so only readable modes can be written.
		if ((iOverScanMode < ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal())
				|| (iOverScanMode > ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal()))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setOverScanMode(iOverScanMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 取出过扫描窗口
	 * 
	 * @return 过扫描窗口，出错时为null
	 */
	public Rect getOverScanWindow() {
		// Unlike the integer getters, this one falls back to null rather than 0, so callers must
		// handle null when the remote call fails.
		Rect overScanWindow = null;

		try {
			overScanWindow = mTVService.getOverScanWindow();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return overScanWindow;
	}

	/**
	 * 设置过扫描窗口
	 * 
	 * @param overSacnRect
	 *            过扫描窗口
	 * @return 是否设置成功
	 */
	public boolean setOverScanWindow(Rect overSacnRect) throws IllegalValueException {
		boolean bResult = false;

		try {
			// The rectangle goes to the service as given; a null or inverted rectangle is not
			// checked here.
			bResult = mTVService.setOverScanWindow(overSacnRect);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 重置过扫描窗口
	 * 
	 * @return 是否重置成功
	 */
	public boolean resetOverScanWindow() {
		boolean bRet = false;
		try {
			// Delegates the reset to the service, unlike the cinema and panorama resets, which
			// write zeros themselves.
			bRet = mTVService.resetOverScanWindow();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return bRet;
	}

	/**
	 * 返回当前色温模式标志
	 * 
	 * @return ENUMColorTempMode 当前为有效模式之一
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public ENUMColorTempMode getColorTemperature() throws IllegalValueException {
		int iColorTemp = 0;
		try {
			iColorTemp = mTVService.getColorTempMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// STANDARD through USER is accepted; anything else read from the service throws.
		if (iColorTemp < ENUMColorTempMode.CH_COLOR_TEMP_STANDARD.ordinal()
				|| iColorTemp > ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal())
			throw new IllegalValueException();

		return ENUMColorTempMode.values()[iColorTemp];
	}

	/**
	 * 设置当前色温模式标志
	 * 
	 * @param enColorTemp
	 *            色温模式
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorTemperature(ENUMColorTempMode enColorTemp) throws IllegalValueException {
		// Null input throws NullPointerException; a valid constant outside STANDARD..USER throws
		// IllegalValueException.
		int iColorTemp = enColorTemp.ordinal();
		boolean bResult = false;

		if (iColorTemp < ENUMColorTempMode.CH_COLOR_TEMP_STANDARD.ordinal()
				|| iColorTemp > ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal())
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorTempMode(iColorTemp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取RedOffset的值
	 * 
	 * @return RedOffset的值
	 */
	public int getRedOffset() throws IllegalValueException {
		int redoffset = 0;
		// The six colour-temperature items (red, green and blue offset and gain) share
		// getColorTempItem and setColorTempItem. Each selects its item by this ordinal.
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_ROFFSET.ordinal();
		try {
			redoffset = mTVService.getColorTempItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Offsets and gains all use 0..100; the remote-failure default of 0 passes as a real
		// value.
		if ((redoffset < 0) || (redoffset > 100))
			throw new IllegalValueException();

		return redoffset;
	}

	/**
	 * 设置RedOffset
	 * 
	 * @param value
	 *            RedOffset的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setRedOffset(int value) throws IllegalValueException {
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_ROFFSET.ordinal();
		boolean bResult = false;

		// Checked before the remote call; for example, 100 is sent and 101 throws.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorTempItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取RedGain的值
	 * 
	 * @return RedGain的值
	 */

	public int getRedGain() throws IllegalValueException {
		int redGain = 0;
		// Same colour-temperature item path, selecting red gain.
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_RGAIN.ordinal();
		try {
			redGain = mTVService.getColorTempItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((redGain < 0) || (redGain > 100))
			throw new IllegalValueException();

		return redGain;
	}

	/**
	 * 设置RedGain
	 * 
	 * @param value
	 *            RedGain
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setRedGain(int value) throws IllegalValueException {
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_RGAIN.ordinal();
		boolean bResult = false;

		// 0..100 enforced before sending.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorTempItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取GreenOffset的值
	 * 
	 * @return GreenOffset的值
	 */
	public int getGreenOffset() throws IllegalValueException {
		int greenOffset = 0;
		// Same path, selecting green offset.
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_GOFFSET.ordinal();
		try {
			greenOffset = mTVService.getColorTempItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 0..100 accepted; out-of-range service values throw.
		if ((greenOffset < 0) || (greenOffset > 100))
			throw new IllegalValueException();

		return greenOffset;
	}

	/**
	 * 设置GreenOffset的值
	 * 
	 * @param value
	 *            设置的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setGreenOffset(int value) throws IllegalValueException {
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_GOFFSET.ordinal();
		boolean bResult = false;

		// Rejects values outside 0..100 without calling the service.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorTempItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取GreenGain的值
	 * 
	 * @return GreenGain的值
	 */

	public int getGreenGain() throws IllegalValueException {
		int greenGain = 0;
		// Same path, selecting green gain.
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_GGAIN.ordinal();
		try {
			greenGain = mTVService.getColorTempItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((greenGain < 0) || (greenGain > 100))
			throw new IllegalValueException();

		return greenGain;
	}

	/**
	 * 设置GreenGain
	 * 
	 * @param value
	 *            GreenGain
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setGreenGain(int value) throws IllegalValueException {
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_GGAIN.ordinal();
		boolean bResult = false;

		// The setter bounds match the getter bounds, so any written value reads back without an
		// exception.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorTempItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取BlueOffset的值
	 * 
	 * @return BlueOffset的值
	 */
	public int getBlueOffset() throws IllegalValueException {
		int blueOffset = 0;
		// Same path, selecting blue offset.
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_BOFFSET.ordinal();
		try {
			blueOffset = mTVService.getColorTempItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((blueOffset < 0) || (blueOffset > 100))
			throw new IllegalValueException();

		return blueOffset;
	}

	/**
	 * 设置BlueOffset的值
	 * 
	 * @param value
	 *            BlueOffset的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setBlueOffset(int value) throws IllegalValueException {
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_BOFFSET.ordinal();
		boolean bResult = false;

		// 0..100 enforced before the remote call.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorTempItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取BlueGain的值
	 * 
	 * @return BlueGain的值
	 */
	public int getBlueGain() throws IllegalValueException {
		int blueGain = 0;
		// Same path, selecting blue gain.
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_BGAIN.ordinal();
		try {
			blueGain = mTVService.getColorTempItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((blueGain < 0) || (blueGain > 100))
			throw new IllegalValueException();

		return blueGain;
	}

	/**
	 * 设置BlueGain
	 * 
	 * @param value
	 *            BlueGain
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setBlueGain(int value) throws IllegalValueException {
		int item = ENUMColorTempItem.CH_COLOR_TEMP_ITEM_BGAIN.ordinal();
		boolean bResult = false;

		// Blue gain uses the same 0..100 bounds as the other five colour-temperature items.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorTempItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取动态降噪模式开关标志
	 * 
	 * @return 动态降噪模式开关标志
	 */
	public boolean getNRFlag() throws IllegalValueException {
		// On a remote failure this returns false, which cannot be told apart from the feature
		// being off. The same holds for every boolean getter in this class.
		boolean NRFlag = false;
		try {
			NRFlag = mTVService.getNRFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return NRFlag;
	}

	/**
	 * 设置动态降噪模式标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setNRFlage(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		try {
			// Forwards the flag unchanged; false comes back either when the service refuses or
			// when the call throws.
			bResult = mTVService.setNRFlage(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取PQIncrease开关标志
	 * 
	 * @return PQIncrease开关标志
	 */
	public boolean getPQIncreaseFlag() throws IllegalValueException {
		// Defaults to false when the service cannot be reached.
		boolean PQIncreaseFlag = false;
		try {
			PQIncreaseFlag = mTVService.getPQIncreaseFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return PQIncreaseFlag;
	}

	/**
	 * 设置PQIncrease标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setPQIncreaseFlag(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		try {
			// The flag goes through as given; no state is kept locally.
			bResult = mTVService.setPQIncreaseFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取背光的值
	 * 
	 * @return 背光的值
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public int getBackLight() throws IllegalValueException {
		int backLight = 0;
		try {
			// Backlight has its own service call rather than a picture-item ordinal, but it uses
			// the same 0..100 range.
			backLight = mTVService.getBackLight();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// For example, 0 and 100 are valid; a remote failure also yields 0 and passes.
		if ((backLight < 0) || (backLight > 100))
			throw new IllegalValueException();

		return backLight;
	}

	/**
	 * 设置背光的值，范围为0-100
	 * 
	 * @param value
	 *            需要设置的值
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setBackLight(int value) throws IllegalValueException {
		boolean bResult = false;

		// 0..100 is checked before the value is sent to the service.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setBackLight(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取DynamicDepth模式开关标志
	 * 
	 * @return DynamicDepth模式开关标志
	 */
	public boolean getDynamicDepthFlag() {
		// Declares no exception and performs no validation; false on failure.
		boolean dynamicDepthFlag = false;
		try {
			dynamicDepthFlag = mTVService.getDynamicDepthFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return dynamicDepthFlag;
	}

	/**
	 * 开关DynamicDepth模式标志
	 * 
	 * @param flag
	 *            true 开 false关
	 * @return 是否设置成功
	 */
	public boolean setDynamicDepthFlag(boolean flag) {
		boolean bResult = false;
		try {
			// The flag is forwarded; false means refusal or a remote error.
			bResult = mTVService.setDynamicDepthFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取Memmc开关标志
	 * 
	 * @return Memmc开关标志
	 */
	public boolean getMemmcFlag() {
		// False is both the off state and the failure result.
		boolean memmcFlag = false;
		try {
			memmcFlag = mTVService.getMemmcFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return memmcFlag;
	}

	/**
	 * 设置Memmc开关标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setMemmcFlag(boolean flag) {
		boolean bResult = false;
		try {
			// The flag is forwarded as given.
			bResult = mTVService.setMemmcFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取超低黑值开关标志
	 * 
	 * @return 超低黑值开关标志
	 */
	public boolean getBlackLevelFlag() {
		// False on a remote failure.
		boolean blackLevelFlag = false;
		try {
			blackLevelFlag = mTVService.getBlackLevelFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return blackLevelFlag;
	}

	/**
	 * 设置超低黑值开关标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setBlackLevelFlag(boolean flag) {
		boolean bResult = false;
		try {
			// Flag forwarded; the result comes from the service.
			bResult = mTVService.setBlackLevelFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 是否是HDMI通道
	 * 
	 * @return 是否是HDMI通道
	 */
	public boolean IsHDMI() {
		// Reports the service's answer, or false if the remote call throws.
		boolean IsHDMI = false;
		try {
			IsHDMI = mTVService.IsHDMI();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return IsHDMI;
	}

	/**
	 * 添加PC自动校正事件监听
	 * 
	 * @param pcModeAutoTuneListener
	 */
	public void addPcModeAutoTuneListener(IPcModeAutoTuneListener pcModeAutoTuneListener) {
		// The shared callback handler is registered for the auto-tune event before the listener is
		// stored. The listener is stored even if registration throws, because the store sits
		// outside the try.
		try {
			// The callback item ordinal tells the service which event type this registration
			// covers.
			mTVService.registerCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		mPcAutoTuneListerner = pcModeAutoTuneListener;
	}

	/**
	 * 删除PC自动校正事件监听
	 */
	public void delPcModeAutoTuneListener() {
		// The listener is cleared first, so the static forwarders stop delivering events even if
		// unregistering then throws.
		mPcAutoTuneListerner = null;
		try {
			mTVService.unregisterCallback(TVCallBackHandler.getInstance(),
					ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始PC自动校正
	 */
	public void startPcModeAutoTune(IPcModeAutoTuneListener pcModeAutoTuneListener) {
		// Storing the listener before registering and starting means events raised once tuning
		// begins already find a target. Any earlier listener is replaced.
		mPcAutoTuneListerner = pcModeAutoTuneListener;
		try {
			mTVService.registerCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// A separate try block means the tune is still requested even if registration threw just
		// above.
		try {
			mTVService.startPcModeAtuoTune();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * PC自动校正开始
	 */
	public static void onPcAutoTuneStart() {
		// Static so it can be called without an instance. It forwards to the stored listener and
		// does nothing when none is set.
		if (mPcAutoTuneListerner != null)
			mPcAutoTuneListerner.onAutoTuneStart();
	}

	/**
	 * PC自动校正结束
	 */
	public static void onPcAutoTuneOver(boolean bResult) {
		// Passes the service's success flag through unchanged; it is a no-op when no listener is
		// stored.
		if (mPcAutoTuneListerner != null)
			mPcAutoTuneListerner.onAutoTuneOver(bResult);
	}

	/**
	 * 获取Clock的值
	 * 
	 * @return Clock的值
	 */
	public int getClock() throws IllegalValueException {
		int clock = 0;
		try {
			// Clock is read through its own service call; a remote failure leaves 0.
			clock = mTVService.getClock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 0..100 accepted; for example, 0 passes and 101 throws.
		if ((clock < 0) || (clock > 100))
			throw new IllegalValueException();

		return clock;
	}

	/**
	 * 设置Clock
	 * 
	 * @param value
	 *            Clock的值
	 * @return 是否设置成功
	 */
	public boolean setClock(int value) throws IllegalValueException {
		boolean bResult = false;

		// Input is limited to 0..100 before the remote call.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setClock(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取Phase的值
	 * 
	 * @return Phase的值
	 */

	public int getPhase() throws IllegalValueException {
		int Phase = 0;
		try {
			// Phase is read like clock and falls back to 0 on failure.
			Phase = mTVService.getPhase();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The same 0..100 window as clock.
		if ((Phase < 0) || (Phase > 100))
			throw new IllegalValueException();

		return Phase;
	}

	/**
	 * 设置Phase的值
	 * 
	 * @param value
	 *            Phase的值
	 * @return 是否设置成功
	 */
	public boolean setPhase(int value) throws IllegalValueException {
		boolean bResult = false;
		// Out-of-range input throws before the service is contacted.
		if ((value < 0) || (value > 100))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setPhase(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取PC模式标志
	 * 
	 * @return PC模式标志
	 */
	public boolean getPCModeFlag() throws IllegalValueException {
		boolean PCModeFlag = false;
		try {
			// False on failure, indistinguishable from PC mode being off.
			PCModeFlag = mTVService.getPCModeFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return PCModeFlag;
	}

	/**
	 * 设置PC模式标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setPCModeFlag(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		try {
			// The flag is forwarded; no local state changes.
			bResult = mTVService.setPCModeFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取当前分辨率标志
	 * 
	 * @return 分辨率
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public ENUMResolution getResolution() throws IllegalValueException {
		int iResolution = 0;
		try {
			iResolution = mTVService.getResolution();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only 1024 through 1366 by declaration order are accepted, which bounds the values()
		// lookup.
		if (iResolution < ENUMResolution.CH_SELECT_RESOLUTION_1024.ordinal()
				|| iResolution > ENUMResolution.CH_SELECT_RESOLUTION_1366.ordinal())
			throw new IllegalValueException();

		return ENUMResolution.values()[iResolution];
	}

	/**
	 * 设置分辨率标志
	 * 
	 * @param enResolution
	 *            分辨率
	 * @return boolean 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setResolution(ENUMResolution enResolution) throws IllegalValueException {
		// Null input throws NullPointerException before the range check.
		int iResolution = enResolution.ordinal();
		boolean bResult = false;

		// Same bounds as getResolution, so every value written can also be read back.
		if (iResolution < ENUMResolution.CH_SELECT_RESOLUTION_1024.ordinal()
				|| iResolution > ENUMResolution.CH_SELECT_RESOLUTION_1366.ordinal()) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setResolution(iResolution);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取像素偏移开关标志
	 * 
	 * @return 像素偏移开关标志
	 */
	public boolean getPixelMoveFlag() throws IllegalValueException {
		boolean pixelMoveFlag = false;
		try {
			// False when the service call fails.
			pixelMoveFlag = mTVService.getPixelMoveFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return pixelMoveFlag;
	}

	/**
	 * 设置像素偏移开关标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setPixelMoveFlag(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		try {
			// Forwards the flag; the result is the service's answer, or false on a remote error.
			bResult = mTVService.setPixelMoveFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取4X3边缘模式标志
	 * 
	 * @return 4X3边缘模式标志
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public ENUM4X3EdgeMode get4X3EdgeMode() throws IllegalValueException {
		int i4X3EdgeMode = 0;
		try {
			i4X3EdgeMode = mTVService.get4X3EdgeMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// OFF through GRAY_MOVE is the accepted span; a value outside it throws.
		if (i4X3EdgeMode < ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal()
				|| i4X3EdgeMode > ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal())
			throw new IllegalValueException();

		return ENUM4X3EdgeMode.values()[i4X3EdgeMode];
	}

	/**
	 * 设置4X3边缘模式标志
	 * 
	 * @param en4X3EdgeMode
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean set4X3EdgeMode(ENUM4X3EdgeMode en4X3EdgeMode) throws IllegalValueException {
		// Converted to its ordinal for the service; null throws NullPointerException here.
		int i4X3EdgeMode = en4X3EdgeMode.ordinal();
		boolean bResult = false;

		// The setter uses the same OFF..GRAY_MOVE bounds as the getter.
		if (i4X3EdgeMode < ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal()
				|| i4X3EdgeMode > ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal())
			throw new IllegalValueException();

		try {
			bResult = mTVService.set4X3EdgeMode(i4X3EdgeMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取屏幕保护模式标志
	 * 
	 * @return 屏幕保护模式标志
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public ENUMScreenProtectMode getScreenProtectMode() throws IllegalValueException {
		int iScreenProtectMode = 0;
		try {
			iScreenProtectMode = mTVService.getScreenProtectMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// PARTICLE through EYELOVE is accepted and bounds the values() index below.
		if (iScreenProtectMode < ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal()
				|| iScreenProtectMode > ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE.ordinal())
			throw new IllegalValueException();

		return ENUMScreenProtectMode.values()[iScreenProtectMode];
	}

	/**
	 * 设置屏幕保护模式标志
	 * 
	 * @param enScrPrt
	 *            屏幕保护模式
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */

	public boolean setScreenProtectMode(ENUMScreenProtectMode enScrPrt) throws IllegalValueException {
		// Null input throws NullPointerException before validation.
		int iScreenProtectMode = enScrPrt.ordinal();
		boolean bResult = false;

		// Constants outside PARTICLE..EYELOVE are rejected before the remote call.
		if (iScreenProtectMode < ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal()
				|| iScreenProtectMode > ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE.ordinal())
			throw new IllegalValueException();

		try {
			bResult = mTVService.setScreenProtectMode(iScreenProtectMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取能效模式开关标志
	 * 
	 * @return 能效模式开关标志
	 */
	public boolean getPowerSaveFlag() throws IllegalValueException {
		boolean powerSaveFlag = false;
		try {
			// False on a remote failure.
			powerSaveFlag = mTVService.getPowerSaveFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return powerSaveFlag;
	}

	/**
	 * 设置能效模式开关标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setPowerSaveFlag(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		try {
			// Flag forwarded unchanged.
			bResult = mTVService.setPowerSaveFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取当前功耗
	 * 
	 * @return 当前功耗
	 * @exception IllegalValueException
	 *                读取到无效值
	 */
	public int getPowerConsumption() throws IllegalValueException {
		// Read-only here: there is no matching setter in this class. A remote failure returns 0.
		int powerConsumption = 0;
		try {
			powerConsumption = mTVService.getPowerConsumption();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Consumption outside 0..100 throws; 0 after a failure passes.
		if ((powerConsumption < 0) || (powerConsumption > 100))
			throw new IllegalValueException();

		return powerConsumption;
	}

	/**
	 * 获取护眼开关标志
	 * 
	 * @return 护眼开关标志
	 */
	public boolean getEyeLoveFlag() throws IllegalValueException {
		boolean eyeLoveFlag = false;
		try {
			// False both when the flag is off and when the service cannot be reached.
			eyeLoveFlag = mTVService.getEyeLoveFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return eyeLoveFlag;
	}

	/**
	 * 设置护眼开关标志
	 * 
	 * @param flag
	 *            true 打开 false关闭
	 * @return 是否设置成功
	 */
	public boolean setEyeLoveFlag(boolean flag) throws IllegalValueException {
		boolean ret = false;
		try {
			// Forwards the flag; the service's result is returned.
			ret = mTVService.setEyeLoveFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取ColorRoomSkin的值
	 * 
	 * @return ColorRoomSkin的值
	 */
	public int getColorRoomSkin() throws IllegalValueException {
		int colorRoomSkin = 0;
		// The seven colour-room items (skin, red, green, blue, yellow, purple, cyan) share
		// getColorRoomItem and setColorRoomItem. Each is keyed by its ordinal.
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_SKIN.ordinal();
		try {
			colorRoomSkin = mTVService.getColorRoomItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Colour-room values are signed, from -50 to 50, like hue; a remote failure returns 0.
		if ((colorRoomSkin < -50) || (colorRoomSkin > 50))
			throw new IllegalValueException();

		return colorRoomSkin;
	}

	/**
	 * 设置ColorRoomSkin
	 * 
	 * @param value
	 *            ColorRoomSkin的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorRoomSkin(int value) throws IllegalValueException {
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_SKIN.ordinal();
		boolean bResult = false;

		// Checked before sending; for example, -50 is sent and 51 throws.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorRoomItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取ColorRoomR的值
	 * 
	 * @return ColorRoomR的值
	 */

	public int getColorRoomR() throws IllegalValueException {
		int colorRoomRed = 0;
		// Same colour-room path, selecting red.
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_RED.ordinal();
		try {
			colorRoomRed = mTVService.getColorRoomItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((colorRoomRed < -50) || (colorRoomRed > 50))
			throw new IllegalValueException();

		return colorRoomRed;
	}

	/**
	 * 设置ColorRoomR
	 * 
	 * @param value
	 *            ColorRoomR
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorRoomR(int value) throws IllegalValueException {
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_RED.ordinal();
		boolean bResult = false;

		// -50..50 enforced before the remote call.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorRoomItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取ColorRoomG的值
	 * 
	 * @return ColorRoomG的值
	 */
	public int getColorRoomG() throws IllegalValueException {
		int colorRoomGreen = 0;
		// Same path, selecting green.
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_GREEN.ordinal();
		try {
			colorRoomGreen = mTVService.getColorRoomItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((colorRoomGreen < -50) || (colorRoomGreen > 50))
			throw new IllegalValueException();

		return colorRoomGreen;
	}

	/**
	 * 设置ColorRoomG
	 * 
	 * @param value
	 *            设置的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorRoomG(int value) throws IllegalValueException {
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_GREEN.ordinal();
		boolean bResult = false;

		// Signed bounds applied before sending.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorRoomItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取ColorRoomB的值
	 * 
	 * @return ColorRoomB的值
	 */

	public int getColorRoomB() throws IllegalValueException {
		int colorRoomBlue = 0;
		// Same path, selecting blue.
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_BLUE.ordinal();
		try {
			colorRoomBlue = mTVService.getColorRoomItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((colorRoomBlue < -50) || (colorRoomBlue > 50))
			throw new IllegalValueException();

		return colorRoomBlue;
	}

	/**
	 * 设置ColorRoomB
	 * 
	 * @param value
	 *            ColorRoomB的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorRoomB(int value) throws IllegalValueException {
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_BLUE.ordinal();
		boolean bResult = false;

		// -50..50 checked first; rejected values never reach the service.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorRoomItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取ColorRoomY的值
	 * 
	 * @return ColorRoomY的值
	 */

	public int getColorRoomY() throws IllegalValueException {
		int colorRoomYellow = 0;
		// Same path, selecting yellow.
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_YELLOW.ordinal();
		try {
			colorRoomYellow = mTVService.getColorRoomItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((colorRoomYellow < -50) || (colorRoomYellow > 50))
			throw new IllegalValueException();

		return colorRoomYellow;
	}

	/**
	 * 设置ColorRoomY
	 * 
	 * @param value
	 *            ColorRoomY的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorRoomY(int value) throws IllegalValueException {
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_YELLOW.ordinal();
		boolean bResult = false;

		// Signed range enforced before the call.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorRoomItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取ColorRoomP的值
	 * 
	 * @return ColorRoomP的值
	 */

	public int getColorRoomP() throws IllegalValueException {
		int colorRoomPurple = 0;
		// Same path, selecting purple.
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_PURPLE.ordinal();
		try {
			colorRoomPurple = mTVService.getColorRoomItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((colorRoomPurple < -50) || (colorRoomPurple > 50))
			throw new IllegalValueException();

		return colorRoomPurple;
	}

	/**
	 * 设置ColorRoomP
	 * 
	 * @param value
	 *            ColorRoomP的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorRoomP(int value) throws IllegalValueException {
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_PURPLE.ordinal();
		boolean bResult = false;

		// -50..50; out-of-range values throw without a remote call.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorRoomItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 获取ColorRoomC的值
	 * 
	 * @return ColorRoomC的值
	 */

	public int getColorRoomC() throws IllegalValueException {
		int colorRoomCyan = 0;
		// Same path, selecting cyan.
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_CYAN.ordinal();
		try {
			colorRoomCyan = mTVService.getColorRoomItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((colorRoomCyan < -50) || (colorRoomCyan > 50))
			throw new IllegalValueException();

		return colorRoomCyan;
	}

	/**
	 * 设置ColorRoomC
	 * 
	 * @param value
	 *            ColorRoomC的值
	 * @return 是否设置成功
	 * @exception IllegalValueException
	 *                传入无效值
	 */
	public boolean setColorRoomC(int value) throws IllegalValueException {
		int item = ENUMColorRoomItem.CH_COLOR_ROOM_ITEM_CYAN.ordinal();
		boolean bResult = false;

		// Cyan uses the same signed bounds as the other six colour-room items.
		if ((value < -50) || (value > 50))
			throw new IllegalValueException();

		try {
			bResult = mTVService.setColorRoomItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}
	/**
	 * Asks the service to restore picture settings and returns its result, or false if the remote
	 * call throws.
	 */
	public boolean resetPictrue(){
		boolean ret = false;
		try{
			ret=mTVService.resetPictrue();
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * 重置图像色彩空间
	 * @return boolean
	 */
	public boolean resetPictureColorSpace() {
		// Delegates the colour-space reset to the service; false on a remote error.
		boolean bRet = false;
		try {
			bRet = mTVService.resetPictureColorSpace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bRet;
	}

	/**
	 * PC自动校正监听器
	 */
	public interface IPcModeAutoTuneListener {
		/**
		 * Invoked by onPcAutoTuneStart, and only while this listener is the stored one.
		 */
		void onAutoTuneStart(); // AutoTune开始

		/**
		 * Receives the flag passed to onPcAutoTuneOver, unchanged.
		 */
		void onAutoTuneOver(boolean bResult); // AutoTune完成
	}
}
