/*
 * Wraps a TV platform's picture, player and miscellaneous managers behind one process-wide
 * instance. It reads the panel size, gets and sets the video window, and maps platform zoom modes
 * to and from its own aspect-ratio enum. getInstance must run first, because its private
 * constructor fills the static manager fields that every instance method dereferences. Rects are
 * converted between Android's left/top/right/bottom form and the platform's left/top/width/height
 * form. setWindowRect and setVideoAspRatio return 0 on success and 1 on failure.
 */
package com.selvonia.tv;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

public class TVSystemManager {
	private static final String TAG = "TVSystemManager";
	/**
	 * Built lazily by getInstance and null until then.
	 */
	private static TVSystemManager mTvSystemManager = null;

	/**
	 * Platform handles obtained once in the constructor; any handle whose lookup threw stays null.
	 */
	private static TVManager mTVManager = null;
	private static ITVPlayer mTVPlayer = null;
	private static MiscManager mMiscManager = null;
	private static PictureManager mPictureManager = null;

	/**
	 * Created in the constructor and returned by getAPIVersion.
	 */
	private static TVAPIVersion mAPIVersion = null;

	/**
	 * @return 屏幕面板宽度
	 */
	public int getPanelWidth() {
		// Queries mMiscManager on every call; nothing is cached here.
		PanelInfo panelInfo = new PanelInfo();
		panelInfo = mMiscManager.getPanelInfo();
		return panelInfo.miPanelWidth;
	}

	/**
	 * @return 屏幕面板高度
	 */
	public int getPanelHeight() {
		// Same query as getPanelWidth, reading the height field instead.
		PanelInfo panelInfo = new PanelInfo();
		panelInfo = mMiscManager.getPanelInfo();
		return panelInfo.miPanelHeight;
	}
	
	/**获取视频播放窗
	 * @return 视频播放窗，失败返回null
	 */
	public Rect getWindowRect(){
		VideoWindowInfo videoWinInfo = new VideoWindowInfo();
		Rect rWinRect = new Rect();
		
		// The platform reports an origin plus a size; the else branch turns these into Android
		// edges.
		videoWinInfo = mTVPlayer.getPlayWindow();
		
		if(videoWinInfo == null){
			Log.i(TAG, "get play window fail!");
			// A null return, not an empty Rect, tells callers the lookup failed.
			rWinRect = null;
		}
		else{
			// Example: miLeft 100 and miWidth 1280 give left 100 and right 1380; top and bottom
			// are derived the same way from miTop and miHeight.
			rWinRect.left = videoWinInfo.miLeft;
			rWinRect.right = videoWinInfo.miWidth + videoWinInfo.miLeft;
			rWinRect.top = videoWinInfo.miTop;
			rWinRect.bottom = videoWinInfo.miHeight + videoWinInfo.miTop;
		}
		
		return rWinRect;
	}
	
	/**设置视频播放窗设置
	 * @param rect 视频播放窗
	 * @return 成功返回0，失败返回1
	 */
	public int setWindowRect(Rect rect){
		
		// Starts as failure and becomes 0 only after the window has been passed to the player.
		int iRet = 1;

		VideoWindowInfo videoWinInfo = new VideoWindowInfo();
		
		if(rect == null){
			Log.i(TAG, "input rect error!");
		}
		else{
			videoWinInfo.miLeft = rect.left;
			videoWinInfo.miTop = rect.top;
			// Example: Rect(0, 0, 1920, 1080) becomes left 0, top 0, width 1920, height 1080.
			videoWinInfo.miWidth = rect.right - rect.left;
			videoWinInfo.miHeight = rect.bottom - rect.top;
			
			// Rejects a negative origin and zero or inverted sizes, such as right less than or
			// equal to left; such input leaves the player window untouched and returns 1.
			if(videoWinInfo.miLeft < 0 || videoWinInfo.miTop < 0 || videoWinInfo.miWidth <= 0 || videoWinInfo.miHeight <= 0){
				Log.i(TAG, "input rect invalid!");
			}
			else{
				mTVPlayer.setPlayWindow(videoWinInfo);
				iRet = 0;
			}
		}
		return iRet;
		
	}

	/**
	 * Local aspect-ratio names, each mapped one-to-one onto a platform zoom mode by
	 * getVideoAspRatio and setVideoAspRatio.
	 */
	public static enum EnumAspectRatioMode {
		PICTURE_ASPECT_RATIO_FULL,
		PICTURE_ASPECT_RATIO_4X3,
		PICTURE_ASPECT_RATIO_PANORAMA,
		PICTURE_ASPECT_RATIO_CINEMA
	}
	
