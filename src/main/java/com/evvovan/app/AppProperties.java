/*
 * Keeps the app's small persistent settings in one SharedPreferences store: version bookkeeping,
 * one-time tip and slide flags, user e-mail and name fields, the preferred API operator and
 * conference audio settings. One shared instance is created on first request and holds the
 * application context and the preferences obtained from PreferencesHelper. Every setter writes
 * through edit().apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a read right after a write sees the new value. Conference getters take the
 * caller's default, which is returned when nothing is stored.
 */
package com.evvovan.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evvovan.net.api.ApiOperator;

import obfuscated.PreferencesHelper;

public class AppProperties
{
    /**
     * Lazily creates the shared instance on the first call; later calls return the same object and
     * their context argument goes unused.
     */
    public static AppProperties getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AppProperties(context);
        }
        return instance;
    }

    /**
     * Example: after saveCurrentVersionCode stores 42, this stays false until an install reports a
     * version code above 42.
     */
    public boolean isAppUpdated()
    {
        // With no stored code the last version reads as -1, so a fresh install counts as updated.
        return getLastVersionCode() < getVersionCode();
    }

    public String getVersionName()
    {
        return getPackageInfo2().versionName;
    }

    public int getVersionCode()
    {
        return getPackageInfo2().versionCode;
    }

    /**
     * -1 when no version code has been stored yet.
     */
    public int getLastVersionCode()
    {
        return preferences.getInt(KEY_LAST_APP_VERSION_CODE, -1);
    }

    public void setLastVersionCode(int lastVersionCode)
    {
        preferences.edit().putInt(KEY_LAST_APP_VERSION_CODE, lastVersionCode).apply();
    }

    public boolean getHasShownMeetingControlsTip()
    {
        return preferences.getBoolean(KEY_HAS_SHOWN_MEETING_CONTROLS_TIP, false);
    }

    public void setHasShownMeetingControlsTip(boolean hasShownMeetingControlsTip)
    {
        preferences.edit().putBoolean(KEY_HAS_SHOWN_MEETING_CONTROLS_TIP, hasShownMeetingControlsTip).apply();
    }

    public boolean getHasShownWebcamStillEnabled()
    {
        return preferences.getBoolean(KEY_HAS_SHOWN_WEBCAM_STILL_ENABLED, false);
    }

    public void setHasShownWebcamStillEnabled(boolean hasShownWebcamStillEnabledMessage)
    {
        preferences.edit().putBoolean(KEY_HAS_SHOWN_WEBCAM_STILL_ENABLED, hasShownWebcamStillEnabledMessage).apply();
    }

    public boolean getHasShownWelcomeSlides()
    {
        return preferences.getBoolean(KEY_HAS_SHOWN_WELCOME_SLIDES, false);
    }

    public void setHasShownWelcomeSlides(boolean hasShownWelcomeSlides)
    {
        preferences.edit().putBoolean(KEY_HAS_SHOWN_WELCOME_SLIDES, hasShownWelcomeSlides).apply();
    }

    /**
     * Call once the update has been handled, so isAppUpdated turns false for the installed
     * version.
     */
    public void saveCurrentVersionCode()
    {
        setLastVersionCode(getVersionCode());
    }

    public String getRegisteredUserEmail()
    {
        return getStringPref(KEY_REGISTERED_USER_EMAIL);
    }

    public void setRegisteredUserEmail(String registeredUserEmail)
    {
        putStringPref(KEY_REGISTERED_USER_EMAIL, registeredUserEmail);
    }

    public String getUnregisteredUserEmail()
    {
        return getStringPref(KEY_UNREGISTERED_USER_EMAIL);
    }

    public void setUnregisteredUserEmail(String unregisteredUserEmail)
    {
        putStringPref(KEY_UNREGISTERED_USER_EMAIL, unregisteredUserEmail);
    }

    public String getUnregisteredUserGivenName()
    {
        return getStringPref(KEY_UNREGISTERED_USER_GIVEN_NAME);
    }

    public void setUnregisteredUserGivenName(String unregisteredUserGivenName)
    {
        putStringPref(KEY_UNREGISTERED_USER_GIVEN_NAME, unregisteredUserGivenName);
    }

    public String getUnregisteredUserFamilyName()
    {
        return getStringPref(KEY_UNREGISTERED_USER_FAMILY_NAME);
    }

    public void setUnregisteredUserFamilyName(String unregisteredUserFamilyName)
    {
        putStringPref(KEY_UNREGISTERED_USER_FAMILY_NAME, unregisteredUserFamilyName);
    }

    public ApiOperator getPreferredApiOperator()
    {
        // A missing key is passed to ApiOperator.fromValue as null.
        return ApiOperator.fromValue(preferences.getString(KEY_PREFERRED_API_OPERATOR, null));
    }

    public void setPreferredApiOperator(ApiOperator operator)
    {
        // A null operator is stored as ApiOperator.NONE's value, so this method never writes null
        // under the key.
        preferences.edit().putString(KEY_PREFERRED_API_OPERATOR, operator != null ? operator.value : ApiOperator.NONE.value).apply();
    }

    /**
     * Removes the speaker-phone, level and softphone gain keys in one edit, so their getters fall
     * back to the caller's defaults; KEY_CONFERENCE_USE_BLUETOOTH is not removed and keeps its
     * value.
     */
    public void clearConferenceSettings()
    {
        preferences.edit()
                .remove(KEY_CONFERENCE_USE_SPEAKER_PHONE)
                .remove(KEY_CONFERENCE_SPEAK_LEVEL)
                .remove(KEY_CONFERENCE_LISTEN_LEVEL)
                .remove(KEY_CONFERENCE_SOFTPHONE_MIC_GAIN)
                .remove(KEY_CONFERENCE_SOFTPHONE_SPEAKER_GAIN)
                .apply();
    }

    /**
     * Generic boolean flags under caller-chosen keys; DataUsageWarningFragment uses the warning
     * name as the key. A key never set reads false.
     */
    public boolean getFlag(String key)
    {
        return preferences.getBoolean(key, false);
    }

    /**
     * Only ever writes true; nothing in this class clears a flag once set.
     */
    public void setFlag(String key)
    {
        preferences.edit().putBoolean(key, true).apply();
    }

    public boolean getUseSpeakerPhone(boolean defValue)
    {
        return preferences.getBoolean(KEY_CONFERENCE_USE_SPEAKER_PHONE, defValue);
    }

    public boolean getUseBluetooth(boolean defValue)
    {
        return preferences.getBoolean(KEY_CONFERENCE_USE_BLUETOOTH, defValue);
    }
    public void setUseBluetooth(boolean useBluetooth)
    {
        preferences.edit().putBoolean(KEY_CONFERENCE_USE_BLUETOOTH, useBluetooth).apply();
    }

    public int getListenLevel(int defValue)
    {
        return preferences.getInt(KEY_CONFERENCE_LISTEN_LEVEL, defValue);
    }

    public int getSpeakLevel(int defValue)
    {
        return preferences.getInt(KEY_CONFERENCE_SPEAK_LEVEL, defValue);
    }

    public int getSoftphoneSpeakerGain(int defValue)
    {
        return preferences.getInt(KEY_CONFERENCE_SOFTPHONE_SPEAKER_GAIN, defValue);
    }

    /**
     * Stored as a long, unlike the other levels and gains; a value written as an int under this
     * key would make getLong throw ClassCastException.
     */
    public long getSoftphoneMicGain(long defValue)
    {
        return preferences.getLong(KEY_CONFERENCE_SOFTPHONE_MIC_GAIN, defValue);
    }

    private final Context context;
    private final SharedPreferences preferences;
    private static AppProperties instance;

    private AppProperties(Context context)
    {
        // Only the application context is kept, so the long-lived shared instance does not hold on
        // to an Activity passed by the caller.
        this.context = context.getApplicationContext();
        preferences = PreferencesHelper.getDefaultPreferences(context.getApplicationContext());
    }

    /**
     * A missing key reads as an empty string rather than null.
     */
    private String getStringPref(String key)
    {
        return preferences.getString(key, "");
    }

    /**
     * Null is stored as an empty string, so the string getters return "" instead of null for
     * values written here.
     */
    private void putStringPref(String key, String value)
    {
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    private PackageInfo getPackageInfo2()
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // NameNotFoundException is rethrown unchecked, so the version getters declare no
            // checked exception and a failed lookup ends in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each key is stored under its own name as the string value; changing a value leaves anything
     * already saved under the old string unread.
     */
    private static final String KEY_LAST_APP_VERSION_CODE = "KEY_LAST_APP_VERSION_CODE";
    private static final String KEY_HAS_SHOWN_MEETING_CONTROLS_TIP = "KEY_HAS_SHOWN_MEETING_CONTROLS_TIP";
    private static final String KEY_HAS_SHOWN_WEBCAM_STILL_ENABLED = "KEY_HAS_SHOWN_WEBCAM_STILL_ENABLED";
    private static final String KEY_HAS_SHOWN_WELCOME_SLIDES = "KEY_HAS_SHOWN_WELCOME_SLIDES";
    private static final String KEY_REGISTERED_USER_EMAIL = "KEY_REGISTERED_USER_EMAIL";
    private static final String KEY_UNREGISTERED_USER_EMAIL = "KEY_UNREGISTERED_USER_EMAIL";
    private static final String KEY_UNREGISTERED_USER_GIVEN_NAME = "KEY_UNREGISTERED_USER_GIVEN_NAME";
    private static final String KEY_UNREGISTERED_USER_FAMILY_NAME = "KEY_UNREGISTERED_USER_FAMILY_NAME";
    private static final String KEY_PREFERRED_API_OPERATOR = "KEY_PREFERRED_API_OPERATOR";
    private static final String KEY_CONFERENCE_USE_SPEAKER_PHONE = "KEY_CONFERENCE_USE_SPEAKER_PHONE";
    private static final String KEY_CONFERENCE_USE_BLUETOOTH = "KEY_CONFERENCE_USE_BLUETOOTH";
    private static final String KEY_CONFERENCE_SPEAK_LEVEL = "KEY_CONFERENCE_SPEAK_LEVEL";
    private static final String KEY_CONFERENCE_LISTEN_LEVEL = "KEY_CONFERENCE_LISTEN_LEVEL";
    private static final String KEY_CONFERENCE_SOFTPHONE_MIC_GAIN = "KEY_CONFERENCE_SOFTPHONE_MIC_GAIN";
    private static final String KEY_CONFERENCE_SOFTPHONE_SPEAKER_GAIN = "KEY_CONFERENCE_SOFTPHONE_SPEAKER_GAIN";
}
