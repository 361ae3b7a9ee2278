/*
 * Wraps the platform's digital TV player (DTVM) and several TVManager sub-managers behind
 * ITVManager, translating native channel, EPG, audio-track, tuner and event types into this
 * class's own enums and holder classes. getInstance builds a single instance whose constructor
 * fills static references to the player and the resource, source, 3D and ATV managers, and the
 * methods work through those references. Channel lists read from the player are copied into a
 * static cache, which play and the EPG readers refill when it is empty; play turns a list position
 * into the player's channel index through that cache. prepare selects the DTV input and registers
 * a resource listener and a status listener, release and releaseForBack remove them, and both
 * listeners forward events to one registered notify listener while ePlayerStatus follows the
 * lifecycle.
 */
package com.selvonia.tv;

import android.content.Context;
import android.util.Log;

import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from getInstance because the constructor is private; the player and manager
 * references, the channel cache and the status are static and are set up by that constructor.
 */
public class DTVManager implements ITVManager {
    private static final String TAG = "DTVManager";
    /**
     * Native digital TV player; the channel, EPG, audio-track, tuner and operator queries in this
     * class are all forwarded to it, so the constructor must have set it before any of them run.
     */
    private static DTVM mDtv = null;
    /**
     * Singleton held by getInstance; nothing in this class resets it, so Context arguments passed
     * after the first call are ignored.
     */
    private static DTVManager mDtvManager = null;
    /**
     * Used to register the resource-loss listener and to request the OTHER and DTV resources
     * before stopping; it stays null if TVManager throws TVManagerNotInitException in the
     * constructor.
     */
    private static IResourceManager mResourceManager = null;
    /**
     * Status returned by getPlayerStatus: BYPASS until the constructor sets INITAIL, READY after a
     * successful prepare or stop, and BYPASS again after a successful release, releaseForBack or a
     * resource loss.
     */
    private static ITVBase.EnumPlayerStatus ePlayerStatus = ITVBase.EnumPlayerStatus.BYPASS;

    private static TVManager mTVManager = null;
    /**
     * Taken from TVManager; in this class it is only read by getSignalState.
     */
    private static IATVPlayer mATVPlayer = null;
    private static ThreeDimensionManager mThreeDimensionManager = null;
    /**
     * Used by prepare to switch the input to DTV before the player is prepared.
     */
    private static ISourceManager mISourceManager = null;

    /**
     * The single notify listener; registering replaces it, and player and resource events reach
     * callers only through it, so a null value drops them.
     */
    private ITVBase.IPlayerNotifyEventListener mEventListener;

    /**
     * Copy of the last channel list built by getChannelList or getChannelListByType, in the same
     * order; play maps a list position to a native channel index through it, and the EPG methods
     * refill it when it is empty.
     */
    private static List<DTVChannelInfo> mChannelInfos = new ArrayList<>();

    /**
     * Mirrors DTVM.EnumServiceType constant for constant, including the RPOGRAM spelling, so the
     * switch statements can translate by matching names in both directions.
     */
    public static enum EnumServiceType {
        DTV_RPOGRAM_TYPE_ALL, DTV_PROGRAM_TYPE_TV, DTV_PROGRAM_TYPE_RADIO, DTV_PROGRAM_TYPE_UNKNOWN
    }

    /**
     * Mirrors DTVM's audio mode names one to one; the channel-list builders translate by matching
     * case labels.
     */
    public static enum EnumAudioMode {
        AUDIO_MODE_MONO, AUDIO_MODE_STERO, AUDIO_MODE_UNKNOWN
    }

    /**
     * Same codec set as DTVM's VIDEO_CODE_ constants with a CH_ prefix; a native value without a
     * matching case leaves a channel's meVideoType null.
     */
    public static enum EnumVideoEncodeType {
        CH_VIDEO_CODE_MPEG2, CH_VIDEO_CODE_MPEG2_HD, CH_VIDEO_CODE_MPEG4_ASP, CH_VIDEO_CODE_MPEG4_ASP_A, CH_VIDEO_CODE_MPEG4_ASP_B, CH_VIDEO_CODE_MPEG4_ASP_C, CH_VIDEO_CODE_DIVX, CH_VIDEO_CODE_VC1, CH_VIDEO_CODE_H264,
    }

    /**
     * Same codec set as DTVM's AUDIO_CODE_ constants with a CH_ prefix, matched one to one in the
     * channel-list builders.
     */
    public static enum EnumAudioEncodeType {
        CH_AUDIO_CODE_MPEG1, CH_AUDIO_CODE_MPEG2, CH_AUDIO_CODE_MP3, CH_AUDIO_CODE_AC3, CH_AUDIO_CODE_AAC_ADTS, CH_AUDIO_CODE_AAC_LOAS, CH_AUDIO_CODE_HEAAC_ADTS, CH_AUDIO_CODE_HEAAC_LOAS, CH_AUDIO_CODE_WMA, CH_AUDIO_CODE_AC3_PLUS, CH_AUDIO_CODE_LPCM, CH_AUDIO_CODE_DTS, CH_AUDIO_CODE_ATRAC,
    }

