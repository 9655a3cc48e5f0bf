// Stand-in for the VK Android SDK's VKScheduler (the SDK is not served by any registry here):
// posts work to the main thread.
package com.vk.api.sdk

import android.os.Handler
import android.os.Looper

object VKScheduler {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
