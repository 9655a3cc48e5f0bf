package app.tasks

import com.google.android.material.snackbar.Snackbar
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.ModEditFragment

/** Runs one small UI task, selected by [kind], on [target]. */
class IndexedTask(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                // The mod was saved.
                val fragment = target as ModEditFragment
                Snackbar.make(fragment.requireView(), fragment.getString(R.string.successful_save), Snackbar.LENGTH_LONG).show()
                (fragment.activity as MainActivity).refreshCatalog()
            }
        }
    }
}
