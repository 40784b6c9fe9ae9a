/*
 * Holds the per-realm values that meeting API requests need, all read once in the constructor from
 * an ApiOperationSet plus a user token. The fields are final, so if the set later points at
 * another host or realm, this object keeps the old values and a new instance is needed.
 */
package com.evvovan.meeting;

import com.evvovan.net.api.StagedApiOperator;

import obfuscated.ApiOperationSet;

/**
 * Simple holder for api request context pertaining to a specific EvvoVan realm.
 *
 */
public class MeetingApiContext {

    /**
     * Root for request URLs; buildMeetingMinutesUrl appends its API path to this value.
     */
    public final String baseUrl;
    public final String hostUri;
    public final String hostName;
    public final long realmId;
    public final StagedApiOperator apiOperator;
    public final String userToken;

    public MeetingApiContext(ApiOperationSet apiOperationSet, String userToken) {
        this.baseUrl = apiOperationSet.getStagedOperator().getBaseUri().toString();
        this.hostUri = apiOperationSet.getLegacyCallback().getHost().getUri().toString();
        this.hostName = apiOperationSet.getLegacyCallback().getHost().getName();
        this.realmId = apiOperationSet.getLegacyRequest().getRealmId();
        this.apiOperator = apiOperationSet.getStagedOperator();
        this.userToken = userToken;
    }
}
