/*
 * Handles a dialog button press in one of two ways, chosen by kind. Kind 0 reads the text typed
 * into an EditText and passes it to a TaskRunnable on a new thread for the moderator sheet. Any
 * other kind downloads the app's update APK. In that case target must be the
 * AppUpdateDialogFragment holding the version, and source a Context whose external cache directory
 * receives the file.
 */
package app.moderation

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.EditText
import app.download.DownloadCompleteReceiver
import app.tasks.TaskRunnable
import java.io.File
import vulkan.rwmarket.R

class DialogClickListener(
    val target: Any,
    val kind: Int,
    val source: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val input = target as EditText
                val fragment = source as ModeratorSheetFragment
                val message = input.text.toString()
                Thread(TaskRunnable(fragment, 9, message)).start()
            }
            else -> {
                val fragment = target as AppUpdateDialogFragment
                val context = source as Context
                // Ask for the right to install the downloaded APK
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !fragment.requireActivity()
                        .getPackageManager().canRequestPackageInstalls()
                ) {
                    // This only launches the settings screen and returns at once, so the download
                    // below starts without waiting for the user's choice. The answer comes back to
                    // the fragment with request code 777.
                    fragment.startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse("package:" + fragment.requireActivity().getPackageName())),
                        777
                    )
                }
                val destinationFile = File("${context.externalCacheDir}/rwmarket.apk")
                // A copy from an earlier download is removed so the new file is written to the
                // same cache path.
                if (destinationFile.exists()) destinationFile.delete()

                val version = fragment.version

                val request = DownloadManager.Request(Uri.parse(version!!.link))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationUri(Uri.fromFile(File("${context.externalCacheDir}/rwmarket.apk")))
                    .setTitle(context.getString(R.string.app_name) + " " + version.version_name)

                val downloadManager = context.getSystemService("download") as DownloadManager
                val onComplete = DownloadCompleteReceiver()
                // The receiver is registered before enqueue, and the download id that enqueue
                // returns is stored on it afterwards.
                fragment.requireActivity().registerReceiver(
                    onComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
                onComplete.downloadId = downloadManager.enqueue(request)
            }
        }
    }
}
