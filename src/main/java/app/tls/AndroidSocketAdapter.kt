/*
 * Connects the platform's own TLS socket API to OkHttp's socket adapter contract. It recognises
 * sockets the platform supports and sets session tickets and the ALPN list before the handshake.
 * After the handshake it reads back the protocol that was chosen.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val alpnResult = socket.applicationProtocol ?: return null

        // Null and an empty name are both reported as null, meaning no protocol was chosen.
        return alpnResult.takeIf { it != "" }
    }

    /**
     * This gates the SSLSockets calls, which need API 29, the level VERSION_CODES.Q names.
     */
    override fun isSupported(): Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            val sslParameters = socket.sslParameters
            // getSSLParameters returns a copy, so the changed parameters must be written back to
            // reach the socket.
            sslParameters.applicationProtocols =
                Platform.alpnProtocolNames(protocols).toTypedArray()
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // The platform's IllegalArgumentException is rethrown as an IOException with the cause
            // kept, so callers see only IOException from this method.
            throw IOException("Android internal error", e)
        }
    }
}
