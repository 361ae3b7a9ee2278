/*
 * Describes the input-source side of the TV player. Because it extends IResourceManager, the same
 * object also takes and gives back the player resource. Sources are EnumInputSource values
 * throughout. Lookups that can fail declare SourceNotFoundException, and the PIP and POP source
 * lists declare SourcePipNotSupException. The current and last source are asked for per PIP input,
 * named by a ChOsType.EnumPipInputSource.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/** Input sources: list, select, current and last, names, PIP/POP. */
public interface ISourceManager extends IResourceManager {

	List<EnumInputSource> getInputSourceList() throws SourceNotFoundException;

	boolean selectInputSource(EnumInputSource eInputSource) throws SourceNotFoundException;

	/**
	 * Deprecated overload that also takes a channel number and a background-play flag.
	 */
	@Deprecated
	boolean selectInputSource(EnumInputSource eInputSource, int iChannelNum, boolean bBackgroudPlay) throws SourceNotFoundException;

	EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource ePipInputSource) throws SourceNotFoundException;

	/**
	 * Deprecated overload that adds the same background-play flag as the deprecated
	 * selectInputSource.
	 */
	@Deprecated
	EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource ePipInputSource, boolean bBackgroudPlay) throws SourceNotFoundException;

	boolean returnLastInputSource(ChOsType.EnumPipInputSource ePipInputSource) throws SourceNotFoundException;

	EnumPipMode getCurPipMode();

	void disablePipPopMode();

	List<EnumInputSource> getPipSupportedSourceList(EnumInputSource eMainInputSource) throws SourcePipNotSupException;

	List<EnumInputSource> getPopSupportedSourceList(EnumInputSource eMainInputSource) throws SourcePipNotSupException;

	/**
	 * Reports its outcome as an EnumPipReturn rather than as a boolean or an exception, and takes
	 * the sub window's place as a VideoWindowInfo. enablePop takes no window.
	 */
	EnumPipReturn enablePip(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc, VideoWindowInfo dispWinInfo);

	EnumPipReturn enablePop(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc);

	boolean setPipSubWindow(VideoWindowInfo dispWinInfo) throws TVCommonException;

	VideoWindowInfo getPipSubWindow();

	boolean setPipDisplayFocusWindow(ChOsType.EnumScalerWindow enScalerWindow);

	ChOsType.EnumScalerWindow getPipDisplayFocusWindow();

	boolean setSourceNameIndex(EnumInputSource inputSource, int index);

	int getSourceNameIndex(EnumInputSource inputSource);

	List<String> getSourceNames();

	String getCurrSourceName();

	int getSourceWatchedTimes(EnumInputSource inputSource);

	void setSourceWatchedTimes(EnumInputSource inputSource, int times);

	EnumInputSource getPowerOnInputSource();

	void setSmartSourceOnOff(boolean smartSourceOnOff);

	boolean getSmartSourceOnOff();
}
