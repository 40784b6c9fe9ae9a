/*
 * Holds the meeting's injected managers and passes meeting lifecycle events to them as
 * MeetingCallback instances. start builds a fixed, unmodifiable callback list once and gives the
 * meeting to each entry. resume and pause then notify every component in that same order, so start
 * must run before either of them.
 */
package com.evvovan.meeting;

import com.evvovan.app.meeting.Sounds;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MeetingComponentRegistry {

	@Inject ParticipantManager participantManager;
	@Inject ChatManager chatManager;
	@Inject FileCabinet fileCabinet;
	@Inject DvrManager dvrManager;
	@Inject ScreenShareManager screenShareManager;
	@Inject ConferenceManager softPhoneManager;
	@Inject WebcamManager   webcamManager;
    @Inject Sounds sounds;

	/**
	 * Set after the first start, so later start calls neither rebuild the list nor resend the
	 * meeting.
	 */
	private boolean initialized;
	private List<MeetingCallback> components;

	// Collects the components and hands them the meeting, only on the first call.
	public void start(Meeting meeting) {
		if (!initialized) {
			components = Collections.unmodifiableList(Arrays.asList(
					(MeetingCallback) participantManager,
					(MeetingCallback) fileCabinet,
					(MeetingCallback) dvrManager,
					(MeetingCallback) screenShareManager,
					(MeetingCallback) chatManager,
					(MeetingCallback) webcamManager,
					(MeetingCallback) softPhoneManager,
                    (MeetingCallback) sounds
					));
			for(MeetingCallback component : components) component.onMeetingChanged(meeting);
			initialized = true;
		}
	}

	public void resume() {
		for(MeetingCallback component : components) component.onMeetingUpdated();
	}

	public void pause() {
		for(MeetingCallback component : components) component.onMeetingClosed();
	}
}
