// Stand-in for the VK Android SDK's auth manager (the SDK is not served by any registry here): keeps
// the signed-in token in its storage.
package com.vk.api.sdk.auth

import com.vk.api.sdk.VKKeyValueStorage

class VKAuthManager(val keyValueStorage: VKKeyValueStorage) {
    fun storeLoginResult(token: VKAccessToken) {
        token.save(keyValueStorage)
    }
}