    /**
     * Hour, minute and second triple used for both EPG start times and durations; like the other
     * holders here it is an inner, non-static class, so it can only be created through a
     * DTVManager instance.
     */
    public class UTCTime {
        public UTCTime(int hour, int minute, int second) {
            miHour = hour;
            miMinute = minute;
            miSecond = second;
        }
        public int miHour;
        public int miMinute;
        public int miSecond;
    }

    /**
     * Calendar date plus week day for EPG start dates; the EPG readers copy each field one by one
     * from the player's date.
     */
    public class UTCDate {

        /**
         * Arguments are stored in year, month, day, week-day order; the EPG readers construct it
         * with zeros and then overwrite each field.
         */
        public UTCDate(int year, int month, int day, int weekDay) {
            miYear = year;
            miMonth = month;
            miDay = day;
            miWeekDay = weekDay;
        }

        public int miYear;
        public int miMonth;
        public int miDay;
        public int miWeekDay;
    }

    /**
     * EPG entry returned by getEPGPFEvent and getEPGSchelueEvent; each nested date and time is its
     * own object, filled field by field from the player's event.
     */
    public class EPGEvent {
        public int miEventID;
        public UTCDate mStartDate; /* date start */
        public UTCTime mStartTime; /* time start UTC */
        public UTCTime mDuringTime; /* total during time */
        public String mstrEventName;
        public String mstrShortText;
    }

    /**
     * Channel entry built from DTVM.DTVChannelInfo by getChannelList and getChannelListByType; an
     * enum field is null when the native value has no matching case.
     */
    public class DTVChannelInfo {
        public EnumServiceType meServiceType;
        public boolean mbLock;
        public boolean mbSkip;
        public boolean mbFav;
        public boolean mbScrambled;
        public String mstrServiceName;
        public String mstrRating;
        public EnumAudioMode meAudioMode;
        public EnumAudioEncodeType meAudioType;
        public EnumVideoEncodeType meVideoType;
        public int miBanlenceVolume;
        /**
         * Native channel index handed to mDtv.play; it is not the entry's position in the list,
         * which is what play takes as its argument.
         */
        public int miChannelIndex;
        /**
         * Never filled from the player; both list builders set the literal "None".
         */
        public String mstrURI;
    }

    /**
     * Copy of the tuner's lock flag, signal level and signal quality as reported by
     * mDtv.getTunerStatus.
     */
    public class DTVTunerStatus {
        public int miSignalLevel;
        public int miSignalQuality;
        public boolean mbLock;
    }

    /**
     * Operator code and name copied from mDtv.getOperator by getOperatorInfo.
     */
    public class DTVOperator {
        public int miOperatorCode;
        public String mstrOperatorName;
    }

    /**
     * Audio track summary from getAudioTrack; the language list holds one string per element of
     * the player's language array, in the same order.
     */
    public class AudioTrack {
        public int miTrackNumb;
        public int miCurSelect;
        public List<String> mstrAudioLanguagelist;
    }

    /**
     * Copies the operator code and name from the player's Operator object into a new DTVOperator.
     */
    public DTVOperator getOperatorInfo() {
        DTVOperator mOperatorInfo = new DTVOperator();
        DTVM.Operator mOperator = mDtv.new Operator();
        // The Operator built on the line above is replaced by the player's own result, so only
        // getOperator's values are copied.
        mOperator = mDtv.getOperator();
        mOperatorInfo.miOperatorCode = mOperator.miOperatorCode;
        mOperatorInfo.mstrOperatorName = mOperator.mstrOperatorName;
        return mOperatorInfo;
    }

    /**
     * Copies lock, level and quality into a new DTVTunerStatus; the TunerStatus built first is
     * replaced by getTunerStatus before anything is read.
     */
    public DTVTunerStatus getTunerStatus() {
        DTVTunerStatus mStatus = new DTVTunerStatus();
        DTVM.TunerStatus mDtvsTunerStatus = mDtv.new TunerStatus();
        mDtvsTunerStatus = mDtv.getTunerStatus();
        mStatus.mbLock = mDtvsTunerStatus.mbLock;
        mStatus.miSignalLevel = mDtvsTunerStatus.miSignalLevel;
        mStatus.miSignalQuality = mDtvsTunerStatus.miSignalQuality;
        return mStatus;
    }

    /**
     * Returns what the player reports as its current channel, without consulting the channel
     * cache.
     */
    public int getCurChannelNumber() {
        return mDtv.getDTVCurrentChannel();
    }

    /**
     * Signal stability is answered by the ATV player obtained from TVManager, not by mDtv, so
     * mATVPlayer must have been set by the constructor.
     */
    public boolean getSignalState() {
        return mATVPlayer.isSignalStable();
    }

