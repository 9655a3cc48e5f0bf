package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import androidx.lifecycle.w
import java.io.IOException
import javax.net.ssl.SSLSocket
import l8.v_2
import u8.h_2

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    /**
     * Support depends only on the socket, whatever the platform check says.
     */
    override fun isSupportedSocket(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val alpnResult = socket.applicationProtocol ?: return null

        // An empty ALPN result means nothing was negotiated, so callers only have to check for
        // null.
        return alpnResult.takeIf { it != "" }
    }

    override fun isPlatformSupported(): Boolean = h_2.a_2.c() && Build.VERSION.SDK_INT >= 29

    @SuppressLint("NewApi")
    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<v_2>,
    ) {
        // A rejected protocol list is rethrown as IOException so the connection fails through the
        // normal I/O error path.
        try {
            w.k(socket)
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols =
                h_2.a_2.a(protocols).toTypedArray()
            // Edits take effect only once the parameters are set back on the socket.
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
