/*
 * Runs one small action picked by an integer, casting target and argument to the types that action
 * expects, so a mismatched pairing fails with ClassCastException when run() is called. Some
 * branches complete deferred values (a provider, a TaskCompletionSource) or wrap a runnable with
 * error reporting. Others do network work (VK API commands, a captcha image download, JSON posts
 * through AppUtils.postJson, uploads) and then hand the outcome to another runnable posted to the
 * main thread. The JSON branches share one path: encode a body with AppUtils.json, post it, parse
 * the reply as a JsonElement, turn an IOException into an ApiError, then show success or error on
 * the UI thread. The rest touch views directly, such as snackbars, navigation and list adapters,
 * and some re-enter this class, as kind 14 does with kind 15.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inject.Provider
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.VKScheduler
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.ui.VKCaptchaActivity
import com.vk.api.sdk.ui.VKConfirmationActivity
import app.catalog.AppUtils
import app.catalog.GenericAdapter
import app.catalog.ModeratorAdapter
import app.dispatch.ActionRunnable
import app.errors.ApiError
import app.concurrent.ExecutionTask
import app.moderation.CatalogBaseFragment
import app.moderation.ErrorRunnable
import app.moderation.ModeratorRunnable
import app.moderation.ModeratorSheetFragment
import app.moderation.RatingBottomSheet
import app.moderation.UploadLabelUpdater
import app.result.Failure
import app.result.Success
import app.runnable.RunnableDispatcher
import app.work.ValueSource
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.ManagedFragment
import vulkan.rwmarket.fragments.MapEditFragment
import vulkan.rwmarket.fragments.MapsFragment
import vulkan.rwmarket.fragments.ModEditFragment
import vulkan.rwmarket.fragments.ModInfoFragment
import vulkan.rwmarket.objects.Catalog
import vulkan.rwmarket.objects.EditMap
import vulkan.rwmarket.objects.GenericItem
import vulkan.rwmarket.objects.ItemModerator
import vulkan.rwmarket.objects.Mod
import vulkan.rwmarket.objects.UploadFile

/** Runs one of several small actions, chosen by [kind], on [target] with [argument]. */
class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Runnable {
    /**
     * Each branch runs on whichever thread calls run(); branches 3 and 4 wait on execute() in
     * place and 9 and 11 use the reply returned by postJson directly, while only their follow-ups
     * are posted to the main thread.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val provider = target as DeferredProvider; val value = argument as Provider<Any?>
                // A provider already holding a value, meaning delegate is no longer the
                // NOT_PROVIDED sentinel, makes a second call throw before the handler is touched.
                if (provider.delegate !== DeferredProvider.NOT_PROVIDED) throw IllegalStateException("provide() can be called only once.")
                // Taking the pending handler and installing the value under the provider's lock
                // makes both changes appear together to code that also locks the provider; handler
                // is cleared so it is not kept after use.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    pending
                }
                // The handler is called after the lock is released, so its work does not run while
                // holding the provider's monitor.
                handler.handle(value)
            }
            1 -> {
                val task = target as Runnable; val callback = argument as ExecutionTask.Callback
                try {
                    task.run()
                } catch (err: Exception) {
                    (callback as ExecutionTask.FailureListener).onError(err)
                    // Rethrowing after notifying lets the thread running this task still see the
                    // failure.
                    throw err
                }
            }
            2 -> {
                val source = target as ValueSource; val completion = argument as TaskCompletionSource<Any?>
                try {
                    // The TaskCompletionSource is completed once, either with what get() returned
                    // or with the exception get() threw.
                    completion.setResult(source.get())
                } catch (err: Exception) {
                    completion.setException(err)
                }
            }
            3 -> {
                val request = target as ApiCommand<*>
                val callback = argument as VKApiCallback<*>?
                try {
                    // The result and any exception both go to the main thread, so the
                    // follow-up action runs there and not on this thread.
                    val result = request.execute(VK.apiManager)
                    // callback may be null and is passed on as is to both follow-ups.
                    VKScheduler.runOnMainThread(ActionRunnable(callback, 6, result))
                } catch (err: Exception) {
                    VKScheduler.runOnMainThread(RunnableDispatcher(err, 6, callback))
                }
            }
            4 -> {
                val url = target as String; val activity = argument as VKCaptchaActivity
                var body: ResponseBody? = null
                var data: ByteArray? = null
                try {
                    val builder = Request.Builder()
                    builder.url(url)
                    val request = builder.build()
                    // A fresh OkHttpClient is built for every download, so it shares no connection
                    // pool with other clients.
                    val client = OkHttpClient.Builder().build()
                    body = client.newCall(request).execute().body
                    // A reply with no body leaves data null, the same outcome as a failed call.
                    data = body?.bytes()
                } catch (err: Exception) {
                    // A failed download leaves data null and no image is shown.
                } finally {
                    // Closing in finally releases the response whether bytes() returned or threw.
                    body?.close()
                }
                if (data != null) {
                    // decodeByteArray returns null for bytes that are not an image, and that null
                    // is still posted to the activity.
                    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    VKScheduler.runOnMainThread(ActionRunnable(activity, 7, bitmap))
                }
            }
            5 -> {
                val context = target as Context; val message = argument as String
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity; the text travels under the key_message extra.
                context.startActivity(Intent(context, VKConfirmationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("key_message", message))
            }
            // The action is defined from the home destination, so navigate() succeeds only while
            // the current destination knows this action; argument becomes the destination's
            // arguments.
            6 -> (target as MainActivity).getNavController().navigate(R.id.action_nav_home_to_nav_mod_info, argument as Bundle, null)
            7 -> {
                val activity = target as MainActivity; val catalog = argument as Catalog
                activity.catalog = catalog
                // The first child fragment of the nav host must be a CatalogBaseFragment, or the
                // cast throws. catalog is set before the catalog is shown.
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)?.childFragmentManager?.fragments?.get(0)
                (fragment as CatalogBaseFragment).onCatalogSelected(catalog)
            }
            8 -> {
                val adapter = target as ModeratorAdapter; val error = argument as ApiError
                // The sheet must be attached to a MainActivity, since requireActivity() throws
                // when detached and the cast needs that type.
                Snackbar.make((adapter.sheet.requireActivity() as MainActivity).getRootView(), "Error: $error", Snackbar.LENGTH_SHORT).show()
            }
            9 -> {
                val fragment = target as ModeratorSheetFragment; val userId = argument as String
                // toIntOrNull does not trim, so " 42" gives null, while "007" gives 7 and is sent
                // as "7".
                val moderatorId = userId.toIntOrNull()
                val api = fragment.apiClient
                val itemType = fragment.type
                val json = AppUtils.json
                val moderatorIdText = moderatorId.toString()
                val moderator = ItemModerator(fragment.itemId, itemType, moderatorIdText)
                val body = json.encodeToString(moderator)
                // Language and token come from the fragment's apiClient, and the body carries the
                // fragment's itemId and type.
                val response = AppUtils.postJson("https://api.example/market/addItemModerator?lang=" + api.language, body, api.token)
                // A Success carries an OkHttp Response whose body is read once as a string and
                // parsed as JSON; an IOException failure becomes an ApiError with code -1.
                val parsed = when (response) {
                    is Success -> Success(json.decodeFromString<JsonElement>((response.value as Response).body!!.string()))
                    is Failure -> if (response is Failure) {
                        val err = response.error as IOException
                        err.printStackTrace()
                        Failure(ApiError(err.toString(), -1))
                    } else {
                        Failure(ApiError("Unknown error", -3))
                    }
                }
                // A parsed reply is only printed, and the fragment is told of success through
                // ModeratorRunnable kind 1 on the UI thread.
                val handled = when (parsed) {
                    is Success -> {
                        val element = parsed.value as JsonElement
                        println(element)
                        // activity is null once the fragment is detached, and then no follow-up is
                        // posted.
                        fragment.activity?.runOnUiThread(ModeratorRunnable(fragment, 1))
                        Success(Unit)
                    }
                    is Failure -> parsed
                }
                when (handled) {
                    is Success -> {}
                    is Failure -> {
                        val error = handled.error as ApiError
                        println(error)
                        // Errors reach the fragment through ErrorRunnable kind 1, again only while
                        // it still has an activity.
                        fragment.activity?.runOnUiThread(ErrorRunnable(fragment, error, 1))
                    }
                }
            }
            10 -> {
                val fragment = target as ManagedFragment; val items = argument as Ref.ObjectRef<*>
                // Kinds 10 and 13 do the same thing: stop and hide the shimmer, then show the
                // items. items.element must hold an Array<GenericItem>.
                fragment.shimmerLayout!!.stopShimmer()
                fragment.shimmerLayout!!.visibility = View.GONE
                fragment.recyclerView!!.adapter = GenericAdapter(items.element as Array<GenericItem>)
            }
            11 -> {
                val fragment = target as MapEditFragment; val map = argument as EditMap
                val api = (fragment.activity as MainActivity).apiClient
                // With no apiClient, nothing is sent and no error is shown.
                if (api != null) {
                    // The map id is read from the text field, so "12" posts to /editMap/12;
                    // toInt() throws NumberFormatException on other text, ending run() before any
                    // request.
                    val path = "/editMap/" + fragment.mapIdEditText.editableText.toString().toInt()
                    val json = AppUtils.json
                    val body = json.encodeToString(map)
                    val response = AppUtils.postJson("https://api.example/market" + path + "?lang=" + api.language, body, api.token)
                    val parsed = when (response) {
                        is Success -> Success(json.decodeFromString<JsonElement>((response.value as Response).body!!.string()))
                        is Failure -> if (response is Failure) {
                            val err = response.error as IOException
                            err.printStackTrace()
                            Failure(ApiError(err.toString(), -1))
                        } else {
                            Failure(ApiError("Unknown error", -3))
                        }
                    }
                    val handled = when (parsed) {
                        is Success -> {
                            val element = parsed.value as JsonElement
                            println(element)
                            // On success CatalogTaskRunnable kind 14 runs with this fragment on
                            // the UI thread.
                            fragment.requireActivity().runOnUiThread(CatalogTaskRunnable(14, fragment))
                            Success(Unit)
                        }
                        is Failure -> parsed
                    }
                    when (handled) {
                        is Success -> {}
                        is Failure -> {
                            val error = handled.error as ApiError
                            println(error)
                            // Errors are shown as a long Snackbar on the MainActivity root view.
                            Snackbar.make((fragment.requireActivity() as MainActivity).getRootView(), "Error: $error", Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
            12 -> {
                val fragment = target as MapEditFragment; val upload = argument as UploadFile
                // Puts the uploaded file's file value into the download link field.
                fragment.mapDownloadLinkEditText.setText(upload.file)
            }
            13 -> {
                val fragment = target as MapsFragment; val items = argument as Ref.ObjectRef<*>
                fragment.shimmerLayout!!.stopShimmer()
                fragment.shimmerLayout!!.visibility = View.GONE
                fragment.recyclerView!!.adapter = GenericAdapter(items.element as Array<GenericItem>)
            }
            14 -> {
                val fragment = target as ModEditFragment; val localFile = argument as File?
                val api = (fragment.activity as MainActivity).apiClient
                if (api != null) {
                    // localFile must be non-null, but this is checked only when apiClient
                    // exists.
                    val upload = api.upload(localFile!!)
                    val handled = when (upload) {
                        is Success -> {
                            val file = upload.value as UploadFile
                            // A successful upload hands the UploadFile to UploadLabelUpdater kind
                            // 0 on the UI thread.
                            fragment.requireActivity().runOnUiThread(UploadLabelUpdater(fragment, file, 0))
                            Success(Unit)
                        }
                        is Failure -> upload
                    }
                    // An upload failure is printed and shown through case 15.
                    when (handled) {
                        is Success -> {}
                        is Failure -> {
                            println(handled.error as ApiError)
                            fragment.requireActivity().runOnUiThread(TaskRunnable(fragment, 15, handled.error))
                        }
                    }
                }
            }
            15 -> {
                val fragment = target as ModEditFragment; val error = argument as ApiError
                // requireView() throws if the fragment's view has already been destroyed.
                Snackbar.make(fragment.requireView(), "Error: $error", Snackbar.LENGTH_LONG).show()
            }
            16 -> {
                val fragment = target as ModInfoFragment; val mod = argument as Mod
                val api = (fragment.activity as MainActivity).apiClient
                if (api != null) {
                    // The download is counted under the "mod" type with the mod's modId; the reply
                    // and any error are only printed, and the user sees nothing either way.
                    val info = api.countDownload("mod", mod.modId)
                    val handled = when (info) {
                        is Success -> {
                            println((info.value as JsonElement).toString())
                            Success(Unit)
                        }
                        is Failure -> info
                    }
                    when (handled) {
                        is Success -> {}
                        is Failure -> println(handled.error as ApiError)
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 16 lands here, so target must be a RatingBottomSheet and
                // argument an ApiError.
                val fragment = target as RatingBottomSheet; val error = argument as ApiError
                Snackbar.make((fragment.requireActivity() as MainActivity).getRootView(), "Error: $error", Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
