package app.tls

import javax.net.ssl.SSLSocket
import l8.v_2
import org.conscrypt.Conscrypt
import u8.d_2
import u8.h_2

class ConscryptSocketAdapter : SocketAdapter {

    override fun isPlatformSupported() = d_2.d

    override fun isSupportedSocket(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Non-Conscrypt sockets report no protocol instead of failing.
        return if (isSupportedSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<v_2>,
    ) {
        // Only Conscrypt sockets are configured; any other socket is left as it was.
        if (isSupportedSocket(socket)) {
            // Session tickets are switched on together with ALPN on every configured socket.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, h_2.a_2.a(protocols).toTypedArray())
        }
    }

    companion object : SocketAdapterFactory {
        /**
         * The factory also checks the platform, not just the socket type.
         */
        override fun isSupportedSocket(socket: SSLSocket) =
            d_2.a_2.b() && Conscrypt.isConscrypt(socket)

        override fun create(socket: SSLSocket): SocketAdapter {
            return ConscryptSocketAdapter()
        }
    }
}
