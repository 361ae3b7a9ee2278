/*
 * Wraps the TV platform's source manager, player, resource manager and 3D manager behind one
 * shared instance. It also translates between the platform's input-source enum and a simpler
 * (type, index, name) SourceInfo record. getInstance builds the instance once and fetches the four
 * platform services. prepare must win the ATV channel resource before the listeners are
 * registered, and release undoes that registration. Player and resource callbacks are forwarded as
 * notify events to a single client listener, while a static status moves to INITAIL, READY,
 * PLAYING or BYPASS as the constructor, prepare, selectInputSource, resource loss and release run.
 * A static DTV flag set by selectInputSource overrides what getCurInputSource reports.
 */
package com.selvonia.tv;

import android.content.Context;
import android.util.Log;

import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  SourceManager wraps the TV input source, video info and 3D mode operations
 */
public class SourceManager implements ITVBase {
    private static final String TAG = "SourceManager";

    /**
     * The single shared instance, created on the first getInstance call and returned unchanged
     * after that.
     */
    private static SourceManager mSourceManager = null;
    /**
     * Platform entry point obtained in the constructor; the four handles below are all fetched
     * from it.
     */
    private static TVManager mTVManager = null;
    /**
     * Stays null if getSourceManager threw during construction; getCurInputSource,
     * getInputSourceList and selectInputSource use it without a null check.
     */
    private static ISourceManager mISourceManager = null;
    /**
     * Used by prepare to request the ATV channel resource and to register or unregister
     * mResourceListener.
     */
    private static IResourceManager mResourceManager = null;
    /**
     * Queried only by getCurSource3DMode; it stays null if its getter threw during construction.
     */
    private static ThreeDimensionManager mThreeDimensionManager = null;

    /**
     * Player handle that supplies signal state and video info, and that takes
     * mPlayerStatusListener between prepare and release.
     */
    private static ITVPlayer mTVPlayer = null;

    /**
     * Shared status returned by getPlayerStatus. The constructor sets it to INITAIL, prepare to
     * READY, a successful selectInputSource to PLAYING, and release or resource loss to BYPASS.
     */
    private static EnumPlayerStatus ePlayerStatus = EnumPlayerStatus.BYPASS;

    /**
     * One listener slot; a second registration replaces the first, so only the most recent
     * listener gets events.
     */
    private IPlayerNotifyEventListener mEventListener;

    /**
     * True only after selectInputSource was asked for TV index 2; every non-null selection first
     * resets it to false. getCurInputSource reads it to force a DTV answer.
     */
    private static boolean bIsDtvSource = false;
    
    /**
     * When the platform takes the channel resource away, the client is told FORCE_PAUSE and the
     * status drops to BYPASS.
     */
    private IResourceManager.IResourceListener mResourceListener = new IResourceManager.IResourceListener() {
        @Override
        public void onResourceLose() {
            callNotifyEventListener(EnumPlayerNotifyEvent.FORCE_PAUSE);
            ePlayerStatus = EnumPlayerStatus.BYPASS;
            // The listener removes itself, so it fires at most once per registration; prepare must
            // run again to request the resource and re-register before another loss can be
            // reported.
            mResourceManager.unRegisterResourceListener(mResourceListener);
        }
    };

    /**
     * Forwards platform signal callbacks as notify events: channel info change to
     * CHANNEL_INFO_CHANGED, lock to OK, loss to NO_SIGNAL and unsupported signal to UN_SURPPORTED.
     * It is registered on the player by prepare and removed by release.
     */
    private ITVPlayer.IPlayerStatusListener mPlayerStatusListener = new ITVPlayer.IPlayerStatusListener() {
        @Override
        public void onChannelInfoChange(EnumAudioSystem arg0) {
            callNotifyEventListener(EnumPlayerNotifyEvent.CHANNEL_INFO_CHANGED);
        }
        @Override
        public void onSignalBlocked() {
        }
        @Override
        public void onSignalLock() {
            callNotifyEventListener(EnumPlayerNotifyEvent.OK);
        }
        @Override
        public void onSignalLost() {
            callNotifyEventListener(EnumPlayerNotifyEvent.NO_SIGNAL);
        }
        @Override
        public void onSignalUnsupported() {
            callNotifyEventListener(EnumPlayerNotifyEvent.UN_SURPPORTED);
        }
        @Override
        public void onSourcePlugOnOff(boolean bPlug, EnumInputSource arg1) {
        }
    };

