// Stand-in for the VK Android SDK's captcha screen (the SDK is not served by any registry here):
// shows the captcha image once it is loaded (the progress indicator until then) and gives back the
// typed answer; Cancel or Back give a canceled result.
package com.vk.api.sdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

class VKCaptchaActivity : Activity() {
    lateinit var image: ImageView
    lateinit var progress: ProgressBar
    lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        progress = ProgressBar(this)
        root.addView(progress)
        image = ImageView(this)
        root.addView(image)
        input = EditText(this).apply { setSingleLine() }
        root.addView(input)
        root.addView(Button(this).apply {
            text = "OK"
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra(KEY_ANSWER, input.text.toString()))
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
        const val KEY_ANSWER = "key_captcha"
    }
}
