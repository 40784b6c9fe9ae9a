package obfuscated;

public class ReconnectBroadcast extends RealmBroadcast {

    private String newGameServer;
    private String newProxyServer;
    /**
     * A raw long with no unit fixed here, reading as 0 when absent. Both server strings may be
     * null.
     */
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
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("newGameServer", newGameServer)
                .append("newProxyServer", newProxyServer)
                .append("reconnectTime", reconnectTime);
    }
}