    /**
     * Input family; paired with SourceInfo.miIndex it names one physical input, e.g.
     * SOURCE_TYPE_HDMI with index 2 is the platform's E_INPUT_SOURCE_HDMI2. selectInputSource maps
     * SOURCE_TYPE_COMBI to no input, so it cannot be selected.
     */
    public enum EnumSourceType {
        SOURCE_TYPE_TV, SOURCE_TYPE_CVBS, SOURCE_TYPE_SVIDEO, SOURCE_TYPE_YPBPR, SOURCE_TYPE_VGA, SOURCE_TYPE_DVI, SOURCE_TYPE_HDMI, SOURCE_TYPE_SCART, SOURCE_TYPE_COMBI
    }

    /**
     * Mirrors the platform's color systems one to one by name; getCurSourceVideoInfo converts
     * between the two.
     */
    public enum EnumColorSystem {
        COLOR_SYSTEM_AUTO, COLOR_SYSTEM_PAL, COLOR_SYSTEM_NTSC, COLOR_SYSTEM_SECAM, COLOR_SYSTEM_NTSC443, COLOR_SYSTEM_PAL_M, COLOR_SYSTEM_PAL_N, COLOR_SYSTEM_PAL_60
    }

    /**
     * Input description handed to callers and accepted back by selectInputSource. miIndex is
     * 1-based within meType, and for SOURCE_TYPE_TV index 1 means ATV and index 2 means DTV. As a
     * non-static inner class it needs a SourceManager instance to construct.
     */
    public class SourceInfo {
        public EnumSourceType meType;
        public int miIndex;           // Input Source Index
        public String mstrName;       // Input Source Name Show to UI
        public String mstrURI;        // Input Source URI
    }

    /**
     * Caller-facing copy of the platform VideoInfo filled by getCurSourceVideoInfo; miVideoWith
     * holds the frame width.
     */
    public class SourceVideoInfo {
        public EnumColorSystem meColorSystem;
        public int miVideoWith;
        public int miVideoHeight;
        public int miFrameRate;
        public boolean mbProgressive;
    }

    /**
     * Requests the ATV channel resource. On success it sets READY, registers the resource and
     * player listeners, and returns 0. On refusal it sends STATUS_ERROR to the client listener,
     * registers nothing and returns 1.
     */
    @Override
    public int prepare() {
        // Both branches overwrite this initial value, so prepare only ever returns 0 or 1.
        int iRet = -1;
        if (mResourceManager.requestResource(EnumResource.CH_RESOURCE_ATV, null)) {
            ePlayerStatus = EnumPlayerStatus.READY;
            // The resource listener is registered only after the request succeeds, so a loss
            // callback cannot arrive for a resource that was never granted.
            mResourceManager.registerResourceListener(mResourceListener);
            mTVPlayer.registerStatusListener(mPlayerStatusListener);
            iRet = 0;
        } else {
            callNotifyEventListener(EnumPlayerNotifyEvent.STATUS_ERROR);
            iRet = 1;
        }
        return iRet;
    }

    @Override
    public int release() {
        mResourceManager.unRegisterResourceListener(mResourceListener);
        mTVPlayer.unRegisterStatusListener(mPlayerStatusListener);
        ePlayerStatus = EnumPlayerStatus.BYPASS;
        return 0;
    }

    /**
     * Get source signal state
     * 
     */
    public boolean getSignalState() {
        // Delegates directly to the player; true means the platform reports the current signal as
        // stable.
        boolean bIsStable = mTVPlayer.isSignalStable();
        return bIsStable;
    }

    /**
     * Get Current Input Source
     *
     * @return Input Source Info
     *
     */
    public SourceInfo getCurInputSource() {
        SourceInfo mSourceInfo = new SourceInfo();
        // Preset to ATV so that if the query throws SourceNotFoundException, the method reports
        // ATV (TV, index 1, "ATV") instead of returning null.
        EnumInputSource meInputSrc =  EnumInputSource.E_INPUT_SOURCE_ATV;
        try {
            meInputSrc = mISourceManager.getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE);
        } catch (SourceNotFoundException e) {
            e.printStackTrace();
        }

