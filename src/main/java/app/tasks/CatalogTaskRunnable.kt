package app.tasks

import android.widget.Toast
import app.catalog.ModeratorAdapter
import app.errors.ApiError
import app.result.Failure
import app.result.Success
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.ManagedFragment
import vulkan.rwmarket.fragments.MapEditFragment
import vulkan.rwmarket.objects.GenericItem

/**
 * Runs one of several small tasks, selected by [kind], on [target]. Kinds 11 and 13 block on the
 * network and run on their own thread; 12 and 14 touch views and run on the UI thread.
 */
class CatalogTaskRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            11 -> {
                // Loads the catalog; case 7 of TaskRunnable stores and shows it on the UI thread.
                val activity = target as MainActivity
                val api = activity.apiClient
                if (api != null) {
                    val result = api.getCatalog()
                    when (result) {
                        is Success -> activity.runOnUiThread(TaskRunnable(activity, 7, result.value))
                        is Failure -> {
                            val error = result.error as ApiError
                            println(error)
                            activity.runOnUiThread { Toast.makeText(activity, "Error: $error", Toast.LENGTH_LONG).show() }
                        }
                    }
                }
            }
            12 -> {
                // A moderator was deleted: the sheet fetches its list again.
                val adapter = target as ModeratorAdapter
                adapter.sheet.loadModerators()
            }
            13 -> {
                // Loads the items the user moderates, mods first, then maps; case 10 of
                // TaskRunnable shows them on the UI thread.
                val fragment = target as ManagedFragment
                val api = (fragment.activity as MainActivity).apiClient
                if (api != null) {
                    val result = api.getManaged()
                    when (result) {
                        is Success -> {
                            val managed = result.value
                            val items = Ref.ObjectRef<Array<GenericItem>>()
                            items.element = arrayOf()
                            for (mod in managed.mods) {
                                items.element = items.element + GenericItem(mod.id, mod.name, mod.developer, mod.icon, mod.rating, mod.views, mod.downloads, "mod")
                            }
                            for (map in managed.maps) {
                                items.element = items.element + GenericItem(map.id, map.name, map.developer, map.icon, map.rating, map.views, map.downloads, "map")
                            }
                            fragment.requireActivity().runOnUiThread(TaskRunnable(fragment, 10, items))
                        }
                        is Failure -> {
                            val error = result.error as ApiError
                            println(error)
                            fragment.requireActivity().runOnUiThread {
                                Snackbar.make(fragment.requireView(), "Error: $error", Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
            14 -> {
                // The map was saved.
                val fragment = target as MapEditFragment
                Snackbar.make(fragment.requireView(), fragment.getString(R.string.successful_save), Snackbar.LENGTH_LONG).show()
                (fragment.activity as MainActivity).refreshCatalog()
            }
        }
    }
}
