package app.tasks

import vulkan.rwmarket.fragments.ModEditFragment

/** Runs one small UI task, selected by [kind], on [target]. */
class IndexedRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            15 -> {
                // A screenshot was uploaded: the editor rebuilds its screenshot views.
                val fragment = target as ModEditFragment
                fragment.showScreenshots()
            }
        }
    }
}
