// Stand-in for the VK Android SDK's key-value storage (the SDK is not served by any registry here).
package com.vk.api.sdk

import android.content.Context

interface VKKeyValueStorage {
    fun put(key: String, value: String?)
    fun remove(key: String)
}

/** Keeps the values in a private SharedPreferences file of its own. */
class VKPreferencesKeyValueStorage(context: Context, prefsName: String = "com.vkontakte.android_pref_name") : VKKeyValueStorage {
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override fun put(key: String, value: String?) {
        if (value == null) remove(key) else prefs.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
