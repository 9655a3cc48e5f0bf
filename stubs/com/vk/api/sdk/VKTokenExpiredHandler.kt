// Stand-in for the VK Android SDK's VKTokenExpiredHandler (the SDK is not served by any registry here).
package com.vk.api.sdk

interface VKTokenExpiredHandler {
    fun onTokenExpired()
}
