/*
 * Broadcast giving new game and proxy server strings plus a long reconnect time, all from JSON.
 * The strings are null and the time is 0 when absent. writeToString appends the three after
 * realmId and the inherited entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ReconnectBroadcast extends RealmBroadcast {

    private String newGameServer;
    private String newProxyServer;
    private long reconnectTime;

    public ReconnectBroadcast() {
        super(RealmType.RECONNECT_BRD);
    }

    public String getNewGameServer() {
        return newGameServer;
    }

    public String getNewProxyServer() {
        return newProxyServer;
    }

    public long getReconnectTime() {
        return reconnectTime;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("newGameServer", newGameServer)
                .add("newProxyServer", newProxyServer)
                .add("reconnectTime", reconnectTime);
    }
}
