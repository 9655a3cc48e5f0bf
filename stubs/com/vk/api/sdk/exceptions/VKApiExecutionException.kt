// Stand-in for the VK Android SDK's VKApiExecutionException (the SDK is not served by any registry
// here): an error answer of the VK API, with its error code.
package com.vk.api.sdk.exceptions

open class VKApiExecutionException(
    val code: Int,
    detailMessage: String,
) : Exception(detailMessage)
