/*
 * Implements the TV service's callback stub as a second client. Each callback appends its method
 * name, followed by its arguments separated by spaces, to calls. Tests compare calls.toString()
 * with an expected list such as [notifyDebugLevel 3]. Enum and boolean arguments appear through
 * their string forms.
 */
package com.syvovio.tvos;

import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.service.ITVCallBack;

import java.util.ArrayList;
import java.util.List;

/** Another client of the TV service (another process): it notes each event it is told of. */
public class OtherClient extends ITVCallBack.Stub {
	/**
	 * Filled in the order callbacks arrive; tests read it only after idling.
	 */
	public final List<String> calls = new ArrayList<String>();

	public void notifyScanFreq(int a, int b) {
		calls.add("notifyScanFreq" + " " + a + " " + b);
	}

	public void notifyScanChannel(int a, int b, int c) {
		calls.add("notifyScanChannel" + " " + a + " " + b + " " + c);
	}

	public void notifyScanCompleted() {
		calls.add("notifyScanCompleted");
	}

	public void notifyScanStopped() {
		calls.add("notifyScanStopped");
	}

	public void notifyScanError(int a) {
		calls.add("notifyScanError" + " " + a);
	}

	public void notifySignalLock() {
		calls.add("notifySignalLock");
	}

	public void notifySignalLost() {
		calls.add("notifySignalLost");
	}

	public void notifySignalUnsupported() {
		calls.add("notifySignalUnsupported");
	}

	public void notifySignalBlocked() {
		calls.add("notifySignalBlocked");
	}

	public void notifyChannelInfoChange(EnumAudioSystem a) {
		calls.add("notifyChannelInfoChange" + " " + a);
	}

	public void notifySourcePlugOnOff(boolean a, EnumInputSource b) {
		calls.add("notifySourcePlugOnOff" + " " + a + " " + b);
	}

	public void notifyResourceLose() {
		calls.add("notifyResourceLose");
	}

	public void notifyPcAutoTuneStart() {
		calls.add("notifyPcAutoTuneStart");
	}

	public void notifyPcAutoTuneOver(boolean a) {
		calls.add("notifyPcAutoTuneOver" + " " + a);
	}

	public void notifyDetected3D(int a) {
		calls.add("notifyDetected3D" + " " + a);
	}

	public void notifyCaptureLogoEnd(boolean a) {
		calls.add("notifyCaptureLogoEnd" + " " + a);
	}

	/**
	 * Only the first argument is recorded; the array's contents are not.
	 */
	public void notifyUartData(int a, int[] b) {
		calls.add("notifyUartData" + " " + a);
	}

	public void notifyDebugLevel(int a) {
		calls.add("notifyDebugLevel" + " " + a);
	}

	public void notifyCompoent(String a) {
		calls.add("notifyCompoent" + " " + a);
	}
}
