/*
 * Builds the meeting data-access objects: a MeetingDao from the application Context and a
 * ParticipantDao obtained from that MeetingDao, each a singleton.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.ParticipantDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(library = true, complete = false)
public class MeetingDaoModule {

	@Provides @Singleton
	public MeetingDao provideMeetingDao(@ApplicationScope Context context) {
		return MeetingDao.get(context);
	}

	@Provides @Singleton
	public ParticipantDao provideParticipantDao(MeetingDao dao) {
		// Depends on the unqualified MeetingDao binding above.
		return dao.getParticipantDao();
	}
}
