package com.syvovio.ippphone;

/**
 * State of the take-away sound (the TV's sound alone on the phone).
 */
public interface MirrorAudioListener {
	/**
	 * Called from the audio player's prepared callback once sound plays.
	 */
	void onMirrorAudioStarted();

	void onMirrorError();

	void onMirrorCompletion();
}
