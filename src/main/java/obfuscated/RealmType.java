/*
 * Maps each realm message class to the short code that identifies it in a frame, and maps the code
 * back to the class. Each constant's constructor stores its code and class and then registers
 * itself with RealmTypeRegistry, which rejects a repeated code or class, so both lookups stay
 * one-to-one. RealmMessage's constructor checks that an instance's class matches the constant it
 * passes. MessageWriter writes getObjectCode as the frame's type short, and MessageReader turns
 * the received short back into a constant through fromRealmType for logging.
 */
package obfuscated;

public enum RealmType
{
	/**
	 * Fallback that fromRealmType returns for any unregistered code; its own code -1 is also
	 * registered, so -1 maps here too.
	 */
	UNKNOWN((short) -1, UnknownRealmObject.class),
	//------------------------------------------------------------------------
	// References
	//------------------------------------------------------------------------
	// Common References
	/**
	 * A reference to a Realm entity.
	 */
	REALM_REF((short) 100, RealmRef.class),

	/**
	 * A reference to a User entity.
	 */
	USER_REF((short) 101, UserRef.class),

	/**
	 * Codes only need to be unique, so gaps such as 102 to 104 are allowed, and lookups by code or
	 * class do not depend on the order of the constants.
	 */
	AVATAR_REF((short) 105, AvatarReference.class),

	STARTUP_REF((short) 106, StartupRef.class),

	SCENE_REF((short) 107, SceneRef.class),

	WEBCAM_REF((short) 108, WebcamRef.class),

	THEME_REF((short) 109, ThemeRef.class),

	REALM_USER_REF((short) 110, RealmUserRef.class),

	REALM_STATE_REF((short) 112, RealmStateRef.class),

	SLIDE_REF((short) 113, SlideRef.class),

	CABINET_FILE_REF((short) 114, CabinetFileReference.class),

	APP_REF((short) 115, AppReference.class),

	PHONE_NUMBER_REF((short) 117, PhoneNumberRef.class),

	USER_PHONE_REF((short) 118, UserPhoneRef.class),

	DIALOUT_NUMBER_REF((short) 119, DialoutNumberRef.class),

	SCREEN_SHARE_REF((short) 120, ScreenShareRef.class), 
	
	NOTE_REF((short) 121, NoteRef.class), 
	
	WEATHER_REF((short) 122, WeatherRef.class), 
	
	DVR_REF((short) 123, DvrRef.class), 

	VISITOR_REF((short) 125, PastVisitorRef.class), 

	TRANSCRIPT_REF((short)126, TranscriptRef.class),
	
	STREAM_REF((short)128, StreamRef.class),
	

	// Conference
	CONFERENCE_REF((short) 150, ConferenceReference.class),

	FEATURE_REF((short)153, FeatureRef.class),
	
	//------------------------------------------------------------------------
	// Generic
	//------------------------------------------------------------------------

	PING_REQ((short) 209, PingRequest.class),
	PING_RES((short) 210, PingResponse.class),

	DVR_STATE_REQ((short) 212, DvrStateRequest.class),
	DVR_STATE_BRD((short) 213, DvrStateBroadcast.class),
	
	PRESENTER_CHANGE_REQ((short) 296, PresenterChangeRequest.class),
	PRESENTER_CHANGE_BRD((short) 297, PresenterChangeBroadcast.class),

	//------------------------------------------------------------------------
	//* Realm Functions 
	//------------------------------------------------------------------------

	LOGIN_REQ((short) 300, LoginRequest.class),
	LOGIN_RES((short) 301, LoginResponse.class),
	
	ENTER_REALM_REQ((short) 304, EnterRealmRequest.class),
	ENTER_REALM_RES((short) 305, EnterRealmResponse.class),
	
	EXIT_REALM_RES((short) 309, ExitRealmResponse.class),
	
	REALM_STATE_REQ((short) 310, RealmStateRequest.class),
	REALM_STATE_BRD((short) 311, RealmStateBroadcast.class),
	