    /**
     * Reads the full channel list from the player and converts each entry, copying flags, volume,
     * index, rating and name and translating the four enums by case name. It returns null when the
     * channel count is zero and leaves the cache untouched; otherwise it returns a list, empty if
     * the player gave none, and replaces the cache's contents with it.
     */
    public List<DTVChannelInfo> getChannelList() {
        List<DTVChannelInfo> mList = new ArrayList<>();
        List<DTVM.DTVChannelInfo> mDtvlst = new ArrayList<>();
        // The count is asked for separately from the list, so a zero count returns before the list
        // call is made.
        int iMaxChannel = getChannelCount();
        if (iMaxChannel == 0) {
            Log.i(TAG, "Not search channel or get channel fail!");
            mList = null;
        } else {
            // The list comes from a second call, so its size need not equal iMaxChannel; the loop
            // walks the native list's own size.
            mDtvlst = mDtv.getChannelList();
            // A null or empty native list is logged and gives an empty result; the cache below is
            // still cleared in that case.
            if (mDtvlst != null && mDtvlst.size() > 0) {
                for (int i = 0; i < (mDtvlst.size()); i++) {
                    DTVChannelInfo mInfo = new DTVChannelInfo();
                    mInfo.mbFav = (boolean) (mDtvlst.get(i).mbFav);
                    mInfo.mbLock = (boolean) (mDtvlst.get(i).mbLock);
                    mInfo.mbScrambled = (boolean) (mDtvlst.get(i).mbScrambled);
                    mInfo.mbSkip = (boolean) (mDtvlst.get(i).mbSkip);
                    // Each switch copies only a matching constant; an unmatched value falls to
                    // default and leaves that field null, while the remaining fields are still
                    // filled.
                    switch (mDtvlst.get(i).meAudioMode) {
                        case AUDIO_MODE_MONO:
                            mInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_MONO;
                            break;
                        case AUDIO_MODE_STERO:
                            mInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_STERO;
                            break;
                        case AUDIO_MODE_UNKNOWN:
                            mInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_UNKNOWN;
                            break;
                        default:
                            break;
                    }
                    switch (mDtvlst.get(i).meAudioType) {
                        case AUDIO_CODE_MPEG1:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_MPEG1;
                            break;
                        case AUDIO_CODE_MPEG2:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_MPEG2;
                            break;
                        case AUDIO_CODE_MP3:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_MP3;
                            break;
                        case AUDIO_CODE_AC3:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AC3;
                            break;
                        case AUDIO_CODE_AAC_ADTS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AAC_ADTS;
                            break;
                        case AUDIO_CODE_AAC_LOAS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AAC_LOAS;
                            break;
                        case AUDIO_CODE_HEAAC_ADTS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_HEAAC_ADTS;
                            break;
                        case AUDIO_CODE_HEAAC_LOAS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_HEAAC_LOAS;
                            break;
                        case AUDIO_CODE_WMA:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_WMA;
                            break;
                        case AUDIO_CODE_AC3_PLUS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AC3_PLUS;
                            break;
                        case AUDIO_CODE_LPCM:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_LPCM;
                            break;
                        case AUDIO_CODE_DTS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_DTS;
                            break;
                        case AUDIO_CODE_ATRAC:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_ATRAC;
                            break;
                        default:
                            break;
                    }
                    switch (mDtvlst.get(i).meServiceType) {
                        case DTV_RPOGRAM_TYPE_ALL:
                            mInfo.meServiceType = EnumServiceType.DTV_RPOGRAM_TYPE_ALL;
                            break;
                        case DTV_PROGRAM_TYPE_TV:
                            mInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_TV;
                            break;
                        case DTV_PROGRAM_TYPE_RADIO:
                            mInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_RADIO;
                            break;
                        case DTV_PROGRAM_TYPE_UNKNOWN:
                            mInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
                            break;
                        default:
                            break;
                    }
                    switch (mDtvlst.get(i).meVideoType) {
                        case VIDEO_CODE_MPEG2:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG2;
                            break;
                        case VIDEO_CODE_MPEG2_HD:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG2_HD;
                            break;
                        case VIDEO_CODE_MPEG4_ASP:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP;
                            break;
                        case VIDEO_CODE_MPEG4_ASP_A:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP_A;
                            break;
                        case VIDEO_CODE_MPEG4_ASP_B:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP_B;
                            break;
                        case VIDEO_CODE_MPEG4_ASP_C:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP_C;
                            break;
                        case VIDEO_CODE_DIVX:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_DIVX;
                            break;
                        case VIDEO_CODE_VC1:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_VC1;
                            break;
                        case VIDEO_CODE_H264:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_H264;
                            break;
                        default:
                            break;
                    }
                    // Numeric and string fields are copied as they are; miChannelIndex keeps the
                    // player's own index for later use by play.
                    mInfo.miBanlenceVolume = (int) (mDtvlst.get(i).miBanlenceVolume);
                    mInfo.miChannelIndex = (int) (mDtvlst.get(i).miChannelIndex);
                    mInfo.mstrRating = (String) (mDtvlst.get(i).mstrRating);
                    mInfo.mstrServiceName = (String) (mDtvlst.get(i).mstrServiceName);
                    mInfo.mstrURI = "None";
                    mList.add(mInfo);
                }
            } else {
                Log.i(TAG, " get channel info fail!");
            }
            // The cache is refilled in place with the new entries in the same order, so a position
            // in the returned list is the position play resolves.
            mChannelInfos.clear();
            mChannelInfos.addAll(mList);
        }

        return mList;
    }

    /**
     * Channel count straight from the player; the list builders, play and the EPG list readers
     * treat zero as no channels and skip the player.
     */
    @Override
    public int getChannelCount() {
        return mDtv.getChannelCount();
    }

