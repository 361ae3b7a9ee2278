/*
 * Tests PictureManager through the tv client. Picture mode, brightness, colour temperature, red
 * gain and skin colour room read back as set. Cinema zoom parameters and picture position are
 * stored as separate pairs. A PC-mode auto-tune on the VGA source reports its start and then a
 * successful end.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PictureTest extends TvCase {

	@Test
	public void modesItemsColourTemperatureAndRoomsAreKept() throws Exception {
		PictureManager pm = tv.getPictureManager();
		pm.setPictureMode(ChOsType.ENUMPictureMode.CH_PICTURE_MODE_USER);
		pm.setBrightness(63);
		pm.setColorTemperature(ChOsType.ENUMColorTempMode.CH_COLOR_TEMP_USER);
		pm.setRedGain(80);
		pm.setColorRoomSkin(7);
		assertEquals(ChOsType.ENUMPictureMode.CH_PICTURE_MODE_USER, pm.getPictureMode());
		assertEquals(63, pm.getBrightness());
		assertEquals(ChOsType.ENUMColorTempMode.CH_COLOR_TEMP_USER, pm.getColorTemperature());
		assertEquals(80, pm.getRedGain());
		assertEquals(7, pm.getColorRoomSkin());
	}

	@Test
	public void positionIsReadApartFromCinemaZoom() throws Exception {
		PictureManager pm = tv.getPictureManager();
		pm.setZoomMode(ChOsType.ENUMZoomMode.CH_ZOOM_MODE_CINEMA);
		pm.setCinemaZoomParas(10, 20);
		pm.setPicturePosition(3, 5);
		assertEquals(ChOsType.ENUMZoomMode.CH_ZOOM_MODE_CINEMA, pm.getZoomMode());
		assertArrayEquals(new int[] { 10, 20 }, pm.getCinemaZoomParas());
		// Setting the position after the cinema zoom parameters leaves them unchanged: each getter
		// returns its own pair.
		assertArrayEquals(new int[] { 3, 5 }, pm.getPicturePosition());
	}

	@Test
	public void pcAutoTuneReportsStartAndEnd() throws Exception {
		TvHost.front(app, TvHost.ATV_PACKAGE);
		tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
		// Auto-tune is tried with the ATV resource held and VGA selected as the input.
		tv.getSourceManager().selectInputSource(EnumInputSource.E_INPUT_SOURCE_VGA);
		final List<String> seen = new ArrayList<String>();
		tv.getPictureManager().startPcModeAutoTune(new PictureManager.IPcModeAutoTuneListener() {
			public void onAutoTuneStart() {
				seen.add("start");
			}

			public void onAutoTuneOver(boolean bResult) {
				seen.add("over " + bResult);
			}
		});
		idle();
		// Start comes first and the end reports true; no other events arrive.
		assertEquals("[start, over true]", seen.toString());
	}
}