	AVATAR_ENTERED_BRD((short) 312, AvatarEnteredBroadcast.class),
	AVATAR_EXITED_BRD((short) 313, AvatarExitedBroadcast.class),

	REALM_SHUTDOWN_REQ((short) 314, RealmShutdownRequest.class),
	
	REALM_SHUTDOWN_BRD((short) 315, RealmShutdownBroadcast.class),

	CHAT_REQ((short) 316, ChatRequest.class),

	CHAT_BRD((short) 317, ChatBroadcast.class),

	LOGOUT_REQ((short) 318, LogoutRequest.class),

	RESERVATION_REQ((short) 319, ReservationRequest.class),
	
	RESERVATION_RES((short) 320, ReservationResponse.class),
	
	REALM_EJECT_BRD((short) 323, RealmEjectBroadcast.class),
	
	UPDATE_USER_REQ((short) 324, UpdateUserRequest.class),
	
	UPDATE_USER_BRD((short) 325, UpdateUserBroadcast.class),
	
	EJECT_USER_REQ((short) 336, EjectUserRequest.class),
	
	USE_REALM_PROXY_REQ((short) 343, PresentationUpdateRequest.class),
	USE_REALM_PROXY_BRD((short) 344, UseRealmProxyBroadcast.class),

	SCREEN_SHARE_STATE_REQ((short) 347, ScreenShareStateRequest.class),
	SCREEN_SHARE_STATE_BRD((short) 348, ScreenShareStateBroadcast.class),
	
	MULTI_WRAPPER_REALM_BRD((short) 349, MultiWrapperRealmBroadcast.class),
	MULTI_REALM_BRD((short) 350, MultiRealmBroadcast.class),
	
	WEBCAM_STATE_REQ((short) 360, WebcamStateRequest.class),
	WEBCAM_STATE_BRD((short) 361, WebcamStateBroadcast.class),	

	AVATAR_STATE_REQ((short) 362, AvatarStateRequest.class),
	AVATAR_STATE_BRD((short) 363, AvatarStateBroadcast.class),
	
	FILE_CABINET_BRD((short) 375, FileCabinetBroadcast.class),

	PRIVATE_MESSAGE_REQ((short) 389, PrivateMessageRequest.class),
	PRIVATE_MESSAGE_BRD((short) 390, PrivateMessageBroadcast.class),
	
	STREAM_URI_REQ((short) 393, StreamUriRequest.class),
	STREAM_URI_RES((short) 394, StreamUriResponse.class),
	
	UPDATE_FEATURED_BRD((short) 404, UpdateFeaturedBroadcast.class),
	
	CABINET_SHARE_REQ((short) 405, CabinetShareRequest.class),
	CABINET_SHARE_BRD((short) 406, CabinetShareBroadcast.class),
	
	SCREEN_SHARE_CHANGE_REQ((short) 407, ScreenShareChangeRequest.class),
	SCREEN_SHARE_CHANGE_BRD((short) 408, ScreenShareChangeBroadcast.class),
	
	UPDATE_FEATURE_FLAG_BRD((short) 410, UpdateFeatureFlagBroadcast.class),

	REALM_SETTINGS_BRD((short) 412, RealmSettingsBroadcast.class),
	
	MIC_GAIN_REQ((short) 415, MicGainRequest.class),
	MIC_GAIN_BRD((short) 416, MicGainBroadcast.class),	
	
	//------------------------------------------------------------------------
	//* Web Conferencing Messages
	//------------------------------------------------------------------------	
	
	MODIFY_CONFERENCE_OPTION_REQ((short) 502, ModifyConfOptionRequest.class),

	MODIFY_CONFERENCE_OPTION_RES((short) 503, ModifyConferenceOptionResponse.class),

	UPDATE_CONFERENCE_REQ((short) 506, UpdateConferenceRequest.class),
	
	DIAL_PARTICIPANT_REQ((short) 512, DialParticipantRequest.class),

	DIAL_PARTICIPANT_RES((short) 513, DialParticipantResponse.class),
	