    /**
     * Same conversion as getChannelList, but asks the player only for channels of the given
     * service type and then replaces the cache with that filtered list. For example, with 10
     * channels of which 4 are radio, DTV_PROGRAM_TYPE_RADIO leaves 4 entries in the cache, so a
     * later play(0) to play(3) picks among those 4 while getChannelCount still reports 10.
     */
    public List<DTVChannelInfo> getChannelListByType(final EnumServiceType type) {
        List<DTVChannelInfo> mList = new ArrayList<>();
        List<DTVM.DTVChannelInfo> mDtvlst = new ArrayList<>();
        // Starting filter value; each EnumServiceType constant has its own case below that
        // replaces it.
        DTVM.EnumServiceType mDtvType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
        int iMaxChannel = getChannelCount();
        if (iMaxChannel == 0) {
            Log.i(TAG, "Not search channel or get channel fail!");
            mList = null;
        } else {
            switch (type) {
                case DTV_RPOGRAM_TYPE_ALL:
                    mDtvType = DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL;
                    break;
                case DTV_PROGRAM_TYPE_TV:
                    mDtvType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_TV;
                    break;
                case DTV_PROGRAM_TYPE_RADIO:
                    mDtvType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO;
                    break;
                case DTV_PROGRAM_TYPE_UNKNOWN:
                    mDtvType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
                    break;
                default:
                    break;
            }
            // The translated type is the only argument; the filtering itself is done by the
            // player.
            mDtvlst = mDtv.getChannelListByType(mDtvType);
            if (mDtvlst != null && mDtvlst.size() > 0) {
                for (int i = 0; i < (mDtvlst.size()); i++) {
                    DTVChannelInfo mInfo = new DTVChannelInfo();
                    mInfo.mbFav = (boolean) (mDtvlst.get(i).mbFav);
                    mInfo.mbLock = (boolean) (mDtvlst.get(i).mbLock);
                    mInfo.mbScrambled = (boolean) (mDtvlst.get(i).mbScrambled);
                    mInfo.mbSkip = (boolean) (mDtvlst.get(i).mbSkip);
                    switch (mDtvlst.get(i).meAudioMode) {
                        case AUDIO_MODE_MONO:
                            mInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_MONO;
                            break;
                        case AUDIO_MODE_STERO:
                            mInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_STERO;
                            break;
                        case AUDIO_MODE_UNKNOWN:
                            mInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_UNKNOWN;
                            break;
                        default:
                            break;
                    }
                    switch (mDtvlst.get(i).meAudioType) {
                        case AUDIO_CODE_MPEG1:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_MPEG1;
                            break;
                        case AUDIO_CODE_MPEG2:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_MPEG2;
                            break;
                        case AUDIO_CODE_MP3:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_MP3;
                            break;
                        case AUDIO_CODE_AC3:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AC3;
                            break;
                        case AUDIO_CODE_AAC_ADTS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AAC_ADTS;
                            break;
                        case AUDIO_CODE_AAC_LOAS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AAC_LOAS;
                            break;
                        case AUDIO_CODE_HEAAC_ADTS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_HEAAC_ADTS;
                            break;
                        case AUDIO_CODE_HEAAC_LOAS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_HEAAC_LOAS;
                            break;
                        case AUDIO_CODE_WMA:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_WMA;
                            break;
                        case AUDIO_CODE_AC3_PLUS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_AC3_PLUS;
                            break;
                        case AUDIO_CODE_LPCM:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_LPCM;
                            break;
                        case AUDIO_CODE_DTS:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_DTS;
                            break;
                        case AUDIO_CODE_ATRAC:
                            mInfo.meAudioType = EnumAudioEncodeType.CH_AUDIO_CODE_ATRAC;
                            break;
                        default:
                            break;
                    }
                    switch (mDtvlst.get(i).meServiceType) {
                        case DTV_RPOGRAM_TYPE_ALL:
                            mInfo.meServiceType = EnumServiceType.DTV_RPOGRAM_TYPE_ALL;
                            break;
                        case DTV_PROGRAM_TYPE_TV:
                            mInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_TV;
                            break;
                        case DTV_PROGRAM_TYPE_RADIO:
                            mInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_RADIO;
                            break;
                        case DTV_PROGRAM_TYPE_UNKNOWN:
                            mInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
                            break;
                        default:
                            break;
                    }
                    switch (mDtvlst.get(i).meVideoType) {
                        case VIDEO_CODE_MPEG2:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG2;
                            break;
                        case VIDEO_CODE_MPEG2_HD:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG2_HD;
                            break;
                        case VIDEO_CODE_MPEG4_ASP:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP;
                            break;
                        case VIDEO_CODE_MPEG4_ASP_A:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP_A;
                            break;
                        case VIDEO_CODE_MPEG4_ASP_B:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP_B;
                            break;
                        case VIDEO_CODE_MPEG4_ASP_C:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_MPEG4_ASP_C;
                            break;
                        case VIDEO_CODE_DIVX:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_DIVX;
                            break;
                        case VIDEO_CODE_VC1:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_VC1;
                            break;
                        case VIDEO_CODE_H264:
                            mInfo.meVideoType = EnumVideoEncodeType.CH_VIDEO_CODE_H264;
                            break;
                        default:
                            break;
                    }
                    mInfo.miBanlenceVolume = (int) (mDtvlst.get(i).miBanlenceVolume);
                    mInfo.miChannelIndex = (int) (mDtvlst.get(i).miChannelIndex);
                    mInfo.mstrRating = (String) (mDtvlst.get(i).mstrRating);
                    mInfo.mstrServiceName = (String) (mDtvlst.get(i).mstrServiceName);
                    mInfo.mstrURI = "None";
                    mList.add(mInfo);
                }
            } else {
                Log.i(TAG, " get channel info fail!");
            }
            // Unlike a getChannelList call, this leaves the cache holding only the filtered
            // channels until the next list call.
            mChannelInfos.clear();
            mChannelInfos.addAll(mList);
        }

        return mList;
    }

