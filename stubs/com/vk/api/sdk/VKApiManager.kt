// Stand-in for the VK Android SDK's VKApiManager (the SDK is not served by any registry here).
// Commands (com.vk.api.sdk.internal.ApiCommand) run against it.
package com.vk.api.sdk

open class VKApiManager
