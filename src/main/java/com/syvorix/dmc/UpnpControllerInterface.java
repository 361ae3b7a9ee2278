/*
 * Declares the callbacks that an application implements and hands to
 * UpnpController.initUpnpProtocolControllerStack. The methods report device-list changes, renderer
 * state-variable changes and the outcome of renderer requests. Every method named On...Result
 * takes an int status followed by the DLNA_DeviceData of the renderer concerned. The Get variants
 * also carry the returned data, such as transport, position, media or connection info.
 */
package com.syvorix.dmc;

import com.syvorix.datadefine.DLNA_ConnectionInfo;
import com.syvorix.datadefine.DLNA_DeviceData;
import com.syvorix.datadefine.DLNA_MediaInfo;
import com.syvorix.datadefine.DLNA_PositionInfo;
import com.syvorix.datadefine.DLNA_TransportInfo;
import com.syvorix.datadefine.DLNA_TransportSettings;

import java.util.List;

public interface UpnpControllerInterface {
	
	/* card device update */
	void OnUpdateRenderDevice();
	/**
	 * Neither device-update method carries device data, so an implementation that needs the lists
	 * must query UpnpController, which offers GetMR and GetMS.
	 */
	void OnUpdateServerDevice();
	
	/* renderer state variables changed */
	void OnMRStateVariablesChanged(int no, String szVariables);
	
    /* AVTransport servier return */

    void OnGetDeviceCapabilitiesResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	void OnGetTransportSettingsResult(int nStatus,
	        DLNA_DeviceData lMediaRenderer, DLNA_TransportSettings lTransSet);

	void OnGetTransportInfoResult(int nStatus, DLNA_DeviceData lMediaRenderer,
	        DLNA_TransportInfo lTransInfo);

	/**
	 * Only status and renderer are passed; unlike the other Get results, no payload parameter is
	 * given.
	 */
	void OnGetCurrentTransportActionsResult(int nStatus,
	        DLNA_DeviceData lMediaRenderer);

	void OnGetPositionInfoResult(int nStatus, DLNA_DeviceData lMediaRenderer,
	        DLNA_PositionInfo lPosInfo);
	
	void OnGetMediaInfoResult(int nStatus, DLNA_DeviceData lMediaRenderer,
			DLNA_MediaInfo lMediaInfo);

	/* reset resource */
	void OnSetAVTransportURIResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* Xtend reset resource */
	void OnSetKeyResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* Xtend return debug messge */
	void OnSetMessageResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* Xtend return debug mouse */
	void OnSetMouseResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* play */
	void OnPlayResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* pause */
	void OnPauseResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* stop */
	void OnStopResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* played movie go forward and back */
	void OnX_RewindResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* played movie go forward and back */
	void OnX_FastForwardResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* slide show  return */
	void OnX_SlideShowResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* move to next */
	void OnNextResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* move to previous */
	void OnPreviousResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* move to position */
	void OnSeekResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/**
	 * Like the other control and Set results, this reports only status and the renderer, with no
	 * payload.
	 */
	void OnSetPlayModeResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/* Rendering Control Service return */

	void OnSetVolumeResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/**
	 * Volume arrives as an int together with a channel name, matching the int that SetVolume
	 * accepts; GetVolume itself takes no argument, so the channel is reported here rather than
	 * chosen by the request.
	 */
	void OnGetVolumeResult(int nStatus, DLNA_DeviceData lMediaRenderer,
	        String channel, int volume);

	void OnSetMuteResult(int nStatus, DLNA_DeviceData lMediaRenderer);

	/**
	 * Mute state is a boolean per channel, the same type that SetMute accepts.
	 */
	void OnGetMuteResult(int nStatus, DLNA_DeviceData lMediaRenderer,
	        String channel, boolean muteflag);

	/* Connection Manager Service return */

	void OnGetCurrentConnectionIDsResult(int nStatus,
	        DLNA_DeviceData lMediaRenderer, String iid);

	/**
	 * The connection IDs above arrive as one String iid, while GetCurrentRendererConnectionInfo
	 * takes an int ConnectionID, so a caller chaining the two must parse the value first.
	 */
	void OnGetCurrentConnectionInfoResult(int nStatus,
	        DLNA_DeviceData lMediaRenderer, DLNA_ConnectionInfo lConnectInfo);

	/**
	 * Source and sink protocol lists come as separate List<String> values;
	 * UpnpController.GetProtocolInfoSink instead returns a single String directly.
	 */
	void OnGetProtocolInfoResult(int nStatus, DLNA_DeviceData lMediaRenderer,
	        List<String> source, List<String> sink);


}
