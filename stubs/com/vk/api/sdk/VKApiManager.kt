// Stand-in for the VK Android SDK's VKApiManager (the SDK is not served by any registry here).
// Commands (com.vk.api.sdk.internal.ApiCommand) run against it; it only carries the app context.
package com.vk.api.sdk

import android.content.Context

open class VKApiManager(val context: Context)
