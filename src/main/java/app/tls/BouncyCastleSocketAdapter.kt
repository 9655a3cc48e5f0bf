package app.tls

import javax.net.ssl.SSLSocket
import l8.v_2
import org.bouncycastle.jsse.BCSSLSocket
import u8.c
import u8.h_2

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isPlatformSupported() = c.d

    override fun isSupportedSocket(socket: SSLSocket) = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The unchecked cast throws for non-BouncyCastle sockets, so callers must check
        // isSupportedSocket first.
        val alpnResult = (socket as BCSSLSocket).applicationProtocol ?: return null

        // An empty result means no protocol was negotiated and is reported as null.
        return alpnResult.takeIf { it != "" }
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<v_2>,
    ) {
        // Other socket types are left unchanged instead of failing.
        if (isSupportedSocket(socket)) {
            // Enable ALPN
            val parameters = (socket as BCSSLSocket).parameters

            parameters.applicationProtocols =
                h_2.a_2.a(protocols).toTypedArray()

            socket.parameters = parameters
        }
    }

    companion object : SocketAdapterFactory {
        /**
         * Unlike the instance method, the factory also requires the platform check.
         */
        override fun isSupportedSocket(socket: SSLSocket) = c.d && socket is BCSSLSocket

        override fun create(socket: SSLSocket): SocketAdapter {
            return BouncyCastleSocketAdapter()
        }
    }
}
