/*
 * Tracks and drives the local user's audio connection to a meeting by one of three routes: the
 * device dialer calling in, the server dialing the user's phone, or the in-app softphone. callType
 * and conferenceState, coded as their field comments list, form the state; setCallState changes
 * both and posts a notification. Public methods start, switch or end calls, server events arriving
 * through busSubscriber confirm or fail them, and two main-thread timers give up stalled calls
 * after 45 seconds and start queued calls after 3. registerComponents creates the services, DAOs
 * and lists the rest relies on, and each meeting update resets per-meeting state.
 */
package com.evvovan.meeting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.DaoMaster;
import com.evvovan.meeting.dao.DaoSession;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.dao.PhoneNumber;
import com.evvovan.meeting.dao.PhoneNumberContentProvider;
import com.evvovan.meeting.dao.PhoneNumberDao;
import com.evvovan.meeting.event.notification.RoomEvent;
import com.evvovan.meeting.event.notification.SlotEvent;
import com.evvovan.model.CallFailureType;
import com.evvovan.model.db.Contact;
import com.evvovan.net.api.legacy.CallOptions;
import com.evvovan.net.api.legacy.ConferenceSettings;
import com.evvovan.softphone.AudioRoute;
import com.evvovan.softphone.AudioRouter;
import com.evvovan.softphone.CallListener;
import com.evvovan.softphone.SoftphoneEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.ActiveTalkerBroadcast;
import obfuscated.ApiOperationSet;
import obfuscated.AvatarEnteredBroadcast;
import obfuscated.AvatarExitedBroadcast;
import obfuscated.DialParticipantAck;
import obfuscated.DialParticipantResponse;
import obfuscated.DialParticipantRequest;
import obfuscated.DialoutNumberRef;
import obfuscated.EnterRealmResponse;
import obfuscated.Equality;
import obfuscated.HangupParticipantRequest;
import obfuscated.HangupParticipantResponse;
import obfuscated.ListenVolumeRequest;
import obfuscated.MacroStartRequest;
import obfuscated.MacroStartResponse;
import obfuscated.MicGainBroadcast;
import obfuscated.MicGainRequest;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import obfuscated.PhoneNumberRef;
import obfuscated.RealmRef;
import obfuscated.ReservationInfoBroadcast;
import obfuscated.ReservationResponse;
import obfuscated.SpeakVolumeRequest;
import obfuscated.StringUtils2;
import com.squareup.otto.Subscribe;
import obfuscated.UpdateConferenceRequest;
import obfuscated.UpdateUserBroadcast;
import obfuscated.UpdateUserRequest;
import obfuscated.UserPhoneRef;
import obfuscated.UserRef;
import obfuscated.UserRefBuilder;

/**
 * Manages the audio connection of the local user to the meeting's conference call: softphone, dial-in and
 * dial-out calls, guest calls and audio levels.
 */
@Singleton
public class ConferenceManager extends BaseMeetingComponent {
    private static final String TAG = ConferenceManager.class.getSimpleName();

    /**
     * Defaults handed to AppProperties when no stored speak or listen level exists; both are the
     * neutral offset 0.
     */
    private static final int SPEAK_WEIGHTED_OFFSET = 0;
    private static final int LISTEN_WEIGHTED_OFFSET = 0;

    /**
     * Softphone mic gain moves in steps of 10 between 30 and 70, giving five values, 30, 40, 50,
     * 60 and 70, which gainToLevel maps to the offsets -4, -2, 0, 2 and 4.
     */
    private static final long SOFTPHONE_GAIN_STEP = 10L;
    private static final long SOFTPHONE_GAIN_MIN = 30L;
    private static final long SOFTPHONE_GAIN_MAX = 70L;
    private static final long MIC_GAIN_DEFAULT = 50L;
    /**
     * Bounds of the speak and listen offsets sent to the server and of the softphone speaker
     * level.
     */
    private static final int GAIN_MIN = -4;
    private static final int GAIN_MAX = 4;

    // Delay before a call that is waiting for the previous one to hang up is started (in milliseconds)
    private static final int TIMEOUT_MILLIS = 3 * 1000;
    // Time a call may take to connect before it is given up (in milliseconds)
    private static final int CALL_TIMEOUT_MILLIS = 45 * 1000;

    @Inject
    @ApplicationScope
    Context context;
    /**
     * Calling code as digits without '+', filled lazily by getCountryCode; the field is static, so
     * every instance shares it.
     */
    static String countryCode;

    /**
     * Maps user id to rank from onConferenceInfo; it is created in resetState, so getSpeakerRank
     * needs a meeting update to have run first.
     */
    private SparseIntArray speakerRanks;
    private Handler mainHandler;
    private TelephonyManager telephonyManager;
    /**
     * Set once in registerComponents; startDialIn only logs and returns when it is false.
     */
    private boolean hasTelephony;
    /**
     * Call options from the last conference info, passed to the softphone each time a softphone
     * call starts.
     */
    private CallOptions apiSession;
    private CallListener softphoneCallback;
    /**
     * First id of the last active-talker list, or null when that list was empty or that user has
     * since left.
     */
    private Long primaryUserId;
    private Long previousPrimaryUserId;
    /**
     * Replaced by each active-talker broadcast and shrunk by removeActiveUser.
     */
    private List<Long> activeUserIds;
    private boolean internationalDialEnabled;
    private String moderatorPasscode;
    private String participantPasscode;
    /**
     * Number of type 11 taken from the phone list and used as the softphone login target;
     * resetState sets it to an empty string.
     */
    private String extraDialNumber;
    private List<DialoutNumberRef> dialoutNumberRefs;
    // Queued guest entry
    private List<ConferenceRecord> guests;
    /**
     * Digit strings; a phone number whose digits contain any of them is stored as type 8 and never
     * becomes the primary number.
     */
    private List<String> dialoutTags;
    private PhoneNumber primaryPhoneNumber;
    /**
     * Count of numbers stored from the last non-empty phone list, not counting the fallback
     * primary that updatePhoneNumbers adds when none are left.
     */
    private int phoneNumberCount;
    private MeetingDao meetingDao;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    ParticipantDao participantDao;
    PhoneNumberDao phoneNumberDao;

    /**
     * Pending 45-second give-up task; non-null while posted, and set back to null when cancelled
     * or when it runs, because onCallTimeout cancels first.
     */
    private Runnable callTimeoutTask;
    /**
     * Pending 3-second task that calls retryCall; restartCall starts it after hanging up, so a
     * queued call begins even if no hang-up response arrives.
     */
    private Runnable pendingSoftphoneTask;
    /**
     * speakLevel and audioLevel are offsets sent to the server for phone calls, softphoneLevel is
     * the local softphone speaker offset and gainLevel the softphone mic gain; the level getters
     * and setters pick between them by callType.
     */
    private int speakLevel = 0;
    private int audioLevel = 0;
    private int softphoneLevel = 0;
    private int logLevel = 1;
    private long gainLevel = MIC_GAIN_DEFAULT;
    AudioManager audioManager;
    @Inject
    SoftphoneEngine softphone;
    /**
     * Requested routes; they reach the audio only through applySpeakerphone and applyBluetoothSco,
     * which switch both routes off while idle without changing these flags.
     */
    private boolean speakerphoneOn;
    private boolean bluetoothScoOn;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;
    @Inject
    AppProperties appProperties;

    // 0 = none, 1 = dial-in, 2 = dial-out, 3 = softphone
    int callType = 0;
    // 0 = idle, 1 = waiting, 2 = dialing, 3 = active
    int conferenceState = 0;

