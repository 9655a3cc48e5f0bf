// Stand-in for the VK Android SDK's ApiCommand (the SDK is not served by any registry here): a unit
// of work run against the API manager.
package com.vk.api.sdk.internal

import com.vk.api.sdk.VKApiManager

abstract class ApiCommand<Response> {
    fun execute(manager: VKApiManager): Response = onExecute(manager)

    protected abstract fun onExecute(manager: VKApiManager): Response
}
