/*
 * Checks that 3D depth and mode read back through ThreeDimensionManager. It also checks that
 * choosing AUTO tells a registered listener of one detection, of OFF, and that the supported modes
 * are every ENUM3DMode constant but NOTSUPORT, in declaration order.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;

import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.model.ChOsType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThreeDTest extends TvCase {

	@Test
	public void modeDepthAndDetect() throws Exception {
		ThreeDimensionManager td = tv.getThreeDimensionManager();
		final List<ChOsType.ENUM3DMode> detected = new ArrayList<ChOsType.ENUM3DMode>();
		td.add3DModeListener(new ThreeDimensionManager.CH3DModeListener() {
			public void onDetected3D(ChOsType.ENUM3DMode eDetected3DMode) {
				detected.add(eDetected3DMode);
			}
		});
		td.select3Ddepth(12);
		td.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_AUTO);
		// Runs the queued detection event so the listener has it before the check.
		idle();
		assertEquals(ChOsType.ENUM3DMode.CH_3D_MODE_AUTO, td.get3DMode());
		assertEquals(12, td.get3Ddepth());
		assertEquals(Arrays.asList(ChOsType.ENUM3DMode.CH_3D_MODE_OFF), detected);
	}

	@Test
	public void supportedModesComeFromTheBits() throws Exception {
		// Copied into an ArrayList because the list from Arrays.asList cannot have elements
		// removed.
		List<ChOsType.ENUM3DMode> all = new ArrayList<ChOsType.ENUM3DMode>(Arrays.asList(ChOsType.ENUM3DMode.values()));
		all.remove(ChOsType.ENUM3DMode.CH_3D_MODE_NOTSUPORT);
		assertEquals(all, tv.getThreeDimensionManager().getSupport3DMode());
	}
}