    // Number to dial into the conference call
    private String dialInNumber;
    // Currently selected Number to dial out to join the conference call
    private ConferenceRecord dialOutEntry;
    private String accessNumberLocation;
    private final Object busSubscriber = new Object() {
        @Subscribe
        public void onConferenceInfo(ApiOperationSet response) {
            ConferenceManager.this.onConferenceInfo(response);
        }

        @Subscribe
        public void onStartup(ReservationResponse response) {
            ConferenceManager.this.onStartup(response);
        }

        @Subscribe
        public void onMyUser(EnterRealmResponse response) {
            ConferenceManager.this.onMyUser(response);
        }

        @Subscribe
        public void onPrimaryNumber(ReservationInfoBroadcast update) {
            ConferenceManager.this.onPrimaryNumber(update);
        }

        @Subscribe
        public void onUserUpdate(UpdateUserBroadcast userUpdate) {
            ConferenceManager.this.onUserUpdate(userUpdate);
        }

        @Subscribe
        public void onConferenceJoin(HangupParticipantResponse response) {
            ConferenceManager.this.onConferenceJoin(response);
        }

        @Subscribe
        public void onGuestCallStart(MacroStartResponse response) {
            ConferenceManager.this.onGuestCallStart(response);
        }
        
        @Subscribe
        public void onCallFailed(DialParticipantAck ack) {
            ConferenceManager.this.onCallFailed(ack);
        }

        @Subscribe
        public void onCallError(DialParticipantResponse response) {
            ConferenceManager.this.onCallError(response);
        }

        @Subscribe
        public void onGainChanged(MicGainBroadcast response) {
            ConferenceManager.this.onGainChanged(response);
        }

        @Subscribe
        public void onUserIdsChanged(ActiveTalkerBroadcast update) {
            ConferenceManager.this.onUserIdsChanged(update);
        }

        @Subscribe
        public void onRealmUserUpdate(AvatarEnteredBroadcast userUpdate) {
            ConferenceManager.this.onRealmUserUpdate(userUpdate);
        }

        @Subscribe
        public void onUserIdRemoved(AvatarExitedBroadcast userUpdate) {
            ConferenceManager.this.onUserIdRemoved(userUpdate);
        }
    };
    /**
     * Public status fields filled from user broadcasts: remoteUserStatus from another user's
     * update, localUserStatus from the session on a local update, and the codecs from whichever
     * user was updated last.
     */
    public String conferenceLabel;
    public int remoteUserStatus;
    public int localUserStatus;
    public String audioCodec;
    public String webcamCodec;

    /**
     * Clamp the value of a {@code gainOffset}. The gainOffset parameter is an absolute value in the range {@link #GAIN_MIN} to {@link
     * #GAIN_MAX}. The clamp returns clipped boundary values of {@link #GAIN_MIN} and {@link #GAIN_MAX} respectively when out of range.
     *
     * @return an value within the closed range of {@code min = -4, max = 4}
     */
    public static int clampGainOffset(int gainOffset) {
        // For example 7 gives 4, -9 gives -4 and 2 stays 2.
        return clampValue(gainOffset, GAIN_MIN, GAIN_MAX);
    }

    /**
     * Clamp the value of a {@code speakOffset}. The speakOffset parameter is an absolute value in the range {@link #GAIN_MIN} to {@link
     * #GAIN_MAX}. The clamp returns clipped boundary values of {@link #GAIN_MIN} and {@link #GAIN_MAX} respectively when out of range.
     *
     * @return an value within the closed range of {@code min = -4, max = 4}
     */
    public static int clampSpeakOffset(int speakOffset) {
        // Same bounds as clampGainOffset; the speak offset feeds levelToGain and the server speak
        // level.
        return clampValue(speakOffset, GAIN_MIN, GAIN_MAX);
    }

    @Inject
    public ConferenceManager() {
        // Dagger friendly constructor
    }

    @Override
    public void registerComponents() {
        super.registerComponents();
        Context context = getContext();

        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Fixed for the life of the instance; a device without a phone radio reports
        // PHONE_TYPE_NONE.
        hasTelephony = telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;

        //Get handle to the AudioManager
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // One listener instance is kept and added to the softphone at each softphone call start.
        softphoneCallback = new ConferenceSoftphoneListener(this);

        meetingDao = MeetingDao.get(context);
        daoMaster = meetingDao.getDaoMaster();
        // A new DAO session is opened at each registration; participantDao and phoneNumberDao come
        // from it and are used later by posted runnables.
        daoSession = daoMaster.newSession();
        participantDao = daoSession.getParticipantDao();
        phoneNumberDao = daoSession.getPhoneNumberDao();
        // Timers post to the main looper, so timeout and retry callbacks run on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Created here rather than in resetState, which only clears them, so registerComponents
        // has to run before the first meeting update.
        activeUserIds = new ArrayList<Long>();
        guests = new ArrayList<ConferenceRecord>();
    }

    @Override
    public void onMeetingUpdated() {
        super.onMeetingUpdated();
        // Any running call timeout is cancelled and per-meeting values go back to defaults
        // whenever the meeting changes.
        resetState();
    }

    /**
     * Applies the current route flags to the softphone and AudioManager, then reloads route flags,
     * levels and gain from stored preferences and applies the softphone gain and level.
     * setBluetoothScoOn at the end applies the loaded Bluetooth flag; while the state is still
     * idle this switches Bluetooth off on both.
     */
    private void applySoftphoneSettings() {
        softphone.makeCall(isConnected(), apiSession);
        softphone.addCallListener(softphoneCallback);

        softphone.setLogLevel(logLevel);
        softphone.setBluetoothEnabled(isBluetoothScoOn());
        softphone.setSpeakerOn(isSpeakerphoneOn());

        audioManager.setBluetoothScoOn(isBluetoothScoOn());
        audioManager.setSpeakerphoneOn(isSpeakerphoneOn());

        callPhoneLabel();
        // Stored defaults are speakerphone off, Bluetooth on, offsets 0 and gain 50; each loaded
        // value is clamped, so a stored gain of 55 becomes 50 and a speak level of 9 becomes 4.
        speakerphoneOn = appProperties.getUseSpeakerPhone(false);
        bluetoothScoOn = appProperties.getUseBluetooth(true);
        speakLevel = clampSpeakOffset(appProperties.getSpeakLevel(SPEAK_WEIGHTED_OFFSET));
        audioLevel = clampGainOffset(appProperties.getListenLevel(LISTEN_WEIGHTED_OFFSET));
        gainLevel = clampGain(appProperties.getSoftphoneMicGain(MIC_GAIN_DEFAULT));
        softphoneLevel = clampGainOffset(appProperties.getSoftphoneSpeakerGain(0));
        applySoftphoneGain();
        applySoftphoneLevel();
        setBluetoothScoOn(isBluetoothScoOn());
    }

    private void callPhoneLabel() {
        // accessNumberLocation is empty after resetState until a softphone call start fills it
        // here; updatePhoneNumbers gives this label to the primary number.
        accessNumberLocation = getContext().getString(R.string.primary_access_number_caps_leading);
    }

    @Override
    public void onMeetingClosed() {
        // The softphone logs out before the base class closes the meeting.
        softphone.logout();
        super.onMeetingClosed();
    }

    public Long getPrimaryUserId() {
        return primaryUserId;
    }

    public Long getPreviousPrimaryUserId() {
        return previousPrimaryUserId;
    }

    public List<Long> getActiveUserIds() {
        return activeUserIds;
    }

    public int getCallType() {
        return callType;
    }

    public int getSpeakerRank(int userId) {
        // Returns -1 for a user with no rank; only users listed in a conference info since the
        // last reset have one.
        return speakerRanks.get(userId, -1);
    }

    public List<String> getDialoutTags() {
        return dialoutTags;
    }

    public boolean isInConference() {
        // Only the active state counts; the call type is not consulted.
        return conferenceState == 3;
    }

    public int getConferenceState() {
        return conferenceState;
    }

    public boolean isDialing() {
        // && binds tighter than ||, so dialing means state 2, or state 1 with a call type queued;
        // state 1 with type 0 is not dialing.
        return conferenceState == 2 || conferenceState == 1 && callType != 0;
    }

    public boolean isIdle() {
        // Idle covers state 0 and also state 1 with no call type queued.
        return !isInConference() && !isDialing();
    }
    
    public boolean isAudioConnectionEnabled2() {
        // The connection-enabled checks read the meeting preferences on every call; only
        // internationalDialEnabled is cached on this object.
        return getPreferences().isAudioConnectionEnabled();
    }

    public boolean isDialOutEnabled() {
        return getPreferences().isDialOutConnectionEnabled();
    }

    public boolean isEmailToRoomDisabled2() {
        return getPreferences().isEmailToRoomDisabled();
    }

