package com.evvovan.net.api.legacy;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a room configuration from its JSON form: {"realmId": 123, "imUri": "https://..."}.
 */
class RoomConfigParser
{

    private RoomConfigParser()
    {
    }

    static RoomConfig parse( String json ) throws JSONException
    {
        JSONObject object = new JSONObject( json );
        return new RoomConfig( object.getLong( "realmId" ), Uri.parse( object.getString( "imUri" ) ) );
    }

}
