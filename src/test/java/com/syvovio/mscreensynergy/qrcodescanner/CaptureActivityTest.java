/*
 * Tests the QR scanner screen under Robolectric. Setup marks the network as connected Wi-Fi,
 * launches the app through AppRig, and clicks the owner tab and then myscan. It builds
 * CaptureActivity from the intent that click started and fires surfaceCreated on the preview's
 * fake holder, so the activity opens its camera, which the tests then read from the private field
 * camera. feed passes a synthesized NV21 frame to the shadow camera's preview callback. It then
 * drains the decode thread's looper and then the main looper, so a decode's effects are visible
 * before the assertions.
 */
package com.syvovio.mscreensynergy.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvovio.mscreensynergy.AppRig;
import com.syvovio.scmscreensynergy.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	private AppRig rig;
	private CaptureActivity activity;
	private Camera camera;

	@Before
	public void openScanner() throws Exception {
		AppRig.host();
		// Set before launch, so anything the app reads of connectivity during start-up already
		// sees a connected Wi-Fi network.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		rig = new AppRig().launch();
		// the owner tab's myscan
		rig.view(R.id.owner).performClick();
		rig.view(R.id.myscan).performClick();
		Intent open = shadowOf(rig.app).getNextStartedActivity();
		// Failing here on the wrong target reads more clearly than a missing camera field later in
		// setup.
		assertEquals(CaptureActivity.class.getName(), open.getComponent().getClassName());
		activity = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
		// the system creates the preview surface
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.preview_view_scan)).getFakeSurfaceHolder();
		// Iterating a copy keeps the loop intact if a callback adds or removes holder callbacks
		// while it runs.
		for (SurfaceHolder.Callback c : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
			c.surfaceCreated(holder);
		}
		camera = ReflectionHelpers.getField(activity, "camera");
		// Proves that the surface callback both opened the camera and started the preview, which
		// every test relies on.
		assertTrue(shadowOf(camera).isPreviewing());
	}

	@After
	public void close() throws Exception {
		rig.close();
	}

	/** Camera preview frame (NV21, 640x480) showing text as a QR code, or blank */
	static byte[] frame(String text) throws Exception {
		int w = 640, h = 480;
		byte[] nv21 = new byte[w * h * 3 / 2];
		Arrays.fill(nv21, (byte) 0xff);
		Arrays.fill(nv21, w * h, nv21.length, (byte) 0x80);
		if (text != null) {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < m.getHeight(); y++)
				for (int x = 0; x < m.getWidth(); x++)
					if (m.get(x, y)) nv21[(y + 90) * w + x + 170] = 0;
		}
		return nv21;
	}

	private void feed(byte[] frame) {
		shadowOf(camera).invokePreviewCallback(frame);
		HandlerThread decode = ReflectionHelpers.getField(activity, "decodeThread");
		// The decode looper runs first so that anything it posts to the main thread is already
		// queued when the main looper is drained.
		shadowOf(decode.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void frameWithCodeShowsItsTextAndBlankFrameScansOn() throws Exception {
		// A frame with no code must leave the scanner running: the preview is still present and no
		// result text view exists.
		feed(frame(null));
		assertNotNull(activity.findViewById(R.id.preview_view_scan));
		assertNull(activity.findViewById(R.id.txt1));

		feed(frame("http://127.0.0.1/tv?id=42"));
		assertEquals("http://127.0.0.1/tv?id=42", ((TextView) activity.findViewById(R.id.txt1)).getText().toString());
		// After a successful decode, the decoded text appears in txt1 and the camera has been
		// released.
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void torchButtonSwitchesFlash() {
		// The button toggles: the first click sets torch mode and the second turns the flash off.
		activity.findViewById(R.id.btn_torch).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		activity.findViewById(R.id.btn_torch).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
	}

	@Test
	public void returnButtonGoesBackToTheOwnerTab() {
		activity.findViewById(R.id.qrcodeReturnBtn).performClick();
		assertTrue(activity.isFinishing());
		// The return button finishes the scanner and leaves the main screen's pager at index 0.
		assertEquals(0, ((android.support.v4.view.ViewPager) rig.view(R.id.vPager)).getCurrentItem());
	}
}
