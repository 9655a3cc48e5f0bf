/*
 * Turns a click into one of four actions, picked by kind: confirm deleting a map, open a map's
 * download link, confirm deleting a mod, or show the rating sheet for a mod. The owner fragment
 * and the item are stored as general types and cast in each branch. The caller must pair kind with
 * the matching fragment and item class, or the click throws ClassCastException. The delete
 * branches only build and show the dialog; the deletion itself happens in the positive-button
 * listener.
 */
package app.moderation

import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.catalog.AppUtils
import app.catalog.DialogDismissListener
import app.runnable.RunnableDispatcher
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.MapEditFragment
import vulkan.rwmarket.fragments.MapInfoFragment
import vulkan.rwmarket.fragments.ModEditFragment
import vulkan.rwmarket.fragments.ModInfoFragment
import vulkan.rwmarket.objects.Map
import vulkan.rwmarket.objects.Mod

class ActionClickListener(
    val owner: CatalogBaseFragment,
    val item: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Map info screens use this constructor, which fixes kind at 1, the download-link branch.
     */
    constructor(owner: MapInfoFragment, item: Map) : this(
        owner,
        item,
        1
    )

    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                val mapEdit = owner as MapEditFragment
                val map = item as Map
                val builder = AlertDialog.Builder(mapEdit.requireContext())
                builder.setMessage(R.string.delete_warn)
                val mainActivity = mapEdit.activity as MainActivity
                builder.setPositiveButton(R.string.delete, MapDeleteListener(mainActivity, map, mapEdit))
                builder.setNegativeButton(R.string.cancel, DialogDismissListener(1))
                val dialog = builder.create()
                dialog.show()
            }

            1 -> {
                val map = item as Map
                val mapInfo = owner as MapInfoFragment
                // The dispatcher thread starts before the link is checked, so it runs even when
                // the link is invalid and only the toast appears.
                Thread(RunnableDispatcher(mapInfo, 14, map)).start()

                val link = map.downloadLink

                if (URLUtil.isValidUrl(link)) {
                    AppUtils.openUrl(mapInfo.requireContext(), link)
                } else {
                    Toast.makeText(mapInfo.requireContext(), "Invalid link: $link", Toast.LENGTH_LONG).show()
                }
            }

            2 -> {
                val modEdit = owner as ModEditFragment
                val mod = item as Mod
                val builder = AlertDialog.Builder(modEdit.requireContext())
                builder.setMessage(R.string.delete_warn)
                val mainActivity = modEdit.activity as MainActivity
                builder.setPositiveButton(R.string.delete, ModEditDialogListener(mainActivity, mod, modEdit))
                builder.setNegativeButton(R.string.cancel, DialogClickListener2(2))
                val dialog = builder.create()
                dialog.show()
            }

            else -> {
                val modInfo = owner as ModInfoFragment
                val mod = item as Mod
                val apiClient = (modInfo.requireActivity() as MainActivity).apiClient
                // Without an API client no rating sheet appears and the click does nothing.
                if (apiClient != null) {
                    val ratingModalBottomSheet = RatingBottomSheet("mod", mod.modId, apiClient)
                    ratingModalBottomSheet.show(modInfo.requireActivity().supportFragmentManager, "RatingModalBottomSheet")
                }
            }
        }
    }
}
