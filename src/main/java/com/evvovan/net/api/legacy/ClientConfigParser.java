/*
 * Turns the JSON text of a client configuration into a ClientConfig in one pass. parse first looks
 * up every nested object, then builds the value objects in a single nested constructor call. All
 * keys are read with org.json get methods, which throw JSONException when a key is missing or has
 * the wrong type. A missing section therefore fails the whole parse instead of producing a partial
 * configuration.
 */
package com.evvovan.net.api.legacy;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a client configuration from its JSON form:
 * <pre>
 * {"clientId": "...", "hostName": "...",
 *  "host": {"uri": "...", "name": "..."},
 *  "premiumAudio": {"enabled": false, "level": 0},
 *  "realmEndpoint": {"uri": "...", "securityConfig": "tls", "pingInterval": 30, "pingTimeout": 90},
 *  "conferenceSettings": {"callOptions": {"destination": "...", "headers": []},
 *                         "rankedUserIds": [], "dialoutTags": []},
 *  "dvr": {"systemName": "...", "saveUrl": "..."}}
 * </pre>
 */
class ClientConfigParser
{

    /**
     * Only the static methods are used; no instance is ever made.
     */
    private ClientConfigParser()
    {
    }

    static ClientConfig parse( String json ) throws JSONException
    {
        JSONObject object = new JSONObject( json );

        // All nested objects are fetched before anything is built, so a missing section throws
        // before any ClientConfig part exists.
        JSONObject host = object.getJSONObject( "host" );
        JSONObject premiumAudio = object.getJSONObject( "premiumAudio" );
        JSONObject endpoint = object.getJSONObject( "realmEndpoint" );
        JSONObject settings = object.getJSONObject( "conferenceSettings" );
        JSONObject callOptions = settings.getJSONObject( "callOptions" );
        JSONObject dvr = object.getJSONObject( "dvr" );

        // Uri.parse does not validate its input, so a malformed uri string still yields a Uri here
        // rather than an exception.
        return new ClientConfig(
            object.getString( "clientId" ),
            new ClientConfig.Host( Uri.parse( host.getString( "uri" ) ), host.getString( "name" ) ),
            object.getString( "hostName" ),
            new ClientConfig.PremiumAudio( premiumAudio.getBoolean( "enabled" ), premiumAudio.getInt( "level" ) ),
            new RealmEndpoint(
                Uri.parse( endpoint.getString( "uri" ) ),
                endpoint.getString( "securityConfig" ),
                endpoint.getLong( "pingInterval" ),
                endpoint.getLong( "pingTimeout" ) ),
            new ConferenceSettings(
                new CallOptions( callOptions.getString( "destination" ), toList( callOptions.getJSONArray( "headers" ) ) ),
                toList( settings.getJSONArray( "rankedUserIds" ) ),
                toList( settings.getJSONArray( "dialoutTags" ) ) ),
            new ClientConfig.DvrConfig( dvr.getString( "systemName" ), Uri.parse( dvr.getString( "saveUrl" ) ) ) );
    }

    /**
     * Copies a JSON array of values into a list of strings for the call options, ranked user ids
     * and dialout tags.
     */
    private static List<String> toList( JSONArray array ) throws JSONException
    {
        // An empty JSON array gives an empty list, never null; capacity matches the array length.
        List<String> list = new ArrayList<>( array.length() );
        for ( int i = 0; i < array.length(); i++ )
        {
            // getString turns non-string values into text, so a number 101 in rankedUserIds is
            // stored as "101".
            list.add( array.getString( i ) );
        }
        // Elements keep the order they had in the JSON array.
        return list;
    }

}
