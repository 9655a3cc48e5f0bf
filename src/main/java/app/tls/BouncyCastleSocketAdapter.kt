/*
 * Adapts BouncyCastle JSSE sockets to OkHttp's socket adapter contract. Sockets are matched by
 * type, ALPN is set through the socket's BouncyCastle parameters, and the negotiated name is read
 * back. The companion factory creates an adapter only when BouncyCastle is supported and the
 * socket matches.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported() = BouncyCastlePlatform.isSupported

    override fun matchesSocket(socket: SSLSocket) = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The unchecked cast throws for non-BouncyCastle sockets, so callers must check
        // matchesSocket first.
        val alpnResult = (socket as BCSSLSocket).applicationProtocol ?: return null

        return alpnResult.takeIf { it != "" }
    }

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Sockets that fail the match are left untouched, and hostname is not used.
        if (matchesSocket(socket)) {
            // Enable ALPN
            val parameters = (socket as BCSSLSocket).parameters

            parameters.applicationProtocols =
                Platform.alpnProtocolNames(protocols).toTypedArray()

            // The parameters are assigned back after the change, so the socket takes up the new
            // ALPN list.
            socket.parameters = parameters
        }
    }

    companion object : DeferredSocketAdapter.Factory {
        override fun matchesSocket(socket: SSLSocket) = BouncyCastlePlatform.isSupported && socket is BCSSLSocket

        override fun create(socket: SSLSocket): SocketAdapter {
            return BouncyCastleSocketAdapter()
        }
    }
}
