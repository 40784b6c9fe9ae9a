/*
 * Switches call audio between speaker, earpiece, default and Bluetooth by setting the platform
 * audio manager's flags; build it with a Context, then call applyRoute for each route change.
 */
package com.evvovan.softphone;

import android.content.Context;
import android.media.AudioManager;

public class AudioRouter {

	private AudioManager audioManager;
	
	private AudioRouter() {
		// never called
	}

	public AudioRouter(Context context) {
		// The audio manager is looked up once here and reused by every applyRoute call.
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public Boolean applyRoute(AudioRoute audioRoute) {
		
		// Each case sets the speakerphone, wired headset and SCO flags, so a new route overrides
		// the previous one; a null route throws NullPointerException when the switch reads it.
		switch (audioRoute) {
			case AUDIO_ROUTE_SPEAKER:
				audioManager.setSpeakerphoneOn(true);
				audioManager.setWiredHeadsetOn(false);
				audioManager.setBluetoothScoOn(false);
				audioManager.stopBluetoothSco();
				break;
			case AUDIO_ROUTE_EARPIECE:
				audioManager.setWiredHeadsetOn(true);
				audioManager.setSpeakerphoneOn(false);
				audioManager.setBluetoothScoOn(false);
				audioManager.stopBluetoothSco();
				break;
			case AUDIO_ROUTE_DEFAULT:
				audioManager.setSpeakerphoneOn(false);
				audioManager.setWiredHeadsetOn(false);
				audioManager.setBluetoothScoOn(false);
				audioManager.stopBluetoothSco();
				break;
			case AUDIO_ROUTE_BLUETOOTH:
				// Bluetooth turns the SCO flag on and starts the SCO link, then clears speaker and
				// headset.
				audioManager.setBluetoothScoOn(true);
				audioManager.startBluetoothSco();
				audioManager.setSpeakerphoneOn(false);
				audioManager.setWiredHeadsetOn(false);
				break;
		}

		// Returns true for every route, so the result never reports a failure.
		return true;
	}

}
