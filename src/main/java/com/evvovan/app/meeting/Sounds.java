/*
 * Holds a SoundPool with four meeting tones as a singleton meeting component. Each
 * onMeetingUpdated releases any previous pool, clears the loaded flags and loads all four tones
 * again. The load-complete listener sets a flag for each tracked tone that finished loading
 * successfully. onMeetingClosed releases the pool and clears the flags, so no pool is held between
 * meetings.
 */
package com.evvovan.app.meeting;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.evvovan.R;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.BaseMeetingComponent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads the notification sounds used during a meeting.
 */
@Singleton
public class Sounds extends BaseMeetingComponent {
    @ApplicationScope
    @Inject
    Context context;

    private SoundPool soundPool;
    private int connectSoundId;
    int participantEntrySoundId;
    int participantExitSoundId;
    int passControlSoundId;

    /**
     * Each flag stays false until the pool reports a successful load of its sample. The connect
     * tone has no flag.
     */
    boolean entryLoaded = false;
    boolean exitLoaded = false;
    boolean passControlLoaded = false;

    @Inject
    public Sounds(){}

    @Override
    public void onMeetingUpdated() {
        super.onMeetingUpdated();
        releaseSoundPool();
        resetLoadedFlags();
        // The pool plays at most 10 streams at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The listener is attached before any load call, so no completion is missed. |= keeps a
        // flag true once set, even when later completions belong to other samples.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the sample loaded. Any other status leaves all flags unchanged.
                if(status==0) {
                    entryLoaded |= (participantEntrySoundId == sampleId);
                    exitLoaded |= (participantExitSoundId == sampleId);
                    passControlLoaded |= (passControlSoundId == sampleId);
                }
            }
        });
        // Each load returns the sample id that the listener compares against; these fields are
        // replaced on every meeting update.
        connectSoundId = soundPool.load(context, R.raw.connect_me, 1);
        participantEntrySoundId = soundPool.load(context, R.raw.participant_entry_tone, 1);
        participantExitSoundId = soundPool.load(context, R.raw.participant_exit_tone, 1);
        passControlSoundId = soundPool.load(context, R.raw.pass_control_changed_ding, 1);

    }

    @Override
    public void onMeetingClosed() {
        super.onMeetingClosed();
        releaseSoundPool();
        resetLoadedFlags();
    }

    private void releaseSoundPool(){
        // The null check makes a second release, for example a close following a close, do
        // nothing.
        if (soundPool!=null){
            soundPool.release();
            soundPool=null;
        }
    }

    private void resetLoadedFlags(){
        passControlLoaded = exitLoaded = entryLoaded = false;
    }

}
