/*
 * Drives the moderator panel's catalog rebuild in two steps that share this class. Kind 0 makes
 * the blocking updateCatalog request on its calling thread and, on success, posts a kind 1
 * instance to the UI thread. Kind 1 shows the updated message and asks MainActivity to refresh the
 * catalog. Any other kind shows the saved message and refreshes the catalog the same way. Request
 * and reply errors are turned into an ApiError and shown in a snackbar.
 */
package app.moderation

import app.errors.ApiError
import app.catalog.AppUtils
import app.result.Failure
import app.result.Success
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import okhttp3.Response
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.ModeratorPanelFragment

class ModeratorPanelRunnable(
    val fragment: ModeratorPanelFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val hostActivity = fragment.activity as MainActivity?
                val apiClient = hostActivity!!.apiClient
                if (apiClient != null) {
                    // Ask the server to rebuild the catalog for the current language
                    val responseResult = AppUtils.fetch(
                        "https://catalog.example/market/updateCatalog?lang=" + apiClient.language,
                        apiClient.token
                    )

                    // The fetch result is reduced to either Success with the parsed JSON or
                    // Failure with an ApiError. The code is -1 for network and JSON errors and -3
                    // for any other result type.
                    val resultElement = when (responseResult) {
                        is Success<*> -> {
                            val response = responseResult.value as Response
                            // The whole body is read into a string; body!! throws if the response
                            // has none.
                            val bodyString = response.body!!.string()
                            // A body that isn't JSON reaches the error branch as an ApiError.
                            try {
                                Success(AppUtils.json.decodeFromString<JsonElement>(bodyString))
                            } catch (e: SerializationException) {
                                Failure(ApiError(e.toString(), -1))
                            }
                        }
                        is Failure<*> -> {
                            val error = responseResult.error as IOException
                            error.printStackTrace()
                            Failure(ApiError(error.toString(), -1))
                        }
                        else -> Failure(ApiError("Unknown error", -3))
                    }

                    when (val result = resultElement) {
                        is Success<*> -> {
                            // The parsed JSON is not inspected, so any body that parses counts as
                            // success and the UI step is posted.
                            fragment.requireActivity().runOnUiThread(ModeratorPanelRunnable(fragment, 1))
                            Success(Unit)
                        }
                        is Failure<*> -> {
                            val error = result.error as ApiError
                            println(error)
                            Snackbar.make(
                                fragment.requireView(),
                                "Error: $error",
                                Snackbar.LENGTH_LONG
                            ).show()
                            Failure(Unit)
                        }
                    }
                }
            }
            // Kind 0 posts this step through runOnUiThread. refreshCatalog is called after the
            // snackbar, and activity!! throws if the fragment is detached by then.
            1 -> {
                Snackbar.make(
                    fragment.requireView(),
                    fragment.getString(R.string.updated),
                    Snackbar.LENGTH_LONG
                ).show()
                val hostActivity = fragment.activity as MainActivity?
                hostActivity!!.refreshCatalog()
            }
            else -> {
                Snackbar.make(
                    fragment.requireView(),
                    fragment.getString(R.string.successful_save),
                    Snackbar.LENGTH_LONG
                ).show()
                val hostActivity = fragment.activity as MainActivity?
                hostActivity!!.refreshCatalog()
            }
        }
    }
}
