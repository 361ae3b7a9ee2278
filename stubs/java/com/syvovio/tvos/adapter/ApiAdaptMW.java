/*
 * Settings sit in one HashMap whose keys carry a group prefix such as Picture., Sound., 3D.,
 * Window. or Factory., so each reset drops one group by prefix. The ATV table is a fixed array of
 * 100 slots, and a slot whose frequency is 0 counts as empty for play, the valid count and
 * next-channel stepping. Channel objects are copied through a Parcel on the way in and out, so no
 * caller holds a live slot. A scan is a Runnable that handles one found channel and reposts itself
 * on the handler. Pause and stop remove it, and a found channel whose slot would pass 99 only
 * reports its frequency.
 */
package com.syvovio.tvos.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcel;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the TV chip's middleware (a device that only the TV has), with the members that
 * TVServiceHandler calls. Settings live in memory: a setter's value is what its getter returns, a
 * getter not yet set answers the neutral value (0, false, "", the first or "off" constant).
 * resetSystem/systemInit drop every setting but the factory ones, resetEEP drops those.
 *
 * What the set offers comes from system properties, read when a new TVService gets its middleware:
 * - tvos.mw.sources: its input sources, names without the E_INPUT_SOURCE_ prefix, comma separated,
 *   e.g. "ATV,DTV,CVBS,HDMI,HDMI2,VGA". Default "ATV". Each listed source counts as plugged in.
 * - tvos.mw.atv.channels: the ATV channels on the air, "kHz" or "kHz:name", comma separated, e.g.
 *   "49750:CCTV-1,57750:CCTV-2". The channel table starts with them in slots 0.. in that order, and a
 *   scan finds them. Default none.
 *
 * Events go to the Handler given to getInstance, msg.what an EnumTVEventType ordinal:
 * a scan posts SCAN_FREQ_CHG and SCAN_CHANNEL_SAVE per channel found, then SCAN_COMPLETED (one
 * step per message, so pause/resume/stop act between channels; stop posts SCAN_STOPPED); play and
 * selectInputSource post PLAY_SIG_LOCK or PLAY_SIG_LOST; startPcModeAutoTune posts PC_AUTO_TUNE
 * start then end (ok on a VGA source); select3DMode(AUTO) posts 3D_DETECT (OFF: no 3D signal);
 * ActivateComponent posts COMPONENT with the component's name; startCaptureLogo posts CAPTURE_LOGO
 * failed (there is no picture to capture).
 */
public class ApiAdaptMW {
	private static final String PROP_SOURCES = "tvos.mw.sources";
	private static final String PROP_ATV_CHANNELS = "tvos.mw.atv.channels";
	private static final int CHANNEL_MAX = 99;	// channel table slots 0..99
	private static final int TUNER_PLL_STEP = 50;	// kHz
	private static final int PANEL_WIDTH = 1920;
	private static final int PANEL_HEIGHT = 1080;
	private static final String FACTORY = "Factory.";

	private static ApiAdaptMW sInstance = null;

	public interface TvosPlayerSceneListener {
		int sceneChangeNotify(int notifyType, String urlName);
	}

	private final Handler mHandler;
	private final HashMap<String, Object> mState = new HashMap<String, Object>();
	private final List<EnumInputSource> mSources = new ArrayList<EnumInputSource>();
	private final List<ATVChannelInfo> mAir = new ArrayList<ATVChannelInfo>();
	private final ATVChannelInfo[] mChannels = new ATVChannelInfo[CHANNEL_MAX + 1];
	private final HashSet<String> mComponents = new HashSet<String>();
	private TvosPlayerSceneListener mSceneListener;
	private ENUMPlayerScenes mScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
	private EnumInputSource mMainSource = EnumInputSource.E_INPUT_SOURCE_NONE;
	private EnumInputSource mSubSource = EnumInputSource.E_INPUT_SOURCE_NONE;
	private int mCurChannel = -1;
	private boolean mPlaying;
	private boolean mScanning;
	private boolean mScanPaused;
	private List<ATVChannelInfo> mScanFound;
	private int mScanStep;
	private int mScanSlot;

	/** A new TVService (a new boot) gets a fresh middleware posting to its handler. */
	public static synchronized ApiAdaptMW getInstance(Handler handler, Context context) {
		if (sInstance == null || sInstance.mHandler != handler) {
			sInstance = new ApiAdaptMW(handler);
		}
		return sInstance;
	}

	private ApiAdaptMW(Handler handler) {
		mHandler = handler;
		for (String name : System.getProperty(PROP_SOURCES, "ATV").split(",")) {
			if (!name.trim().isEmpty()) {
				mSources.add(EnumInputSource.valueOf("E_INPUT_SOURCE_" + name.trim()));
			}
		}
		for (String entry : System.getProperty(PROP_ATV_CHANNELS, "").split(",")) {
			if (!entry.trim().isEmpty()) {
				String[] part = entry.trim().split(":", 2);
				ATVChannelInfo info = new ATVChannelInfo();
				info.miFreqz = Integer.parseInt(part[0].trim());
				info.mstrChannelName = part.length > 1 ? part[1] : null;
				mAir.add(info);
			}
		}
		loadChannels();
	}

	private void loadChannels() {
		for (int i = 0; i <= CHANNEL_MAX; i++) {
			mChannels[i] = i < mAir.size() ? copy(mAir.get(i)) : new ATVChannelInfo();
			mChannels[i].miChannelIndex = i;
		}
	}

	// ---- state helpers

	private boolean put(String key, Object value) {
		mState.put(key, value);
		return true;
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String key, T neutral) {
		Object value = mState.get(key);
		return value == null ? neutral : (T) value;
	}

	private void drop(String prefix, boolean keepFactory) {
		for (Iterator<String> it = mState.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (key.startsWith(prefix) && !(keepFactory && key.startsWith(FACTORY))) {
				it.remove();
			}
		}
	}

	/** Stored int arrays answer in the asked length, zero padded. */
	private int[] getData(String key, int size) {
		return Arrays.copyOf(get(key, new int[0]), Math.max(size, 0));
	}

