package com.evvovan.net.api.legacy;

import android.net.Uri;

/**
 * A room's configuration: the realm that holds the room and the IM server that serves it.
 */
public class RoomConfig
{

    private final long realmId;
    private final Uri imUri;

    RoomConfig( long realmId, Uri imUri )
    {
        this.realmId = realmId;
        this.imUri = imUri;
    }

    public long getRealmId()
    {
        return realmId;
    }

    public Uri getImUri()
    {
        return imUri;
    }

}
