/*
 * Adapts a remote ITVService to the analog-TV player, source-manager, resource and DTV query
 * interfaces. Most methods forward one call to the static service proxy. A RemoteException is then
 * either printed and replaced by a fallback value, or turned into a checked exception for channel
 * and source failures. Static onScan*, onSignal*, onSourcePlugOnOff and onResourceLose methods
 * pass events to one listener per kind, held in static fields that the register methods set before
 * registering TVCallBackHandler for the matching callback item. Play mode, freeze, plug detection,
 * PIP/POP mode, focus window and sub-window are cached locally rather than queried. getInstance
 * must succeed first, because every forwarding method dereferences mTVService.
 */
package com.syvovio.tvos.impl;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl implements IATVPlayer, ISourceManager
{
    private static String TAG = "[TVOS]PlayerImpl";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile PlayerImpl _playerImpl = null;
    /**
     * Shared by every forwarding method and assigned only when the singleton is first created;
     * until then it is null and any forwarding call throws NullPointerException.
     */
    private static ITVService mTVService = null;

    //for Atv operator
    private static ChOsType.EnumATVPlayMode mATVPlayMode;
    /**
     * Only one scan listener is held; each startScan replaces it, and onScanStopped clears it.
     */
    private static IATVPlayer.IATVScanListener mATVScanListener = null;

    //for TV operator
    private static ITVPlayer.IPlayerStatusListener mTVPlayListener = null;
    /**
     * Like mTVPlayListener, a single slot that is replaced by each register call and cleared by
     * unregister whatever argument is given.
     */
    private static IResourceManager.IResourceListener mResourceListener = null;

    //use for vif
    private boolean mbFreezeVideo = false;
    /**
     * Starts true without asking the service; updated like mbFreezeVideo only after a successful
     * remote call.
     */
    private boolean mbSourcePlugDetect = true;

    /**
     * Static cached PIP/POP mode, changed only when enablePip or enablePop report E_PIP_SUCCESS
     * and reset by disablePipPopMode.
     */
    private static EnumPipMode mTvPipPopMode;
    /**
     * Focus window cache, changed only when switchFocusWindow_proxy returns true; starts at the
     * main window.
     */
    private ChOsType.EnumScalerWindow mScalerFocusWindow = ChOsType.EnumScalerWindow.E_MAIN_WINDOW;
    /**
     * Holds the same VideoWindowInfo object the caller passed to enablePip or setPipSubWindow, not
     * a copy; starts as an all-zero window.
     */
    private VideoWindowInfo mSubVideoWindowInfo = new VideoWindowInfo(0, 0, 0, 0);

    /**
     * Private so instances come only from getInstance; it writes the static play and PIP modes,
     * which therefore reset only at that single creation.
     */
    private PlayerImpl()
    {
        mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;
        mTvPipPopMode = EnumPipMode.E_NORMAL_MODE;
    }

    /**
     * Returns the shared instance, creating it only when the caller's class name is one of the
     * four listed proxy classes. Any other caller gets whatever instance already exists, which is
     * null if no listed proxy has called yet. A null obj throws NullPointerException at the
     * getClass call.
     */
    public static PlayerImpl getInstance(Object obj, ITVService tvService)
    {
        String strObjName = obj.getClass().getName();
        // The unsynchronized null test skips locking once the instance exists; the name test
        // decides whether this caller may create it.
        if ((strObjName.equals("com.syvovio.tvos.atv.ATVPlayerImplProxy") ||
                strObjName.equals("com.syvovio.tvos.common.TVPlayerImplProxy") ||
                strObjName.equals("com.syvovio.tvos.common.SourceManagerImplProxy") ||
                strObjName.equals("com.syvovio.tvos.common.ResourceManagerImplProxy")) &&
                _playerImpl == null)
        {
            synchronized (PlayerImpl.class)
            {
                // Re-checked under the lock so two racing proxies create one instance; the losing
                // caller's tvService argument is dropped, and later tvService arguments are never
                // stored.
                if (_playerImpl == null)
                {
                    mTVService = tvService;
                    _playerImpl = new PlayerImpl();
                }
            }
        }
        return _playerImpl;
    }


    /**
     * Both a false reply and a RemoteException become ChannelNotFoundException, so callers never
     * see false: a normal return always means the service accepted the channel.
     */
    @Override
    public boolean play(int iChannelNum) throws ChannelNotFoundException
    {
        try {
            if(!mTVService.play_proxy(iChannelNum))
                throw new ChannelNotFoundException();
        } catch (RemoteException e) {
            throw new ChannelNotFoundException();
        }
        return true;
    }

    /**
     * Same mapping as play: true, or ChannelNotFoundException for either a false reply or a
     * transport failure.
     */
    @Override
    public boolean playNextChannel(boolean bUp) throws ChannelNotFoundException
    {
        try {
            if (!mTVService.playNextChannel_proxy(bUp))
                throw new ChannelNotFoundException();
        } catch (RemoteException e) {
            throw new ChannelNotFoundException();
        }
        return true;
    }

    /**
     * Answered from the cached field, so it shows the mode set by startScan even before the
     * service reports anything.
     */
    @Override
    public ChOsType.EnumATVPlayMode getPlaySt()
    {
        return mATVPlayMode;
    }

    @Override
    public int getChannelPlayTime(int iChannelNum)
    {
        // 0 is returned on RemoteException, which callers cannot tell apart from a real play time
        // of 0.
        int iret = 0;
        try {
            iret = mTVService.getChannelPlayTime_proxy(iChannelNum);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iret;
    }

    @Override
    public boolean isAftEnabled()
    {
        // Defaults to false when the service cannot be reached; there is no local cache of the AFT
        // setting.
        boolean bAftEnabled = false;
        try {
            bAftEnabled = mTVService.isAftEnabled_proxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bAftEnabled;
    }

    @Override
    public void enableAft()
    {
        // enableAft and disableAft share updateAft_proxy and differ only in the flag; isAftEnabled
        // always asks the service instead of remembering this.
        try {
            mTVService.updateAft_proxy(true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableAft()
    {
        try {
            mTVService.updateAft_proxy(false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTunerPllStep()
    {
        // -1 is the value left when the remote call fails.
        int iRet = -1;
        try {
            iRet = mTVService.getTunerPllStep_proxy();
            Log.d("getTunerPllStep", "  :" + iRet);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    @Override
    public void setPlayFreq(int iFreqz)
    {
        try {
            // No status is returned, and a failure is only printed.
            mTVService.setPlayFreq_proxy(iFreqz);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScan(ChOsType.EnumATVScanMode eScanMode, int iStartChannel, IATVPlayer.IATVScanListener scanListener)
            throws ChannelNotFoundException
    {
        // The listener is stored before the callback is registered and the scan started, so scan
        // events read a listener that is already in place.
        mATVScanListener = scanListener;

        try {
            // A failed registration is only printed; the scan is still started below.
            mTVService.registerCallback(TVCallBackHandler.getInstance(),ChOsType.ENUMCallBackItem.CH_CALLBACK_SCAN.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Maps scan mode to play mode: for example ATV_SCAN_MANUALSCAN_DN becomes
        // ATV_PLAY_MANUALSCAN_DN; any scan mode not listed falls back to ATV_PLAY_NORMAL.
        switch (eScanMode)
        {
            case ATV_SCAN_AUTOSCAN:
                mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_AUTOSCAN;
                break;
            case ATV_SCAN_MANUALSCAN_UP:
                mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_MANUALSCAN_UP;
                break;
            case ATV_SCAN_MANUALSCAN_DN:
                mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_MANUALSCAN_DN;
                break;
            default:
                mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;
                break;
        }
        try {
            // The scan mode crosses the boundary as its ordinal, so the order of EnumATVScanMode
            // constants must match what the service expects.
            mTVService.startScan_proxy(eScanMode.ordinal(), iStartChannel);
        } catch (RemoteException e) {
            throw new ChannelNotFoundException();
        }
    }

    @Override
    public void pauseScan()
    {
        try {
            mTVService.pauseScan_proxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeScan()
    {
        try {
            mTVService.resumeScan_proxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopScan()
    {
        // Neither the listener nor the play mode is reset here; that happens only when
        // onScanStopped arrives.
        try {
            mTVService.stopScan_proxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public static void onScanFreq(int iPercent, int iFreqs)
    {
        // Every scan event is silently dropped when no listener is stored.
        if (mATVScanListener != null)
        {
            mATVScanListener.onScanFreq(iPercent, iFreqs);
        }
    }

    public static void onScanChannel(int iPercent, int iFreqs, int iChannelNum)
    {
        if (mATVScanListener != null)
        {
            mATVScanListener.onScanChannel(iPercent, iFreqs, iChannelNum);
        }
    }

    /**
     * Completion leaves the listener and play mode in place; only onScanStopped clears them.
     */
    public static void onScanCompleted()
    {

        if (mATVScanListener != null)
        {
            mATVScanListener.onScanCompleted();
        }
    }

    /**
     * Clears state and then notifies. The listener is copied and the field and play mode are reset
     * before it is called, so a listener that starts a new scan from onScanStopped keeps its new
     * listener and scan mode instead of having them wiped afterwards.
     */
    public static void onScanStopped()
    {

        if (mATVScanListener != null)
        {
            IATVPlayer.IATVScanListener listener = mATVScanListener;
            mATVScanListener = null;
            mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;

            listener.onScanStopped();

        }
    }


    public static void onScanError(ChOsType.EnumScanErrType eErrorType)
    {
        if (mATVScanListener != null)
        {
            mATVScanListener.onScanError(eErrorType);
        }
    }

    @Override
    public EnumAudioSystem getPlayAudioMode() throws TVCommonException
    {
        // A reply up to the ordinal of AUDIO_IGR_BILINGAL is used as an index into
        // EnumAudioSystem, so 0 gives the first constant. A larger reply throws TVCommonException,
        // which this catch does not handle, so it reaches the caller. A RemoteException leaves the
        // result null.
        int iPlayAudioMode = 0;
        EnumAudioSystem eAudSys = null;
        try {
            iPlayAudioMode = mTVService.getPlayAudioMode_proxy();
            if (iPlayAudioMode <= EnumAudioSystem.AUDIO_IGR_BILINGAL.ordinal()) {
                eAudSys = EnumAudioSystem.values()[iPlayAudioMode];
            } else {
                throw new TVCommonException("AudioMode illegal");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return eAudSys;
    }

    /*Optional*/
    @Override
    public void updateAudioMtsSel(int iMtsSel)
    {
        try {
            // The selection index goes to the service unchanged and nothing is reported back.
            mTVService.updateAudioMtsSel_proxy(iMtsSel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void freezeVideo()
    {
        try {
            mTVService.freezeVideo_proxy(true);
            // Set after the remote call, so a RemoteException leaves the cached freeze state
            // unchanged.
            mbFreezeVideo = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unFreezeVideo()
    {
        try {
            mTVService.freezeVideo_proxy(false);
            mbFreezeVideo = false;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFreezeVideo()
    {
        // Reports only the cached flag, which only freezeVideo and unFreezeVideo in this object
        // change.
        return mbFreezeVideo;
    }

    @Override
    public void muteVideo()
    {
        Log.d("muteVideo", "AP mute !!!!!!!!!!!!!!!!!!!!!!!!!!");
        try {
            // Unlike freeze, mute state is not cached; isMuteVideo queries the service each time.
            mTVService.muteVideo_proxy(true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unmuteVideo()
    {
        Log.d("unmuteVideo", "AP unmute !!!!!!!!!!!!!!!!!!!!!!!!!!");
        try {
            mTVService.muteVideo_proxy(false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isMuteVideo()
    {
        boolean bret = false;
        try {
            bret = mTVService.isMuteVideo_proxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }


    @Override
    public void disableSourcePlugDetect()
    {

        try {
            mTVService.enableSourcePlugDetect(false);
            // Cleared only after the service accepts the change without a RemoteException.
            mbSourcePlugDetect = false;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableSourcePlugDetect()
    {
        try {
            mTVService.enableSourcePlugDetect(true);
            mbSourcePlugDetect = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSourcePlugEnable()
    {
        // Answered from the local flag set by the enable and disable calls, not from the service.
        return mbSourcePlugDetect;
    }

    @Override
    public boolean isSourcePlugOn(EnumInputSource eInputSource)
    {
        // Defaults to false when the service cannot be reached.
        boolean bret = false;
        try {
            bret = mTVService.isSourcePlugOn_proxy(eInputSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public List<EnumInputSource> getInputSourceList() throws SourceNotFoundException
    {
        // The list is wrapped in an InputSourceModel handed to the service, and the same list
        // object is returned, holding whatever the call leaves in it. A false reply throws
        // SourceNotFoundException; a RemoteException returns null rather than an empty list.
        List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
        InputSourceModel srcModel = new InputSourceModel(inputSrcLst);

        try {
            if (!mTVService.getInputSourceList_proxy(srcModel))
                throw new SourceNotFoundException();
        } catch (RemoteException e) {
            e.printStackTrace();
            inputSrcLst = null;
        }
        return inputSrcLst;
    }

    @Override
    public boolean selectInputSource(EnumInputSource eInputSource)
            throws SourceNotFoundException
    {
        boolean bResult = false;
        try {
            // The source is sent as its ordinal. A false reply throws, so a false return value
            // only ever means the remote call failed.
            if (!mTVService.selectInputSource_proxy(eInputSource.ordinal()))
                throw new SourceNotFoundException();

            bResult = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bResult;
    }

    /*This function is deprecated, selectInputSource(EnumInputSource eInputSource)*/
    @Override
    @Deprecated
    public boolean selectInputSource(EnumInputSource eInputSource, int iChannelNum,
                                     boolean bBackgroudPlay) throws SourceNotFoundException
    {
        boolean bResult = false;
        try {
            // The channel number and background flag are only logged; the service receives only
            // the source ordinal, exactly as in the one-argument overload.
            Log.d(TAG, "selectInputSource " + eInputSource.toString() + "iChannelNum" + iChannelNum + "bBGPlay" + bBackgroudPlay);
            if (!mTVService.selectInputSource_proxy(eInputSource.ordinal()))
                throw new SourceNotFoundException();
            bResult = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bResult;
    }

    @Override
    public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource ePipInputSource)
            throws SourceNotFoundException
    {
        int iCurInputSource = -1;
        boolean bPipInputSource = false;
        EnumInputSource eInputSource = null;
        try {
            // E_MAIN_INPUT_SOURCE asks for the main source; every other value asks for the PIP
            // source.
            if (ePipInputSource == ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE)
                bPipInputSource = false;
            else
                bPipInputSource = true;
            iCurInputSource = mTVService.getCurInputSource_proxy(bPipInputSource);

            // Only replies below the ordinal of E_INPUT_SOURCE_NONE are mapped by position;
            // E_INPUT_SOURCE_NONE itself or any higher value throws SourceNotFoundException. A
            // RemoteException returns null.
            if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
                eInputSource = EnumInputSource.values()[iCurInputSource];
            } else{
                throw new SourceNotFoundException();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return eInputSource;
    }

    /*This function is deprecated, getCurInputSource(EnumPipInputSource ePipInputSource)*/
    @Override
    @Deprecated
    public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource ePipInputSource,
                                             boolean bBackgroudPlay) throws SourceNotFoundException
    {
        int iCurInputSource = -1;
        boolean bPipInputSource = false;
        EnumInputSource eInputSource = null;
        try {
            if (ePipInputSource == ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE)
                bPipInputSource = false;
            else
                bPipInputSource = true;
            iCurInputSource = mTVService.getCurInputSource_proxy(bPipInputSource);

            // The bBackgroudPlay argument is not used; this body does the same as the one-argument
            // overload.
            if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
                eInputSource = EnumInputSource.values()[iCurInputSource];
            } else{
                throw new SourceNotFoundException();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return eInputSource;
    }

    @Override
    public boolean returnLastInputSource(ChOsType.EnumPipInputSource ePipInputSource)
            throws SourceNotFoundException
    {
        boolean bResult = true;
        boolean bPipInputSource = false;
        try {
            // Main versus PIP is chosen the same way as in getCurInputSource, and a false reply
            // throws SourceNotFoundException.
            if (ePipInputSource == ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE)
                bPipInputSource = false;
            else
                bPipInputSource = true;
            bResult = mTVService.returnLastInputSource_proxy(bPipInputSource);
            if(!bResult)
                throw new SourceNotFoundException();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return bResult;
    }

    @Override
    public EnumPipMode getCurPipMode()
    {
        // Cached value; the service is not asked.
        return mTvPipPopMode;
    }

    @Override
    public void disablePipPopMode()
    {
        // Only the cached mode is reset here; nothing is sent to the service, and the cached
        // sub-window and focus window are left as they are.
        mTvPipPopMode = EnumPipMode.E_NORMAL_MODE;
    }


    @Override
    public final List<EnumInputSource> getPipSupportedSourceList(EnumInputSource eMainInputSource) throws SourcePipNotSupException
    {
        List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
        InputSourceModel srcModel = new InputSourceModel(inputSrcLst);
        try {
            // Shares getPipPopSupportedSourceList_proxy with the POP variant and differs only in
            // passing E_PIP_MODE. A false reply throws SourcePipNotSupException; a RemoteException
            // returns null.
            if (!mTVService.getPipPopSupportedSourceList_proxy(EnumPipMode.E_PIP_MODE, eMainInputSource, srcModel))
                throw new SourcePipNotSupException();

        } catch (RemoteException e) {
            e.printStackTrace();
            inputSrcLst = null;
        }
        return inputSrcLst;
    }

    @Override
    public final EnumPipReturn enablePip(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc,
                                         VideoWindowInfo dispWinInfo)
    {
        // E_PIP_NOT_SUPPORT is what the caller gets if the remote call fails.
        EnumPipReturn ePipOpReturn = EnumPipReturn.E_PIP_NOT_SUPPORT;
        try {
            ePipOpReturn = mTVService.enablePip_proxy(eMainInputSrc, eSubInputSrc, dispWinInfo);
            // The cached mode and sub-window change only on E_PIP_SUCCESS; any other return value
            // leaves both as they were.
            if (ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS) {
                mTvPipPopMode = EnumPipMode.E_PIP_MODE;
                mSubVideoWindowInfo = dispWinInfo;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ePipOpReturn;
    }

    @Override
    public final List<EnumInputSource> getPopSupportedSourceList(EnumInputSource eMainInputSource) throws SourcePipNotSupException
    {

        // Same pattern as getPipSupportedSourceList but with E_POP_MODE, so both lists come from
        // one service call distinguished by mode.
        List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
        InputSourceModel srcModel = new InputSourceModel(inputSrcLst);
        try {
            if (!mTVService.getPipPopSupportedSourceList_proxy(EnumPipMode.E_POP_MODE, eMainInputSource, srcModel))
                throw new SourcePipNotSupException();

        } catch (RemoteException e) {
            e.printStackTrace();
            inputSrcLst = null;
        }
        return inputSrcLst;
    }


    @Override
    public final EnumPipReturn enablePop(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc)
    {
        EnumPipReturn ePipOpReturn = EnumPipReturn.E_PIP_NOT_SUPPORT;
        try {
            // Success switches only the cached mode to POP; the cached sub-window is not touched,
            // since no window is passed.
            ePipOpReturn = mTVService.enablePop_proxy(eMainInputSrc, eSubInputSrc);
            if (ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS)
                mTvPipPopMode = EnumPipMode.E_POP_MODE;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ePipOpReturn;
    }

    @Override
    public final boolean setPipSubWindow(VideoWindowInfo dispWinInfo) throws TVCommonException
    {
        boolean bRet = false;
        try {
            // A false reply throws TVCommonException, and true caches the caller's window object.
            // A RemoteException returns false without throwing.
            bRet = mTVService.setPipSubWindow_proxy(dispWinInfo);
            if(!bRet)
                throw new TVCommonException("Pip window set fail");
            else
                mSubVideoWindowInfo = dispWinInfo;

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bRet;
    }

    @Override
    public final boolean setPipDisplayFocusWindow(ChOsType.EnumScalerWindow enScalerWindow)
    {
        boolean bRet = false;
        boolean bMainWin = false;
        try {
            // bMainWin is false for E_MAIN_WINDOW and true for any other window, and that value is
            // what switchFocusWindow_proxy receives.
            if (enScalerWindow == ChOsType.EnumScalerWindow.E_MAIN_WINDOW)
                bMainWin = false;
            else
                bMainWin = true;
            bRet = mTVService.switchFocusWindow_proxy(bMainWin);
            if (bRet)
                mScalerFocusWindow = enScalerWindow;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return bRet;
    }

    @Override
    public final ChOsType.EnumScalerWindow getPipDisplayFocusWindow()
    {
        // Cached value from the last successful setPipDisplayFocusWindow, or the main window if
        // none has succeeded.
        return mScalerFocusWindow;
    }

    @Override
    public boolean setSourceNameIndex(EnumInputSource inputSource, int index)
    {
        boolean bRet = false;

        try
        {
            // The service's boolean is returned as is, and false also covers a RemoteException.
            bRet = mTVService.setSourceNameIndex(inputSource, index);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return bRet;
    }

    @Override
    public int getSourceNameIndex(EnumInputSource inputSource)
    {
        int iRet = 0;

        try
        {
            iRet = mTVService.getSourceNameIndex(inputSource);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        // Negative replies are clamped, so -1 from the service becomes 0; a RemoteException also
        // yields 0.
        if (iRet < 0)
        {
            iRet = 0;
        }
        return iRet;
    }

    @Override
    public List<String> getSourceNames()
    {
        List<String> sourceNames = null;

        try
        {
            // null when the service cannot be reached.
            sourceNames = mTVService.getSourceNames();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return sourceNames;
    }

    @Override
    public String getCurrSourceName()
    {
        String result = null;
        try
        {
            // The service is called twice, once for the log and once for the result; the empty
            // string makes the log message non-null even when the name is null.
            Log.d("getCurrSourceName", mTVService.getCurrSourceName() + "");
            result = mTVService.getCurrSourceName();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getSourceWatchedTimes(EnumInputSource inputSource)
    {
        int result = 0;
        try
        {
            // 0 on RemoteException.
            result = mTVService.getSourceWatchedTimes(inputSource);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setSourceWatchedTimes(EnumInputSource inputSource, int times)
    {
        try
        {
            mTVService.setSourceWatchedTimes(inputSource, times);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public EnumInputSource getPowerOnInputSource()
    {
        // E_INPUT_SOURCE_ATV is returned if the service cannot be reached.
        EnumInputSource result = EnumInputSource.E_INPUT_SOURCE_ATV;
        try
        {
            result = mTVService.getPowerOnInputSource();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setSmartSourceOnOff(boolean smartSourceOnOff)
    {
        try
        {
            mTVService.setSmartSourceOnOff(smartSourceOnOff);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public boolean getSmartSourceOnOff()
    {
        // Defaults to true, so a RemoteException reports the smart-source setting as on.
        boolean result = true;
        try
        {
            result = mTVService.getSmartSourceOnOff();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean registerStatusListener(ITVPlayer.IPlayerStatusListener Ilistener)
    {
        // Replaces any earlier player listener; only one is held. The return value is true even if
        // callback registration failed.
        mTVPlayListener = Ilistener;

        try
        {
            mTVService.registerCallback(TVCallBackHandler.getInstance(),ChOsType.ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean unRegisterStatusListener(ITVPlayer.IPlayerStatusListener Ilistener)
    {
        // The argument is not compared: whatever listener is stored is cleared, and the player
        // callback is unregistered.
        mTVPlayListener = null;

        try
        {
            mTVService.unregisterCallback(TVCallBackHandler.getInstance(),ChOsType.ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return true;
    }

    public static void onSignalLock()
    {
        // Each signal and plug event is dropped when no player listener is registered.
        if (mTVPlayListener != null)
        {
            mTVPlayListener.onSignalLock();
        }
    }

    public static void onSignalLost()
    {
        if (mTVPlayListener != null)
        {
            mTVPlayListener.onSignalLost();
        }
    }

    public static void onSignalUnsupported()
    {
        if (mTVPlayListener != null)
        {
            mTVPlayListener.onSignalUnsupported();
        }
    }

    public static void onSignalBlocked()
    {
        if (mTVPlayListener != null)
        {
            mTVPlayListener.onSignalBlocked();
        }
    }

    public static void onChannelInfoChange(EnumAudioSystem eAudioSys)
    {
        if (mTVPlayListener != null)
        {
            // The audio system is passed through unchanged.
            mTVPlayListener.onChannelInfoChange(eAudioSys);
        }
    }

    public static void onSourcePlugOnOff(boolean bPlugOn, EnumInputSource eInputSource)
    {
        if (mTVPlayListener != null)
        {
            mTVPlayListener.onSourcePlugOnOff(bPlugOn, eInputSource);
        }
    }

    @Override
    public boolean isHdmiMode()
    {
        boolean bret = false;
        try
        {
            // False when the service cannot be reached.
            bret = mTVService.isHdmiMode_proxy();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public boolean isSignalStable()
    {
        boolean bret = false;
        try
        {
            // False when the service cannot be reached, the same value as an unstable signal.
            bret = mTVService.isSignalStable_proxy();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public VideoInfo getVideoInfo()
    {
        // A fresh VideoInfo is handed to the service and returned even after a RemoteException, in
        // which case it keeps its default-constructed contents.
        VideoInfo mVideoInfo = new VideoInfo();

        try
        {
            mTVService.getVideoInfo_proxy(mVideoInfo);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return mVideoInfo;
    }

    @Override
    public boolean isVideoPlaying() {
        boolean bret = false;
        try {
            bret = mTVService.isVideoPlaying();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public boolean isPlaying()
    {
        boolean bret = false;
        try
        {
            bret = mTVService.isPlaying_proxy();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public void setPlayWindow(VideoWindowInfo videoWinInfo)
    {
        try
        {
            mTVService.setPlayWindow_proxy(videoWinInfo);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public VideoWindowInfo getPlayWindow()
    {
        // Filled by the service; on RemoteException the default-constructed window is returned.
        VideoWindowInfo videoWindowInfo = new VideoWindowInfo();
        try
        {
            mTVService.getPlayWindow_proxy(videoWindowInfo);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return videoWindowInfo;
    }

    @Override
    public VideoWindowInfo getVideoFullWindow()
    {
        // Same pattern as getPlayWindow but through getFullPlayWindow_proxy.
        VideoWindowInfo videoWindowInfo = new VideoWindowInfo();
        try
        {
            mTVService.getFullPlayWindow_proxy(videoWindowInfo);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return videoWindowInfo;
    }


    @Override
    public VideoWindowInfo getPipSubWindow()
    {
        // Not queried: it is the window last stored by a successful enablePip or setPipSubWindow,
        // otherwise the initial all-zero window.
        return mSubVideoWindowInfo;
    }

    @Override
    public boolean isFullDisplayWindow() {
        // Defaults to true when the service cannot be reached.
        boolean bret = true;
        try {
            bret = mTVService.isFullDisplayWindow();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public boolean resetDisplayWindow() {
        boolean bret = false;
        try {
            bret = mTVService.resetDisplayWindow();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public boolean setOverScanZoomFull(boolean b3D_OS100, boolean bZoomFull, boolean bUpdateNow)
    {
        boolean bret = false;
        try {
            // All three flags go through unchanged; false on RemoteException.
            bret = mTVService.setOverScanZoomFull(b3D_OS100, bZoomFull, bUpdateNow);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public boolean requestResource(EnumResource eResource, String exInfo)
    {
        boolean bret = false;
        try {
            // The shared TVCallBackHandler instance is sent along with the request; false on
            // RemoteException.
            bret = mTVService.requestResource_proxy(TVCallBackHandler.getInstance(), eResource, exInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public boolean releaseResource()
    {
        Log.d(TAG,"ap releaseResource");
        boolean bret = false;
        try {
            bret = mTVService.releaseResource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public int requestSpecResource(int type,int sceneID)
    {
        // 1 is returned when the remote call fails; otherwise the service's own code is returned.
        int ret = 1;
        try {
            ret = mTVService.requestSpecResource(type,sceneID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int releaseSpecResource(int type,int sceneID)
    {
        // Same fallback of 1 as requestSpecResource.
        int ret = 1;
        try {
            ret = mTVService.releaseSpecResource(type,sceneID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean registerResourceListener(IResourceManager.IResourceListener Ilistener) {

        Log.d(TAG,"registerResourceListener!!!!!!!");

        // Single slot replaced on each call; returns true even if callback registration failed.
        mResourceListener = Ilistener;

        try {
            mTVService.registerCallback(TVCallBackHandler.getInstance(),ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return true;
    }


    @Override
    public boolean unRegisterResourceListener(IResourceManager.IResourceListener Ilistener) {

        Log.d(TAG,"unRegisterResourceListener!!!!!!!");

        // Cleared without comparing the argument.
        mResourceListener = null;

        try {
            mTVService.unregisterCallback(TVCallBackHandler.getInstance(),ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return true;
    }

    public static void onResourceLose() {
        // Nothing is logged or called when no resource listener is set.
        if (mResourceListener != null) {
            Log.d(TAG,"onResourceLose");
            mResourceListener.onResourceLose();
        }
    }

    /*for Vif*/

    @Override
    public boolean isScanning() {
        // False when the service cannot be reached.
        boolean bret =false;
        try {
            bret = mTVService.isScanning();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public boolean startInputSource(EnumInputSource eInputSource,int iSearchType)
    {
        boolean bret =false;
        try {
            // The source is sent as its ordinal together with the search type.
            bret = mTVService.startInputSource_proxy(eInputSource.ordinal(),iSearchType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }


    /*for Dtv*/

    @Override
    public boolean isSupportDTV()
    {
        // False when the service cannot be reached.
        boolean bret =false;
        try {
            bret = mTVService.isSupportDTV();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }
    //you could use this method to check DTV/ATV status
    @Override
    public boolean isRadio()
    {
        boolean bret =false;
        try {
            bret = mTVService.isRadio();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bret;
    }

    @Override
    public List<DTVChannelInfo> getDTVChannelList() throws DTVNotSupportException
    {
        List<DTVChannelInfo> result = null;
        try {
            // DTV support is checked with a separate remote call first; an unsupported service
            // throws DTVNotSupportException, which reaches the caller, while a RemoteException
            // returns null.
            if(!mTVService.isSupportDTV())
                throw new DTVNotSupportException();
            result = mTVService.getDTVChannelList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException
    {
        List<DTVChannelInfo> result = null;
        try {
            // Same support check and null fallback as getDTVChannelList.
            if(!mTVService.isSupportDTV())
                throw new DTVNotSupportException();
            result = mTVService.getDTVRadioList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<DTVChannelInfo> getDTVProgramList() throws DTVNotSupportException
    {
        List<DTVChannelInfo> result = null;
        try {
            // Same support check and null fallback as getDTVChannelList.
            if(!mTVService.isSupportDTV())
                throw new DTVNotSupportException();
            result = mTVService.getDTVProgramList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getDTVCurrentChannel() throws DTVNotSupportException
    {
        int result = -1;
        try {
            // Same support check; -1 is returned if either remote call fails.
            if(!mTVService.isSupportDTV())
                throw new DTVNotSupportException();
            result = mTVService.getDTVCurrentChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int addDTVTimer(InterTimerInfo timer)
    {
        int result = -1;
        try
        {
            // -1 is returned when the remote call fails.
            result = mTVService.addDTVTimer(timer);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int deleteDTVTimer(InterTimerInfo timer)
    {
        int result = -1;
        try
        {
            // -1 is returned when the remote call fails.
            result = mTVService.deleteDTVTimer(timer);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<InterTimerInfo> getDTVTimerList(int operateType)
    {
        List<InterTimerInfo> result = null;
        try
        {
            // null when the service cannot be reached.
            result = mTVService.getDTVTimerList(operateType);
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int deleteAllDTVTimer()
    {
        int result = -1;
        try
        {
            // -1 is returned when the remote call fails.
            result = mTVService.deleteAllDTVTimer();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getDTVCurSourceID() {
        int result = -1;
        try
        {
            // -1 is returned when the remote call fails.
            result = mTVService.getDTVCurSourceID();
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public ENUMPlayerScenes getCurrentPlayerScenes() {
        // The reply indexes ENUMPlayerScenes by position; a RemoteException leaves 0, so the first
        // constant is returned.
        int iPlayerScenes = 0;
        try {
            iPlayerScenes = mTVService.getCurrentPlayerScenes();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ENUMPlayerScenes.values()[iPlayerScenes];
    }

    @Override
    public boolean stop()
    {
        try {
            // A RemoteException is only printed.
            mTVService.stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public boolean restorePlay()
    {
        try {
            // A RemoteException is only printed.
            mTVService.restorePlay();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