	private void post(EnumTVEventType ev, int arg1, int arg2, Object obj) {
		mHandler.sendMessage(mHandler.obtainMessage(ev.ordinal(), arg1, arg2, obj));
	}

	private static ATVChannelInfo copy(ATVChannelInfo info) {
		Parcel p = Parcel.obtain();
		info.writeToParcel(p, 0);
		p.setDataPosition(0);
		ATVChannelInfo result = ATVChannelInfo.CREATOR.createFromParcel(p);
		p.recycle();
		return result;
	}

	private ATVChannelInfo channel(int iChannelNum) {
		return (iChannelNum >= 0 && iChannelNum <= CHANNEL_MAX) ? mChannels[iChannelNum] : null;
	}

	private boolean isValid(int iChannelNum) {
		return channel(iChannelNum) != null && mChannels[iChannelNum].miFreqz != 0;
	}

	// ---- system

	public void registerPlayerSceneListener(TvosPlayerSceneListener listener) {
		mSceneListener = listener;
	}

	public void changePlayerScenes(ENUMPlayerScenes scenes) {
		mScenes = scenes;
	}

	public int getFactoryDebugLevel() { return get(FACTORY + "DebugLevel", 0); }
	public void setFactoryDebugLevel(int level) { put(FACTORY + "DebugLevel", level); }

	public void systemInit() {
		drop("", true);
		loadChannels();
	}

	public void resetSystem() {
		drop("", true);
	}

	public CHMWVersion getCHMWSVersion() { return new CHMWVersion(); }

	// ---- input sources and PIP

	public List<EnumInputSource> getInputSourceList() {
		return new ArrayList<EnumInputSource>(mSources);
	}

