/*
 * Adapts Conscrypt sockets to OkHttp's socket adapter contract through Conscrypt's static API.
 * That API sets session tickets and ALPN before the handshake and reads the negotiated protocol
 * after it. The companion factory checks provider support and socket type before creating an
 * adapter.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported() = ConscryptPlatform.isSupported

    override fun matchesSocket(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // A non-Conscrypt socket yields null and never reaches the Conscrypt call.
        return if (matchesSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Sockets that fail the match are left unconfigured, and hostname is unused.
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object : DeferredSocketAdapter.Factory {
        override fun matchesSocket(socket: SSLSocket) =
            ConscryptPlatform.isSupported && Conscrypt.isConscrypt(socket)

        override fun create(socket: SSLSocket): SocketAdapter {
            return ConscryptSocketAdapter()
        }
    }
}
