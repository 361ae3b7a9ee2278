/*
 * One instance per process, made on the first getInstance call, holds the channel list, the status
 * listeners and the timers. play works only after prepare and for an index in the list, and it
 * sets both the current and the last channel. stop clears only the current channel and tells
 * listeners STOPED only if one was playing. Listeners are called over a copy of the list, so one
 * may unregister itself while being told. deleteTimer matches timers by type, channel index and
 * start time rather than by identity.
 */
package com.syvovio.tvos;

import android.content.Context;

import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DTV application's service (the client side that TVServiceHandler and
 * com.selvonia.tv.DTVManager reach through DTVM.getInstance). It plays from a channel list held in
 * memory and tells its status listeners OK on play and STOPED on stop.
 *
 * Its channels come from the system property tvos.dtv.channels, read when the instance is made:
 * service names, comma separated, each "name" (a TV programme) or "name:radio", e.g.
 * "CCTV-1,CCTV-2,中国之声:radio". Channel i (from 0) has index i and number i + 1. Default none.
 * There is no card, operator, EPG or audio track.
 */
public class DTVM {
	private static final String PROP_CHANNELS = "tvos.dtv.channels";
	private static DTVM sInstance = null;

	public enum EnumPlayerNotifyEvent {
		OK, SOURCE_IS_3D, CHANNEL_INFO_CHANGED, STOPED, NO_SIGNAL, NO_SAMRT_CARD, SAMRT_CARD_ERROR, CA_NOT_ENTITLE, FORCE_PAUSE, FORCE_RESUME, STATUS_ERROR, UN_SURPPORTED
	}

	public enum EnumServiceType {
		DTV_RPOGRAM_TYPE_ALL, DTV_PROGRAM_TYPE_TV, DTV_PROGRAM_TYPE_RADIO, DTV_PROGRAM_TYPE_UNKNOWN
	}

	public enum EnumAudioMode {
		AUDIO_MODE_MONO, AUDIO_MODE_STERO, AUDIO_MODE_UNKNOWN
	}

	public enum EnumAudioEncodeType {
		AUDIO_CODE_MPEG1, AUDIO_CODE_MPEG2, AUDIO_CODE_MP3, AUDIO_CODE_AC3, AUDIO_CODE_AAC_ADTS, AUDIO_CODE_AAC_LOAS, AUDIO_CODE_HEAAC_ADTS, AUDIO_CODE_HEAAC_LOAS, AUDIO_CODE_WMA, AUDIO_CODE_AC3_PLUS, AUDIO_CODE_LPCM, AUDIO_CODE_DTS, AUDIO_CODE_ATRAC
	}

	public enum EnumVideoEncodeType {
		VIDEO_CODE_MPEG2, VIDEO_CODE_MPEG2_HD, VIDEO_CODE_MPEG4_ASP, VIDEO_CODE_MPEG4_ASP_A, VIDEO_CODE_MPEG4_ASP_B, VIDEO_CODE_MPEG4_ASP_C, VIDEO_CODE_DIVX, VIDEO_CODE_VC1, VIDEO_CODE_H264
	}

	public interface IPlayerStatusListener {
		void onPlayerNotifyEvent(EnumPlayerNotifyEvent event);
	}

	public static class DTVChannelInfo {
		public boolean mbFav;
		public boolean mbLock;
		public boolean mbScrambled;
		public boolean mbSkip;
		public EnumAudioMode meAudioMode = EnumAudioMode.AUDIO_MODE_UNKNOWN;
		public EnumAudioEncodeType meAudioType = EnumAudioEncodeType.AUDIO_CODE_MPEG1;
		public EnumServiceType meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		public EnumVideoEncodeType meVideoType = EnumVideoEncodeType.VIDEO_CODE_MPEG2;
		public int miBanlenceVolume;
		public int miChannelIndex;
		public int miChannelnumber;
		public String mstrRating;
		public String mstrServiceName;
	}

	public static class DTVVersionInfo {
		public int miMainVersion;
		public int miSubVersion;
	}

	/** miCardStatus 3 = inserted; miCardType 0 = CI, 1 = smart card */
	public static class CardStatus {
		public int miCardStatus;
		public int miCardType;
		public String mstrCardID;
	}

	public static class UTCDate {
		public int miYear;
		public int miMonth;
		public int miDay;
		public int miWeekDay;
	}

	public static class UTCTime {
		public int miHour;
		public int miMinute;
		public int miSecond;
	}

	public static class DTVEPGEvent {
		public int miEventID;
		public UTCDate mStartDate = new UTCDate();
		public UTCTime mStartTime = new UTCTime();
		public UTCTime mDuringTime = new UTCTime();
		public String mstrEventName;
		public String mstrShortText;
	}

	public class Operator {
		public int miOperatorCode;
		public String mstrOperatorName;
	}

	public class TunerStatus {
		public boolean mbLock;
		public int miSignalLevel;
		public int miSignalQuality;
	}

	public class DTVAudioTrack {
		public int miCurrSelect;
		public int miTrackNumb;
		public String[] mstrAudioLanguage = new String[0];
	}

	private final List<DTVChannelInfo> mChannels = new ArrayList<DTVChannelInfo>();
	private final List<IPlayerStatusListener> mListeners = new ArrayList<IPlayerStatusListener>();
	private final List<InterTimerInfo> mTimers = new ArrayList<InterTimerInfo>();
	private boolean mPrepared;
	private int mCurChannel = -1;
	private int mLastChannel = -1;

