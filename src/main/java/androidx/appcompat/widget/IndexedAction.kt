package androidx.appcompat.widget

import com.google.android.material.snackbar.Snackbar
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.ModeratorPanelFragment

/** Runs one small UI task, selected by [kind], on [target]. */
class IndexedAction(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                // The map was added.
                val fragment = target as ModeratorPanelFragment
                Snackbar.make(fragment.requireView(), fragment.getString(R.string.successful_save), Snackbar.LENGTH_LONG).show()
                (fragment.activity as MainActivity).refreshCatalog()
            }
        }
    }
}
