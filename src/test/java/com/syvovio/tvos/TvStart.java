package com.syvovio.tvos;

import android.app.Application;

import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the TV framework as the TV's system server would (TvHost), then reads the current input
 * source and picture mode back through TVManager as a TV app does. The set's sources and channels
 * come from the settings tvos.mw.sources, tvos.mw.atv.channels and tvos.dtv.channels (README).
 */
@RunWith(RobolectricTestRunner.class)
public class TvStart {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TvHost.start(app);
		TVManager tv = TVManager.getInstance(app);
		System.out.println("input sources: " + tv.getSourceManager().getInputSourceList());
		System.out.println("current input source: " + tv.getSourceManager().getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE));
		System.out.println("picture mode: " + tv.getPictureManager().getPictureMode());
		// Printed as major.minor, which MiscTest expects to be 0.1.
		System.out.println("TVOS version: " + tv.getSystemManager().getTVOSVersion().miMajor + "." + tv.getSystemManager().getTVOSVersion().miMinor);
	}
}