    public boolean isDialInEnabled() {
        return getPreferences().isDialInConnectionEnabled();
    }
    
    public boolean hasTelephony() {
        return hasTelephony;
    }
    
    public boolean isSoftphoneEnabled() {
        return getPreferences().isSoftphoneConnectionEnabled();
    }

    public boolean isInternationalDialEnabled2() {
        return internationalDialEnabled;
    }

    public int getPhoneNumberCount() {
        return phoneNumberCount;
    }

    public PhoneNumber getPrimaryPhoneNumber() {
        return primaryPhoneNumber;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
        applySpeakerphone();
    }

    /**
     * The speakerphone setting only reaches the audio while a call is under way; see
     * applySpeakerphone.
     */
    public boolean isSpeakerphoneAvailable() {
        return !isIdle();
    }

    public AudioRoute getAudioRoute() {
        // Bluetooth takes priority over speakerphone when both flags are set.
        if (bluetoothScoOn) {
            return AudioRoute.AUDIO_ROUTE_BLUETOOTH;
        }
        return speakerphoneOn ? AudioRoute.AUDIO_ROUTE_SPEAKER : AudioRoute.AUDIO_ROUTE_DEFAULT;
    }

    public void setAudioRoute(AudioRoute audioRoute) {
        // A new AudioRouter applies the route each time; the speakerphone and Bluetooth flags are
        // not changed, so getAudioRoute does not follow this call.
        new AudioRouter(getContext()).applyRoute(audioRoute);
    }

    public boolean isBluetoothScoOn() {
        return bluetoothScoOn;
    }

    public void setBluetoothScoOn(boolean on) {
        bluetoothScoOn = on;
        applyBluetoothSco();
    }

