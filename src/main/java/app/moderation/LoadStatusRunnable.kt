/*
 * Fetches one item by id from the host activity's API client and passes it to its screen: kind 0
 * loads a map for a MapInfoFragment, and any other kind loads a mod for a ModEditFragment. run
 * makes the API call on its calling thread, and only the hand-off of the loaded item goes through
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
import vulkan.rwmarket.fragments.MapInfoFragment
import vulkan.rwmarket.fragments.ModEditFragment
import vulkan.rwmarket.objects.Map
import vulkan.rwmarket.objects.Mod

class LoadStatusRunnable(
    val owner: CatalogBaseFragment,
    val itemId: Int,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The cast needs owner to be a MapInfoFragment whenever kind is 0, or it throws
                // ClassCastException.
                val mapInfo = owner as MapInfoFragment
                val apiClient = (mapInfo.activity as MainActivity).apiClient
                if (apiClient != null) {
                    when (val result = apiClient.getMap(itemId)) {
                        is Success<*> -> {
                            val map = result.value as Map
                            mapInfo.requireActivity().runOnUiThread(ActionRunnable(mapInfo, 14, map))
                            Success(Unit)
                        }
                        is Failure<*> -> {
                            Snackbar.make(
                                mapInfo.view!!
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
                val modEdit = owner as ModEditFragment
                val apiClient = (modEdit.activity as MainActivity).apiClient
                if (apiClient != null) {
                    when (val result = apiClient.getMod(itemId)) {
                        is Success<*> -> {
                            val mod = result.value as Mod
                            // The mod, and on failure the ApiError, are printed to standard output
                            // before the UI is updated.
                            println(mod)
                            modEdit.requireActivity().runOnUiThread(RunnableDispatcher(modEdit, 16, mod))
                            Success(Unit)
                        }
                        is Failure<*> -> {
                            val error = result.error as ApiError
                            println(error)
                            // view!! throws NullPointerException if the fragment's view has been
                            // destroyed before the request finishes.
                            Snackbar.make(
                                modEdit.view!!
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
