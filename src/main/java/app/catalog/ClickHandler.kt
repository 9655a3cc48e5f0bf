/*
 * Routes a view click to one of five behaviours chosen by the action code. Each behaviour reads
 * its arguments from source and data with unchecked casts, which throw ClassCastException when
 * those hold other types. Codes 0 and 3 start raw background threads running RunnableDispatcher or
 * TaskRunnable. Codes 1 and 3 open links through AppUtils.openUrl, code 2 shows a moderator bottom
 * sheet, and any other code shows a dialog asking for a name. The handler keeps no state between
 * clicks.
 */
package app.catalog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.Toast
import app.moderation.ModeratorSheetFragment
import app.moderation.NameInputDialogListener
import app.runnable.RunnableDispatcher
import app.tasks.TaskRunnable
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.MapInfoFragment
import vulkan.rwmarket.fragments.ModEditFragment
import vulkan.rwmarket.fragments.ModInfoFragment
import vulkan.rwmarket.fragments.ModeratorPanelFragment
import vulkan.rwmarket.objects.Map
import vulkan.rwmarket.objects.Mod

/**
 * Click listener shared by several screens: [action] selects the behaviour,
 * [source] and [data] carry its arguments.
 */
class ClickHandler(val source: Any, val action: Int, val data: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The expected types are fixed per code, so whoever builds the handler must pair action,
        // source and data to match. In code 3 the roles swap: source is the Mod and data is the
        // fragment.
        when (action) {
            0 -> {
                val adapter = source as ModeratorAdapter
                val holder = data as ModeratorAdapter.ModeratorViewHolder
                val runnableDispatcher =
                    RunnableDispatcher(adapter, 10, holder)
                // Each click starts a new thread, so repeated clicks start parallel dispatchers on
                // the same holder.
                Thread(runnableDispatcher).start()
            }

            1 -> {
                val mapInfoFragment = source as MapInfoFragment
                val map = data as Map
                // An invalid developerLink is ignored by openUrl with no feedback, unlike code 3.
                AppUtils.openUrl(mapInfoFragment.requireContext(), map.developerLink)
            }

            2 -> {
                val modEditFragment = source as ModEditFragment
                val mod = data as Mod
                val fragmentActivity: androidx.fragment.app.FragmentActivity? = modEditFragment.activity
                // Throws if the fragment is hosted by another activity; with a null apiClient
                // the click does nothing.
                val apiClient = (fragmentActivity as MainActivity).apiClient
                if (apiClient != null) {
                    val moderatorSheetFragment = ModeratorSheetFragment(
                        mod.modId, mod.moderators,
                        apiClient
                    )
                    moderatorSheetFragment.show(
                        modEditFragment.requireActivity().supportFragmentManager,
                        "ItemModeratorsBottomSheet"
                    )
                }
            }

            3 -> {
                val mod = source as Mod
                val modInfoFragment = data as ModInfoFragment
                val countDownloadTask =
                    TaskRunnable(modInfoFragment, 16, mod)
                // The task thread starts before the link is checked, so it runs even when the link
                // turns out invalid.
                Thread(countDownloadTask).start()
                val context = modInfoFragment.requireContext()
                val downloadLink = mod.downloadLink
                // openUrl would drop a bad link silently; checking here first lets the user see a
                // toast showing the rejected value.
                if (URLUtil.isValidUrl(downloadLink)) {
                    AppUtils.openUrl(context, downloadLink)
                } else {
                    val message = "Invalid link: $downloadLink"
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                // Reached by every action code other than 0 to 3, including negatives. Here source
                // must be a Context, and data must be a ModeratorPanelFragment.
                val context = source as Context
                val panelFragment = data as ModeratorPanelFragment
                val builder = AlertDialog.Builder(context)
                val nameInput = EditText(panelFragment.requireContext())
                builder.setTitle(context.getString(R.string.enter_mod_name))
                builder.setView(nameInput)
                builder.setPositiveButton(
                    context.getString(R.string.create),
                    NameInputDialogListener(nameInput, panelFragment, 1)
                )
                builder.setNegativeButton(
                    context.getString(R.string.cancel),
                    DialogDismissListener(3)
                )
                // Nothing is kept between clicks, so each click builds and shows a new dialog.
                builder.show()
            }
        }
    }
}
