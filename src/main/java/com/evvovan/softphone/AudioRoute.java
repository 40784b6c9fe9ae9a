/*
 * Four audio output paths that AudioRouter.applyRoute switches call audio between.
 */
package com.evvovan.softphone;

public enum AudioRoute {
	AUDIO_ROUTE_DEFAULT,
	AUDIO_ROUTE_SPEAKER,
	AUDIO_ROUTE_EARPIECE,
	AUDIO_ROUTE_BLUETOOTH
}
