// Stand-in for the VK Android SDK (com.vk.api.sdk.VK; the SDK is not served by any registry here).
// Only what the app calls: the sign-in contract, the API manager the request commands run on, the
// stored-token storage and the token-expired handlers that are told when VK rejects the token.
package com.vk.api.sdk

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.auth.VKAuthManager
import com.vk.api.sdk.auth.VKAuthResultContract
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import java.util.concurrent.CopyOnWriteArrayList

object VK {
    /** Where commands are executed; set up by [initialize]. */
    lateinit var apiManager: VKApiManager

    /** Holds the storage of the signed-in token; set up by [initialize]. */
    lateinit var authManager: VKAuthManager

    /** Told (on the main thread) when the stored token has been dropped as invalid. */
    @JvmStatic
    val tokenExpiredHandlers: MutableList<VKTokenExpiredHandler> = CopyOnWriteArrayList()

    /** Sets up storage and the API manager once; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (::authManager.isInitialized) return
        val appContext = context.applicationContext ?: context
        authManager = VKAuthManager(VKPreferencesKeyValueStorage(appContext))
        apiManager = VKApiManager()
    }

    /** Launched with the scopes to ask for; gives back the token or the failure/cancel. */
    @JvmStatic
    fun getVKAuthActivityResultContract(): ActivityResultContract<Collection<VKScope>, VKAuthenticationResult> =
        VKAuthResultContract()
}