	MACRO_START_REQ((short)514, MacroStartRequest.class),
	
	MACRO_START_RES((short)515, MacroStartResponse.class),

	CONFERENCE_INFO_BRD((short)516, ConferenceInfoBroadcast.class),
	
	ACTIVE_TALKER_BRD((short)518, ActiveTalkerBroadcast.class),

	MODIFY_PARTICIPANT_OPTION_REQ((short) 519, ModifyParticipantOptionRequest.class),
	
	MODIFY_PARTICIPANT_OPTION_RES((short) 520, ModifyParticipantOptionResponse.class),
	
	HANGUP_PARTICIPANT_REQ((short) 522, HangupParticipantRequest.class),
	
	HANGUP_PARTICIPANT_RES((short) 523, HangupParticipantResponse.class),

	LISTEN_VOLUME_REQ((short) 539, ListenVolumeRequest.class),
	
	LISTEN_VOLUME_RES((short) 540, ListenVolumeResponse.class), 
	
	SPEAK_VOLUME_REQ((short) 541, SpeakVolumeRequest.class), 
	
	DIAL_PARTICIPANT_ACK((short) 544, DialParticipantAck.class), 
	
	FIND_RESERVATION_BRD((short) 545, ReservationInfoBroadcast.class),
	
	WEBCAM_META_DATA_REQ((short) 553, WebcamMetaDataRequest.class),
	WEBCAM_META_DATA_BRD((short) 554, WebcamMetaDataBroadcast.class),
	WEBCAM_META_DATA_REF((short) 555, WebcamMetaDataRef.class),

	AVATAR_ENTER_REQ((short)556, AvatarEnterRequest.class),
	
	SERVER_RECONNECT_REQ((short)558, ServerReconnectRequest.class),
	
	/**
	 * The last constant ends with the semicolon; a new constant goes before it with a code and a
	 * class not used above, or the registry throws while the enum initializes.
	 */
	RECONNECT_BRD((short)560, ReconnectBroadcast.class);
	
	/**
	 * Returns the code given to the constructor; RealmMessage.getObjectType exposes it, and
	 * MessageWriter sends it as a big-endian short after the codec byte.
	 */
	public short getObjectCode()
	{
		return this.id;
	}
	private short id;
	
	/**
	 * RealmMessage's constructor requires getClass() to equal this class exactly, so a subclass of
	 * a registered message class cannot be built with its parent's constant.
	 */
	public Class<? extends RealmMessage> getRealmTypeClass()
	{
		return this.clazz;
	}
	private Class<? extends RealmMessage> clazz;

	/**
	 * Looks the code up in the registry and substitutes UNKNOWN when nothing is registered: 317
	 * gives CHAT_BRD, while 999 gives UNKNOWN instead of null.
	 */
	public static RealmType fromRealmType(short realmType)
	{
		RealmType entry = RealmTypeRegistry.getInstance().retrieveRealmTypeMapping(realmType);
		return entry == null ? UNKNOWN : entry;
	}

	/**
	 * Unlike the lookup by code, this has no fallback, so a class with no constant yields null
	 * from the registry's map.
	 */
	public static RealmType fromRealmTypeClass(Class<? extends RealmMessage> clazz)
	{
		return RealmTypeRegistry.getInstance().retrieveRealmTypeMapping(clazz);
	}
	
	/**
	 * Runs once per constant, in declaration order, while the enum class initializes; a duplicate
	 * code or class makes the registry throw IllegalStateException, which the JVM reports as
	 * ExceptionInInitializerError on first use of RealmType.
	 */
	private RealmType(short code, Class<? extends RealmMessage> clazz)
	{
		this.id = code;
		this.clazz = clazz;
		// Must follow the two assignments, because registration reads getObjectCode and
		// getRealmTypeClass from this constant; the maps live in a separate class because an enum
		// constructor may not read the enum's own static fields.
		RealmTypeRegistry.getInstance().registerRealmTypeMapping(this);
	}
}
