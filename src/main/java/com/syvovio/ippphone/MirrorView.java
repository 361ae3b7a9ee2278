/*
 * A lazily created singleton that owns up to two MediaPlayers on the TV's mirror path. videoPlayer
 * draws on MirrorViewActivity's surface, and audioPlayer has no display. startPlayBack only opens
 * the activity and a loading window; the video player is created when the activity's surface
 * reaches setDisplay and released by stopPlayBack when the activity closes. The prepared, error
 * and completion callbacks pick MirrorListener or MirrorAudioListener by comparing the player
 * against the two fields. When the video ends or fails, message 7 is also sent to close the
 * activity. All state sits in plain fields with no locking.
 */
package com.syvovio.ippphone;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.core.LANTvControl;

/**
 * 带走看/带走听: plays the connected TV's mirror stream (IppTelevision.getMirrorPath) with the
 * media player, picture and sound on MirrorViewActivity's surface, or sound alone.
 */
public class MirrorView {
	private static final String TAG = "MirrorView";
	/** true from closeAudioOnly until the audio listener's completion clears it */
	public static boolean isClosingAudio = false;
	private static MirrorView instance = null;
	private MirrorListener mirrorListener;
	private MirrorAudioListener mirrorAudioListener;
	private Context mContext;
	private String tvIp;
	/**
	 * Stays -1 until the five-argument initMirrorView sets it. The two-argument form leaves
	 * earlier values in place, and MirrorViewActivity applies a size only when the width is above
	 * 0.
	 */
	int width = -1, height = -1;
	private int mode = Config.TAKEAWAY_MODE_INIT;
	private MediaPlayer videoPlayer, audioPlayer;

	public static MirrorView getInstance() {
		if (instance == null) {
			instance = new MirrorView();
		}
		return instance;
	}

	public void setMirrorListener(MirrorListener listener) {
		mirrorListener = listener;
	}

	public void setMirrorAudioListener(MirrorAudioListener listener) {
		mirrorAudioListener = listener;
	}

	/** width and height: the picture's size in landscape; mode: Config.TAKEAWAY_* */
	public void initMirrorView(Context context, int width, int height, String tvIp, int mode) {
		// Sets the context and TV address first, then overwrites size and mode.
		initMirrorView(context, tvIp);
		this.width = width;
		this.height = height;
		this.mode = mode;
	}

	public void initMirrorView(Context context, String tvIp) {
		// The application context outlives any activity, so the singleton never keeps one alive.
		// Starting an activity from a non-activity context requires the FLAG_ACTIVITY_NEW_TASK
		// that startPlayBack adds.
		mContext = context.getApplicationContext();
		this.tvIp = tvIp;
	}

	/** opens the mirror screen; it plays once its surface exists */
	public void startPlayBack() {
		Log.i(TAG, "startPlayBack " + tvIp + " mode " + mode);
		MyTakeLoadingWindowManager.createLoadingWindow(mContext);
		Intent intent = new Intent(mContext, MirrorViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/** called by MirrorViewActivity when its surface is ready */
	void setDisplay(SurfaceHolder holder) {
		// A re-created surface rebinds the existing player instead of opening a second one. A null
		// holder detaches the display of a running player and does nothing when there is no
		// player.
		if (videoPlayer != null) {
			videoPlayer.setDisplay(holder);
		} else if (holder != null) {
			open(holder, false);
		}
	}

	/** called by MirrorViewActivity when it closes */
	void stopPlayBack() {
		if (videoPlayer != null) {
			videoPlayer.release();
			videoPlayer = null;
			// ended runs only when a player was really released, so closing the screen after an
			// error or completion does not report completion a second time.
			ended(false);
		}
	}

	public void startListen() {
		if (audioPlayer == null) {
			open(null, true);
		}
	}

	public void closeAudioOnly() {
		isClosingAudio = true;
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
		if (mirrorAudioListener != null) {
			mirrorAudioListener.onMirrorCompletion();
		} else {
			// With no listener, nothing else would clear the flag, so it is reset at once.
			isClosingAudio = false;
		}
	}

	/** keeps the running mirror's sound and drops its picture */
	public void V2AOnly(int avMode) {
		// The same MediaPlayer moves from videoPlayer to audioPlayer without stopping. Its later
		// completion or error then goes to the audio listener, and a later stopPlayBack finds no
		// video player to release.
		if (videoPlayer != null) {
			videoPlayer.setDisplay(null);
			audioPlayer = videoPlayer;
			videoPlayer = null;
		}
	}

	private void open(SurfaceHolder holder, final boolean audio) {
		MediaPlayer player = new MediaPlayer();
		// The field is set before the callbacks and prepareAsync, so failed and onCompletion can
		// recognise this player by identity.
		if (audio)
			audioPlayer = player;
		else
			videoPlayer = player;
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback starts only once prepareAsync's callback fires. The audio flag captured
				// when the player was opened chooses which listener hears of the start.
				mp.start();
				if (audio && mirrorAudioListener != null) {
					mirrorAudioListener.onMirrorAudioStarted();
				} else if (!audio && mirrorListener != null) {
					mirrorListener.onMirrorStarted();
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.e(TAG, "play error " + what + "," + extra);
				failed(mp);
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener after failed has released the player.
				return true;
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				// A player that stopPlayBack or closeAudioOnly has already cleared matches neither
				// field and reports nothing.
				if (mp == videoPlayer) {
					videoPlayer = null;
					ended(false);
				} else if (mp == audioPlayer) {
					audioPlayer = null;
					ended(true);
				}
			}
		});
		try {
			String path = LANTvControl.getConnectDevice().getMirrorPath();
			Log.i(TAG, "mirror path " + path);
			player.setDataSource(path);
			if (holder != null)
				player.setDisplay(holder);
			player.prepareAsync();
		} catch (Exception e) {
			Log.e(TAG, "open " + e);
			// failed releases the player and clears the field set at the top of open, so a later
			// setDisplay or startListen can open a fresh one.
			failed(player);
		}
	}

	private void failed(MediaPlayer mp) {
		mp.release();
		// The identity check decides which side failed. A video failure also closes the mirror
		// screen with message 7, provided the activity's handler exists.
		if (mp == videoPlayer) {
			videoPlayer = null;
			if (mirrorListener != null)
				mirrorListener.onMirrorError();
			if (MirrorViewActivity.mirrorHandler != null)
				MirrorViewActivity.mirrorHandler.sendEmptyMessage(7);
		} else if (mp == audioPlayer) {
			audioPlayer = null;
			if (mirrorAudioListener != null)
				mirrorAudioListener.onMirrorError();
		}
	}

	private void ended(boolean audio) {
		if (audio) {
			if (mirrorAudioListener != null)
				mirrorAudioListener.onMirrorCompletion();
		} else {
			// Only AUDIO_VIDEO falls back to the default when the picture ends; other AvMode
			// values are kept.
			if (Config.AvMode == Config.AUDIO_VIDEO)
				Config.AvMode = Config.AVMODE_DEFAULT;
			if (mirrorListener != null)
				mirrorListener.onMirrorCompletion();
			if (MirrorViewActivity.mirrorHandler != null)
				MirrorViewActivity.mirrorHandler.sendEmptyMessage(7);
		}
	}
}
