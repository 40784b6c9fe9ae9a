/*
 * Creates SSL sockets from the platform's default SSLSocketFactory. Before returning each socket,
 * it checks the server's certificate against the requested host name using the default HTTPS
 * hostname verifier. Every createSocket overload opens the socket and then calls verifyHostname.
 * The caller therefore gets either a socket whose session matched the host or an exception.
 */
package obfuscated;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Implementation of {@link SocketFactory} that explicitly performs verification of the server's
 * identity during its SSL handshake, rather than implicitly during data exchange.
 */
public class HostnameVerifyingSocketFactory extends SocketFactory {

    protected static final SSLSocketFactory sslSocketFactory =
            (SSLSocketFactory) SSLSocketFactory.getDefault();
    protected static final HostnameVerifier hostnameVerifier =
            HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public Socket createSocket(String host, int port)
            throws IOException {
        final SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(host, port);
        verifyHostname(host, socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException {
        final SSLSocket socket = (SSLSocket)
                sslSocketFactory.createSocket(host, port, localAddress, localPort);
        verifyHostname(host, socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port)
            throws IOException {
        final SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(host, port);
        // The host name comes from InetAddress.getHostName, which may need a reverse lookup when
        // the address was built from a bare IP. The certificate is compared against that name.
        verifyHostname(host.getHostName(), socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        final SSLSocket socket = (SSLSocket)
                sslSocketFactory.createSocket(address, port, localAddress, localPort);
        verifyHostname(address.getHostName(), socket);
        return socket;
    }

    /**
     * Getting the session starts the handshake if it has not happened yet, so the check runs
     * before any application data is sent. On a mismatch the socket is closed, ignoring any close
     * error. An SSLHandshakeException naming the expected host and the peer principal is then
     * thrown.
     */
    protected void verifyHostname(final String host, final SSLSocket socket)
            throws SSLHandshakeException, SSLPeerUnverifiedException {
        final SSLSession session = socket.getSession();
        if (!hostnameVerifier.verify(host, session)) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw new SSLHandshakeException("Hostname mismatch: expected " + host +
                    ", found " + session.getPeerPrincipal());
        }
    }

}
