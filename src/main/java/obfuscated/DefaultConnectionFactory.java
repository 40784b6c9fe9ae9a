/*
 * Factory that constructs a plain RealmConnection with the given host, port and listener.
 */
package obfuscated;

public class DefaultConnectionFactory implements ConnectionFactory
{
	@Override
	public RealmConnection create(final String host, final int port, final ConnectionListener connectionListener)
	{
		return new RealmConnection(host, port, connectionListener);
	}
}
