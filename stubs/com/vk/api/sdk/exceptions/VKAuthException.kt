// Stand-in for the VK Android SDK's VKAuthException (the SDK is not served by any registry here).
package com.vk.api.sdk.exceptions

class VKAuthException(val authError: String? = null) : Exception(authError) {
    val isCanceled: Boolean
        get() = authError == CANCELED

    companion object {
        const val CANCELED = "canceled"
    }
}
