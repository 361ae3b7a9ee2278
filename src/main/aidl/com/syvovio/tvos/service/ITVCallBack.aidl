package com.syvovio.tvos.service;

import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

/* The events TVCallBack hands to each client; notifyResourceLose stays synchronous. */
interface ITVCallBack {
	void notifyScanFreq(int iPercent, int iFreqs);
	void notifyScanChannel(int iPercent, int iFreqs, int iChannelNum);
	void notifyScanCompleted();
	void notifyScanStopped();
	void notifyScanError(int iScanErrorType);
	void notifySignalLock();
	void notifySignalLost();
	void notifySignalUnsupported();
	void notifySignalBlocked();
	void notifyChannelInfoChange(in EnumAudioSystem eAudioSystem);
	void notifySourcePlugOnOff(boolean bPlugOn, in EnumInputSource eInputSource);
	void notifyResourceLose();
	void notifyPcAutoTuneStart();
	void notifyPcAutoTuneOver(boolean bSuccess);
	void notifyDetected3D(int i3DMode);
	void notifyCaptureLogoEnd(boolean bSuccess);
	void notifyUartData(int length, in int[] data);
	void notifyDebugLevel(int iLevel);
	void notifyCompoent(String strMsg);
}
