// Stand-in for the VK Android SDK's VKApiCallback (the SDK is not served by any registry here).
package com.vk.api.sdk

interface VKApiCallback<in T> {
    fun success(result: T)
    fun fail(error: Exception)
}
