package com.evvovan.app.meeting;

/**
 * One row of the connect-audio list: its header text, the text of its button, and the option
 * type (1 dial-in, 2 call me, 3 VoIP) that the button selects.
 */
class AudioOption {
    final String header;
    final String buttonText;
    final int optionType;

    AudioOption(String header, String buttonText, int optionType) {
        this.header = header;
        this.buttonText = buttonText;
        this.optionType = optionType;
    }
}
