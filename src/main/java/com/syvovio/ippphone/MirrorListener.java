package com.syvovio.ippphone;

/**
 * State of the take-away mirror (picture and sound of the TV on the phone).
 */
public interface MirrorListener {
	/**
	 * Called once the picture player is prepared and has started.
	 */
	void onMirrorStarted();

	void onMirrorError();

	void onMirrorCompletion();
}
