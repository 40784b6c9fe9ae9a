package com.evvovan.app.meeting;

/**
 * Connects and disconnects audio.
 */
public interface AudioConnectionController {

    void disconnect();

    /**
     * AudioCallMeFragment calls this right after starting a dial-out.
     */
    void connect();
}
