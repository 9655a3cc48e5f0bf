// Stand-in for the VK Android SDK's sign-in activity contract (the SDK is not served by any registry
// here). Opens the stand-in sign-in screen (VKWebViewAuthActivity) with the requested scopes; an OK
// result carrying a token is saved and given back as Success, anything else as a Failed result
// (canceled when the screen was left without a token).
package com.vk.api.sdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.VK
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.ui.VKWebViewAuthActivity
import com.vk.dto.common.id.UserId

class VKAuthResultContract : ActivityResultContract<Collection<VKScope>, VKAuthenticationResult>() {
    override fun createIntent(context: Context, input: Collection<VKScope>): Intent {
        VK.initialize(context)
        val scopes = ArrayList<String>()
        for (scope in input) {
            scopes.add(scope.name.lowercase())
        }
        return Intent(context, VKWebViewAuthActivity::class.java)
            .putStringArrayListExtra(VKWebViewAuthActivity.KEY_SCOPES, scopes)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): VKAuthenticationResult {
        val accessToken = intent?.getStringExtra(VKWebViewAuthActivity.KEY_ACCESS_TOKEN)
        if (resultCode != Activity.RESULT_OK || accessToken.isNullOrEmpty()) {
            return VKAuthenticationResult.Failed(VKAuthException(VKAuthException.CANCELED))
        }
        val userId = UserId(intent.getLongExtra(VKWebViewAuthActivity.KEY_USER_ID, 0L))
        val token = VKAccessToken(userId, accessToken, null)
        VK.authManager.storeLoginResult(token)
        return VKAuthenticationResult.Success(token)
    }
}
