// Stand-in for the VK Android SDK's confirmation screen (the SDK is not served by any registry here):
// shows the message passed as "key_message" and finishes with OK or canceled.
package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class VKConfirmationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply { text = intent.getStringExtra(KEY_MESSAGE) })
        root.addView(Button(this).apply {
            text = "OK"
            setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
        })
        root.addView(Button(this).apply {
            text = "Cancel"
            setOnClickListener { finish() }
        })
        setContentView(root)
    }

    companion object {
        const val KEY_MESSAGE = "key_message"
    }
}