        if (meInputSrc == null) {
            Log.i(TAG, "get input source fail!");
            mSourceInfo = null;
        } else {
            // Example: E_INPUT_SOURCE_HDMI3 gives type HDMI, index 3, name "HDMI3". Each *_MAX
            // constant takes the index one past the last numbered entry of its family, e.g.
            // CVBS_MAX gives AV5 with index 5. A value not listed here falls to default, which
            // leaves meType and mstrName null and miIndex 0.
            switch (meInputSrc) {
                // Tuner Source Type
                case E_INPUT_SOURCE_ATV:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_TV;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "ATV";
                    break;
                case E_INPUT_SOURCE_DTV:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_TV;
                    mSourceInfo.miIndex = 2;
                    mSourceInfo.mstrName = "DTV";
                    break;

                // CVBS Source Type
                case E_INPUT_SOURCE_CVBS:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "AV1";
                    break;
                case E_INPUT_SOURCE_CVBS2:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                    mSourceInfo.miIndex = 2;
                    mSourceInfo.mstrName = "AV2";
                    break;
                case E_INPUT_SOURCE_CVBS3:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                    mSourceInfo.miIndex = 3;
                    mSourceInfo.mstrName = "AV3";
                    break;
                case E_INPUT_SOURCE_CVBS4:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                    mSourceInfo.miIndex = 4;
                    mSourceInfo.mstrName = "AV4";
                    break;
                case E_INPUT_SOURCE_CVBS_MAX:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                    mSourceInfo.miIndex = 5;
                    mSourceInfo.mstrName = "AV5";
                    break;

                // Svideo Source Type
                case E_INPUT_SOURCE_SVIDEO:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SVIDEO;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "SVIDEO1";
                    break;
                case E_INPUT_SOURCE_SVIDEO2:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SVIDEO;
                    mSourceInfo.miIndex = 2;
                    mSourceInfo.mstrName = "SVIDEO2";
                    break;
                case E_INPUT_SOURCE_SVIDEO_MAX:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SVIDEO;
                    mSourceInfo.miIndex = 3;
                    mSourceInfo.mstrName = "SVIDEO3";
                    break;

                // SCart Source Type
                case E_INPUT_SOURCE_SCART:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SCART;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "SCART1";
                    break;
                case E_INPUT_SOURCE_SCART2:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SCART;
                    mSourceInfo.miIndex = 2;
                    mSourceInfo.mstrName = "SCART2";
                    break;
                case E_INPUT_SOURCE_SCART_MAX:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SCART;
                    mSourceInfo.miIndex = 3;
                    mSourceInfo.mstrName = "SCART3";
                    break;

                // YPBPR Source Type
                case E_INPUT_SOURCE_YPBPR:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_YPBPR;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "YPBPR1";
                    break;
                case E_INPUT_SOURCE_YPBPR2:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_YPBPR;
                    mSourceInfo.miIndex = 2;
                    mSourceInfo.mstrName = "YPBPR2";
                    break;
                case E_INPUT_SOURCE_YPBPR_MAX:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_YPBPR;
                    mSourceInfo.miIndex = 3;
                    mSourceInfo.mstrName = "YPBPR3";
                    break;

                // VGA Source Type
                case E_INPUT_SOURCE_VGA:
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_VGA;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "VGA";
                    break;

                case E_INPUT_SOURCE_HDMI:
                    // HDMI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "HDMI1";
                    break;
                case E_INPUT_SOURCE_HDMI2:
                    // HDMI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                    mSourceInfo.miIndex = 2;
                    mSourceInfo.mstrName = "HDMI2";
                    break;
                case E_INPUT_SOURCE_HDMI3:
                    // HDMI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                    mSourceInfo.miIndex = 3;
                    mSourceInfo.mstrName = "HDMI3";
                    break;
                case E_INPUT_SOURCE_HDMI4:
                    // HDMI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                    mSourceInfo.miIndex = 4;
                    mSourceInfo.mstrName = "HDMI4";
                    break;
                case E_INPUT_SOURCE_HDMI_MAX:
                    // HDMI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                    mSourceInfo.miIndex = 5;
                    mSourceInfo.mstrName = "HDMI5";
                    break;
                case E_INPUT_SOURCE_DVI:
                    // DVI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                    mSourceInfo.miIndex = 1;
                    mSourceInfo.mstrName = "DVI1";
                    break;
                case E_INPUT_SOURCE_DVI2:
                    // DVI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                    mSourceInfo.miIndex = 2;
                    mSourceInfo.mstrName = "DVI2";
                    break;
                case E_INPUT_SOURCE_DVI3:
                    // DVI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                    mSourceInfo.miIndex = 3;
                    mSourceInfo.mstrName = "DVI3";
                    break;
                case E_INPUT_SOURCE_DVI4:
                    // DVI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                    mSourceInfo.miIndex = 4;
                    mSourceInfo.mstrName = "DVI4";
                    break;
                case E_INPUT_SOURCE_DVI_MAX:
                    // DVI Source Type
                    mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                    mSourceInfo.miIndex = 5;
                    mSourceInfo.mstrName = "DVI5";
                    break;
                default:
                    break;
            }
            // Applied after the switch, so once DTV was selected the result reads TV, index 2,
            // "DTV" whatever input the platform reported. getInputSourceList has no such override.
            if (bIsDtvSource) {
                mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_TV;
                mSourceInfo.miIndex = 2;
                mSourceInfo.mstrName = "DTV";
            }
        }
        return mSourceInfo;
    }

    /**
     * Get Source List
     *
     * @return Input Source Info List
     *
     */
    public List<SourceInfo> getInputSourceList() {
        // The empty list stays in place if the platform call throws, so that failure yields an
        // empty result rather than null.
        List<EnumInputSource> lInputSources = new ArrayList<EnumInputSource>();
        List<SourceInfo> lSourceInfos = new ArrayList<SourceInfo>();

        try {
            lInputSources = mISourceManager.getInputSourceList();
        }catch (SourceNotFoundException e) {
            e.printStackTrace();
        }
        // Only a null list from the platform makes this method return null.
        if (lInputSources == null) {
            Log.i(TAG, " get input source list fail!");
            lSourceInfos = null;
        }else {
            SourceInfo mSourceInfo = null;
            // Builds one SourceInfo per platform entry, in the platform's order, with the same
            // mapping as getCurInputSource; duplicates in the platform list produce duplicate
            // entries. An unlisted enum value still adds an entry, with null type and name and
            // index 0.
            int iMaxSource = lInputSources.size();
            for (int i = 0; i < iMaxSource; i++) {
                mSourceInfo = new SourceInfo();
                switch (lInputSources.get(i)) {
                    // Tuner Source Type
                    case E_INPUT_SOURCE_ATV:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_TV;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "ATV";
                        break;
                    case E_INPUT_SOURCE_DTV:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_TV;
                        mSourceInfo.miIndex = 2;
                        mSourceInfo.mstrName = "DTV";
                        break;

                    // CVBS Source Type
                    case E_INPUT_SOURCE_CVBS:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "AV1";
                        break;
                    case E_INPUT_SOURCE_CVBS2:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                        mSourceInfo.miIndex = 2;
                        mSourceInfo.mstrName = "AV2";
                        break;
                    case E_INPUT_SOURCE_CVBS3:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                        mSourceInfo.miIndex = 3;
                        mSourceInfo.mstrName = "AV3";
                        break;
                    case E_INPUT_SOURCE_CVBS4:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                        mSourceInfo.miIndex = 4;
                        mSourceInfo.mstrName = "AV4";
                        break;
                    case E_INPUT_SOURCE_CVBS_MAX:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_CVBS;
                        mSourceInfo.miIndex = 5;
                        mSourceInfo.mstrName = "AV5";
                        break;

                    // Svideo Source Type
                    case E_INPUT_SOURCE_SVIDEO:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SVIDEO;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "SVIDEO1";
                        break;
                    case E_INPUT_SOURCE_SVIDEO2:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SVIDEO;
                        mSourceInfo.miIndex = 2;
                        mSourceInfo.mstrName = "SVIDEO2";
                        break;
                    case E_INPUT_SOURCE_SVIDEO_MAX:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SVIDEO;
                        mSourceInfo.miIndex = 3;
                        mSourceInfo.mstrName = "SVIDEO3";
                        break;

                    // SCart Source Type
                    case E_INPUT_SOURCE_SCART:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SCART;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "SCART1";
                        break;
                    case E_INPUT_SOURCE_SCART2:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SCART;
                        mSourceInfo.miIndex = 2;
                        mSourceInfo.mstrName = "SCART2";
                        break;
                    case E_INPUT_SOURCE_SCART_MAX:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_SCART;
                        mSourceInfo.miIndex = 3;
                        mSourceInfo.mstrName = "SCART3";
                        break;

                    // YPBPR Source Type
                    case E_INPUT_SOURCE_YPBPR:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_YPBPR;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "YPBPR1";
                        break;
                    case E_INPUT_SOURCE_YPBPR2:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_YPBPR;
                        mSourceInfo.miIndex = 2;
                        mSourceInfo.mstrName = "YPBPR2";
                        break;
                    case E_INPUT_SOURCE_YPBPR_MAX:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_YPBPR;
                        mSourceInfo.miIndex = 3;
                        mSourceInfo.mstrName = "YPBPR3";
                        break;

                    // VGA Source Type
                    case E_INPUT_SOURCE_VGA:
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_VGA;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "VGA";
                        break;

                    case E_INPUT_SOURCE_HDMI:
                        // HDMI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "HDMI1";
                        break;
                    case E_INPUT_SOURCE_HDMI2:
                        // HDMI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                        mSourceInfo.miIndex = 2;
                        mSourceInfo.mstrName = "HDMI2";
                        break;
                    case E_INPUT_SOURCE_HDMI3:
                        // HDMI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                        mSourceInfo.miIndex = 3;
                        mSourceInfo.mstrName = "HDMI3";
                        break;
                    case E_INPUT_SOURCE_HDMI4:
                        // HDMI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                        mSourceInfo.miIndex = 4;
                        mSourceInfo.mstrName = "HDMI4";
                        break;
                    case E_INPUT_SOURCE_HDMI_MAX:
                        // HDMI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_HDMI;
                        mSourceInfo.miIndex = 5;
                        mSourceInfo.mstrName = "HDMI5";
                        break;
                    case E_INPUT_SOURCE_DVI:
                        // DVI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                        mSourceInfo.miIndex = 1;
                        mSourceInfo.mstrName = "DVI1";
                        break;
                    case E_INPUT_SOURCE_DVI2:
                        // DVI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                        mSourceInfo.miIndex = 2;
                        mSourceInfo.mstrName = "DVI2";
                        break;
                    case E_INPUT_SOURCE_DVI3:
                        // DVI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                        mSourceInfo.miIndex = 3;
                        mSourceInfo.mstrName = "DVI3";
                        break;
                    case E_INPUT_SOURCE_DVI4:
                        // DVI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                        mSourceInfo.miIndex = 4;
                        mSourceInfo.mstrName = "DVI4";
                        break;
                    case E_INPUT_SOURCE_DVI_MAX:
                        // DVI Source Type
                        mSourceInfo.meType = EnumSourceType.SOURCE_TYPE_DVI;
                        mSourceInfo.miIndex = 5;
                        mSourceInfo.mstrName = "DVI5";
                        break;
                    default:
                        break;
                }
                lSourceInfos.add(mSourceInfo);
            }
        }
        return lSourceInfos;
    }

    /**
     * Select InputSource
     *
     * @param input Expected Source to be Changed
     * 
     */
    public int selectInputSource(SourceInfo input) {
        int iRet = 1;
        EnumInputSource meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
        if (input == null) {
            Log.i(TAG, "input is error!");
            iRet = 1;
        }else {
            // Cleared before mapping and set again only for TV index 2. The flag is set before the
            // platform call, so it stays true even if that call then fails.
            bIsDtvSource = false;

            // Accepted indexes are TV 1–2, CVBS 1–4, SVIDEO 1–2, YPBPR 1–2, VGA 1, DVI 1–4, HDMI
            // 1–4 and SCART 1–2; anything else maps to E_INPUT_SOURCE_NONE. Entries the getters
            // build from *_MAX constants (e.g. HDMI index 5, SCART index 3) therefore return 1
            // here.
            switch (input.meType) {
                case SOURCE_TYPE_TV:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_ATV;
                    }else if (input.miIndex == 2) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_DTV;
                        bIsDtvSource = true;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;

                case SOURCE_TYPE_CVBS:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_CVBS;
                    }else if (input.miIndex == 2) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_CVBS2;
                    }else if (input.miIndex == 3) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_CVBS3;
                    }else if (input.miIndex == 4) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_CVBS4;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;
                case SOURCE_TYPE_SVIDEO:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_SVIDEO;
                    }else if (input.miIndex == 2) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_SVIDEO2;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;
                case SOURCE_TYPE_YPBPR:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_YPBPR;
                    }else if (input.miIndex == 2) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_YPBPR2;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;
                case SOURCE_TYPE_VGA:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_VGA;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;
                case SOURCE_TYPE_DVI:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_DVI;
                    }else if (input.miIndex == 2) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_DVI2;
                    }else if (input.miIndex == 3) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_DVI3;
                    }else if (input.miIndex == 4) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_DVI4;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;
                case SOURCE_TYPE_HDMI:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_HDMI;
                    }else if (input.miIndex == 2) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_HDMI2;
                    }else if (input.miIndex == 3) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_HDMI3;
                    }else if (input.miIndex == 4) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_HDMI4;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;
                case SOURCE_TYPE_SCART:
                    if (input.miIndex == 1) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_SCART;
                    }else if (input.miIndex == 2) {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_SCART2;
                    } else {
                        meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    }
                    break;
                case SOURCE_TYPE_COMBI:
                    meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    break;
                default:
                    meInputSrc = EnumInputSource.E_INPUT_SOURCE_NONE;
                    break;

            }
            try {
                // E_INPUT_SOURCE_NONE marks a failed mapping; the platform is not called and iRet
                // keeps its initial 1.
                if (meInputSrc != EnumInputSource.E_INPUT_SOURCE_NONE) {
                    if(mISourceManager.selectInputSource(meInputSrc)) {
                        // The status changes only when the platform confirms the switch; a refused
                        // switch leaves the previous status in place.
                        ePlayerStatus = EnumPlayerStatus.PLAYING;
                        iRet = 0;
                    }else {
                        Log.i(TAG, "select input source fail!");
                    }
                }
            } catch (SourceNotFoundException e) {
                e.printStackTrace();
        }
        }
        return iRet;
    }

    /**
     * get videoinfo of Current Source
     * 
     * @return SourceVideoInfo
     */
    public SourceVideoInfo getCurSourceVideoInfo() {
        SourceVideoInfo mSourceVideoInfo = new SourceVideoInfo();
        VideoInfo mVideoInfo = new VideoInfo();
        mVideoInfo = mTVPlayer.getVideoInfo();
        if (mVideoInfo == null) {
            Log.i(TAG, "get current source video info fail!");
            mSourceVideoInfo = null;
        }else {
            mSourceVideoInfo.mbProgressive = mVideoInfo.mbProgressive;
            mSourceVideoInfo.miFrameRate = mVideoInfo.miFrameRate;
            mSourceVideoInfo.miVideoHeight = mVideoInfo.miVideoHeight;
            // The platform's width field is copied into miVideoWith.
            mSourceVideoInfo.miVideoWith = mVideoInfo.miVideoWidth;
            // Each platform color system maps to the local constant of the same name. A platform
            // value outside these eight matches no case, so meColorSystem stays null.
            switch (mVideoInfo.meColorSystem) {
                case COLOR_SYSTEM_AUTO:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_AUTO;
                    break;
                case COLOR_SYSTEM_PAL:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL;
                    break;
                case COLOR_SYSTEM_NTSC:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_NTSC;
                    break;
                case COLOR_SYSTEM_SECAM:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_SECAM;
                    break;
                case COLOR_SYSTEM_NTSC443:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_NTSC443;
                    break;
                case COLOR_SYSTEM_PAL_M:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL_M;
                    break;
                case COLOR_SYSTEM_PAL_N:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL_N;
                    break;
                case COLOR_SYSTEM_PAL_60:
                    mSourceVideoInfo.meColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL_60;
                    break;
            }
        }
        return mSourceVideoInfo;
    }

    /**
     * Get Current Source 3D Mode
     *
     * @return EnumSource3DMode
     */
    public EnumSource3DMode getCurSource3DMode() {
        // Both defaults matter: if get3DMode throws, me3DMode stays CH_3D_MODE_OFF and the method
        // returns SOURCE_3D_NONE.
        EnumSource3DMode meDDDMode = EnumSource3DMode.SOURCE_3D_NONE;
        ChOsType.ENUM3DMode me3DMode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF;
        try{
            me3DMode = mThreeDimensionManager.get3DMode();
        } catch (TVCommonException e) {
            e.printStackTrace();
        }
        switch (me3DMode) {
            case CH_3D_MODE_OFF:
                meDDDMode = EnumSource3DMode.SOURCE_3D_NONE;
                break;
            case CH_3D_MODE_SBS:
                meDDDMode = EnumSource3DMode.SOURCE_3D_SIDE_BY_SIDE;
                break;
            case CH_3D_MODE_TP:
                meDDDMode = EnumSource3DMode.SOURCE_3D_TOP_BOTTOM;
                break;
            case CH_3D_MODE_HL:
                meDDDMode = EnumSource3DMode.SOURCE_3D_LINE_BY_LINE_HORIZONTAL;
                break;
            case CH_3D_MODE_VL:
                meDDDMode = EnumSource3DMode.SOURCE_3D_LINE_BY_LINE_VETICAL;
                break;
            // The platform's automatic mode is reported to callers as SOURCE_3D_FRAME_PACKET.
            case CH_3D_MODE_AUTO:
                meDDDMode = EnumSource3DMode.SOURCE_3D_FRAME_PACKET;
                break;
            // Any platform mode not listed above is reported as SOURCE_3D_UNKOWN rather than
            // failing.
            default:
                meDDDMode = EnumSource3DMode.SOURCE_3D_UNKOWN;
                break;
        }
        return meDDDMode;
    }

    /**
     * Each platform getter sits in its own try block, so one TVManagerNotInitException leaves only
     * that handle null while the rest are still fetched.
     */
    private SourceManager(Context context) {
        mTVManager = TVManager.getInstance(context);
        try {
            mISourceManager = mTVManager.getSourceManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        try {
            mTVPlayer = mTVManager.getTVPlayer();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        try {
            mResourceManager = mTVManager.getResourceManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        try {
            mThreeDimensionManager = mTVManager.getThreeDimensionManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        // Set last, after all handle lookups, whether or not any of them failed.
        ePlayerStatus = EnumPlayerStatus.INITAIL;
    }

    /**
     * Double-checked creation under the class lock builds only one instance. The context is used
     * only by the call that creates the instance; contexts passed on later calls are ignored.
     */
    public static SourceManager getInstance(Context context) {
        if (mSourceManager == null) {
            synchronized (SourceManager.class) {
                if (mSourceManager == null) {
                    mSourceManager = new SourceManager(context);
                }
            }
        }
        return mSourceManager;
    }

    /**
     * Sends the event to the current client listener, if any; with no listener the event is
     * dropped.
     */
    private void callNotifyEventListener(EnumPlayerNotifyEvent enumPlayerNotifyEvent) {
        if (mEventListener != null) {
            mEventListener.onPlayerNotify(enumPlayerNotifyEvent);
        }
    }

    @Override
    public int registerNotifyEventListener(IPlayerNotifyEventListener IListener) {
        mEventListener = IListener;
        return 0;
    }

    @Override
    public int unRegisterNotifyEventListener(IPlayerNotifyEventListener IListener) {
        mEventListener = null;
        return 0;
    }

    @Override
    public EnumPlayerStatus getPlayerStatus() {
        return ePlayerStatus;
    }
}
