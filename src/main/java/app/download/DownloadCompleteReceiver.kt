package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Registered by the update dialog's Update button while rwmarket.apk downloads. When that download
 * completes, opens the package installer on the file and unregisters itself.
 */
class DownloadCompleteReceiver : BroadcastReceiver() {
    /** The update download's id, set once DownloadManager has enqueued it. */
    var downloadId = -1L

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
        context.unregisterReceiver(this)

        val apk = File("${context.externalCacheDir}/rwmarket.apk")
        if (!apk.exists()) return
        // The installer reads the file through the app's FileProvider from Android 7 on
        val install = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent(Intent.ACTION_INSTALL_PACKAGE)
                .setDataAndType(FileProvider.getUriForFile(context, "vulkan.rwmarket.fileprovider", apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
        }
        context.startActivity(install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
