/*
 * Builds a RealmConnection for a host and port that reports to the given listener.
 */
package obfuscated;

public interface ConnectionFactory
{
	RealmConnection create(final String host, final int port, final ConnectionListener connectionListener);
}
