package com.syvovio.tvos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvovio.tvos.common.TVManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A TV with sources ATV, CVBS, HDMI, VGA and three ATV channels, started as TvHost does; tests reach it through TVManager. */
@RunWith(RobolectricTestRunner.class)
public abstract class TvCase {
	protected Application app;
	protected TVManager tv;

	@Before
	public void bootTv() throws Exception {
		// Both settings must be in place before TvHost.start, since the sources and channels of
		// the TV come from them.
		System.setProperty("tvos.mw.sources", "ATV,CVBS,HDMI,VGA");
		System.setProperty("tvos.mw.atv.channels", "49750:CCTV-1,57750:CCTV-2,65750:CCTV-3");
		app = RuntimeEnvironment.getApplication();
		TvHost.start(app);
		tv = TVManager.getInstance(app);
	}

	@After
	public void clearSettings() {
		// Cleared so that no setting leaks into a later test, such as TvStart, which sets none
		// itself.
		System.clearProperty("tvos.mw.sources");
		System.clearProperty("tvos.mw.atv.channels");
	}

	/**
	 * Runs everything queued on the main looper. Callbacks posted there are seen only after this
	 * call.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
