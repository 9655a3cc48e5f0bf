package tasks

import app.errors.ApiError
import app.result.Failure
import app.result.Success
import app.runnable.RunnableDispatcher
import app.tasks.TaskRunnable
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.fragments.ModEditFragment
import vulkan.rwmarket.objects.Mod

/** Runs one mod task, selected by [kind], off the UI thread. */
class ModActionRunnable(
    val activity: MainActivity,
    val mod: Mod,
    val fragment: ModEditFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                // Deletion confirmed: the server deletes the mod. Case 17 of RunnableDispatcher
                // reports it and leaves the editor; case 15 of TaskRunnable shows a failure.
                val api = activity.apiClient
                if (api != null) {
                    val result = api.deleteMod(mod.modId)
                    when (result) {
                        is Success -> {
                            println(result.value)
                            activity.runOnUiThread(RunnableDispatcher(fragment, 17, activity))
                        }
                        is Failure -> {
                            val error = result.error as ApiError
                            println(error)
                            activity.runOnUiThread(TaskRunnable(fragment, 15, error))
                        }
                    }
                }
            }
        }
    }
}
