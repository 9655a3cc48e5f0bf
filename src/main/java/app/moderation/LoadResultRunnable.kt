/*
 * Loads one map or mod by id from the host activity's API client and hands it to its screen: kind
 * 0 fetches a map for a MapEditFragment, and any other kind fetches a mod for a ModInfoFragment.
 * The API call runs on whatever thread executes run, while the loaded item is passed back through
 * runOnUiThread. A failed load shows an indefinite snackbar on the view with id mainModView. With
 * no API client nothing happens.
 */
package app.moderation

import app.errors.ApiError
import app.dispatch.ActionRunnable
import app.result.Failure
import app.result.Success
import app.runnable.RunnableDispatcher
import com.google.android.material.snackbar.Snackbar
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.MapEditFragment
import vulkan.rwmarket.fragments.ModInfoFragment
import vulkan.rwmarket.objects.Map
import vulkan.rwmarket.objects.Mod

class LoadResultRunnable(
    val owner: CatalogBaseFragment,
    val itemId: Int,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val mapEdit = owner as MapEditFragment
                val apiClient = (mapEdit.activity as MainActivity).apiClient
                if (apiClient != null) {
                    when (val result = apiClient.getMap(itemId)) {
                        is Success<*> -> {
                            val map = result.value as Map
                            mapEdit.requireActivity().runOnUiThread(ActionRunnable(mapEdit, 12, map))
                            Success(Unit)
                        }
                        is Failure<*> -> {
                            // Only the map branch prints the error, and the cast requires the
                            // failure to carry an ApiError.
                            val error = result.error as ApiError
                            println(error)
                            // view!! throws if the fragment's view is gone by the time the request
                            // fails, for example after the screen was closed.
                            Snackbar.make(
                                mapEdit.view!!
                                    .findViewById(R.id.mainModView),
                                "Map load error",
                                Snackbar.LENGTH_INDEFINITE
                            ).show()
                            Failure(Unit)
                        }
                    }
                }
            }
            else -> {
                val modInfo = owner as ModInfoFragment
                val apiClient = (modInfo.activity as MainActivity).apiClient
                if (apiClient != null) {
                    when (val result = apiClient.getMod(itemId)) {
                        is Success<*> -> {
                            val mod = result.value as Mod
                            // Here the hand-off goes through RunnableDispatcher with code 18,
                            // while the map branch uses ActionRunnable with code 12.
                            modInfo.requireActivity().runOnUiThread(RunnableDispatcher(modInfo, 18, mod))
                            Success(Unit)
                        }
                        is Failure<*> -> {
                            Snackbar.make(
                                modInfo.view!!
                                    .findViewById(R.id.mainModView),
                                "Mod load error",
                                Snackbar.LENGTH_INDEFINITE
                            ).show()
                            Failure(Unit)
                        }
                    }
                }
            }
        }
    }
}
