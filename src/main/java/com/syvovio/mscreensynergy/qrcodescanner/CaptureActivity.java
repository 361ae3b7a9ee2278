/*
 * Scans QR codes from the camera preview. onResume starts a decode HandlerThread and opens the
 * camera once the surface exists. A one-shot preview callback hands a single frame to that thread,
 * and the result returns to the main-thread handler. A failed frame re-arms the callback, so at
 * most one frame is in flight; a success closes the camera and swaps in the result layout.
 */
package com.syvovio.mscreensynergy.qrcodescanner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.scmscreensynergy.R;

import java.io.IOException;
import java.util.List;

/**
 * 二维码扫描: 相机预览帧交给解码线程, 解出的文字显示在结果页
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private OpenCameraInterface openCameraInterface = new DefaultOpenCameraInterface();
	private Camera camera;
	private boolean hasSurface = false;
	private boolean torchOn = false;
	private View torchBtn;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private final QRCodeReader reader = new QRCodeReader();

	/**
	 * Created on the main thread, so results from the decode thread are handled on the UI thread.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Config.DECODE_SUCCEEDED:
				showResult((String) msg.obj);
				break;
			case Config.DECODE_FAILED: // 没有识别到二维码, 继续扫描
				if (camera != null) {
					// Re-arming here, after each decode, throttles frames to the decoder's speed.
					camera.setOneShotPreviewCallback(CaptureActivity.this);
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_capture);
		findViewById(R.id.qrcodeReturnBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		torchBtn = findViewById(R.id.btn_torch);
		torchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTorch();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView preview = (SurfaceView) findViewById(R.id.preview_view_scan);
		// After showResult the scan layout is gone, so no camera or thread is started again.
		if (preview == null) { // 已显示扫描结果
			return;
		}
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == Config.MSGDECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
		// If the surface already exists, the camera opens now; otherwise surfaceCreated opens it.
		if (hasSurface) {
			initCamera(preview.getHolder());
		} else {
			preview.getHolder().addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		// The camera is released first, so no further frames are posted to the thread being quit.
		closeCamera();
		if (decodeThread != null) {
			decodeThread.quit();
			decodeThread = null;
		}
		super.onPause();
	}

	private void initCamera(SurfaceHolder holder) {
		// Guards against a second open from both onResume and surfaceCreated.
		if (camera != null) {
			return;
		}
		camera = openCameraInterface.open();
		// Opening can fail, leaving the screen without preview.
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters p = camera.getParameters();
			List<String> focusModes = p.getSupportedFocusModes();
			// Continuous focus is set only when the device lists it.
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(p);
			}
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// Preview must start before a frame can be delivered.
			camera.setOneShotPreviewCallback(this);
		} catch (IOException e) {
			closeCamera();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is cleared before release, so no frame arrives for a released camera.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			torchOn = false;
			// The torch goes off with the camera, so the button image is reset to match.
			torchBtn.setBackgroundResource(R.drawable.scan_light_off);
		}
	}

	/** 闪光灯开关 */
	private void switchTorch() {
		if (camera == null) {
			return;
		}
		torchOn = !torchOn;
		Camera.Parameters p = camera.getParameters();
		p.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(p);
		torchBtn.setBackgroundResource(torchOn ? R.drawable.scan_light_on : R.drawable.scan_light_off);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		if (decodeHandler != null) {
			// Width and height travel in arg1 and arg2, and the frame bytes in obj.
			decodeHandler.obtainMessage(Config.MSGDECODE, size.width, size.height, data).sendToTarget();
		}
	}

	/** 解码线程: 解码一帧(NV21, 取亮度), 结果发回界面 */
	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// NV21 starts with a full-size luminance plane, so the first width*height bytes are
			// read as grayscale.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
		} finally {
			// Resets the reader for the next frame.
			reader.reset();
		}
		if (result != null) {
			handler.obtainMessage(Config.DECODE_SUCCEEDED, result.getText()).sendToTarget();
		} else {
			handler.sendEmptyMessage(Config.DECODE_FAILED);
		}
	}

	private void showResult(String text) {
		closeCamera();
		setContentView(R.layout.qrcode_resultshow);
		((TextView) findViewById(R.id.txt1)).setText(text);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
