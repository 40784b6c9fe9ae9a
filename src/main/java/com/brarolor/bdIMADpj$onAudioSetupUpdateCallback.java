package com.brarolor;

/**
 * This callback gets called when the audio setup changes.
 *
 * @param audioSetupMode The new audio setup mode.
 */
public interface bdIMADpj$onAudioSetupUpdateCallback {

	/**
	 * Receives setup values 0 to 4 from start, route changes and the receiver.
	 */
	public void audioSetupMode(int audioSetupMode);
};