    /**
     * Switches the input source to DTV and then prepares the player; returns 0 on success and 1
     * for any non-zero native result.
     */
    @Override
    public int prepare() {
        int iRet = 1;
        try {
            // A missing DTV source is only printed; the player is still prepared afterwards.
            mISourceManager.selectInputSource(EnumInputSource.E_INPUT_SOURCE_DTV);
        } catch (SourceNotFoundException e) {
            e.printStackTrace();
        }
        // Only the player's prepare result decides what this method returns.
        iRet = mDtv.prepare();
        // Listeners are registered only after a successful prepare, so resource losses and native
        // status events are not forwarded before then.
        if (iRet == 0) {
            ePlayerStatus = ITVBase.EnumPlayerStatus.READY;
            iRet = 0;
            mResourceManager.registerResourceListener(mResourceListener);
            mDtv.registerStatusListener(mPlayerStatusListener);
        } else {
            // Any failure code is reduced to 1 and reported to the notify listener as
            // STATUS_ERROR; the status is left unchanged.
            iRet = 1;
            Log.i(TAG, " DTV prepare fail!");
            callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.STATUS_ERROR);
        }
        return iRet;
    }

    /**
     * Detaches both listeners before releasing the player, even when the release then fails, and
     * returns 0 or 1 in the same way as prepare.
     */
    @Override
    public int release() {
        int iRet = 1;
        mResourceManager.unRegisterResourceListener(mResourceListener);
        mDtv.unRegisterStatusListener(mPlayerStatusListener);
        iRet = mDtv.Release();
        // Only a successful release moves the status to BYPASS; a failure keeps the previous
        // status and just logs.
        if (iRet == 0) {
            ePlayerStatus = ITVBase.EnumPlayerStatus.BYPASS;
            iRet = 0;

        } else {
            iRet = 1;
            Log.i(TAG, " DTV release fail!");
        }
        return iRet;
    }

    /**
     * Same sequence as release but calls the player's ReleaseForBack, with the same listener
     * removal, status change to BYPASS on 0, and 1 on failure.
     */
    public int releaseForBack() {
        int iRet = 1;
        mResourceManager.unRegisterResourceListener(mResourceListener);
        mDtv.unRegisterStatusListener(mPlayerStatusListener);
        iRet = mDtv.ReleaseForBack();
        if (iRet == 0) {
            ePlayerStatus = ITVBase.EnumPlayerStatus.BYPASS;
            iRet = 0;

        } else {
            iRet = 1;
            Log.i(TAG, " DTV release back fail!");
        }
        return iRet;
    }

    /**
     * Plays the channel at a list position: the position is clamped against the channel count and
     * the cache, then replaced by that entry's native index. Returns 0 on success and 1 when there
     * are no channels, the cache stays empty or the player fails; it does not change
     * ePlayerStatus.
     */
    @Override
    public int play(int channelIndex) {
        int iRet = 1;
        // With a zero count nothing is played and the initial 1 is returned.
        int iMaxChannel = getChannelCount();
        if (iMaxChannel == 0) {
            Log.i(TAG, "Not search channel or get channel fail!");
        } else {
            // Out-of-range positions are pinned to the ends: with 10 channels, -3 becomes 0 and 12
            // becomes 9.
            if (channelIndex < 0) {
                channelIndex = 0;
            } else if (channelIndex >= iMaxChannel) {
                channelIndex = iMaxChannel - 1;
            }
            // An empty cache is rebuilt from the full list; after this assignment the cache is the
            // very list object getChannelList returned.
            if (mChannelInfos == null || mChannelInfos.size() <= 0) {
                mChannelInfos = getChannelList();
            }
            if (mChannelInfos != null && mChannelInfos.size() > 0) {
                // The index is into the cache, which after getChannelListByType holds fewer
                // channels than the count, so it is clamped to the cache's last entry too.
                iRet = mDtv.play(mChannelInfos.get(Math.min(channelIndex, mChannelInfos.size() - 1)).miChannelIndex);
            }
            // iRet still holds 1 when the cache was empty, so that case is logged as a play
            // failure as well.
            if (iRet != 0) {
                Log.i(TAG, " DTV play fail!");
                iRet = 1;
            }
        }
        return iRet;
    }

    /**
     * Stops the player only after both the OTHER and the DTV resources are granted; if either
     * request is refused the player is not stopped and 1 is returned.
     */
    @Override
    public int stop() {
        int iRet = 1;
        // The resource listener is detached around the requests and re-attached afterwards
        // whatever their result, so it is not registered while this manager itself asks for
        // resources.
        mResourceManager.unRegisterResourceListener(mResourceListener);
        // && short-circuits: the DTV resource is requested only after the OTHER resource has been
        // granted.
        if (mResourceManager.requestResource(EnumResource.CH_RESOURCE_OTHER, null)
                && mResourceManager.requestResource(EnumResource.CH_RESOURCE_DTV, null)) {
            iRet = mDtv.stop();
            // A successful stop sets the status to READY, the same state prepare sets, not BYPASS.
            if (iRet == 0) {
                ePlayerStatus = ITVBase.EnumPlayerStatus.READY;
                iRet = 0;
            } else {
                iRet = 1;
                Log.i(TAG, " DTV stop fail!");
            }
        }
        mResourceManager.registerResourceListener(mResourceListener);
        return iRet;
    }

    /**
     * Passes the player's int result through unchanged; no mapping to a boolean is done here.
     */
    @Override
    public int isPlaying() {
        return mDtv.isPlaying();
    }

    /**
     * Always returns an AudioTrack; when the player returns null the counts stay 0 and the
     * language list stays empty, and the failure shows only in the log.
     */
    public AudioTrack getAudioTrack() {
        AudioTrack mAudioTrack = new AudioTrack();
        int i;
        DTVM.DTVAudioTrack mDtvmTrack = mDtv.new DTVAudioTrack();
        mAudioTrack.mstrAudioLanguagelist = new ArrayList<String>();
        mDtvmTrack = mDtv.getAudioTrack();
        if (mDtvmTrack != null) {
            mAudioTrack.miCurSelect = (int) (mDtvmTrack.miCurrSelect);
            mAudioTrack.miTrackNumb = (int) (mDtvmTrack.miTrackNumb);
            // Languages are copied one per array element, so the list length follows the array,
            // not miTrackNumb.
            for (i = 0; i < (mDtvmTrack.mstrAudioLanguage.length); i++) {
                mAudioTrack.mstrAudioLanguagelist.add(mDtvmTrack.mstrAudioLanguage[i]);
            }
        } else {
            Log.i(TAG, "get dtv audio track fail!");
        }
        return mAudioTrack;
    }

    /**
     * The track index is passed through unchanged and the player's return value is the result.
     */
    public int setAudioTrack(int audioTrack) {
        return mDtv.setAudioTrack(audioTrack);
    }

    /**
     * Reads the player's getEPGPFEvent events for channelIndex and copies each into an EPGEvent.
     * Returns null when the channel count is zero, and an empty list when the cache cannot be
     * filled or the player returns nothing.
     */
    public List<EPGEvent> getEPGPFEvent(int channelIndex) {
        List<EPGEvent> mList = new ArrayList<>();
        List<DTVM.DTVEPGEvent> mDtvmlst = new ArrayList<>();
        int i = 0;
        int iMaxChannel = getChannelCount();
        if (iMaxChannel == 0) {
            Log.i(TAG, "Not search channel or get channel fail!");
            mList = null;
        } else {
            // The cache only gates the call here: channelIndex goes to the player as given, not
            // through the cache as in play.
            if (mChannelInfos == null || mChannelInfos.size() <= 0) {
                mChannelInfos = getChannelList();
            }
            if (mChannelInfos != null && mChannelInfos.size() > 0) {
                // When the cache is empty this call is skipped, so mDtvmlst stays the empty list
                // and the loop below does not run.
                mDtvmlst = mDtv.getEPGPFEvent(channelIndex);
            }
            if (mDtvmlst != null && mDtvmlst.size() > 0) {
                for (i = 0; i < (mDtvmlst.size()); i++) {
                    EPGEvent mEvent = new EPGEvent();
                    // Each event gets its own nested objects, built with zeros and then
                    // overwritten, so a returned event shares no date or time object with the
                    // native event.
                    mEvent.mDuringTime = new UTCTime(0, 0, 0);
                    mEvent.mStartDate = new UTCDate(0, 0, 0, 0);
                    mEvent.mStartTime = new UTCTime(0, 0, 0);
                    mEvent.mDuringTime.miHour = mDtvmlst.get(i).mDuringTime.miHour;
                    mEvent.mDuringTime.miMinute = mDtvmlst.get(i).mDuringTime.miMinute;
                    mEvent.mDuringTime.miSecond = mDtvmlst.get(i).mDuringTime.miSecond;
                    mEvent.miEventID = (int) (mDtvmlst.get(i).miEventID);
                    mEvent.mStartDate.miDay = mDtvmlst.get(i).mStartDate.miDay;
                    mEvent.mStartDate.miMonth = mDtvmlst.get(i).mStartDate.miMonth;
                    mEvent.mStartDate.miWeekDay = mDtvmlst.get(i).mStartDate.miWeekDay;
                    mEvent.mStartDate.miYear = mDtvmlst.get(i).mStartDate.miYear;
                    mEvent.mStartTime.miHour = mDtvmlst.get(i).mStartTime.miHour;
                    mEvent.mStartTime.miMinute = mDtvmlst.get(i).mStartTime.miMinute;
                    mEvent.mStartTime.miSecond = mDtvmlst.get(i).mStartTime.miSecond;
                    mEvent.mstrEventName = (String) (mDtvmlst.get(i).mstrEventName);
                    mEvent.mstrShortText = (String) (mDtvmlst.get(i).mstrShortText);
                    mList.add(mEvent);
                }
            } else {
                // Empty or null native results are only logged; the empty list created above is
                // still returned.
                Log.i(TAG, "get dtv epg event fail!");
            }
        }
        return mList;
    }

    /**
     * Same as getEPGPFEvent but reads the player's scheduled events; here an empty or failed read
     * is not logged.
     */
    public List<EPGEvent> getEPGSchelueEvent(int channelIndex) {
        List<EPGEvent> mList = new ArrayList<>();
        List<DTVM.DTVEPGEvent> mDtvmlst = new ArrayList<>();
        int i = 0;
        int iMaxChannel = getChannelCount();
        if (iMaxChannel == 0) {
            Log.i(TAG, "Not search channel or get channel fail!");
            mList = null;
        } else {
            if (mChannelInfos == null || mChannelInfos.size() <= 0) {
                // The returned list is discarded, but getChannelList refills the cache in place,
                // so the check below sees the new entries.
                getChannelList();
            }
            if (mChannelInfos != null && mChannelInfos.size() > 0) {
                mDtvmlst = mDtv.getEPGSchelueEvent(channelIndex);
            }
            if (mDtvmlst != null && mDtvmlst.size() > 0) {
                for (i = 0; i < (mDtvmlst.size()); i++) {
                    EPGEvent mEvent = new EPGEvent();
                    mEvent.mDuringTime = new UTCTime(0, 0, 0);
                    mEvent.mStartDate = new UTCDate(0, 0, 0, 0);
                    mEvent.mStartTime = new UTCTime(0, 0, 0);
                    mEvent.mDuringTime.miHour = mDtvmlst.get(i).mDuringTime.miHour;
                    mEvent.mDuringTime.miMinute = mDtvmlst.get(i).mDuringTime.miMinute;
                    mEvent.mDuringTime.miSecond = mDtvmlst.get(i).mDuringTime.miSecond;
                    mEvent.miEventID = (int) (mDtvmlst.get(i).miEventID);
                    mEvent.mStartDate.miDay = mDtvmlst.get(i).mStartDate.miDay;
                    mEvent.mStartDate.miMonth = mDtvmlst.get(i).mStartDate.miMonth;
                    mEvent.mStartDate.miWeekDay = mDtvmlst.get(i).mStartDate.miWeekDay;
                    mEvent.mStartDate.miYear = mDtvmlst.get(i).mStartDate.miYear;
                    mEvent.mStartTime.miHour = mDtvmlst.get(i).mStartTime.miHour;
                    mEvent.mStartTime.miMinute = mDtvmlst.get(i).mStartTime.miMinute;
                    mEvent.mStartTime.miSecond = mDtvmlst.get(i).mStartTime.miSecond;
                    mEvent.mstrEventName = (String) (mDtvmlst.get(i).mstrEventName);
                    mEvent.mstrShortText = (String) (mDtvmlst.get(i).mstrShortText);
                    mList.add(mEvent);
                }
            }
        }
        return mList;
    }

    /**
     * Returns the player's extended text for one event, or null when the cache is still empty
     * after a refresh; unlike the EPG list readers it does not check the channel count first.
     */
    public String getEPGPFEventExtendInfo(int channelIndex, int eventID) {
        String sEpgExtInfo = null;
        if (mChannelInfos == null || mChannelInfos.size() <= 0) {
            getChannelList();
        }
        if (mChannelInfos != null && mChannelInfos.size() > 0) {
            sEpgExtInfo = mDtv.getEPGPFEventExtendInfo(channelIndex, eventID);
        }
        return sEpgExtInfo;
    }

    /**
     * Same as getEPGPFEventExtendInfo for scheduled events: null if the cache is empty, otherwise
     * the player's string for channelIndex and eventID.
     */
    public String getEPGSchelueEventExtendInfo(int channelIndex, int eventID) {
        String sEpgExtInfo = null;
        if (mChannelInfos == null || mChannelInfos.size() <= 0) {
            getChannelList();
        }
        if (mChannelInfos != null && mChannelInfos.size() > 0) {
            sEpgExtInfo = mDtv.getEPGSchelueEventExtendInfo(channelIndex, eventID);
        }
        return sEpgExtInfo;
    }

    /**
     * Reads the current 3D mode from the 3D manager and maps it onto ITVBase.EnumSource3DMode; if
     * the read throws TVCommonException the initial OFF value stays and the result is
     * SOURCE_3D_NONE.
     */
    public ITVBase.EnumSource3DMode getCurChannelSource3DMode() {
        ITVBase.EnumSource3DMode mode = ITVBase.EnumSource3DMode.SOURCE_3D_NONE;
        ITVBase.EnumSource3DMode mMode = ITVBase.EnumSource3DMode.SOURCE_3D_NONE;
        ChOsType.ENUM3DMode m3DMode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF;
        try {
            m3DMode = mThreeDimensionManager.get3DMode();
        } catch (TVCommonException e) {
            e.printStackTrace();
        }
        switch (m3DMode) {
            case CH_3D_MODE_OFF:
                mMode = ITVBase.EnumSource3DMode.SOURCE_3D_NONE;
                break;
            case CH_3D_MODE_SBS:
                mMode = ITVBase.EnumSource3DMode.SOURCE_3D_SIDE_BY_SIDE;
                break;
            case CH_3D_MODE_TP:
                mMode = ITVBase.EnumSource3DMode.SOURCE_3D_TOP_BOTTOM;
                break;
            case CH_3D_MODE_HL:
                mMode = ITVBase.EnumSource3DMode.SOURCE_3D_LINE_BY_LINE_HORIZONTAL;
                break;
            case CH_3D_MODE_VL:
                mMode = ITVBase.EnumSource3DMode.SOURCE_3D_LINE_BY_LINE_VETICAL;
                break;
            // AUTO is reported as SOURCE_3D_FRAME_PACKET, the one case whose names do not pair up
            // directly.
            case CH_3D_MODE_AUTO:
                mMode = ITVBase.EnumSource3DMode.SOURCE_3D_FRAME_PACKET;
                break;
            // Any mode without its own case maps to SOURCE_3D_UNKOWN rather than NONE.
            default:
                mMode = ITVBase.EnumSource3DMode.SOURCE_3D_UNKOWN;
                break;
        }
        return mMode;
    }

    /**
     * Looks up the player and TVManager, then each sub-manager in its own try, so one failed
     * lookup leaves only that field null while the others are still set.
     */
    private DTVManager(Context context) {
        mDtv = DTVM.getInstance(context);
        mTVManager = TVManager.getInstance(context);
        try {
            mResourceManager = mTVManager.getResourceManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        try {
            mISourceManager = mTVManager.getSourceManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        try {
            mThreeDimensionManager = mTVManager.getThreeDimensionManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        try {
            mATVPlayer = mTVManager.getATVPlayer();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        // Set after all lookups, so INITAIL marks a constructed manager that has not yet been
        // prepared.
        ePlayerStatus = ITVBase.EnumPlayerStatus.INITAIL;
    }

    /**
     * Double-checked creation under the class lock: only the first call builds the manager, and
     * later calls return it regardless of their Context.
     */
    public static DTVManager getInstance(Context context) {
        if (mDtvManager == null) {
            synchronized (DTVManager.class) {
                if (mDtvManager == null) {
                    mDtvManager = new DTVManager(context);
                }
            }
        }
        return mDtvManager;
    }

    /**
     * Single dispatch point for notify events; with no listener registered the event is dropped.
     */
    private void callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent enumPlayerNotifyEvent) {
        if (mEventListener != null) {
            mEventListener.onPlayerNotify(enumPlayerNotifyEvent);
        }
    }

    /*
     * 资源监听器：资源丢失时通知强制暂停
     */
    private IResourceManager.IResourceListener mResourceListener = new IResourceManager.IResourceListener() {
        @Override
        public void onResourceLose() {
            // Loss handling notifies FORCE_PAUSE, marks the status BYPASS and unregisters this
            // listener, so later losses are not reported until prepare or stop registers it again.
            callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.FORCE_PAUSE);
            ePlayerStatus = ITVBase.EnumPlayerStatus.BYPASS;
            mResourceManager.unRegisterResourceListener(mResourceListener);
            return;
        }
    };

    /**
     * Translates each native status event to the ITVBase event of the same name and forwards it;
     * CA_NOT_ENTITLE becomes CA_NO_ENTITLE, a value with no case is not forwarded, and
     * ePlayerStatus is not changed here.
     */
    private DTVM.IPlayerStatusListener mPlayerStatusListener = new DTVM.IPlayerStatusListener() {
        @Override
        public void onPlayerNotifyEvent(DTVM.EnumPlayerNotifyEvent event) {
            switch (event) {
                case OK:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.OK);
                    break;
                case SOURCE_IS_3D:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.SOURCE_IS_3D);
                    break;
                case CHANNEL_INFO_CHANGED:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.CHANNEL_INFO_CHANGED);
                    break;
                case STOPED:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.STOPED);
                    break;
                case NO_SIGNAL:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.NO_SIGNAL);
                    break;
                case NO_SAMRT_CARD:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.NO_SAMRT_CARD);
                    break;
                case SAMRT_CARD_ERROR:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.SAMRT_CARD_ERROR);
                    break;
                case CA_NOT_ENTITLE:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.CA_NO_ENTITLE);
                    break;
                case FORCE_PAUSE:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.FORCE_PAUSE);
                    break;
                case FORCE_RESUME:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.FORCE_RESUME);
                    break;
                case STATUS_ERROR:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.STATUS_ERROR);
                    break;
                case UN_SURPPORTED:
                    callNotifyEventListener(ITVBase.EnumPlayerNotifyEvent.UN_SURPPORTED);
                    break;
            }
        }
    };

    /**
     * Keeps one listener: a second registration replaces the first. Always returns 0.
     */
    @Override
    public int registerNotifyEventListener(ITVBase.IPlayerNotifyEventListener IListener) {
        mEventListener = IListener;
        return 0;
    }

    /**
     * Clears the listener whatever argument is passed, even one other than the current listener;
     * always returns 0.
     */
    @Override
    public int unRegisterNotifyEventListener(ITVBase.IPlayerNotifyEventListener IListener) {
        mEventListener = null;
        return 0;
    }

    /**
     * Returns the status last set by the constructor, prepare, stop, release, releaseForBack or
     * the resource-loss listener; play does not update it.
     */
    @Override
    public ITVBase.EnumPlayerStatus getPlayerStatus() {
        return ePlayerStatus;
    }

}