    /**
     * While a call is under way, a softphone call without Bluetooth switches the softphone's
     * speaker, and every other case, including a softphone call on Bluetooth, uses AudioManager.
     * While idle both are forced off but speakerphoneOn is kept, so the choice returns when
     * handleConnectionState re-applies it.
     */
    private void applySpeakerphone() {
        if (!isIdle()) {
            if (callType == 3 && !isBluetoothScoOn()) {
                softphone.setSpeakerOn(speakerphoneOn);
            } else {
                audioManager.setSpeakerphoneOn(speakerphoneOn);
            }
        } else {
            softphone.setSpeakerOn(false);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * Same split as applySpeakerphone but by call type alone: the softphone for softphone calls,
     * AudioManager otherwise, and both off while idle.
     */
    public void applyBluetoothSco() {
        if (!isIdle()) {
            if (callType == 3) {
                softphone.setBluetoothEnabled(bluetoothScoOn);
            } else {
                audioManager.setBluetoothScoOn(bluetoothScoOn);
            }
        } else {
            softphone.setBluetoothEnabled(false);
            audioManager.setBluetoothScoOn(false);
        }
    }

    public int getSoftphoneGain() {
        // Returns 0 outside an active call; during a softphone call the gain is converted to an
        // offset, so gain 60 gives 2, while phone calls return speakLevel directly.
        return !isInConference() ? 0 : callType == 3 ? gainToLevel(gainLevel) : speakLevel;
    }

    /**
     * Ignored unless the call is active. For a softphone call the clamped offset becomes a gain
     * step, so 3 gives 70 and 1 gives 60, and only a change of step is applied to the engine and
     * posted. For a phone call a changed offset is stored and posted as the speak level.
     */
    public void setSpeakLevel(int gainOffset) {
        if (isInConference()) {
            int clamped = clampSpeakOffset(gainOffset);
            if (callType == 3) {
                // While in softphone mode we write the current speak gain to the local gain level.
                long gain = levelToGain(clamped);
                // Offsets 1 and 2 both give 60, so moving between them changes nothing and sends
                // nothing.
                if (gain != gainLevel) {
                    gainLevel = gain;
                    applySoftphoneGain();
                    postGain();
                }
            } else if (clamped != speakLevel) {
                speakLevel = clamped;
                postSpeakLevel();
            }
        }
    }

    public int getAudioLevel() {
        // Softphone calls report the local speaker offset; phone calls report the listen offset
        // last sent to the server.
        return !isInConference() ? 0 : callType == 3 ? softphoneLevel : audioLevel;
    }

    public void setAudioLevel(int gainOffset) {
        if (isInConference()) {
            int clamped = clampGainOffset(gainOffset);
            if (callType == 3) {
                // While in softphone mode we write the audio level to the local softphone level.
                if (softphoneLevel != clamped) {
                    softphoneLevel = clamped;
                    // The softphone speaker level stays local: it is applied to the engine but
                    // never posted, unlike the phone listen level below.
                    applySoftphoneLevel();
                }
            } else if (clamped != audioLevel) {
                audioLevel = clamped;
                postAudioLevel();
            }
        }
    }
    
    /**
     * Does nothing when softphone is already the call type. From idle it starts at once; while
     * waiting it only swaps the queued type; while dialing or active it hangs up the current call
     * and leaves the softphone queued for retryCall.
     */
    public void connectSoftphone() {
        if (3 != callType) {
            if (0 == conferenceState) {
                startSoftphoneCall();
            } else if (1 == conferenceState) {
                switchCallType(3);
            } else if (2 == conferenceState || 3 == conferenceState) {
                restartCall(3);
            }
        }
    }
    
    public void startDialIn(String phoneNumber) {
        if (hasTelephony()) {
            if (0 == conferenceState) {
                // Set before startDialInIntent, which builds the tel: URI from it.
                dialInNumber = phoneNumber;
                startDialInIntent();
            } else if (1 == conferenceState) {
                // The number is stored after switchCallType and restartCall because both clear the
                // pending number of the current type, which would erase it if the type was already
                // dial-in.
                switchCallType(1);
                dialInNumber = phoneNumber;
            } else if (3 == conferenceState || 2 == conferenceState) {
                // A repeat request for the same dial-in number while dialing or active is ignored;
                // a different number or call type restarts.
                if (callType != 1 || !Equality.equal(dialInNumber, phoneNumber)) {
                    restartCall(1);
                    dialInNumber = phoneNumber;
                }
            }
        } else {
            Log.d(TAG, "Device not supported for dialing into the meeting.");
        }
    }
    
    /**
     * Follows the same pattern as startDialIn. The entry is rebuilt after restartCall or
     * switchCallType because those null it when the current type is dial-out. The check compares
     * dialOutEntry's token, subject and hostName with phone, phoneExt and phoneIntlPrefix;
     * dialoutNumberId is not compared, so a request differing only there does not restart.
     */
    public void startDialOut(String phone, String phoneExt, String phoneIntlPrefix, Long dialoutNumberId) {
        if (0 == conferenceState) {
            dialOutEntry = new ConferenceRecord(phone, phoneExt, phoneIntlPrefix, dialoutNumberId);
            startDialOutCall();
        } else if (1 == conferenceState) {
            // Adopt the new conference state but make no call attempt while in the waiting state,
            // retryCall() will handle that.
            switchCallType(2);
            dialOutEntry = new ConferenceRecord(phone, phoneExt, phoneIntlPrefix, dialoutNumberId);
        } else if (3 == conferenceState || 2 == conferenceState) {
            if (callType != 2 || dialOutEntry == null || !Equality.equal(dialOutEntry.token, phone)
                    || !Equality.equal(dialOutEntry.subject, phoneExt)
                    || !Equality.equal(dialOutEntry.hostName, phoneIntlPrefix)) {
                restartCall(2);
                dialOutEntry = new ConferenceRecord(phone, phoneExt, phoneIntlPrefix, dialoutNumberId);
            }
        }
    }
    
    /**
     * Each contact becomes a queued guest and one start request covers the whole batch; an empty
     * list still sends the request.
     */
    public void addContactGuests(List<Contact> contacts) {
        // Create Conference record for each selected contact
        for (Contact contact : contacts) {
            ConferenceRecord entry = new ConferenceRecord(contact.getPhone(), contact.getPhone_ext(), contact.getPhone_intl_prefix(),
                    contact.getFirst_name(), contact.getLast_name(), false);
            guests.add(entry);
        }
        // Start a call for the guest, the response will call back to join the guest to the conf
        startGuestCall();
    }

    public void addGuest(String phone, String phoneExt, String phoneIntlPrefix) {
        // Create Conference record for the guest
        guests.add(new ConferenceRecord(phone, phoneExt, phoneIntlPrefix, "", "", false));
        // Start a call for the guest, the response will call back to join the guest to the conf
        startGuestCall();
    }

    /**
     * Waiting: the queued type is dropped and the state stays 1. Dialing or active: the call is
     * hung up, the loading flag is cleared only if still dialing, and the state becomes waiting
     * with type 0, which counts as idle; a later retryCall, for example from the hang-up response,
     * then settles at state 0. Idle: listeners are only notified.
     */
    public void disconnect() {
        if (1 == conferenceState) {
            setCallTypeAndNotify(0);
        } else if (3 == conferenceState || 2 == conferenceState) {
            hangUpCurrent();
            if (2 == conferenceState) {
                setLoading(false);
            }
            setCallState(0, 1);
        } else {
            setCallTypeAndNotify(0);
        }
    }

    public String getPasscode() {
        // Both passcodes come from the startup response or reservation broadcasts and are null
        // after resetState, so this can return null before either arrives.
        return isAudioEnabled() ? moderatorPasscode : participantPasscode;
    }

    /**
     * Builds the dial-out choices from the session: the three fixed phone slots in order, then the
     * extra phone refs. Empty numbers are skipped, as is any number matching one already taken, so
     * '555-1234' in slot one and '5551234' in slot two give one entry. Unless international
     * dialing is enabled, numbers with an external prefix are skipped too. Slots two and three are
     * compared with the earlier slots even when those were skipped as external.
     */
    public List<UserPhoneRef> getDialOutNumbers() {
        UserRef session = getSession();
        ArrayList<UserPhoneRef> phoneRefs = new ArrayList<UserPhoneRef>();
        if (!TextUtils.isEmpty(session.getPhone()) && (internationalDialEnabled || !isExternalNumber(session.getPhoneIntlPrefix()))) {
            phoneRefs.add(UserPhoneRef.create(session.getPhone(), session.getPhoneIntlPrefix(), session.getPhoneExt(),
                    session.getDialoutNumberId().intValue()));
        }
        if (!TextUtils.isEmpty(session.getPhone2()) && !numbersMatch(session.getPhone(), session.getPhone2())
                && (internationalDialEnabled || !isExternalNumber(session.getPhone2IntlPrefix()))) {
            phoneRefs.add(UserPhoneRef.create(session.getPhone2(), session.getPhone2IntlPrefix(), session.getPhone2Ext(),
                    session.getDialoutNumberId2().intValue()));
        }
        if (!TextUtils.isEmpty(session.getPhone3()) && !numbersMatch(session.getPhone(), session.getPhone3())
                && !numbersMatch(session.getPhone2(), session.getPhone3())
                && (internationalDialEnabled || !isExternalNumber(session.getPhone3IntlPrefix()))) {
            phoneRefs.add(UserPhoneRef.create(session.getPhone3(), session.getPhone3IntlPrefix(), session.getPhone3Ext(),
                    session.getDialoutNumberId3().intValue()));
        }
        for (UserPhoneRef userPhoneRef : session.getUserPhoneRefs()) {
            if (!TextUtils.isEmpty(userPhoneRef.getNumber())) {
                boolean found = false;
                for (UserPhoneRef existing : phoneRefs) {
                    if (numbersMatch(existing.getNumber(), userPhoneRef.getNumber())) {
                        found = true;
                        break;
                    }
                }
                if (!found && (internationalDialEnabled || !isExternalNumber(userPhoneRef.getIntlPrefix()))) {
                    phoneRefs.add(userPhoneRef);
                }
            }
        }
        return phoneRefs;
    }

    public List<DialoutNumberRef> getDialoutNumberRefs() {
        return dialoutNumberRefs;
    }
    
    public void removeUserPhone(UserPhoneRef userPhoneRef) {
        UserRef userRef = getSession();
        if (userRef != null) {
            UserRefBuilder builder = userRef.buildUpon();
            // Every fixed slot whose number matches is blanked, so a number stored twice is
            // removed from both.
            if (numbersMatch(userPhoneRef.getNumber(), userRef.getPhone())) {
                builder = builder.setPhone("").setPhoneExt("").setPhoneIntlPrefix("").setDialoutNumberId(null).setPhoneLabel("");
            }
            if (numbersMatch(userPhoneRef.getNumber(), userRef.getPhone2())) {
                builder = builder.setPhone2("").setPhone2Ext("").setPhone2IntlPrefix("").setDialoutNumberId2(null).setPhone2Label("");
            }
            if (numbersMatch(userPhoneRef.getNumber(), userRef.getPhone3())) {
                builder = builder.setPhone3("").setPhone3Ext("").setPhone3IntlPrefix("").setDialoutNumberId3(null).setPhone3Label("");
            }
            List<UserPhoneRef> userPhoneRefs = new ArrayList<UserPhoneRef>(userRef.getUserPhoneRefs());
            // Iterates the session's list while removing from the copy, so the removals do not
            // disturb the loop.
            for (UserPhoneRef phoneRef : userRef.getUserPhoneRefs()) {
                if (numbersMatch(userPhoneRef.getNumber(), phoneRef.getNumber())) {
                    userPhoneRefs.remove(phoneRef);
                }
            }
            builder.setUserPhoneRefs(userPhoneRefs);
            // The change reaches the session only through this update request; a null session
            // sends nothing.
            handleEvent(UpdateUserRequest.create(builder.build(), false));
        }
    }
    
    public void clearUserPhones() {
        UserRef userRef = getSession();
        if (userRef != null) {
            // All three fixed slots are blanked and the extra refs emptied in one update request.
            UserRefBuilder builder = userRef.buildUpon().setPhone("").setPhoneExt("").setPhoneIntlPrefix("")
                    .setDialoutNumberId(null).setPhoneLabel("").setPhone2("").setPhone2Ext("").setPhone2IntlPrefix("")
                    .setDialoutNumberId2(null).setPhone2Label("").setPhone3("").setPhone3Ext("").setPhone3IntlPrefix("")
                    .setDialoutNumberId3(null).setPhone3Label("");
            List<UserPhoneRef> refs = getSession().getUserPhoneRefs();
            refs.clear();
            handleEvent(UpdateUserRequest.create(builder.setUserPhoneRefs(refs).build(), false));
        }
    }

    /**
     * Prefixes countryCode with '+' when missing, so '1' and '+1' both work, and parses the result
     * as an international number. With numbersOnly set and a parsed code other than the US one,
     * any valid number counts; otherwise the number must be valid for Canada or the US. A parse
     * failure is logged and gives false.
     */
    public static boolean isNorthAmericanNumber(String input, boolean numbersOnly, String countryCode) {
        boolean northAmerican = false;
        PhoneNumberUtil phoneNumberHelper = PhoneNumberUtil.getInstance();
        String phoneNumber = countryCode.startsWith("+") ? countryCode + input : '+' + countryCode + input;
        try {
            Phonenumber.PhoneNumber pn = phoneNumberHelper.parse(phoneNumber, null);
            if (numbersOnly && pn.getCountryCode() != phoneNumberHelper.getCountryCodeForRegion(Locale.US.getCountry())) {
                northAmerican = phoneNumberHelper.isValidNumber(pn);
            } else {
                northAmerican = phoneNumberHelper.isValidNumberForRegion(pn, Locale.CANADA.getCountry())
                        || phoneNumberHelper.isValidNumberForRegion(pn, Locale.US.getCountry());
            }
        } catch (NumberParseException e) {
            Log.d(TAG, "error " + e.toString() + " trying to parse phone number.");
        }
        return northAmerican;
    }

    public static boolean isExternalNumber(String intlPrefix) {
        // A null or empty prefix, or one that is only '+' characters, counts as domestic.
        // Otherwise every '+' is removed and the rest compared with getCountryCode, so with the
        // default code '+44' is external while '+1' and '1' are not.
        if (!TextUtils.isEmpty(intlPrefix)) {
            if (intlPrefix.startsWith("+")) {
                intlPrefix = intlPrefix.replace("+", "");
            }
            return !TextUtils.isEmpty(intlPrefix) && !intlPrefix.equals(getCountryCode());
        }
        return false;
    }

    public static String getCountryCode() {
        // Defaults to the US calling code, 1, only while the cached value is empty.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.US.getCountry()));
        }
        return countryCode;
    }
    
    @Override
    protected Object getEventSubscriber() {
        return busSubscriber;
    }

    /**
     * Softphone calls end through the engine; phone calls send a server hang-up request and mark
     * the local participant as off the conference in the database. In both cases the id from
     * getMeetingId leaves the active talkers. Nothing happens without a call type, and the state
     * fields are left for the caller to set.
     */
    private void hangUpCurrent() {
        if (callType != 0) {
            if (callType == 3) {
                softphone.hangUp();
            } else {
                handleEvent(HangupParticipantRequest.create());
                markLocalUserDisconnected();
            }
            removeActiveUser(getMeetingId());
        }
    }
    
    /**
     * The settings and the call listener are applied before login. The login uses the type 11
     * number kept by updatePhoneNumbers and the same passcode choice as getPasscode, and the state
     * then becomes softphone and dialing under a fresh 45-second timeout.
     */
    private void startSoftphoneCall() {
        googleAnalyticsManager.trackScreen("android/softphone/start");
        applySoftphoneSettings();
        softphone.login(extraDialNumber, String.valueOf(getMeetingId()), isAudioEnabled() ? moderatorPasscode : participantPasscode);
        Log.v(String.valueOf(logLevel), "dolbyLogLevel");
        setLoading(true);
        restartCallTimeout();
        setCallState(3, 2);
    }

    private void startDialInIntent() {
        googleAnalyticsManager.trackScreen("android/dialIn");
        
        Intent intent = new Intent(Intent.ACTION_CALL);
        // FLAG_ACTIVITY_NEW_TASK lets the dialer start from a context that need not be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Remove whitespace and additional number formatting if necessary
        String dialNumber = dialInNumber.replaceAll("\\(\\d\\)", "").replace(" ", "");
        StringBuilder builder = new StringBuilder();
        // A '+' is added only when the digits start with the local calling code; with code 1 every
        // number starting with 1 gets it, so '1800...' becomes '+1800...'.
        if (dialNumber.startsWith(getCountryCode())) {
            builder.append('+');
        }
        builder.append(dialNumber);
        // Commas are dialer pauses: after the number the dialer pauses, sends '*', pauses twice,
        // then sends the passcode and '#'.
        builder.append(",*,,");
        builder.append(getPasscode());
        builder.append("#");

        String dialRaw;
        try {
            // Encoding turns '+', ',' and '#' into percent escapes so Uri.parse keeps the whole
            // string in the tel: URI; an unescaped '#' would start a fragment.
            dialRaw = URLEncoder.encode(builder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this unencoded fallback is not expected to
            // run.
            Log.w(TAG, "startDialerWithNumber urlEncoding dialRaw: " + builder.toString(), e);
            dialRaw = builder.toString();
        }
        intent.setData(Uri.parse("tel:" + dialRaw));

        getContext().startActivity(intent);
        setLoading(true);
        restartCallTimeout();
        // Dial-in enters dialing under the call timeout; a later user update moves it to active
        // through handleConnectionState.
        setCallState(1, 2);
    }

    /**
     * Sends a start request and marks the session user as loading with the chosen number at the
     * front of its phone refs. The dial request itself goes out in onGuestCallStart when the start
     * response arrives, and only while the state is still dial-out and dialing.
     */
    private void startDialOutCall() {
        googleAnalyticsManager.trackScreen("android/callPhone");

        handleEvent(new MacroStartRequest());
        updateUserPhone(true, dialOutEntry);
        restartCallTimeout();
        setCallState(2, 2);
    }
    
    /**
     * Sends the same start request as dial-out but leaves the call state alone; onGuestCallStart
     * sends the guest dial requests.
     */
    private void startGuestCall() {
        googleAnalyticsManager.trackScreen("android/callPhone");

        handleEvent(new MacroStartRequest());
    }

    /**
     * clearPendingNumber and hangUpCurrent both read the old callType, so they must run before
     * setCallState replaces it. The 3-second task is restarted and the call timeout cancelled,
     * then the state becomes waiting with the new type, which retryCall starts from that task or
     * from a hang-up response.
     */
    private void restartCall(int type) {
        clearPendingNumber();
        hangUpCurrent();
        resetSoftphoneTimeout();
        cancelCallTimeout();
        setCallState(type, 1);
    }

    /**
     * Used only while waiting, when no call is live, so nothing is hung up and no timer is
     * touched; the old type's pending number is cleared while callType still names it.
     */
    private void switchCallType(int type) {
        clearPendingNumber();
        setCallState(type, 1);
    }
    
    /**
     * Acts only while waiting, so a late timer or hang-up response after a call has started is
     * ignored. The pending task is cancelled so the retry runs once, then the queued type is
     * started; with no type queued the state resets to idle and listeners are notified.
     */
    final void retryCall() {
        if (1 == conferenceState) {
            cancelSoftphoneTimeout();
            if (callType == 1) {
                startDialInIntent();
            } else if (callType == 2) {
                startDialOutCall();
            } else if (callType == 3) {
                startSoftphoneCall();
            } else if (callType == 0) {
                resetCallType();
                notifyStateChanged();
            }
        }
    }

    /**
     * Replaces call options and dialout tags, and adds ranks for the listed user ids without
     * clearing earlier ranks, so ids missing from a later list keep their old rank until
     * resetState.
     */
    private void onConferenceInfo(ApiOperationSet response) {
        ConferenceSettings settings = response.getLegacyCallback().getSettings();
        apiSession = settings.getCallOptions();
        List<String> rankedUserIds = settings.getRankedUserIds();
        dialoutTags = settings.getDialoutTags();
        if (rankedUserIds != null) {
            int size = rankedUserIds.size();
            for (int i = 0; i < size; i++) {
                int userId = CallFailureType.parseUserId(rankedUserIds.get(i));
                if (userId != 0) {
                    // Earlier entries get the higher rank
                    int rank = Math.max(size - i, -1);
                    if (rank != -1) {
                        speakerRanks.put(userId, rank);
                    }
                }
            }
        }
    }
    
    private void onStartup(ReservationResponse response) {
        RealmRef realmRef = response.getStartupRef().getRealmRef();
        // International dialing comes from the display manager when the meeting has feature refs,
        // otherwise from the realm.
        internationalDialEnabled = getMeeting().getFeatures().hasFeatureRefs() ? getDisplayManager().isInternationalDialEnabled()
                : realmRef.isInternational();
        moderatorPasscode = realmRef.getModPasscode();
        participantPasscode = realmRef.getPartPasscode();
        // Copied into a new list before being stored.
        dialoutNumberRefs = new ArrayList<DialoutNumberRef>(realmRef.getDialoutNumberRefs());
        updatePhoneNumbers(realmRef.getPrimaryAccessNumber(), realmRef.getPhoneNumberRefs());
    }

    private void onMyUser(EnterRealmResponse response) {
        // callType is seeded from the user as CallFailureType.fromUserRef maps it, while
        // conferenceState is left unchanged; the speak level is taken as given, without clamping.
        callType = CallFailureType.fromUserRef(response.getMyUser());
        if (response.getMyUser() != null) {
            speakLevel = response.getMyUser().getSpeakLevel();
        }
    }

    private void onPrimaryNumber(ReservationInfoBroadcast broadcast) {
        // Updates the same passcodes and phone numbers as onStartup, but not international dialing
        // or the dial-out refs.
        moderatorPasscode = broadcast.getModPasscode();
        participantPasscode = broadcast.getPartPasscode();
        updatePhoneNumbers(broadcast.getPrimaryAccessNumber(), broadcast.getPhoneNumberRefs());
    }

    /**
     * For the local user, a connection state that differs from the session's runs
     * handleConnectionState, and a changed clamped speak level is stored and announced with a
     * no-slot event. For other users only remoteUserStatus is set. Any updated user who is not on
     * the conference leaves the active talkers, and the codecs are copied from whichever user was
     * updated.
     */
    private void onUserUpdate(UpdateUserBroadcast update) {
        UserRef user = update.getUserRef();
        if (user != null) {
            if (user.getId() == getMeetingId()) {
                int state = CallFailureType.fromUserRef(user);
                if (state != CallFailureType.fromUserRef(getSession())) {
                    handleConnectionState(state);
                }
                int speakLevel = clampSpeakOffset(user.getSpeakLevel());
                if (speakLevel != this.speakLevel) {
                    this.speakLevel = speakLevel;
                    handleNotification(SlotEvent.forNoSlot());
                }
            }
            
            if (user.getId() != getMeetingId()) {
                remoteUserStatus = CallFailureType.fromUserRefStatus(user);
            }
            if (user.getId() == getMeetingId()) {
                localUserStatus = CallFailureType.fromUserRefStatus(getSession());
            }
            if (!user.isOnConference()) {
                removeActiveUser(user.getId());
            } 

            audioCodec = user.getAudioCodec();
            webcamCodec = user.getWebcamCodec();
        }
    }
    
    /**
     * The broadcast's list itself becomes activeUserIds, so removeActiveUser later edits that
     * list; the old primary is saved before the first id replaces it, and an empty list gives a
     * null primary.
     */
    private void onUserIdsChanged(ActiveTalkerBroadcast update) {
        previousPrimaryUserId = primaryUserId;
        List<Long> userIds = update.getUserIds();
        primaryUserId = userIds.isEmpty() ? null : userIds.get(0);
        activeUserIds = userIds;
        handleNotification(RoomEvent.ofIds(userIds));
    }
    
    private void onUserIdRemoved(AvatarExitedBroadcast client) {
        removeActiveUser(client.getUserId());        
    }
    
    /**
     * Same status and codec handling as onUserUpdate for an entering user, with no
     * connection-state or active-talker changes.
     */
    private void onRealmUserUpdate(AvatarEnteredBroadcast update) {
        UserRef user = update.getRealmUserRef().getUserRef();
        if (user.getId() != getMeetingId()) {
            remoteUserStatus = CallFailureType.fromUserRefStatus(user);
        }
        if (user.getId() == getMeetingId()) {
            localUserStatus = CallFailureType.fromUserRefStatus(getSession());
        }

        audioCodec = update.getRealmUserRef().getUserRef().getAudioCodec();
        webcamCodec = update.getRealmUserRef().getUserRef().getWebcamCodec();
    }
    
    /**
     * A non-zero state means a call is connected as that type; state 0 means it ended. From
     * waiting, the queued number and the pending task are dropped. From dialing, a dial-out
     * reported as 1 or 2 is recorded as 2 and a dial-in as 1; a softphone dial reported as another
     * type is hung up locally, yet the state still becomes active with the reported type. Routes
     * and levels are then applied for the new type.
     */
    private void handleConnectionState(int state) {
        if (state != 0) {
            if (1 == conferenceState) {
                clearPendingNumber();
                cancelSoftphoneTimeout();
                setCallState(state, 3);
            } else if (2 == conferenceState) {
                if (callType == 2
                        && (state == 2 || state == 1)) {
                    state = 2;
                    googleAnalyticsManager.trackScreen("android/dialout/connected");
                } else if (callType == 1
                        && (state == 1 || state == 2)) {
                    state = 1;
                    googleAnalyticsManager.trackScreen("android/dialin/connected");
                } else if (callType == 3) {
                    if (state == 3) {
                        googleAnalyticsManager.trackScreen("android/softphone/connected");
                    } else {
                        softphone.hangUp();
                    }
                }
                // Any reported connection while dialing ends the loading flag and the 45-second
                // timeout, whatever type was reported.
                setLoading(false);
                cancelCallTimeout();
            }
            setCallState(state, 3);
            // Routes are applied after the state becomes active, because both apply methods switch
            // everything off while idle.
            applyBluetoothSco();
            applySpeakerphone();
            // Softphone calls apply gain and speaker level to the engine and post the gain; phone
            // calls post the speak and listen levels to the server.
            if (callType == 3) {
                applySoftphoneGain();
                applySoftphoneLevel();
                postGain();
            } else {
                postSpeakLevel();
                postAudioLevel();
            }
        } else if (3 == conferenceState) {
            if (callType == 3) {
                softphone.hangUp();
            }
            // State 0 while active drops to idle with no type, so the apply calls below switch
            // both routes off. State 0 in any other state is ignored.
            setCallState(0, 0);
            // Make sure that these are re-applied before the next action is taken
            applyBluetoothSco();
            applySpeakerphone();
        }
    }
    
    /**
     * Rebuilds the stored access numbers from a phone list. Null entries are skipped, the type 11
     * number is held aside for the softphone, and numbers whose digits contain a dial-out tag
     * become type 8. The first number equal to the given primary is marked primary; with no
     * primary given, the first type 2 number without a location is. Numbers after the primary get
     * a location, a resource string for type 1 or their own otherwise, while earlier non-primary
     * numbers get none.
     */
    private void updatePhoneNumbers(String primaryPhoneNumber, List<PhoneNumberRef> phones) {
        boolean hasPrimary = !TextUtils.isEmpty(primaryPhoneNumber);
        if (phones != null && !phones.isEmpty()) {
            boolean primarySet = false;
            // Declared final because the posted runnable captures it; every entry is added before
            // the runnable is posted.
            final List<PhoneNumber> dbPhoneNumbers = new ArrayList<PhoneNumber>();
            final Context context = getContext();
            for (PhoneNumberRef phoneNumberRef : phones) {
                PhoneNumber phoneNumber = new PhoneNumber();
                if (phoneNumberRef == null)
                    continue;

                final int type = phoneNumberRef.getType();
                if (type == 11) {
                    // Calibration number is kept for the softphone login instead of being listed.
                    extraDialNumber = phoneNumberRef.getNumber();
                    continue;
                }

                final String phoneNumberString = phoneNumberRef.getNumber();

                phoneNumber.setType(type);
                phoneNumber.setNumber(phoneNumberString);

                boolean hasDialoutTag = false;
                for (String dialoutTag : getDialoutTags()) {
                    // Non-digits are stripped before matching, so '+1 (800) 555' is checked as
                    // '1800555'; after resetState the tag list is empty and no number matches.
                    hasDialoutTag |= phoneNumberString.replaceAll("[^\\d]", "").contains(dialoutTag);
                }

                if (hasDialoutTag) {
                    phoneNumber.setType(8);
                } else if (!primarySet) {
                    if (hasPrimary) {
                        if (primaryPhoneNumber.equals(phoneNumberString)) {
                            primarySet = true;
                            phoneNumber.setIsPrimary(true);
                            phoneNumber.setLocation(accessNumberLocation);
                            this.primaryPhoneNumber = phoneNumber;
                        }
                    } else if (type == 2 && TextUtils.isEmpty(phoneNumberRef.getLocation())) {
                        primarySet = true;
                        phoneNumber.setIsPrimary(true);
                        phoneNumber.setLocation(accessNumberLocation);
                        this.primaryPhoneNumber = phoneNumber;
                    }
                } else {
                    String location;
                    if (type == 1) {
                        location = context.getString(R.string.usa_canada_caps_leading);
                    } else {
                        location = phoneNumberRef.getLocation();
                    }
                    phoneNumber.setLocation(location);
                }
                dbPhoneNumbers.add(phoneNumber);
            }

            phoneNumberCount = dbPhoneNumbers.size();
            // When every entry was null or type 11 but a primary was given, that number is stored
            // alone and unmarked, while phoneNumberCount stays 0.
            if (phoneNumberCount < 1 && hasPrimary) {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(primaryPhoneNumber);
                dbPhoneNumbers.add(phoneNumber);
            }
            // The database write and the provider notification run through postRunnable. A list
            // replaces the previous numbers; an empty or null list leaves them and the count
            // unchanged.
            postRunnable(new Runnable() {

                @Override
                public void run() {
                    // Deleting before inserting leaves no number from an earlier list in the
                    // table; the provider is notified only after both steps.
                    phoneNumberDao.deleteAll();
                    phoneNumberDao.insertOrReplaceInTx(dbPhoneNumbers);
                    PhoneNumberContentProvider.notifyPhoneNumbersChanged(context);
                }

            });
        }
    }
    
    private void setCallTypeAndNotify(int type) {
        // Changes the type but not the state, then notifies.
        callType = type;
        notifyStateChanged();
    }
    
    private void setCallState(int type, int state) {
        callType = type;
        conferenceState = state;
        notifyStateChanged();
    }
    
    final void notifyStateChanged() {
        // The notification carries only conferenceState, not callType, and it is sent even when
        // neither value changed.
        handleNotification(SlotEvent.forFirstSlot(conferenceState));
    }
    
    final void notifyCallError(int errorCode) {
        handleNotification(SlotEvent.forSecondSlot(errorCode));
    }
    
    void setLoading(boolean loading) {
        setLocalUserLoading(loading);
    }

    private void markLocalUserDisconnected() {
        Log.i(TAG, "Updating local user to be disconnected from conference.");
        // Only the on-conference flag changes, and the database work runs later through
        // postRunnable.
        postRunnable(new ParticipantUpdateTask(this) {
            @Override
            protected void updateParticipant(Participant participant) {
                participant.setIsOnConference(false);
            }
        });
    }
    
    private void setLocalUserLoading(boolean loading) {
        UserRef userRef = getSession();
        if (userRef != null) {
            // Sends an update request with only the loading flag changed; with no session nothing
            // is sent.
            handleEvent(UpdateUserRequest.create(userRef.buildUpon().setLoading(loading).build(), false));
        }
    }
    
    private void removeActiveUser(long remoteUserId) {
        // Long.valueOf selects remove(Object), matching by value; listeners are notified and the
        // primary cleared only when the id was present.
        if (activeUserIds.remove(Long.valueOf(remoteUserId))) {
            handleNotification(RoomEvent.ofIds(activeUserIds));
            if (primaryUserId != null && primaryUserId.equals(remoteUserId)) {
                previousPrimaryUserId = primaryUserId;
                primaryUserId = null;
            }
        }
    }

    /**
     * If the entry's number is in none of the three fixed slots, it is moved to the front of the
     * extra refs, or added at the front when absent, with entry.startTime as the id argument or 1
     * when that is null. The loading flag is set to isJoining in the same update request, and a
     * null entry changes only that flag.
     */
    private void updateUserPhone(boolean isJoining, ConferenceRecord entry) {
        UserRef userRef = getSession();
        if (userRef != null) {
            UserRefBuilder builder = userRef.buildUpon();
            if (entry != null && !numbersMatch(userRef.getPhone(), entry.token) && !numbersMatch(userRef.getPhone2(), entry.token)
                    && !numbersMatch(userRef.getPhone3(), entry.token)) {
                List<UserPhoneRef> userPhoneRefs = new ArrayList<UserPhoneRef>(userRef.getUserPhoneRefs());
                boolean found = false;
                for (int i = 0; i < userPhoneRefs.size(); i++) {
                    UserPhoneRef userPhoneRef = userPhoneRefs.get(i);
                    if (numbersMatch(userPhoneRef.getNumber(), entry.token)) {
                        // remove(i) returns the ref that add(0, ...) puts first; the loop breaks
                        // at once, so the shifted indices are not visited.
                        userPhoneRefs.add(0, userPhoneRefs.remove(i));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    userPhoneRefs.add(0, UserPhoneRef.create(entry.token, entry.hostName, entry.subject,
                            entry.startTime == null ? 1 : entry.startTime.intValue()));
                }
                builder = builder.setUserPhoneRefs(userPhoneRefs);
            }
            handleEvent(UpdateUserRequest.create(builder.setLoading(isJoining).build(), false));
        }
    }
    
    /**
     * Does not notify; retryCall notifies after it, and resetState runs it as part of a larger
     * reset.
     */
    private void resetCallType() {
        callType = 0;
        conferenceState = 0;
    }

    /**
     * Puts per-meeting values back to their defaults. speakerRanks and dialoutTags get new
     * objects, while activeUserIds and guests are cleared in place, so they must already exist
     * from registerComponents. The route flags, the softphone speaker level, the dial-in number
     * and the pending softphone task are kept.
     */
    private void resetState() {
        cancelCallTimeout();
        resetCallType();
        internationalDialEnabled = false;
        moderatorPasscode = null;
        participantPasscode = null;
        remoteUserStatus = 0;
        localUserStatus = 0;
        audioCodec = null;
        webcamCodec = null;
        conferenceLabel = null;
        extraDialNumber = "";
        logLevel = 1;
        accessNumberLocation = "";
        dialOutEntry = null;
        speakerRanks = new SparseIntArray();
        dialoutTags = new ArrayList<String>();
        primaryPhoneNumber = null;
        phoneNumberCount = 0;
        speakLevel = 0;
        audioLevel = 0;
        gainLevel = MIC_GAIN_DEFAULT;
        primaryUserId = null;
        previousPrimaryUserId = null;
        activeUserIds.clear();
        guests.clear();
    }
    
    private void onConferenceJoin(HangupParticipantResponse response) {
        // A hang-up response lets a queued call start at once instead of after the 3-second task;
        // retryCall ignores it outside the waiting state.
        retryCall();
    }
    
    /**
     * One start response serves both paths. While dialing out, the dial request for dialOutEntry
     * is sent with the response's conference id. Every queued guest is then dialled with the same
     * id, a toast picks single or plural text by count, and the queue is emptied so each guest is
     * dialled once.
     */
    private void onGuestCallStart(MacroStartResponse response) {
        // Send update status dialout user call requests
        if (2 == conferenceState && 2 == callType && dialOutEntry != null) {
            DialParticipantRequest request = DialParticipantRequest.create(dialOutEntry.token, dialOutEntry.subject,
                    dialOutEntry.hostName, true);
            request.setConfId(response.getConfId());
            handleEvent(request);
        }
        // Send call requests for guests
        if (!guests.isEmpty()) {
            for (ConferenceRecord entry : guests) {
                DialParticipantRequest request = DialParticipantRequest.create(entry.token, entry.subject, entry.hostName,
                        entry.dialInNumber, entry.accessCode, entry.locked);
                request.setConfId(response.getConfId());
                handleEvent(request);
            }
            Toast.makeText(context, guests.size() > 1 ? R.string.calling_guests_toast_message : R.string.calling_a_guest_toast_message,
                    Toast.LENGTH_LONG).show();
            guests.clear();
        }
    }
    
    private void onCallFailed(DialParticipantAck ack) {        
        // An ack for the number being dialled out gives the call a fresh 45 seconds instead of
        // ending it.
        if (dialOutEntry != null && dialOutEntry.token.equals(ack.getPhone())) {
            // Cancelled first because startCallTimeout does nothing while a task is already
            // pending.
            cancelCallTimeout();
            startCallTimeout();
        }
    }
    
    /**
     * Only considered while dialing out with an entry. A non-zero error code for this number, or
     * for the session's participant id, ends the attempt the way a timeout does. A zero code for
     * this number with a participant id stores that id on the session user.
     */
    private void onCallError(DialParticipantResponse response) { 
        if (callType == 2 && conferenceState == 2 && dialOutEntry != null) {
            if (response.getErrorCode() != 0) {
                googleAnalyticsManager.trackScreen("android/dialout/error/" + response.getErrorCode());
                if (numbersMatch(response.getPhone(), dialOutEntry.token)
                        || getSession() != null && response.getPartId() != null && response.getPartId().equals(getSession().getPartId())) {
                    onCallTimeout();
                }
            } else if (response.getPartId() != null && numbersMatch(response.getPhone(), dialOutEntry.token)) {
                UserRef user = getSession();
                if (user != null) {
                    handleEvent(UpdateUserRequest.create(user.buildUpon().setPartId(response.getPartId()).build(), false));
                }
            }
        }
    }
    
    /**
     * Only broadcasts whose target is getMeetingId are used. The gain is clamped to a step, so 67
     * becomes 60, and a changed value is stored and announced; it reaches the engine only during
     * an active softphone call, otherwise only the stored value changes.
     */
    private void onGainChanged(MicGainBroadcast response) {
        if (response.getTargetId() == getMeetingId()) {
            long clamped = clampGain(response.getGain());
            if (clamped != gainLevel) {
                gainLevel = clamped;
                handleNotification(SlotEvent.forNoSlot());
                if (isInConference() && callType == 3) {
                    applySoftphoneGain();
                }
            }
        }
    }

    final void retryCallTimer() {
        // Entry point for the pending softphone task; it behaves exactly like retryCall.
        retryCall();
    }
    
    /**
     * Runs from the 45-second timer or from onCallError, and gives up only waiting or dialing
     * calls. A softphone call is hung up and a phone call's pending number cleared; then the state
     * drops to idle, loading ends and a conference update is requested. An active call keeps
     * going, with only its timer cancelled.
     */
    final void onCallTimeout() {
        cancelCallTimeout();
        if (2 == conferenceState || 1 == conferenceState) {
            if (callType == 3) {
                softphone.hangUp();
                googleAnalyticsManager.trackScreen("softphone/timeout/softphone");
            }
            if (callType == 2) {
                clearPendingNumber();
                googleAnalyticsManager.trackScreen("android/dialout/timeout/dialout");
            } else if (callType == 1) {
                clearPendingNumber();
                googleAnalyticsManager.trackScreen("android/dialin/timeout/dialin");
            }
            // The failed call's type is reported before setCallState clears it.
            notifyCallError(callType);
            setCallState(0, 0);

            setLoading(false);
            handleEvent(new UpdateConferenceRequest());
        }
    }
    
    /**
     * Does nothing while a task is pending, so repeated calls never stack timers;
     * restartCallTimeout cancels first to get a fresh 45 seconds.
     */
    private void startCallTimeout() {
        if (callTimeoutTask == null) {
            callTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    onCallTimeout();
                }
            };
            mainHandler.postDelayed(callTimeoutTask, CALL_TIMEOUT_MILLIS);
        }
    }
    
    private void restartCallTimeout() {
        cancelCallTimeout();
        startCallTimeout();
    }
    
    /**
     * Setting the field to null lets startCallTimeout post a new task.
     */
    private void cancelCallTimeout() {
        if (callTimeoutTask != null) {
            mainHandler.removeCallbacks(callTimeoutTask);
            callTimeoutTask = null;
        }
    }
    
    private void startSoftphoneTimeout() {
        // Same guard as startCallTimeout, using the 3-second delay.
        if (pendingSoftphoneTask == null) {
            pendingSoftphoneTask = new Runnable() {
                @Override
                public void run() {
                    retryCallTimer();
                }
            };
            mainHandler.postDelayed(pendingSoftphoneTask, TIMEOUT_MILLIS);
        }
    }
    
    private void resetSoftphoneTimeout() {
        cancelSoftphoneTimeout();
        startSoftphoneTimeout();
    }
    
    private void cancelSoftphoneTimeout() {
        if (pendingSoftphoneTask != null) {
            mainHandler.removeCallbacks(pendingSoftphoneTask);
            pendingSoftphoneTask = null;
        }
    }

    /**
     * Reads callType, so it must run before callType changes; a softphone call has no pending
     * number and nothing is cleared.
     */
    private void clearPendingNumber() {
        if (callType == 2) {
            dialOutEntry = null;
        } else if (callType == 1) {
            dialInNumber = null;
        }
    }

    private void postSpeakLevel() { 
        // The speak level is sent for the id from getMeetingId.
        handleEvent(SpeakVolumeRequest.newInstance(getMeetingId(), speakLevel));
    }

    private void postAudioLevel() {
        handleEvent(ListenVolumeRequest.newInstance(audioLevel));
    }

    private void postGain() {
        long meetingId = getMeetingId();
        // The same id fills both id arguments, matching the target id that onGainChanged compares
        // against getMeetingId.
        handleEvent(MicGainRequest.newInstance(meetingId, meetingId, gainLevel));
    }

    private void applySoftphoneGain() {
        float fraction = gainToFraction(gainLevel);
        softphone.setMicGain(fraction);
    }

    private void applySoftphoneLevel() {
        float fraction = levelToFraction(softphoneLevel);
        softphone.setSpeakerGain(fraction);
    }

    public static boolean numbersMatch(String number1, String number2) {
        // Null counts as empty and separators are stripped before PhoneNumberUtils.compare, which
        // matches loosely, so '555-1234' matches '5551234'.
        return PhoneNumberUtils.compare(PhoneNumberUtils.stripSeparators(StringUtils2.nullToEmpty(number1)),
                PhoneNumberUtils.stripSeparators(StringUtils2.nullToEmpty(number2)));
    }

    /** Clamp {@code value} to the closed range of {@code min - max}. **/
    private static int clampValue(int value, int min, int max) {
        // For example (7, -4, 4) gives 4 and (-9, -4, 4) gives -4.
        return Math.max(Math.min(value, max), min);
    }

    /** Convert the microphone gain into its speaker offset level. **/
    private static int gainToLevel(long gain) {
        int level;
        long clampedGain = clampGain(gain);
        // After clampGain only the five steps can occur, so 40 maps to -2 and 60 to 2 and the odd
        // offsets are never produced.
        if (SOFTPHONE_GAIN_MIN == clampedGain) {
            level = GAIN_MIN;
        } else if (40L == clampedGain) {
            level = GAIN_MIN + 2;
        } else if (MIC_GAIN_DEFAULT == clampedGain) {
            // Center is inclusive
            level = 0;
        } else if (60L == clampedGain) {
            level = GAIN_MAX - 2;
        } else if (SOFTPHONE_GAIN_MAX == clampedGain) {
            level = GAIN_MAX;
        } else {
            // Out of bounds value, this should never happen
            level = 0;
        }
        return level;
    }

    /** Convert the absolute speaker offset into its calculated microphone gain. **/
    private static long levelToGain(int speakOffset) {
        long gain;
        // Odd offsets round away from zero to the outer step, so -3 gives 30 and 1 gives 60, which
        // gainToLevel turns back into -4 and 2.
        switch (clampSpeakOffset(speakOffset)) {
        case GAIN_MIN:
        case GAIN_MIN + 1:
            gain = SOFTPHONE_GAIN_MIN;
            break;
        case GAIN_MIN + 2:
        case GAIN_MIN + 3:
            gain = 40L;
            break;
        case 0:
            gain = MIC_GAIN_DEFAULT;
            break;
        case GAIN_MAX - 3:
        case GAIN_MAX - 2:
            gain = 60L;
            break;
        case GAIN_MAX - 1:
        case GAIN_MAX:
            gain = SOFTPHONE_GAIN_MAX;
            break;
        default:
            gain = MIC_GAIN_DEFAULT;
            break;
        }
        return gain;
    }

    /** Clamp microphone gain, within bounds while only allowing integral values. **/
    private static long clampGain(long gain) {
        // Clamped to 30 to 70, then rounded down to a multiple of 10, so 45 becomes 40 and 100
        // becomes 70.
        long clampedGain = Math.max(Math.min(gain, SOFTPHONE_GAIN_MAX), SOFTPHONE_GAIN_MIN);
        if (SOFTPHONE_GAIN_MIN == clampedGain || SOFTPHONE_GAIN_MAX == clampedGain) {
            // SOFTPHONE_GAIN_MIN or SOFTPHONE_GAIN_MAX are well-defined values
        } else {
            // Trim off trailing values
            clampedGain = clampedGain - clampedGain % SOFTPHONE_GAIN_STEP;
        }
        return clampedGain;
    }

    /** Convert microphone gain into floating-point value for the API. **/
    private static float gainToFraction(long gain) {
        // Maps gain 30 to 70 onto 0 to 2, so 50 gives 1.0 and 60 gives 1.5.
        return ((clampGain(gain) - SOFTPHONE_GAIN_MIN) / (float)(SOFTPHONE_GAIN_MAX - SOFTPHONE_GAIN_MIN)) * 2.0f + 0;
    }

    /** Convert speaker offset into floating-point value for the API. **/
    private static float levelToFraction(int speakerOffset) {
        // Maps offset -4 to 4 onto 0 to 2, so 0 gives 1.0 and 2 gives 1.5.
        return ((clampGainOffset(speakerOffset) - GAIN_MIN) / (float)(GAIN_MAX - GAIN_MIN)) * 2.0f + 0;
    }
}
