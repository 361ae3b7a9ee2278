/*
 * Extends the common player interface with playback by channel number, scanning and tuner
 * controls. A scan is started with a listener that receives its progress and outcome callbacks,
 * and it can then be paused, resumed or stopped through the methods here.
 */
package com.syvovio.tvos.atv;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;

/** The ATV player: play, scan, tuning and audio of the analogue tuner. */
public interface IATVPlayer extends ITVPlayer {

	/** What a running ATV scan reports. */
	public static interface IATVScanListener {
		void onScanFreq(int iPercent, int iFreqs);

		void onScanChannel(int iPercent, int iFreqs, int iChannelNum);

		void onScanCompleted();

		void onScanStopped();

		void onScanError(ChOsType.EnumScanErrType eErrorType);
	}

	boolean play(int iChannelNum) throws ChannelNotFoundException;

	boolean playNextChannel(boolean bUp) throws ChannelNotFoundException;

	ChOsType.EnumATVPlayMode getPlaySt();

	int getChannelPlayTime(int iChannelNum);

	boolean isAftEnabled();

	void enableAft();

	void disableAft();

	int getTunerPllStep();

	void setPlayFreq(int iFreqz);

	/**
	 * Takes a scan mode, a starting channel and the listener the scan reports to.
	 */
	void startScan(ChOsType.EnumATVScanMode eScanMode, int iStartChannel, IATVScanListener scanListener) throws ChannelNotFoundException;

	void pauseScan();

	void resumeScan();

	void stopScan();

	EnumAudioSystem getPlayAudioMode() throws TVCommonException;

	void updateAudioMtsSel(int iMtsSel);

	boolean isMuteVideo();

	boolean isSourcePlugEnable();
}
