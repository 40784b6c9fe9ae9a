/*
 * Carries a meeting's call options, user ids in rank order and dial-out tags. The package-private
 * constructor keeps each argument as given, and each getter returns it unchanged.
 */
package com.evvovan.net.api.legacy;

import java.util.List;

/**
 * A meeting's conference (audio) settings from its client configuration.
 */
public class ConferenceSettings
{

    private final CallOptions callOptions;
    private final List<String> rankedUserIds;
    private final List<String> dialoutTags;

    /**
     * The lists are stored without copying, so changes made through the caller's reference show up
     * in the getters.
     */
    ConferenceSettings( CallOptions callOptions, List<String> rankedUserIds, List<String> dialoutTags )
    {
        this.callOptions = callOptions;
        this.rankedUserIds = rankedUserIds;
        this.dialoutTags = dialoutTags;
    }

    public CallOptions getCallOptions()
    {
        return callOptions;
    }

    /**
     * User ids, highest rank first.
     */
    public List<String> getRankedUserIds()
    {
        return rankedUserIds;
    }

    public List<String> getDialoutTags()
    {
        return dialoutTags;
    }

}
