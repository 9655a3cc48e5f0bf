package app.catalog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.webkit.URLUtil
import android.widget.ImageView
import java.io.IOException
import l8.a0_2
import l8.s_2
import l8.u_2
import l8.w
import l8.z_2
import p1.Failure
import p1.Success
import vulkan.rwmarket.R
import vulkan.rwmarket.RWMarketApplication

object AppUtils {
    /**
     * Built once; a bad configuration fails here, when AppUtils is first loaded, not on first use.
     */
    val json: i8.n_2 = run {
        val from = i8.a_2.d
        val configuration = from.a
        val prettyPrint = configuration.e
        val prettyPrintIndent = configuration.g
        val useArrayPolymorphism = configuration.i
        val classDiscriminator = configuration.j
        // Array polymorphism is allowed only while the discriminator is still "type".
        if (useArrayPolymorphism && classDiscriminator != "type") {
            throw IllegalArgumentException(
                "Class discriminator should not be specified when array polymorphism is specified"
            )
        }
        // The default indent is four spaces; any other indent requires pretty printing.
        val defaultIndent = prettyPrintIndent == "    "
        if (!prettyPrint) {
            if (!defaultIndent) {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
        } else if (!defaultIndent) {
            // For example, "\t" passes while "--" throws.
            val onlyWhitespace = prettyPrintIndent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
            if (!onlyWhitespace) {
                throw IllegalArgumentException(
                    "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $prettyPrintIndent"
                )
            }
        }
        // Default configuration with its second flag switched on
        i8.n_2(
            i8.d_2(
                configuration.a, true, configuration.c, configuration.d, prettyPrint, configuration.f,
                prettyPrintIndent, configuration.h, useArrayPolymorphism, classDiscriminator,
                configuration.k, configuration.l
            ),
            from.b
        )
    }

    /**
     * Needs RWMarketApplication.appContext set before AppUtils is first touched, otherwise the !!
     * throws.
     */
    val httpClient: u_2 = run {
        val builder = u_2.a_2(u_2())
        val application = RWMarketApplication.appContext!!
        val ai = application.applicationInfo
        val stringId = ai.labelRes
        // A labelRes of 0 means the label is not a string resource, so the literal label is used.
        val appName = if (stringId == 0) ai.nonLocalizedLabel.toString() else application.getString(stringId)
        val uaInterceptor = UserAgentInterceptor(appName)

        // Added before the client is built, so every request through httpClient carries it.
        builder.c_3.add(uaInterceptor)
        u_2(builder)
    }

    fun randomString(): String {
        val charSet = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789"
        // Always 20 characters; characters may repeat.
        val randomString = (1..20)
            .map { charSet.random() }.joinToString("")
        return randomString
    }

    /**
     * Sends the token as a Bearer header; a non-success response becomes Failure instead of
     * Success, and so does a thrown IOException.
     */
    fun fetch(url: String, token: String): androidx.fragment.app.u_2<a0_2> {
        val builder = w.a_2()
        builder.e(url)
        builder.c("Authorization", "Bearer $token")
        val request = builder.a()

        return try {
            val response = p8.e_2(httpClient, request, false).c()
            if (response.j()) Success(response) else Failure(IOException(response.q))
        } catch (e: IOException) {
            Failure(e)
        }
    }

    fun openUrl(context: Context, url: String) {
        if (!URLUtil.isValidUrl(url))
            return

        // The lookup below runs only while nothing is cached; if no custom tabs browser exists, it
        // repeats on every call.
        val client = m4.b_2.p // Cached custom tabs package
            ?: run {
                val packageManager = context.packageManager
                // Any http URL works here; it only serves to find installed browsers.
                val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

                // Get the default browser
                val defaultActivityInfo = packageManager.resolveActivity(activityIntent, 0)

                val defaultPackage = defaultActivityInfo?.run { activityInfo.packageName }

                // Get all apps that can handle the URL
                val resolvedActivityList =
                    packageManager.queryIntentActivities(activityIntent, 0)

                val interactivePackages = mutableListOf<String>()
                for (resolveInfo in resolvedActivityList) {
                    val serviceIntent = Intent()
                    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"

                    serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
                    if (packageManager.resolveService(serviceIntent, 0) != null) {
                        interactivePackages.add(resolveInfo.activityInfo.packageName)
                    }
                }

                // Order: none, then the only candidate, then the default browser if it supports
                // custom tabs and no app claims specific hosts and paths, then a fixed preference
                // list.
                if (interactivePackages.isEmpty()) {
                    m4.b_2.p = null
                } else if (interactivePackages.size == 1) {
                    m4.b_2.p = interactivePackages[0]
                } else if (!TextUtils.isEmpty(defaultPackage) && !hasSpecializedHandlers(
                        context,
                        activityIntent
                    ) && interactivePackages.contains(defaultPackage)
                ) {
                    m4.b_2.p = defaultPackage
                } else {
                    val cachedPackage =
                        if (interactivePackages.contains("com.android.chrome")) "com.android.chrome"
                        else if (interactivePackages.contains("com.chrome.beta")) "com.chrome.beta"
                        else if (interactivePackages.contains("com.chrome.dev")) "com.chrome.dev"
                        else if (interactivePackages.contains("com.brave.browser")) "com.brave.browser"
                        else if (interactivePackages.contains("com.google.android.apps.chrome")) "com.google.android.apps.chrome"
                        else null
                    // With no match the cache keeps its value and client may stay null.
                    if (cachedPackage != null) {
                        m4.b_2.p = cachedPackage
                    }
                }
                m4.b_2.p
            }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The SESSION key must be present for the intent to count as a custom tab, even
            // without a session.
            if (!hasExtra("android.support.customtabs.extra.SESSION"))
                putExtras(Bundle().apply { z.i_2.b(this, "android.support.customtabs.extra.SESSION", null) })
            putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            putExtras(Bundle())
            putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

            // Accept-Language is added only on API 24 or higher and never overrides a header
            // already set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val languages = l.a_2.a()
                if (!languages.isNullOrEmpty()) {
                    val headers =
                        if (hasExtra("com.android.browser.headers")) getBundleExtra("com.android.browser.headers") else Bundle()
                    if (!headers.containsKey("Accept-Language")) {
                        headers.putString("Accept-Language", languages)
                        putExtra("com.android.browser.headers", headers)
                    }
                }
            }
            // Without a package the system picks the handler for the URL.
            if (client != null) {
                setPackage(client)
            }
            data = Uri.parse(url)
        }
        a0.a_2.a_3.b(context, intent, null)
    }

    // True when some activity declares a filter for specific hosts and paths of the intent's URL
    private fun hasSpecializedHandlers(context: Context, intent: Intent): Boolean {
        // A RuntimeException from the package manager is logged and treated as no specialized
        // handler.
        try {
            val handlers = context.packageManager
                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // Only filters that name both hosts and paths count; a bare scheme filter does
                // not.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
        }
        return false
    }

    fun postJson(url: String, body: String, token: String): androidx.fragment.app.u_2<a0_2> {
        val builder = w.a_2()
        builder.e(url)
        builder.c("Authorization", "Bearer $token")
        builder.d("POST", z_2.a_2.a(body, s_2.a_2.a("application/json")))
        val request = builder.a()

        // Unlike fetch, any HTTP status is returned as Success; only an IOException gives Failure.
        return try {
            Success(p8.e_2(httpClient, request, false).c())
        } catch (e: IOException) {
            Failure(e)
        }
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics
        // The result is truncated, for example 10 dp at density 2.625 gives 26.25 and so 26 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, density
        ).toInt()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showPreloader(view: ImageView) {
        val progress =
            view.context.getDrawable(R.drawable.vulkan_preloader) as AnimatedVectorDrawable
        view.setImageDrawable(progress)
        progress.start()
    }
}