	/**
	 * Translates the current platform zoom mode into the local enum, or returns null when the mode
	 * matches none of the four handled cases.
	 */
	public EnumAspectRatioMode getVideoAspRatio(){
		EnumAspectRatioMode eAspectRatioMode = EnumAspectRatioMode.PICTURE_ASPECT_RATIO_FULL;
		
		// Kept if getZoomMode throws: the exception is only printed, and the method then reports
		// PICTURE_ASPECT_RATIO_4X3.
		ChOsType.ENUMZoomMode eZoomMode = ChOsType.ENUMZoomMode.CH_ZOOM_MODE_4X3;
		
		try {
			eZoomMode = mPictureManager.getZoomMode();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		
		switch(eZoomMode){
			case CH_ZOOM_MODE_FULl:
				eAspectRatioMode = EnumAspectRatioMode.PICTURE_ASPECT_RATIO_FULL;
				break;
				
			case CH_ZOOM_MODE_4X3:
				eAspectRatioMode = EnumAspectRatioMode.PICTURE_ASPECT_RATIO_4X3;
				break;
				
			case CH_ZOOM_MODE_PANO:
				eAspectRatioMode = EnumAspectRatioMode.PICTURE_ASPECT_RATIO_PANORAMA;
				break;
				
			case CH_ZOOM_MODE_CINEMA:
				eAspectRatioMode = EnumAspectRatioMode.PICTURE_ASPECT_RATIO_CINEMA;
				break;
				
			default:
				Log.i(TAG, "get zoom mode fail!");
				eAspectRatioMode = null;
				break;
		}
		
		return eAspectRatioMode;
	}
	
	/**
	 * Maps the requested ratio onto a platform zoom mode and applies it; the result becomes 1 when
	 * setZoomMode returns false, and an IllegalValueException is only printed without changing the
	 * result.
	 */
	public int setVideoAspRatio(EnumAspectRatioMode AspRatio){
		
		int iRet = 0;
		
		ChOsType.ENUMZoomMode eZoomMode = ChOsType.ENUMZoomMode.CH_ZOOM_MODE_FULl;
		
		switch(AspRatio){
			case PICTURE_ASPECT_RATIO_FULL:
				eZoomMode = ChOsType.ENUMZoomMode.CH_ZOOM_MODE_FULl;
				break;
				
			case PICTURE_ASPECT_RATIO_4X3:
				eZoomMode = ChOsType.ENUMZoomMode.CH_ZOOM_MODE_4X3;
				break;
				
			case PICTURE_ASPECT_RATIO_PANORAMA:
				eZoomMode = ChOsType.ENUMZoomMode.CH_ZOOM_MODE_PANO;
				break;
				
			case PICTURE_ASPECT_RATIO_CINEMA:
				eZoomMode = ChOsType.ENUMZoomMode.CH_ZOOM_MODE_CINEMA;
				break;
			
			default:
				Log.i(TAG, "input aspect ratio mode invalid!");
				iRet = 1;
				break;
		}
		
		try {
			if(!mPictureManager.setZoomMode(eZoomMode)){
				Log.i(TAG, "set zoom mode fail!");
				iRet = 1;
			}	
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		
		return iRet;
	}

	/**将视频层置顶
	 * @return 成功返回0，失败返回1
	 */
	public int setVideoLayerTop(){
		int iRet = 0;		

		return iRet;
	}

	/**将视频层置低
	 * @return 成功返回0，失败返回1
	 */
	public int setVideoLayerBottom(){
		int iRet = 0;		

		return iRet;
	}

	/**
	 * The fields are static, so every TVAPIVersion shares one version pair, and each construction
	 * resets it to main 1 and sub 0.
	 */
	public static class TVAPIVersion {
		public static int miMainVer;
		public	static int miSubVer;
		public TVAPIVersion()
		{
			miMainVer = 1;
			miSubVer = 0;
		}
	}

	/**
	 * Returns null until getInstance has run the constructor.
	 */
	public static TVAPIVersion getAPIVersion() {
		return mAPIVersion;
	}

	/**
	 * Each handle is fetched in its own try block, so a TVManagerNotInitException for one still
	 * lets the others be assigned.
	 */
	private TVSystemManager(Context context) {
		mAPIVersion = new TVAPIVersion();

		mTVManager = TVManager.getInstance(context);
		try {
			mPictureManager = mTVManager.getPictureManager();
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}

		try {
			mTVPlayer = mTVManager.getTVPlayer();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mMiscManager = mTVManager.getMiscManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The outer null check skips locking once the instance exists, and the inner check under the
	 * class lock stops two first callers from both constructing it. The context passed on later
	 * calls is ignored.
	 */
	public static TVSystemManager getInstance(Context contex){
		if(null == mTvSystemManager){
			synchronized(TVSystemManager.class){
				if(null == mTvSystemManager){
					mTvSystemManager = new TVSystemManager(contex);
				}		
			}
		}
		return mTvSystemManager;
	}
}
