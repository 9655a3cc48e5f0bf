/*
 * Gathers shared helpers: one lazily built OkHttp client, blocking authorized GET and JSON POST
 * calls that wrap their outcome in Result, a custom tabs URL opener, and small view helpers. fetch
 * and postJson both go through httpClient, so the first network call builds the client and needs
 * the application context set by then. openUrl looks for a browser package until it finds a
 * suitable one, then keeps it in browserPackage for later calls. hasSpecializedHandlers only feeds
 * that choice.
 */
package app.catalog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import app.result.Failure
import app.result.Result
import app.result.Success
import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import vulkan.rwmarket.R
import vulkan.rwmarket.RWMarketApplication

object AppUtils {
    // Cached custom tabs package, found on the first openUrl
    private var browserPackage: String? = null

    /**
     * Shared decoder that skips JSON keys the target classes do not declare, so extra fields from
     * the server do not fail parsing.
     */
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * Built on first use. Needs RWMarketApplication.context set by then, otherwise the !! throws.
     */
    val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        val application = RWMarketApplication.context!!
        val appInfo = application.applicationInfo
        val labelRes = appInfo.labelRes
        // A label given as a resource id is resolved in the current locale; with labelRes 0 the
        // raw nonLocalizedLabel is used instead.
        val appName = if (labelRes == 0) appInfo.nonLocalizedLabel.toString() else application.getString(labelRes)
        val uaInterceptor = UserAgentInterceptor(appName)

        // UserAgentInterceptor is added before the URL rewrite below, so it runs first and sees
        // the request's original URL.
        builder.addInterceptor(uaInterceptor)

        // The api_base_url setting sends every request to that server, path and query kept.
        val baseUrl = application.getSharedPreferences("vulkan.rwmarket_preferences", Context.MODE_PRIVATE)
            .getString("api_base_url", null)?.toHttpUrlOrNull()
        // The setting is read only here, when the client is built, so a later change has no effect
        // while this process lives; a missing or unparsable value leaves every URL unchanged.
        if (baseUrl != null) {
            builder.addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.newBuilder()
                    .scheme(baseUrl.scheme).host(baseUrl.host).port(baseUrl.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
        builder.build()
    }

    @JvmStatic
    fun randomString(): String {
        // Each of the 20 positions is drawn on its own from these 62 characters with Kotlin's
        // default Random, so repeats are possible.
        val charSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20)
            .map { charSet.random() }.joinToString("")
    }

