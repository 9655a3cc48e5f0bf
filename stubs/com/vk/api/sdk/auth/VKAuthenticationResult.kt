// Stand-in for the VK Android SDK's VKAuthenticationResult (the SDK is not served by any registry
// here): what the sign-in contract gives back.
package com.vk.api.sdk.auth

import com.vk.api.sdk.exceptions.VKAuthException

sealed class VKAuthenticationResult {
    class Success(val token: VKAccessToken) : VKAuthenticationResult()

    class Failed(val exception: VKAuthException) : VKAuthenticationResult()
}
