package tasks

import app.dispatch.ActionRunnable
import app.errors.ApiError
import app.result.Failure
import app.result.Success
import app.runnable.RunnableDispatcher
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.fragments.MapEditFragment
import vulkan.rwmarket.objects.Map

/** Runs one map task, selected by [kind], off the UI thread. */
class MapTaskRunnable(
    val activity: MainActivity,
    val map: Map,
    val fragment: MapEditFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                // Deletion confirmed: the server deletes the map. Case 13 of ActionRunnable reports
                // it and leaves the editor; case 13 of RunnableDispatcher shows a failure.
                val api = activity.apiClient
                if (api != null) {
                    val result = api.deleteMap(map.id)
                    when (result) {
                        is Success -> {
                            println(result.value)
                            activity.runOnUiThread(ActionRunnable(fragment, 13, activity))
                        }
                        is Failure -> {
                            val error = result.error as ApiError
                            println(error)
                            activity.runOnUiThread(RunnableDispatcher(fragment, 13, error))
                        }
                    }
                }
            }
        }
    }
}