	public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource ePip) {
		return ePip == ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE ? mMainSource : mSubSource;
	}

	public void selectInputSource(EnumInputSource eInputSource) {
		mMainSource = eInputSource;
		mPlaying = false;
		postSignal();
	}

	public boolean isSourcePlugOn(EnumInputSource eInputSource) {
		return mSources.contains(eInputSource);
	}

	public void setSourcePlugDetect(boolean bEnable) { put("SourcePlugDetect", bEnable); }

	private List<EnumInputSource> othersThan(EnumInputSource eInputSource) {
		List<EnumInputSource> list = new ArrayList<EnumInputSource>(mSources);
		list.remove(eInputSource);
		return list;
	}

	public List<EnumInputSource> getPipSupportedSourceList(EnumInputSource eInputSource) { return othersThan(eInputSource); }
	public List<EnumInputSource> getPopSupportedSourceList(EnumInputSource eInputSource) { return othersThan(eInputSource); }

	public EnumPipReturn enablePip(EnumInputSource eMain, EnumInputSource eSub, VideoWindowInfo subWindow) {
		if (!enablePop(eMain, eSub).equals(EnumPipReturn.E_PIP_SUCCESS)) {
			return EnumPipReturn.E_PIP_NOT_SUPPORT;
		}
		setPipSubWindow(subWindow);
		return EnumPipReturn.E_PIP_SUCCESS;
	}

	public EnumPipReturn enablePop(EnumInputSource eMain, EnumInputSource eSub) {
		if (eMain == eSub || !mSources.contains(eMain) || !mSources.contains(eSub)) {
			return EnumPipReturn.E_PIP_NOT_SUPPORT;
		}
		mMainSource = eMain;
		mSubSource = eSub;
		return EnumPipReturn.E_PIP_SUCCESS;
	}

	public boolean setPipSubWindow(VideoWindowInfo win) { return put("Window.PipSub", new VideoWindowInfo(win.miLeft, win.miTop, win.miWidth, win.miHeight)); }
	public boolean setPipDisplayFocusWindow(ChOsType.EnumScalerWindow eWindow) { return put("Window.PipFocus", eWindow); }

	public boolean isHdmiMode() {
		return mMainSource.name().startsWith("E_INPUT_SOURCE_HDMI");
	}

	// ---- ATV play

	/** A listed source other than ATV has a picture; ATV has one while a stored channel plays. */
	public boolean isSignalStable() {
		if (mMainSource == EnumInputSource.E_INPUT_SOURCE_ATV) {
			return mPlaying && isValid(mCurChannel);
		}
		return mSources.contains(mMainSource);
	}

	private void postSignal() {
		post(isSignalStable() ? EnumTVEventType.TV_EV_PLAY_SIG_LOCK : EnumTVEventType.TV_EV_PLAY_SIG_LOST, 0, 0, null);
	}

	public boolean play(int iChannelNum) {
		if (mMainSource != EnumInputSource.E_INPUT_SOURCE_ATV || !isValid(iChannelNum)) {
			return false;
		}
		mCurChannel = iChannelNum;
		mPlaying = true;
		postSignal();
		return true;
	}

	public boolean playNextChannel(boolean bUp) {
		return play(getNextChannelNum(mCurChannel, bUp));
	}

	public boolean isPlaying() { return mPlaying; }
	public void enableAft() { put("Aft", true); }
	public void disableAft() { put("Aft", false); }
	public boolean isAftEnabled() { return get("Aft", false); }
	public int getTunerPllStep() { return TUNER_PLL_STEP; }

	/** Fine tuning: the playing channel moves to the frequency. */
	public void setPlayFreq(int iFreqz) {
		if (isValid(mCurChannel)) {
			mChannels[mCurChannel].miFreqz = iFreqz;
		}
	}

	public int getPlayAudioMode() { return 0; }

	public void updateAudioMtsSel(int iMtsSel) {
		setChannelMtsSel(mCurChannel, iMtsSel);
	}

	public void freezeVideo() { put("FreezeVideo", true); }
	public void unFreezeVideo() { put("FreezeVideo", false); }
	public void muteVideo() { put("MuteVideo", true); }
	public void unMuteVideo() { put("MuteVideo", false); }
	public boolean isMuteVideo() { return get("MuteVideo", false); }
	public VideoInfo getVideoInfo() { return new VideoInfo(); }

	// ---- ATV scan

	/**
	 * AUTOSCAN empties the table and stores every channel on the air from slot 0; MANUALSCAN_UP/DN
	 * stores in iStartChannel the next channel above/below that slot's frequency.
	 */
	public void startScan(ChOsType.EnumATVScanMode eMode, int iStartChannel) {
		mHandler.removeCallbacks(mScanRunnable);
		mScanFound = new ArrayList<ATVChannelInfo>();
		mScanSlot = 0;
		if (eMode == ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN) {
			mScanFound.addAll(mAir);
			resetAllChannel();
		} else if (channel(iStartChannel) != null) {
			boolean bUp = eMode == ChOsType.EnumATVScanMode.ATV_SCAN_MANUALSCAN_UP;
			int from = mChannels[iStartChannel].miFreqz;
			ATVChannelInfo next = null;
			for (ATVChannelInfo info : mAir) {
				if (bUp ? (info.miFreqz > from && (next == null || info.miFreqz < next.miFreqz))
						: ((from == 0 || info.miFreqz < from) && (next == null || info.miFreqz > next.miFreqz))) {
					next = info;
				}
			}
			if (next != null) {
				mScanFound.add(next);
			}
			mScanSlot = iStartChannel;
		}
		mScanStep = 0;
		mScanning = true;
		mScanPaused = false;
		mHandler.post(mScanRunnable);
	}

	private final Runnable mScanRunnable = new Runnable() {
		public void run() {
			int count = mScanFound.size();
			if (mScanStep >= count) {
				mScanning = false;
				post(EnumTVEventType.TV_EV_SCAN_COMPLETED, 0, 0, null);
				return;
			}
			ATVChannelInfo found = mScanFound.get(mScanStep);
			int slot = mScanSlot + mScanStep;
			mScanStep++;
			int percent = mScanStep * 100 / count;
			post(EnumTVEventType.TV_EV_SCAN_FREQ_CHG, percent, found.miFreqz, null);
			if (slot <= CHANNEL_MAX) {
				mChannels[slot] = copy(found);
				mChannels[slot].miChannelIndex = slot;
				post(EnumTVEventType.TV_EV_SCAN_CHANNEL_SAVE, (percent << 8) | mScanStep, found.miFreqz, null);
			}
			mHandler.post(this);
		}
	};

	public void pauseScan() {
		if (mScanning && !mScanPaused) {
			mScanPaused = true;
			mHandler.removeCallbacks(mScanRunnable);
		}
	}

	public void resumeScan() {
		if (mScanning && mScanPaused) {
			mScanPaused = false;
			mHandler.post(mScanRunnable);
		}
	}

	public void stopScan() {
		if (mScanning) {
			mScanning = false;
			mHandler.removeCallbacks(mScanRunnable);
			post(EnumTVEventType.TV_EV_SCAN_STOPPED, 0, 0, null);
		}
	}

	public boolean isScanning() { return mScanning; }

	// ---- ATV channel table

	public int getChannelMax() { return CHANNEL_MAX; }

	public int getValidChannelCount() {
		int count = 0;
		for (int i = 0; i <= CHANNEL_MAX; i++) {
			count += isValid(i) ? 1 : 0;
		}
		return count;
	}

	public ATVChannelInfo getChannelInfo(int iChannelNum) {
		return channel(iChannelNum) == null ? null : copy(mChannels[iChannelNum]);
	}

	public boolean setChannelInfo(int iChannelNum, ATVChannelInfo info) {
		if (channel(iChannelNum) == null || info == null) {
			return false;
		}
		mChannels[iChannelNum] = copy(info);
		mChannels[iChannelNum].miChannelIndex = iChannelNum;
		return true;
	}

	/** The next stored, not skipped channel round the table; the base itself if there is none. */
	public int getNextChannelNum(int iChannelNum, boolean bUp) {
		int slots = CHANNEL_MAX + 1;
		for (int i = 1; i <= slots; i++) {
			int n = ((iChannelNum + (bUp ? i : -i)) % slots + slots) % slots;
			if (isValid(n) && !mChannels[n].mbSkip) {
				return n;
			}
		}
		return iChannelNum;
	}

	public boolean swapChannel(int iSrc, int iDst) {
		if (channel(iSrc) == null || channel(iDst) == null) {
			return false;
		}
		ATVChannelInfo src = mChannels[iSrc];
		mChannels[iSrc] = mChannels[iDst];
		mChannels[iDst] = src;
		mChannels[iSrc].miChannelIndex = iSrc;
		mChannels[iDst].miChannelIndex = iDst;
		return true;
	}

	public int getChannelVolComp(int n) { return channel(n) == null ? 0 : mChannels[n].miVolComp; }

	public boolean setChannelVolComp(int n, int iVolComp) {
		if (channel(n) == null) {
			return false;
		}
		mChannels[n].miVolComp = iVolComp;
		return true;
	}

	public boolean getChannelSkip(int n) { return channel(n) != null && mChannels[n].mbSkip; }

	public void skipChannel(int n) {
		if (channel(n) != null) {
			mChannels[n].mbSkip = true;
		}
	}

	public void unSkipChannel(int n) {
		if (channel(n) != null) {
			mChannels[n].mbSkip = false;
		}
	}

	public boolean getChannelLock(int n) { return channel(n) != null && mChannels[n].mbLock; }

	public boolean lockChannel(int n) {
		if (channel(n) == null) {
			return false;
		}
		mChannels[n].mbLock = true;
		return true;
	}

	public boolean unLockChannel(int n) {
		if (channel(n) == null) {
			return false;
		}
		mChannels[n].mbLock = false;
		return true;
	}

	public boolean getChannelFavorite(int n) { return channel(n) != null && mChannels[n].mbFavorite; }

	public void setChannelFavorite(int n) {
		if (channel(n) != null) {
			mChannels[n].mbFavorite = true;
		}
	}

	public void unSetChannelFavorite(int n) {
		if (channel(n) != null) {
			mChannels[n].mbFavorite = false;
		}
	}

	public String getChannelName(int n) { return channel(n) == null ? null : mChannels[n].mstrChannelName; }

	public void setChannelName(int n, String strName) {
		if (channel(n) != null) {
			mChannels[n].mstrChannelName = strName;
		}
	}

	public String getChannelLogoURL(int n) { return channel(n) == null ? null : mChannels[n].mstrLogoURL; }

	public boolean setChannelLogoURL(int n, String strURL) {
		if (channel(n) == null) {
			return false;
		}
		mChannels[n].mstrLogoURL = strURL;
		return true;
	}

	public int getChannelMtsSel(int n) { return channel(n) == null ? 0 : mChannels[n].miMtsSel; }

	public void setChannelMtsSel(int n, int iMtsSel) {
		if (channel(n) != null) {
			mChannels[n].miMtsSel = iMtsSel;
		}
	}

	public boolean updateChannelinfo() { return true; }

	public boolean resetAllChannel() {
		for (int i = 0; i <= CHANNEL_MAX; i++) {
			mChannels[i] = new ATVChannelInfo();
			mChannels[i].miChannelIndex = i;
		}
		mPlaying = false;
		return true;
	}

	// ---- display window

	public void setPlayWindow(VideoWindowInfo win) { put("Window.Play", new VideoWindowInfo(win.miLeft, win.miTop, win.miWidth, win.miHeight)); }
	public VideoWindowInfo getVideoFullWindow() { return new VideoWindowInfo(0, 0, PANEL_WIDTH, PANEL_HEIGHT); }

	public VideoWindowInfo getPlayWindow() {
		VideoWindowInfo win = new VideoWindowInfo();
		win.setVideoWindowInfo(get("Window.Play", getVideoFullWindow()));
		return win;
	}

	public boolean isFullDisplayWindow() {
		VideoWindowInfo win = getPlayWindow();
		return win.miLeft == 0 && win.miTop == 0 && win.miWidth == PANEL_WIDTH && win.miHeight == PANEL_HEIGHT;
	}

	public boolean resetDisplayWindow() {
		mState.remove("Window.Play");
		return true;
	}

	public boolean setOverScanZoomFull(boolean b3D_OS100, boolean bZoomFull, boolean bUpdateNow) {
		put("Window.OverScan3D100", b3D_OS100);
		return put("Window.OverScanZoomFull", bZoomFull);
	}

	// ---- picture

	public ChOsType.ENUMPictureMode getPictureMode() { return get("Picture.Mode", ChOsType.ENUMPictureMode.CH_PICTURE_MODE_STANDARD); }
	public boolean setPictureMode(ChOsType.ENUMPictureMode e) { return put("Picture.Mode", e); }
	public int getPictureItemValue(ChOsType.ENUMPictureItem e) { return get("Picture.Item." + e, 0); }
	public boolean setPictureItemValue(ChOsType.ENUMPictureItem e, int value) { return put("Picture.Item." + e, value); }
	public ChOsType.ENUMZoomMode getZoomMode() { return get("Window.Zoom", ChOsType.ENUMZoomMode.CH_ZOOM_MODE_FULl); }

	/** bSave false only applies the mode now; the stand-in keeps both the same way. */
	public boolean setZoomMode(boolean bSave, ChOsType.ENUMZoomMode e) { return put("Window.Zoom", e); }

	public int[] getCinemaZoomParas() { return get("Window.CinemaZoom", new int[] { 0, 0 }).clone(); }
	public boolean setCinemaZoomParas(int posY, int size) { return put("Window.CinemaZoom", new int[] { posY, size }); }
	public int getPanoZoomPos() { return get("Window.PanoZoom", 0); }
	public boolean setPanoZoomPos(int pos) { return put("Window.PanoZoom", pos); }
	public int[] getPicturePosition() { return get("Window.Position", new int[] { 0, 0 }).clone(); }
	public boolean setPicturePosition(int posX, int posY) { return put("Window.Position", new int[] { posX, posY }); }
	public ChOsType.ENUMOverScanMode getOverScanMode() { return get("Window.OverScanMode", ChOsType.ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD); }
	public boolean setOverScanMode(ChOsType.ENUMOverScanMode e) { return put("Window.OverScanMode", e); }
	public Rect getOverScanWindow() { return new Rect(get("Window.OverScan", new Rect())); }
	public boolean setOverScanWindow(Rect rect) { return put("Window.OverScan", new Rect(rect)); }

	public boolean resetOverScanWindow() {
		mState.remove("Window.OverScan");
		return true;
	}

	public ChOsType.ENUMColorTempMode getColorTemperature() { return get("Picture.ColorTemp", ChOsType.ENUMColorTempMode.CH_COLOR_TEMP_STANDARD); }
	public boolean setColorTemperature(ChOsType.ENUMColorTempMode e) { return put("Picture.ColorTemp", e); }
	public int getColorTempItem(ChOsType.ENUMColorTempItem e) { return get("Picture.ColorTempItem." + e, 0); }
	public boolean setColorTempItem(ChOsType.ENUMColorTempItem e, int value) { return put("Picture.ColorTempItem." + e, value); }
	public int getColorRoomItem(ChOsType.ENUMColorRoomItem e) { return get("Picture.ColorRoom." + e, 0); }
	public boolean setColorRoomItem(ChOsType.ENUMColorRoomItem e, int value) { return put("Picture.ColorRoom." + e, value); }
	public boolean getNRFlag() { return get("Picture.NR", false); }
	public boolean setNRFlage(boolean flag) { return put("Picture.NR", flag); }
	public boolean getPQIncreaseFlag() { return get("Picture.PQIncrease", false); }
	public boolean setPQIncreaseFlag(boolean flag) { return put("Picture.PQIncrease", flag); }
	public int getBackLight() { return get("Picture.BackLight", 0); }
	public boolean setBackLight(int value) { return put("Picture.BackLight", value); }
	public boolean getDynamicDepthFlag() { return get("Picture.DynamicDepth", false); }
	public boolean setDynamicDepthFlag(boolean flag) { return put("Picture.DynamicDepth", flag); }
	public boolean getMemmcFlag() { return get("Picture.Memc", false); }
	public boolean setMemmcFlag(boolean flag) { return put("Picture.Memc", flag); }
	public boolean getBlackLevelFlag() { return get("Picture.BlackLevel", false); }
	public boolean setBlackLevelFlag(boolean flag) { return put("Picture.BlackLevel", flag); }
	public boolean getPowerSaveFlag() { return get("Picture.PowerSave", false); }
	public boolean setPowerSaveFlag(boolean flag) { return put("Picture.PowerSave", flag); }
	public int getPowerConsumption() { return 0; }
	public boolean getEyeLoveFlag() { return get("Picture.EyeLove", false); }
	public boolean setEyeLoveFlag(boolean flag) { return put("Picture.EyeLove", flag); }
	public ChOsType.ENUM4X3EdgeMode get4X3EdgeMode() { return get("Picture.4X3Edge", ChOsType.ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF); }
	public boolean set4X3EdgeMode(ChOsType.ENUM4X3EdgeMode e) { return put("Picture.4X3Edge", e); }
	public boolean setPQOnOff(boolean bEnable) { return put("Picture.PQOn", bEnable); }
	public int getGammaIndex() { return get("Picture.Gamma", 0); }
	public void setGammaIndex(int index) { put("Picture.Gamma", index); }

	public boolean resetPictrue() {
		drop("Picture.", false);
		return true;
	}

	public boolean resetPictureColorSpace() {
		drop("Picture.ColorRoom.", false);
		return true;
	}

	// ---- PC mode

	/** Start, then the end: ok only on a VGA source. */
	public void startPcModeAutoTune() {
		boolean ok = mMainSource.name().startsWith("E_INPUT_SOURCE_VGA");
		post(EnumTVEventType.TV_EV_PC_AUTO_TUNE, 0, 0, null);
		post(EnumTVEventType.TV_EV_PC_AUTO_TUNE, 1, ok ? 1 : 0, null);
	}

	public int getClock() { return get("PC.Clock", 0); }
	public boolean setClock(int value) { return put("PC.Clock", value); }
	public int getPhase() { return get("PC.Phase", 0); }
	public boolean setPhase(int value) { return put("PC.Phase", value); }
	public boolean getPCModeFlag() { return get("PC.Mode", false); }
	public boolean setPCModeFlag(boolean flag) { return put("PC.Mode", flag); }
	public ChOsType.ENUMResolution getResolution() { return get("PC.Resolution", ChOsType.ENUMResolution.CH_SELECT_RESOLUTION_1024); }
	public boolean setResolution(ChOsType.ENUMResolution e) { return put("PC.Resolution", e); }
	public boolean getPixelMoveFlag() { return get("PC.PixelMove", false); }
	public boolean setPixelMoveFlag(boolean flag) { return put("PC.PixelMove", flag); }

	// ---- sound

	public ChOsType.ENUMSoundMode getSoundMode() { return get("Sound.Mode", ChOsType.ENUMSoundMode.CH_SOUND_MODE_STANDARD); }
	public boolean setSoundMode(ChOsType.ENUMSoundMode e) { return put("Sound.Mode", e); }
	public int getSoundModeItem(ChOsType.ENUMSoundModeItem e) { return get("Sound.Item." + e, 0); }
	public boolean setSoundModeItem(ChOsType.ENUMSoundModeItem e, int value) { return put("Sound.Item." + e, value); }
	public boolean getSurroundFlag() { return get("Sound.Surround", false); }
	public boolean setSurroundFlag(boolean flag) { return put("Sound.Surround", flag); }
	public boolean setAudioChannelVolume(int iVolume) { return put("Sound.ChannelVolume", iVolume); }
	public boolean setAudioTV(boolean bEnable) { return put("Sound.AudioTV", bEnable); }
	public boolean setAudioUSB(boolean bEnable) { return put("Sound.AudioUSB", bEnable); }
	public int getBalance() { return get("Sound.Balance", 0); }
	public boolean setBalance(int value) { return put("Sound.Balance", value); }
	public boolean getMuteFlag() { return get("Sound.Mute", false); }
	public boolean setMuteFlag(boolean flag) { return put("Sound.Mute", flag); }
	public boolean enableUserMute(boolean bEnable) { return put("Sound.UserMute", bEnable); }
	public int getVolume() { return get("Sound.Volume", 0); }
	public boolean setVolume(int value) { return put("Sound.Volume", value); }
	public ChOsType.ENUMAudioType getAudioType() { return ChOsType.ENUMAudioType.CH_AUDIO_ANALOG; }
	public ChOsType.ENUMSpdifMode getSpdifMode() { return get("Sound.Spdif", ChOsType.ENUMSpdifMode.CH_SPIF_MODE_PCM); }
	public boolean setSPdifMode(ChOsType.ENUMSpdifMode e) { return put("Sound.Spdif", e); }
	public ChOsType.ENUMSpeckerMode getSpeaker() { return get("Sound.Speaker", ChOsType.ENUMSpeckerMode.CH_SPECKER_MODE_TV); }
	public boolean setSpeaker(ChOsType.ENUMSpeckerMode e) { return put("Sound.Speaker", e); }
	public ChOsType.ENUMSoundChannle getSoundChannel() { return get("Sound.Channel", ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO); }
	public boolean setSoundChannel(ChOsType.ENUMSoundChannle e) { return put("Sound.Channel", e); }
	/** Applies the channel now without saving: the stand-in keeps it the same way. */
	public boolean updateSoundChannel(ChOsType.ENUMSoundChannle e) { return put("Sound.Channel", e); }
	public boolean updateVolumeCompVal(int value) { return put("Sound.VolumeComp", value); }
	public boolean getAVCFlag() { return get("Sound.AVC", false); }
	public boolean setAVCFlag(boolean flag) { return put("Sound.AVC", flag); }
	public boolean needSelectMicroPhone() { return false; }
	public boolean selectMicroPhone(ChOsType.ENUMMicPhone e) { return put("Sound.MicPhone", e); }
	public boolean isEnablePowerOnMusic() { return get("Sound.PowerOnMusic", false); }
	public boolean setPowerOnMusic(boolean bEnable) { return put("Sound.PowerOnMusic", bEnable); }
	public boolean isEnableKeySound() { return get("Sound.KeySound", false); }
	public boolean setKeySound(boolean bEnable) { return put("Sound.KeySound", bEnable); }
	public int[] GetSpectrumInfo() { return new int[0]; }
	public boolean setMicPhoneVolumeCompensation(int iVolume) { return put("Sound.MicVolumeComp", iVolume); }
	public void Market_UpdateCurVolume() { }
	public void setIndividualChannelVolume(int iAudioChIndex, int iVolume) { put("Sound.ChVolume." + iAudioChIndex, iVolume); }
	public void setChannelDelay(int iChannelIndex, int iDelay) { put("Sound.ChDelay." + iChannelIndex, iDelay); }
	public int getChannelDelay(int iChannelIndex) { return get("Sound.ChDelay." + iChannelIndex, 0); }
	public void setAvOutChannelDelay(int iDelay) { put("Sound.AvOutDelay", iDelay); }
	public int getAvOutChannelDelay() { return get("Sound.AvOutDelay", 0); }
	public void setAvOutAudioCompensation(int iVolume) { put("Sound.AvOutComp", iVolume); }
	public int getAvOutAudioCompensation() { return get("Sound.AvOutComp", 0); }

	public boolean resetSound() {
		drop("Sound.", false);
		return true;
	}

	// ---- 3D

	/** Bit i set for each mode of ordinal i the panel shows: all before NOTSUPORT. */
	public int getSupport3DMode() { return (1 << ChOsType.ENUM3DMode.CH_3D_MODE_NOTSUPORT.ordinal()) - 1; }
	public boolean getReal3DFlag() { return false; }
	public ChOsType.ENUM3DMode get3DMode() { return get("3D.Mode", ChOsType.ENUM3DMode.CH_3D_MODE_OFF); }

	public boolean select3DMode(ChOsType.ENUM3DMode e) {
		put("3D.Mode", e);
		if (e == ChOsType.ENUM3DMode.CH_3D_MODE_AUTO) {
			post(EnumTVEventType.TV_EV_3D_DETECT, ChOsType.ENUM3DMode.CH_3D_MODE_OFF.ordinal(), 0, null);
		}
		return true;
	}

	public int get3Dto2DFlag() { return get("3D.To2D", false) ? 1 : 0; }
	public boolean select3Dto2DFlag(boolean flag) { return put("3D.To2D", flag); }
	public int getLRSwitchFlag() { return get("3D.LRSwitch", false) ? 1 : 0; }
	public boolean selectLRSwitchFlag(boolean flag) { return put("3D.LRSwitch", flag); }
	public int getWatchDistance() { return get("3D.WatchDistance", 0); }
	public boolean setWatchDistance(int distance) { return put("3D.WatchDistance", distance); }
	public ChOsType.ENUM3DComfortable getComfortable() { return get("3D.Comfortable", ChOsType.ENUM3DComfortable.CH_3D_COMFORTABLE_MANUAL); }
	public boolean setComfortable(ChOsType.ENUM3DComfortable e) { return put("3D.Comfortable", e); }
	public int get3Ddepth() { return get("3D.Depth", 0); }
	public boolean select3Ddepth(int value) { return put("3D.Depth", value); }
	public boolean getAutoDetectFlag() { return get("3D.AutoDetect", false); }
	public boolean selectAutoDetectFlag(boolean flag) { return put("3D.AutoDetect", flag); }
	public boolean get3DMmp4k1kStatus() { return false; }

	public boolean SetApStatus(boolean bApAtHome) { return put("ApAtHome", bApAtHome); }

	// ---- logo capture, components, teletext

	public void startCaptureLogo(CaptureWindowInfo capWin, String strLogoURL) {
		post(EnumTVEventType.TV_EV_CAPTURE_LOGO, 0, 0, null);
	}

	public void stopCaptureLogo() { }

	public void ActivateComponent(String compName) {
		mComponents.add(compName);
		post(EnumTVEventType.TV_EV_COMPONENT, 0, 0, compName);
	}

	public void InActivateCompoent(String compName) { mComponents.remove(compName); }
	public void updateSysStatus(String statusName) { put("SysStatus", statusName); }

	/** Teletext comes with a locked ATV signal while a component is active. */
	public boolean IsTTXAvail() {
		return !mComponents.isEmpty() && mMainSource == EnumInputSource.E_INPUT_SOURCE_ATV && isSignalStable();
	}

	public void sendkeyEvent(int iKeyCode, int iKeyDown) { }

	// ---- factory: panel, product, versions, ids

	public boolean isPDP() { return false; }

	public PanelInfo getPanelInfo() {
		PanelInfo info = new PanelInfo();
		info.mstrPanelName = get(FACTORY + "PanelName", null);
		info.miPanelWidth = PANEL_WIDTH;
		info.miPanelHeight = PANEL_HEIGHT;
		return info;
	}

	public List<String> getAllPanelList() { return new ArrayList<String>(); }
	public boolean selectPanelWithName(String strName) { return put(FACTORY + "PanelName", strName); }
	public boolean selectPanelWithindex(int index) { return put(FACTORY + "PanelIndex", index); }
	public int getCurrentPanelIndex() { return get(FACTORY + "PanelIndex", 0); }
	public int getSupportPanelNum() { return getAllPanelList().size(); }
	public boolean getPanelMemcFlag() { return false; }
	public boolean getPanel4Kmultiplied2KFlag() { return false; }
	public void setPanelDBLParavalue(int index, int value) { put(FACTORY + "PanelDBL." + index, value); }

	public int[] getPanelDBLParavalue(int size) {
		int[] data = new int[Math.max(size, 0)];
		for (int i = 0; i < data.length; i++) {
			data[i] = get(FACTORY + "PanelDBL." + i, 0);
		}
		return data;
	}

	public boolean updateCurrentPaneldata() { return true; }
	public int getPdpLogicUpdateChecksum() { return 0; }
	public boolean updatePdpLogic(byte[] data, int iLength) { return true; }
	public int getScreenCS() { return 0; }
	public boolean upgradeScreen() { return false; }
	public String getCurProductName() { return get(FACTORY + "ProductName", ""); }
	public List<String> getAllProductList() { return new ArrayList<String>(); }
	public int getCurrentProductIndex() { return get(FACTORY + "ProductIndex", 0); }
	public boolean selectProductWithIndex(int index) { return put(FACTORY + "ProductIndex", index); }
	public int getSupportProductNum() { return getAllProductList().size(); }
	public boolean selectProductWithName(String strName) { return put(FACTORY + "ProductName", strName); }
	public String getCurProductType() { return ""; }
	public int getCurProductSPDIFType() { return 0; }
	public int getCurrentProductRsvForDTV() { return 0; }
	public int getCurrentProductIsCH() { return 0; }
	public int getCurrentProductMicrophone() { return 0; }
	public int getCurrentProductIncludeEducation() { return 0; }
	public int getCurrentProductIncludePCModule() { return 0; }
	public int getCurrentProductWIFIType() { return 0; }
	public int getCurrentProductCameraType() { return 0; }
	public int getCurrentProduct3DEmit() { return 0; }
	public int getCurrentProductIsDTV() { return 0; }
	public String getBuildTime() { return ""; }
	public String getPQVersion() { return ""; }
	public String getAQVersion() { return ""; }
	public String getFPVersion() { return ""; }
	public String getHWVersion() { return ""; }
	public String getMAC() { return get(FACTORY + "MAC", ""); }

	/** Takes six hex pairs split by ':'. */
	public boolean setMAC(String mac) throws IllegalValueException {
		if (mac == null || !mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) {
			throw new IllegalValueException();
		}
		return put(FACTORY + "MAC", mac);
	}

	/** CH_PID_STATUS_VALID once a PID is written, CH_PID_STATUS_NULL before. */
	public int getPIDStatus() {
		return getPID().isEmpty() ? ChOsType.ENUMPIDStatus.CH_PID_STATUS_NULL.ordinal()
				: ChOsType.ENUMPIDStatus.CH_PID_STATUS_VALID.ordinal();
	}

	public String getPID() { return get(FACTORY + "PID", ""); }
	public void setPID(String pid) { put(FACTORY + "PID", pid == null ? "" : pid); }

	public void resetEEP() {
		drop(FACTORY, false);
	}

	public boolean getShopMode() { return get(FACTORY + "ShopMode", false); }
	public void saveShopMode(boolean bShopMode) { put(FACTORY + "ShopMode", bShopMode); }

	// ---- tuner RF filter check: no filter to rate

	public int runningTDA18273CheckRFFilterRobustness() { return 0; }
	public int getRfRilterRatingVHFLow0Margin() { return 0; }
	public int getRfRilterRatingVHFLow1Margin() { return 0; }
	public int getRfRilterRatingVHFHigh0Margin() { return 0; }
	public int getRfRilterRatingVHFHigh1Margin() { return 0; }
	public int getRfRilterRatingUHFLow0Margin() { return 0; }
	public int getRfRilterRatingUHFLow1Margin() { return 0; }
	public int getRfRilterRatingUHFHigh0Margin() { return 0; }
	public int getRfRilterRatingUHFHigh1Margin() { return 0; }

	// ---- net activation, energy

	public boolean getNetActive() { return get(FACTORY + "NetActive", false); }
	public boolean factoryManualNetAct() { return put(FACTORY + "NetActive", true); }
	public boolean marketManualNetAct() { return put(FACTORY + "NetActive", true); }

	public boolean clearNetActive() {
		put(FACTORY + "NetActive", false);
		return true;
	}

	public boolean clearApp() { return true; }
	public boolean energyEfficiency() { return true; }
	public boolean isSuportEnergySave() { return true; }
	public ChOsType.ENUMEnergySaveMode getEnergySaveMode() { return get("Energy.Mode", ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF); }
	public boolean setEnergySaveMode(ChOsType.ENUMEnergySaveMode e) { return put("Energy.Mode", e); }
	public boolean getEnergySavePromptMode() { return get("Energy.Prompt", false); }
	public boolean setEnergySavePromptMode(boolean value) { return put("Energy.Prompt", value); }
	public int getEnergySavePromptValue() { return 0; }
	public boolean getVGASleepMode() { return get("Energy.VGASleep", false); }
	public boolean setVGASleepMode(boolean value) { return put("Energy.VGASleep", value); }

	// ---- peripherals, driver, I2C: what is written is read back

	public int[] readPeripheral(int cmd, int address, int size) { return getData("Periph." + cmd + "." + address, size); }
	public void writePeripheral(int cmd, int address, int size, int[] data) { put("Periph." + cmd + "." + address, Arrays.copyOf(data, size)); }
	public void setDriverOperate(int iTypeId, int iDataLength, int[] iData) { put(FACTORY + "Driver." + iTypeId, Arrays.copyOf(iData, iDataLength)); }
	public int[] getDriverOperate(int iTypeId, int iDataLength) { return getData(FACTORY + "Driver." + iTypeId, iDataLength); }
	public boolean getScreenLRMirror() { return getDriverOperate(ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_LRMIRROR.ordinal(), 1)[0] == 1; }
	public boolean getScreenUDMirror() { return getDriverOperate(ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_UDMIRROR.ordinal(), 1)[0] == 1; }

	private static String i2cKey(int iBus, int iDevAddr, int[] iRegAddr) {
		return "I2C." + iBus + "." + iDevAddr + "." + Arrays.toString(iRegAddr);
	}

	public void writeI2C(int iBusSlaveID, int iClk, int iDevAddr, int iRegAddrSize, int[] iRegAddr, int iDataSize, int[] iData, int iFlg) {
		put(i2cKey(iBusSlaveID, iDevAddr, Arrays.copyOf(iRegAddr, iRegAddrSize)), Arrays.copyOf(iData, iDataSize));
	}

	public int[] readI2C(int iBusSlaveID, int iClk, int iDevAddr, int iRegAddrSize, int[] iRegAddr, int iDataSize, int iFlg) {
		return getData(i2cKey(iBusSlaveID, iDevAddr, Arrays.copyOf(iRegAddr, iRegAddrSize)), iDataSize);
	}

	public void writeI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr, int iDataSize, int[] iData) {
		put(i2cKey(-1, iDevAddr, new int[] { iRegAddr }), Arrays.copyOf(iData, iDataSize));
	}

	public int[] readI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr, int iDataSize) {
		return getData(i2cKey(-1, iDevAddr, new int[] { iRegAddr }), iDataSize);
	}

	// ---- hotel

	public boolean getHotelMode() { return get("Hotel.Mode", false); }
	public void setHotelMode(boolean b) { put("Hotel.Mode", b); }
	public int getHotelPowerOnMode() { return get("Hotel.PowerOnMode", 0); }
	public void setHotelPowerOnMode(int i) { put("Hotel.PowerOnMode", i); }
	public int getHotelPowerOnMusicVolume() { return get("Hotel.PowerOnMusicVolume", 0); }
	public void setHotelPowerOnMusicVolume(int i) { put("Hotel.PowerOnMusicVolume", i); }
	public int getHotelPowerOnLogoMode() { return get("Hotel.PowerOnLogoMode", 0); }
	public void setHotelPowerOnLogoMode(int i) { put("Hotel.PowerOnLogoMode", i); }
	public int getHotelLogoNum() { return get("Hotel.LogoNum", 0); }
	public void setHotelLogoNum(int i) { put("Hotel.LogoNum", i); }
	public int getHotelLogoDisplayTime() { return get("Hotel.LogoDisplayTime", 0); }
	public void setHotelLogoDisplayTime(int i) { put("Hotel.LogoDisplayTime", i); }
	public int getHotelCloneMode() { return get("Hotel.CloneMode", 0); }
	public void setHotelCloneMode(int i) { put("Hotel.CloneMode", i); }
	public boolean hotelClone() { return false; }
	public int getHotelPowerOnVolume() { return get("Hotel.PowerOnVolume", 0); }
	public void setHotelPowerOnVolume(int i) { put("Hotel.PowerOnVolume", i); }
	public int getHotelPowerOnSource() { return get("Hotel.PowerOnSource", EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()); }
	public void setHotelPowerOnSource(int i) { put("Hotel.PowerOnSource", i); }
	public int getHotelPowerOnChannel() { return get("Hotel.PowerOnChannel", 0); }
	public void setHotelPowerOnChannel(int i) { put("Hotel.PowerOnChannel", i); }
	public boolean getHotelAutoPresetFlag() { return get("Hotel.AutoPreset", false); }
	public void setHotelAutoPresetFlag(boolean b) { put("Hotel.AutoPreset", b); }
	public int getHotelMaxVolume() { return get("Hotel.MaxVolume", 0); }
	public void setHotelMaxVolume(int i) { put("Hotel.MaxVolume", i); }
	public boolean getHotelLocalKeyLockFlag() { return get("Hotel.LocalKeyLock", false); }
	public void setHotelLocalKeyLockFlag(boolean b) { put("Hotel.LocalKeyLock", b); }
	public boolean getHotelTuneLockFlag() { return get("Hotel.TuneLock", false); }
	public void setHotelTuneLockFlag(boolean b) { put("Hotel.TuneLock", b); }
	public int getHotelMusicMode() { return get("Hotel.MusicMode", 0); }
	public void setHotelMusicMode(int i) { put("Hotel.MusicMode", i); }
	public int getHotelMusicChannel1(boolean bATV) { return get("Hotel.Music1." + bATV, 0); }
	public void setHotelMusicChannel1(int i, boolean bATV) { put("Hotel.Music1." + bATV, i); }
	public int getHotelMusicChannel2(boolean bATV) { return get("Hotel.Music2." + bATV, 0); }
	public void setHotelMusicChannel2(int i, boolean bATV) { put("Hotel.Music2." + bATV, i); }
	public int getHotelMusicChannel3(boolean bATV) { return get("Hotel.Music3." + bATV, 0); }
	public void setHotelMusicChannel3(int i, boolean bATV) { put("Hotel.Music3." + bATV, i); }
	public int getHotelMusicChannelStart(boolean bATV) { return get("Hotel.MusicStart." + bATV, 0); }
	public void setHotelMusicChannelStart(int i, boolean bATV) { put("Hotel.MusicStart." + bATV, i); }
	public int getHotelMusicChannelEnd(boolean bATV) { return get("Hotel.MusicEnd." + bATV, 0); }
	public void setHotelMusicChannelEnd(int i, boolean bATV) { put("Hotel.MusicEnd." + bATV, i); }

	/** A channel number (from 1; 0 is none) set as music channel 1-3 or in start..end. */
	public boolean isMusicChannel(int iChannel, boolean bATV) {
		return iChannel > 0 && (iChannel == getHotelMusicChannel1(bATV) || iChannel == getHotelMusicChannel2(bATV)
				|| iChannel == getHotelMusicChannel3(bATV)
				|| (iChannel >= getHotelMusicChannelStart(bATV) && iChannel <= getHotelMusicChannelEnd(bATV)));
	}

	public boolean isHotelMode() { return getHotelMode(); }
	public boolean isProgramTuneLock() { return getHotelMode() && getHotelTuneLockFlag(); }
	public boolean isLocalKeyLock() { return getHotelMode() && getHotelLocalKeyLockFlag(); }
	public boolean sysIsMusicChannel(int iChannel, boolean bATV) { return getHotelMode() && isMusicChannel(iChannel, bATV); }
	public int getOsdLanguage() { return get("Hotel.OsdLanguage", 0); }
	public void saveOsdLanguage(int i) { put("Hotel.OsdLanguage", i); }
	public boolean getATVPresetFlag() { return get("Hotel.ATVPreset", false); }
	public void setATVPresetFlag(boolean b) { put("Hotel.ATVPreset", b); }
}