    /**
     * Runs a blocking GET with a bearer token, so it must be called off the main thread. A 2xx
     * response comes back as Success, and the caller owns it and its body. Any other status
     * becomes Failure carrying the HTTP status message. Network errors become Failure with the
     * thrown IOException. An unparsable url throws IllegalArgumentException from
     * Request.Builder.url, which is not caught here.
     */
    @JvmStatic
    fun fetch(url: String, token: String): Result<Response> {
        val builder = Request.Builder()
        builder.url(url)
        builder.header("Authorization", "Bearer $token")
        val request = builder.build()

        return try {
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) Success(response) else Failure(IOException(response.message))
        } catch (e: IOException) {
            Failure(e)
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // Malformed URLs are dropped silently, with nothing shown to the user.
        if (!URLUtil.isValidUrl(url))
            return

        // The lookup runs only while nothing is cached. Cases that pick no package leave
        // browserPackage null, so the next call searches again.
        val client = browserPackage // Cached custom tabs package
            ?: run {
                val packageManager = context.packageManager
                // A generic http URL is used to find which apps handle web links; it does not
                // depend on the URL being opened.
                val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

                // Get the default browser
                val defaultResolveInfo = packageManager.resolveActivity(activityIntent, 0)

                val defaultPackage = defaultResolveInfo?.run { activityInfo.packageName }

                // Get all apps that can handle the URL
                val resolvedActivityList =
                    packageManager.queryIntentActivities(activityIntent, 0)

                val customTabsPackages = mutableListOf<String>()
                // Keeps each web-link handler that also exposes the custom tabs service.
                for (resolveInfo in resolvedActivityList) {
                    val serviceIntent = Intent()
                    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"

                    serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
                    if (packageManager.resolveService(serviceIntent, 0) != null) {
                        customTabsPackages.add(resolveInfo.activityInfo.packageName)
                    }
                }

                // Choice order: no candidates means no package, and a single candidate wins. With
                // several, the default browser wins if it supports custom tabs and no app declares
                // host-and-path filters for web links. Otherwise the first name present in a fixed
                // preference list wins. For example, with two custom tabs browsers, one of them
                // the default, and no specialized handlers, the default is cached.
                if (customTabsPackages.isEmpty()) {
                    browserPackage = null
                } else if (customTabsPackages.size == 1) {
                    browserPackage = customTabsPackages[0]
                } else if (!TextUtils.isEmpty(defaultPackage) && !hasSpecializedHandlers(
                        context,
                        activityIntent
                    ) && customTabsPackages.contains(defaultPackage)
                ) {
                    browserPackage = defaultPackage
                } else {
                    val preferredPackage =
                        if (customTabsPackages.contains("com.android.chrome")) "com.android.chrome"
                        else if (customTabsPackages.contains("com.chrome.beta")) "com.chrome.beta"
                        else if (customTabsPackages.contains("com.chrome.dev")) "com.chrome.dev"
                        else if (customTabsPackages.contains("com.brave.browser")) "com.brave.browser"
                        else if (customTabsPackages.contains("com.google.android.apps.chrome")) "com.google.android.apps.chrome"
                        else null
                    // When no listed name is present, browserPackage stays null and the intent
                    // goes out without a package, so the system picks the handler.
                    if (preferredPackage != null) {
                        browserPackage = preferredPackage
                    }
                }
                browserPackage
            }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The session extra, even with a null binder, marks the view intent as a custom tabs
            // launch. On this fresh intent hasExtra is false, so the extra is always added.
            if (!hasExtra("android.support.customtabs.extra.SESSION"))
                putExtras(Bundle().apply { BundleCompat.putBinder(this, "android.support.customtabs.extra.SESSION", null) })
            putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            putExtras(Bundle())
            putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

            // LocaleList exists from API 24, so older versions send no Accept-Language header.
            // Newer ones send the first adjusted default locale, such as en-US, unless a header
            // bundle already sets one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val languageTag = LocaleList.getAdjustedDefault()[0].toLanguageTag()
                if (!languageTag.isNullOrEmpty()) {
                    val headers =
                        if (hasExtra("com.android.browser.headers")) getBundleExtra("com.android.browser.headers")!! else Bundle()
                    if (!headers.containsKey("Accept-Language")) {
                        headers.putString("Accept-Language", languageTag)
                        putExtra("com.android.browser.headers", headers)
                    }
                }
            }
            if (client != null) {
                setPackage(client)
            }
            data = Uri.parse(url)
        }
        // Throws ActivityNotFoundException when no installed app can handle the intent.
        ContextCompat.startActivity(context, intent, null)
    }

    // True when some activity declares a filter for specific hosts and paths of the intent's URL
    private fun hasSpecializedHandlers(context: Context, intent: Intent): Boolean {
        try {
            val handlers = context.packageManager
                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            // GET_RESOLVED_FILTER fills resolveInfo.filter. A handler counts only when its filter
            // lists at least one authority and one path, so generic browsers that accept any web
            // URL are skipped.
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            // A RuntimeException from the package manager is logged and treated as no specialized
            // handler.
            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
        }
        return false
    }

    /**
     * Same flow and result rules as fetch, but sends body as a POST, encoded as UTF-8 with content
     * type application/json.
     */
    @JvmStatic
    fun postJson(url: String, body: String, token: String): Result<Response> {
        val builder = Request.Builder()
        builder.url(url)
        builder.header("Authorization", "Bearer $token")
        builder.post(body.toRequestBody("application/json".toMediaType()))
        val request = builder.build()

        return try {
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) Success(response) else Failure(IOException(response.message))
        } catch (e: IOException) {
            Failure(e)
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        // applyDimension multiplies by the display density and toInt truncates. At density 1.5, 10
        // dp gives 15; at density 0.75, 3 dp gives 2.25 and so 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, displayMetrics
        ).toInt()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @JvmStatic
    fun showPreloader(view: ImageView) {
        // The cast throws ClassCastException if the resource is not an animated vector. The
        // animation is started only after the drawable is set on the view.
        val progress =
            view.context.getDrawable(R.drawable.vulkan_preloader) as AnimatedVectorDrawable
        view.setImageDrawable(progress)
        progress.start()
    }
}