	public static synchronized DTVM getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new DTVM();
		}
		return sInstance;
	}

	private DTVM() {
		for (String entry : System.getProperty(PROP_CHANNELS, "").split(",")) {
			if (!entry.trim().isEmpty()) {
				String[] part = entry.trim().split(":", 2);
				DTVChannelInfo info = new DTVChannelInfo();
				info.miChannelIndex = mChannels.size();
				info.miChannelnumber = mChannels.size() + 1;
				info.mstrServiceName = part[0];
				info.meServiceType = part.length > 1 && part[1].equalsIgnoreCase("radio")
						? EnumServiceType.DTV_PROGRAM_TYPE_RADIO : EnumServiceType.DTV_PROGRAM_TYPE_TV;
				mChannels.add(info);
			}
		}
	}

	private void notifyListeners(EnumPlayerNotifyEvent event) {
		for (IPlayerStatusListener listener : new ArrayList<IPlayerStatusListener>(mListeners)) {
			listener.onPlayerNotifyEvent(event);
		}
	}

	/** 0 = ok */
	public int prepare() {
		mPrepared = true;
		return 0;
	}

	public int Release() {
		stop();
		mPrepared = false;
		return 0;
	}

	public int ReleaseForBack() {
		return Release();
	}

	/** Plays the channel of that index once prepared; -1 otherwise. */
	public int play(int channelId) {
		if (!mPrepared || getChannelInfo(channelId) == null) {
			return -1;
		}
		mCurChannel = channelId;
		mLastChannel = channelId;
		notifyListeners(EnumPlayerNotifyEvent.OK);
		return 0;
	}

	public int stop() {
		if (mCurChannel != -1) {
			mCurChannel = -1;
			notifyListeners(EnumPlayerNotifyEvent.STOPED);
		}
		return 0;
	}

	/** 1 while a channel plays */
	public int isPlaying() {
		return mCurChannel != -1 ? 1 : 0;
	}

	public int getChannelCount() {
		return mChannels.size();
	}

	/** -1 = none */
	public int getDTVCurrentChannel() {
		return mCurChannel;
	}

	public int getDTVLastChannel() {
		return mLastChannel;
	}

	public DTVChannelInfo getChannelInfo(int channelId) {
		for (DTVChannelInfo info : mChannels) {
			if (info.miChannelIndex == channelId) {
				return info;
			}
		}
		return null;
	}

	public List<DTVChannelInfo> getChannelList() {
		return new ArrayList<DTVChannelInfo>(mChannels);
	}

	public List<DTVChannelInfo> getChannelListByType(EnumServiceType type) {
		List<DTVChannelInfo> list = new ArrayList<DTVChannelInfo>();
		for (DTVChannelInfo info : mChannels) {
			if (type == EnumServiceType.DTV_RPOGRAM_TYPE_ALL || info.meServiceType == type) {
				list.add(info);
			}
		}
		return list;
	}

	public void registerStatusListener(IPlayerStatusListener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void unRegisterStatusListener(IPlayerStatusListener listener) {
		mListeners.remove(listener);
	}

	/** 0 = granted */
	public int requestSpecResource(int type, int id) {
		return 0;
	}

	public int releaseSpecResource(int type, int id) {
		return 0;
	}

	public DTVVersionInfo getDTVSwVersion() {
		return new DTVVersionInfo();
	}

	public CardStatus getCardStatus() {
		return new CardStatus();
	}

	public long getDTVUtcTime() {
		return System.currentTimeMillis();
	}

	/** Stops and drops the timers; the channels stay. */
	public void SystemReset(int type) {
		stop();
		mTimers.clear();
		mLastChannel = -1;
	}

	public boolean isDTVBusy() {
		return false;
	}

	public int addTimer(InterTimerInfo timer) {
		mTimers.add(timer);
		return 0;
	}

	/** Drops the timer of the same type, channel and start; -1 if there is none. */
	public int deleteTimer(InterTimerInfo timer) {
		for (InterTimerInfo t : mTimers) {
			if (t.miTimerType == timer.miTimerType && t.miChannelIndex == timer.miChannelIndex
					&& t.mlStartTime == timer.mlStartTime) {
				mTimers.remove(t);
				return 0;
			}
		}
		return -1;
	}

	public List<InterTimerInfo> getTimerList(int type) {
		List<InterTimerInfo> list = new ArrayList<InterTimerInfo>();
		for (InterTimerInfo t : mTimers) {
			if (t.miTimerType == type) {
				list.add(t);
			}
		}
		return list;
	}

	public int deleteAllTimer() {
		mTimers.clear();
		return 0;
	}

	public int getCurSourceID() {
		return 0;
	}

	public Operator getOperator() {
		return new Operator();
	}

	public TunerStatus getTunerStatus() {
		TunerStatus status = new TunerStatus();
		status.mbLock = mCurChannel != -1;
		return status;
	}

	public DTVAudioTrack getAudioTrack() {
		return new DTVAudioTrack();
	}

	/** There is no track to select: -1. */
	public int setAudioTrack(int track) {
		return -1;
	}

	public List<DTVEPGEvent> getEPGPFEvent(int channelIndex) {
		return new ArrayList<DTVEPGEvent>();
	}

	public List<DTVEPGEvent> getEPGSchelueEvent(int channelIndex) {
		return new ArrayList<DTVEPGEvent>();
	}

	public String getEPGPFEventExtendInfo(int channelIndex, int eventID) {
		return null;
	}

	public String getEPGSchelueEventExtendInfo(int channelIndex, int eventID) {
		return null;
	}
}
