// Stand-in for the VK Android SDK's VKScope (the SDK is not served by any registry here). Only the
// scope the app asks for.
package com.vk.api.sdk.auth

enum class VKScope {
    OFFLINE
}
