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
    val position: Int,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val mapEdit = owner as MapEditFragment
                val mapResult = mapEdit.activity
                val apiClient = (mapResult as MainActivity).apiClient
                if (apiClient != null) {
                    when (val result = apiClient.getMap(position)) {
                        is Success<*> -> {
                            val map = result.value as Map
                            mapEdit.requireActivity().runOnUiThread(ActionRunnable(mapEdit, 12, map))
                            Success(Unit)
                        }
                        is Failure<*> -> {
                            val error = result.error as ApiError
                            println(error)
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
                val modEdit = owner as ModInfoFragment
                val modResult = modEdit.activity
                val apiClient = (modResult as MainActivity).apiClient
                if (apiClient != null) {
                    when (val result = apiClient.getMod(position)) {
                        is Success<*> -> {
                            val mod = result.value as Mod
                            modEdit.requireActivity().runOnUiThread(RunnableDispatcher(modEdit, 18, mod))
                            Success(Unit)
                        }
                        is Failure<*> -> {
                            val error = result.error as ApiError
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
