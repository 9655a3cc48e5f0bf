// Stand-in for the VK Android SDK's VKAccessToken (the SDK is not served by any registry here): the
// token a sign-in gives back, and the storage keys it is kept under.
package com.vk.api.sdk.auth

import com.vk.api.sdk.VKKeyValueStorage
import com.vk.dto.common.id.UserId

class VKAccessToken(
    val userId: UserId,
    val accessToken: String,
    val secret: String?,
    val created: Long = System.currentTimeMillis(),
) {
    fun save(storage: VKKeyValueStorage) {
        storage.put(KEY_USER_ID, userId.value.toString())
        storage.put(KEY_ACCESS_TOKEN, accessToken)
        storage.put(KEY_SECRET, secret)
        storage.put(KEY_CREATED, created.toString())
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_SECRET = "secret"
        private const val KEY_CREATED = "created"

        /** Every key a saved token occupies; removing them all forgets the token. */
        @JvmField
        val KEYS: List<String> = listOf(KEY_USER_ID, KEY_ACCESS_TOKEN, KEY_SECRET, KEY_CREATED)
    }
}
