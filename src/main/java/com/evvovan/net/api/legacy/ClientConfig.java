package com.evvovan.net.api.legacy;

import android.net.Uri;

/**
 * A client's configuration for one realm: the client id to log in with, the realm server to
 * connect to, the IM server that answers for the realm, and the realm's audio, conference and DVR
 * settings.
 */
public class ClientConfig
{

    private final String clientId;
    private final Host host;
    private final String hostName;
    private final PremiumAudio premiumAudio;
    private final RealmEndpoint realmEndpoint;
    private final ConferenceSettings settings;
    private final DvrConfig dvrConfig;

    ClientConfig( String clientId, Host host, String hostName, PremiumAudio premiumAudio,
                  RealmEndpoint realmEndpoint, ConferenceSettings settings, DvrConfig dvrConfig )
    {
        this.clientId = clientId;
        this.host = host;
        this.hostName = hostName;
        this.premiumAudio = premiumAudio;
        this.realmEndpoint = realmEndpoint;
        this.settings = settings;
        this.dvrConfig = dvrConfig;
    }

    public String getClientId()
    {
        return clientId;
    }

    /**
     * The IM server that answers for this realm.
     */
    public Host getHost()
    {
        return host;
    }

    /**
     * The mail domain of the realm's users.
     */
    public String getHostName()
    {
        return hostName;
    }

    public PremiumAudio getPremiumAudio()
    {
        return premiumAudio;
    }

    public RealmEndpoint getRealmEndpoint()
    {
        return realmEndpoint;
    }

    public ConferenceSettings getSettings()
    {
        return settings;
    }

    public DvrConfig getDvrConfig()
    {
        return dvrConfig;
    }

    public static class Host
    {
        private final Uri uri;
        private final String name;

        Host( Uri uri, String name )
        {
            this.uri = uri;
            this.name = name;
        }

        public Uri getUri()
        {
            return uri;
        }

        /**
         * The server's system name.
         */
        public String getName()
        {
            return name;
        }
    }

    public static class PremiumAudio
    {
        private final boolean enabled;
        private final int level;

        PremiumAudio( boolean enabled, int level )
        {
            this.enabled = enabled;
            this.level = level;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public int getLevel()
        {
            return level;
        }
    }

    public static class DvrConfig
    {
        private final String systemName;
        private final Uri saveUrl;

        DvrConfig( String systemName, Uri saveUrl )
        {
            this.systemName = systemName;
            this.saveUrl = saveUrl;
        }

        public String getSystemName()
        {
            return systemName;
        }

        /**
         * Where recordings are saved.
         */
        public Uri getSaveUrl()
        {
            return saveUrl;
        }
    }

}
