// Stand-in for the VK Android SDK's sign-in screen (the SDK is not served by any registry here).
// Instead of VK's web page it asks for an access token (and, optionally, the VK user id) and gives
// them back as the result; Cancel or Back give a canceled result.
package com.vk.api.sdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class VKWebViewAuthActivity : Activity() {
    lateinit var tokenInput: EditText
    lateinit var userIdInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving the screen any other way than "Sign in" is a cancel.
        setResult(RESULT_CANCELED)

        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(this).apply { text = "VK sign-in" ; textSize = 20f })
        val scopes = intent.getStringArrayListExtra(KEY_SCOPES)
        if (!scopes.isNullOrEmpty()) {
            root.addView(TextView(this).apply { text = "Access: " + scopes.joinToString(", ") })
        }
        tokenInput = EditText(this).apply {
            hint = "Access token"
            setSingleLine()
        }
        root.addView(tokenInput)
        userIdInput = EditText(this).apply {
            hint = "User id (optional)"
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        root.addView(userIdInput)
        val buttons = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(this).apply {
            text = "Cancel"
            setOnClickListener { finish() }
        })
        buttons.addView(Button(this).apply {
            text = "Sign in"
            setOnClickListener { signIn() }
        })
        root.addView(buttons)
        setContentView(root)
    }

    private fun signIn() {
        val token = tokenInput.text.toString().trim()
        if (token.isEmpty()) {
            tokenInput.error = "Enter the access token"
            return
        }
        val result = Intent().putExtra(KEY_ACCESS_TOKEN, token)
        val userId = userIdInput.text.toString().trim().toLongOrNull()
        if (userId != null) {
            result.putExtra(KEY_USER_ID, userId)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    companion object {
        const val KEY_SCOPES = "vk_auth_scopes"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_USER_ID = "user_id"
    }
}
