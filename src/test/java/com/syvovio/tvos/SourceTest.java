/*
 * Checks ISourceManager against the sources TvCase sets up: the source list, switching the main
 * source while the ATV app is in front and holds the ATV resource, returning to the last source
 * (which starts the ATV activity), and enabling PIP with a sub window.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.VideoWindowInfo;

import org.junit.Test;

import java.util.Arrays;

public class SourceTest extends TvCase {
	private static final ChOsType.EnumPipInputSource MAIN = ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE;

	@Test
	public void listSelectCurrentAndLast() throws Exception {
		ISourceManager sm = tv.getSourceManager();
		assertEquals(Arrays.asList(EnumInputSource.E_INPUT_SOURCE_ATV, EnumInputSource.E_INPUT_SOURCE_CVBS,
				EnumInputSource.E_INPUT_SOURCE_VGA, EnumInputSource.E_INPUT_SOURCE_HDMI), sm.getInputSourceList());
		assertEquals(EnumInputSource.E_INPUT_SOURCE_ATV, sm.getCurInputSource(MAIN));

		// Puts the ATV app in front and takes the ATV resource, which is the state the source
		// switch below is made in.
		TvHost.front(app, TvHost.ATV_PACKAGE);
		sm.requestResource(EnumResource.CH_RESOURCE_ATV, null);
		assertTrue(sm.selectInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI));
		assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI, sm.getCurInputSource(MAIN));

		// back to ATV: the ATV app is started for it
		assertTrue(sm.returnLastInputSource(MAIN));
		assertEquals(EnumInputSource.E_INPUT_SOURCE_ATV, sm.getCurInputSource(MAIN));
		// Robolectric records started activities; the next one is the ATV activity that the return
		// to ATV started.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TvHost.ATV_ACTIVITY, started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("bSourceChanged", false));
	}

	@Test
	public void pip() throws Exception {
		ISourceManager sm = tv.getSourceManager();
		assertEquals(Arrays.asList(EnumInputSource.E_INPUT_SOURCE_CVBS, EnumInputSource.E_INPUT_SOURCE_HDMI,
				EnumInputSource.E_INPUT_SOURCE_VGA), sm.getPipSupportedSourceList(EnumInputSource.E_INPUT_SOURCE_ATV));
		// A 640 by 360 window at left 1280, top 0; only its width is read back, from the stored
		// sub window.
		VideoWindowInfo window = new VideoWindowInfo(1280, 0, 640, 360);
		assertEquals(EnumPipReturn.E_PIP_SUCCESS,
				sm.enablePip(EnumInputSource.E_INPUT_SOURCE_ATV, EnumInputSource.E_INPUT_SOURCE_HDMI, window));
		assertEquals(EnumPipMode.E_PIP_MODE, sm.getCurPipMode());
		assertEquals(640, sm.getPipSubWindow().miWidth);
	}
}
