/*
 * Callbacks a RealmConnection makes for received messages, failed connection attempts and state
 * changes.
 */
package obfuscated;

public interface ConnectionListener
{
    void messageReceived(RealmConnection realmConnection, RealmMessage realmMessage);

    void connectionAttemptFailed(RealmConnection realmConnection);

    void connectionStateChanged(RealmConnection realmConnection, ConnectionState connectionState);
}
