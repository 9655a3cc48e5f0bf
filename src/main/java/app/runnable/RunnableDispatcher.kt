/*
 * Packs a task selector and two untyped arguments into one Runnable, so callers can hand varied
 * work to executors, thread pools or runOnUiThread. run switches on kind and casts firstArg and
 * secondArg to the types that branch expects. A wrong pairing fails with ClassCastException only
 * when the task runs, not when it is built. Several branches form chains: the network branches (7,
 * 10, 11, 15, 19) call the HTTP client or ApiClient, then post follow-up runnables with
 * runOnUiThread, for example 7 posting 8 or 9 and 11 posting 12 or 13. Any kind value that no
 * branch matches falls into the final else, which fills ModsFragment's list.
 */
package app.runnable

import android.app.job.JobParameters
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import app.client.ApiClient
import androidx.fragment.app.strictmode.Violation
import app.catalog.AppUtils
import app.catalog.ClickHandler
import app.catalog.ModeratorAdapter
import app.catalog.GenericAdapter
import app.catalog.ToastMessage
import app.concurrent.ExecutionTask
import app.concurrent.ThreadConfig
import app.dispatch.ActionRunnable
import app.errors.ApiError
import app.futures.TaskState
import app.moderation.ActionClickListener
import app.moderation.ActionClickListener2
import app.moderation.ModeratorPanelRunnable
import app.moderation.UploadLabelUpdater
import app.result.Failure
import app.result.Success
import app.tasks.CatalogTaskRunnable
import app.tasks.TaskRunnable
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okhttp3.Request
import okhttp3.Response
import vulkan.rwmarket.LoginActivity
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.MapEditFragment
import vulkan.rwmarket.fragments.MapInfoFragment
import vulkan.rwmarket.fragments.ModEditFragment
import vulkan.rwmarket.fragments.ModInfoFragment
import vulkan.rwmarket.fragments.ModeratorPanelFragment
import vulkan.rwmarket.fragments.ModsFragment
import vulkan.rwmarket.objects.AddItem
import vulkan.rwmarket.objects.GenericItem
import vulkan.rwmarket.objects.ItemModerator
import vulkan.rwmarket.objects.Mod
import vulkan.rwmarket.objects.UploadFile
import vulkan.rwmarket.objects.UserInfo

/** Runs one of several small tasks, selected by [kind], on its two captured arguments. */
class RunnableDispatcher(
    val firstArg: Any?,
    val kind: Int,
    val secondArg: Any?,
) : Runnable {

    /**
     * The secondary constructor stores name as firstArg and fragment as secondArg with kind 19,
     * matching how case 19 reads them back; swapping the order in either place would make both
     * casts fail.
     */
    constructor(fragment: ModeratorPanelFragment, name: String) : this(name, 19, fragment)

    /**
     * The suppression covers the generic casts below (Map.Entry key to EventHandler, Event<Any?>,
     * Ref.ObjectRef of an array), which cannot be checked because generic types are erased at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every branch casts both arguments to fixed types, so whoever builds the dispatcher must
        // pair each kind with matching arguments; each branch ends in a return or a throw.
        when (kind) {
            0 -> {
                val fragmentName = firstArg as String
                val violation = secondArg as Violation
                // The violation is logged with the fragment name and then thrown from run, so it
                // propagates to whatever thread executes this runnable instead of being swallowed.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            1 -> {
                val service = firstArg as JobInfoSchedulerService
                val parameters = secondArg as JobParameters
                // Passing false as wantsReschedule tells the job scheduler the job is done and
                // should not be retried.
                service.jobFinished(parameters, false)
                return
            }
            2 -> {
                val entry = firstArg as Map.Entry<*, *>
                val event = secondArg as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(event)
                return
            }
            3 -> {
                val config = firstArg as ThreadConfig
                val runnable = secondArg as Runnable
                // Priority and the optional policy are applied to the current thread before the
                // wrapped runnable runs and are not reset afterwards, so they stay on that thread
                // for later work; a null policy leaves the thread's existing policy in place.
                Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
                return
            }
            4 -> {
                val callable = firstArg as Callable<*>
                val callback = secondArg as ExecutionTask.ExecutionCallback
                // Any Exception thrown by call is routed to the callback's handle instead of
                // propagating; Errors are not caught.
                try {
                    val result = callable.call()
                    val future = (callback as ExecutionTask.Callback).task
                    // A null result is stored as a sentinel so the future still counts as done
                    val valueToSet = result ?: TaskState.NULL_RESULT
                    // casValue succeeds only while the future still holds null, so a future that
                    // already holds a value keeps it, and complete runs only for the store that
                    // won.
                    if (TaskState.atomicHelper.casValue(future, null, valueToSet)) {
                        TaskState.complete(future)
                    }
                } catch (e: Exception) {
                    (callback as ExecutionTask.Callback).handle(e)
                }
                return
            }
            5 -> {
                val runnable = firstArg as Runnable
                val callback = secondArg as ExecutionTask.ExecutionCallback
                try {
                    // Same error routing as case 4, but no value is stored when the runnable
                    // returns normally.
                    runnable.run()
                } catch (e: Exception) {
                    (callback as ExecutionTask.Callback).handle(e)
                }
                return
            }
            6 -> {
                val e = firstArg as Exception
                // secondArg, the request's callback, is told of every exception, not just API ones.
                (secondArg as VKApiCallback<*>?)?.fail(e)
                // Only API execution errors are examined further; for any other exception the
                // callback call above is the only effect.
                if (e is VKApiExecutionException) {
                    val code = e.code
                    // Invalid credentials: drop the stored token and notify the listeners
                    if (code == 4 || code == 5 || code == 3610) {
                        // Each key in VKAccessToken.KEYS is removed from the auth manager's
                        // storage before any expired-token handler runs, so the handlers see the
                        // token already cleared.
                        val storage = VK.authManager.keyValueStorage
                        for (key in VKAccessToken.KEYS) {
                            storage.remove(key)
                        }
                        for (listener in VK.tokenExpiredHandlers) {
                            listener.onTokenExpired()
                        }
                    }
                }
                return
            }
            7 -> {
                val accessToken = firstArg as String
                val activity = secondArg as MainActivity
                val url = "https://catalog.example/api/authorize/token?token=$accessToken"
                val request = Request.Builder().url(url).build()
                // A network IOException ends up as Failure; any response, a refused token's
                // non-2xx one too, as Success.
                val result: Any = try {
                    // execute() is synchronous: it blocks the calling thread until a response or
                    // an IOException arrives, which is why the UI work below is posted with
                    // runOnUiThread.
                    val response = AppUtils.httpClient.newCall(request).execute()
                    Success(response)
                } catch (e: IOException) {
                    Failure(e)
                }
                if (result is Success<*>) {
                    val response = result.value as Response
                    // Rejected token: after the toast is posted, the saved token is set to an
                    // empty string, and LoginActivity starts with a copy of this activity's extras
                    // so a pending open_mod or open_map action survives the login; this activity
                    // then finishes and the unread response is closed.
                    if (!response.isSuccessful) {
                        activity.runOnUiThread(ToastMessage(activity, 0))
                        activity.sharedPreferences.edit().putString("token", "").apply()
                        val intent = Intent(activity, LoginActivity::class.java)
                        if (activity.intent.extras != null) {
                            intent.putExtras(activity.intent)
                        }
                        activity.startActivity(intent)
                        activity.finish()
                        response.close()
                        return
                    }
                    // body!! assumes a body is present; string() reads it fully and closes it. A
                    // body that does not decode as UserInfo makes decodeFromString throw out of
                    // run.
                    val bodyText = response.body!!.string()
                    val userInfo = Json.decodeFromString<UserInfo>(bodyText)
                    // Cases 11, 14, 15 and 19 skip all work while apiClient is null, so it is
                    // set before the catalog refresh.
                    activity.apiClient = ApiClient(userInfo.jwtToken)
                    // Both posted tasks receive the same userInfo; the second is case 8 of this
                    // class, which shows the moderator panel entry only for admins and checks the
                    // home item.
                    activity.runOnUiThread(ActionRunnable(activity, 8, userInfo))
                    activity.refreshCatalog()
                    activity.runOnUiThread(RunnableDispatcher(activity, 8, userInfo))
                    // isAdmin holds the admin flag; case 16 hides editing controls when it is
                    // false.
                    activity.isAdmin = userInfo.isAdmin
                    // Deep-link handling: extras carry an action and a numeric id string, for
                    // example action open_mod with id "42" becomes a bundle with id 42 and an
                    // empty name handed to TaskRunnable kind 6, while open_map goes to
                    // ActionRunnable kind 9 instead.
                    if (activity.intent.extras != null) {
                        val action = activity.intent.extras!!.getString("action")
                        if (action == "open_mod") {
                            val bundle = Bundle()
                            // A missing id throws NullPointerException and a non-numeric one
                            // NumberFormatException from parseInt, both out of run.
                            val id = activity.intent.extras!!.getString("id")!!
                            bundle.putInt("id", Integer.parseInt(id))
                            bundle.putString("name", "")
                            activity.runOnUiThread(TaskRunnable(activity, 6, bundle))
                        } else if (action != "open_map") {
                            println("unknown action: $action")
                        } else {
                            val bundle = Bundle()
                            val id = activity.intent.extras!!.getString("id")!!
                            bundle.putInt("id", Integer.parseInt(id))
                            bundle.putString("name", "")
                            activity.runOnUiThread(ActionRunnable(activity, 9, bundle))
                        }
                    }
                } else if (result is Failure<*>) {
                    // The IOException is printed and shown in a long toast through case 9 on the
                    // UI thread; the stored token is left untouched on this path.
                    val exception = result.error as IOException
                    println(exception)
                    activity.runOnUiThread(RunnableDispatcher(activity, 9, exception))
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return
            }
            8 -> {
                val activity = firstArg as MainActivity
                val userInfo = secondArg as UserInfo
                // The moderator panel entry's visibility follows the admin flag from the server
                // response, and home is marked as the current destination.
                activity.navView.getMenu().findItem(R.id.nav_moderator_panel).setVisible(userInfo.isAdmin)
                activity.navView.getMenu().findItem(R.id.nav_home).setChecked(true)
                return
            }
            9 -> {
                val activity = firstArg as MainActivity
                val exception = secondArg as IOException
                // The toast text is the exception's toString, which carries its class name and
                // message.
                Toast.makeText(activity, "error: $exception", Toast.LENGTH_LONG).show()
                return
            }
            10 -> {
                val adapter = firstArg as ModeratorAdapter
                val holder = secondArg as ModeratorAdapter.ModeratorViewHolder
                val userId: Int = holder.userId
                val apiClient = adapter.api
                val itemType = adapter.itemType
                val json = AppUtils.json
                // The request body carries the adapter's item id and type and the holder's user id
                // as a string, for example user 7 is sent as "7"; the language and token come from
                // the adapter's ApiClient.
                val body = ItemModerator(adapter.itemId, itemType, userId.toString())
                val bodyString = json.encodeToString(body)
                val response = AppUtils.postJson(
                    "https://catalog.example/api/deleteItemModerator?lang=" + apiClient.language,
                    bodyString,
                    apiClient.token
                )
                // A successful post has its body decoded as a generic JsonElement; a failed one
                // prints the stack trace and wraps the IOException's text into an ApiError with
                // code -1.
                val result: Any = if (response is Success<*>) {
                    val bodyText = (response.value as Response).body!!.string()
                    Success(json.decodeFromString<JsonElement>(bodyText))
                } else {
                    if (response !is Failure<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (response !is Success<*>) {
                        val error = response.error as IOException
                        error.printStackTrace()
                        Failure(ApiError(error.toString(), -1))
                    } else {
                        Failure(ApiError("Unknown error", -3))
                    }
                }
                // Results go to the UI thread of the sheet's host activity, and activity? means
                // nothing is posted once the sheet is detached; CatalogTaskRunnable kind 12
                // follows success, TaskRunnable kind 8 with the ApiError follows failure.
                val fragment = adapter.sheet
                if (result is Success<*>) {
                    val element = result.value as JsonElement
                    println(element)
                    fragment.activity?.runOnUiThread(CatalogTaskRunnable(12, adapter))
                } else if (result is Failure<*>) {
                    val error = result.error as ApiError
                    println(error)
                    fragment.activity?.runOnUiThread(TaskRunnable(adapter, 8, error))
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return
            }
            11 -> {
                val fragment = firstArg as MapEditFragment
                val file = secondArg as File?
                val apiClient = (fragment.activity as MainActivity).apiClient
                if (apiClient != null) {
                    val result = apiClient.upload(file!!)
                    if (result is Success<*>) {
                        val uploadFile = result.value as UploadFile
                        println(uploadFile)
                        // Success is passed to case 12 and failure to case 13, both on the UI
                        // thread via requireActivity, which throws if the fragment has lost its
                        // activity by then.
                        fragment.requireActivity().runOnUiThread(RunnableDispatcher(fragment, 12, uploadFile))
                    } else if (result is Failure<*>) {
                        val error = result.error as ApiError
                        println(error)
                        fragment.requireActivity().runOnUiThread(RunnableDispatcher(fragment, 13, error))
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return
            }
            12 -> {
                val fragment = firstArg as MapEditFragment
                val uploadFile = secondArg as UploadFile
                // The icon field receives the uploaded file's server-side file value from
                // UploadFile, not the local path.
                fragment.mapIconEditText.setText(uploadFile.file)
                return
            }
            13 -> {
                val fragment = firstArg as MapEditFragment
                val error = secondArg as ApiError
                // ApiError's toString forms the message, shown in a long snackbar on the
                // fragment's root view.
                Snackbar.make(fragment.requireView(), "Error: $error", Snackbar.LENGTH_LONG).show()
                return
            }
            14 -> {
                val fragment = firstArg as MapInfoFragment
                val map = secondArg as vulkan.rwmarket.objects.Map
                val apiClient = (fragment.activity as MainActivity).apiClient
                if (apiClient != null) {
                    // Reports a download for this map's id under the type string "map" when an
                    // ApiClient exists; without one the report is skipped.
                    val result = apiClient.countDownload("map", map.id)
                    if (result is Success<*>) {
                        val element = result.value as JsonElement
                    } else if (result is Failure<*>) {
                        val error = result.error as ApiError
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return
            }
            15 -> {
                val fragment = firstArg as ModEditFragment
                val file = secondArg as File?
                val apiClient = (fragment.activity as MainActivity).apiClient
                if (apiClient != null) {
                    // Same flow as case 11 but for mods: success goes to UploadLabelUpdater with
                    // 1, failure is printed and passed to TaskRunnable kind 15.
                    val result = apiClient.upload(file!!)
                    if (result is Success<*>) {
                        val uploadFile = result.value as UploadFile
                        fragment.requireActivity().runOnUiThread(UploadLabelUpdater(fragment, uploadFile, 1))
                    } else if (result is Failure<*>) {
                        val error = result.error as ApiError
                        println(error)
                        fragment.requireActivity().runOnUiThread(TaskRunnable(fragment, 15, error))
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return
            }
            16 -> {
                val fragment = firstArg as ModEditFragment
                val mod = secondArg as Mod
                // Copies the Mod's fields into the edit form, the English and Russian descriptions
                // and changelogs included, as text the user can then change.
                fragment.mod_id.setText(mod.modId.toString())
                fragment.mod_name.setText(mod.name)
                val languages = mod.langSet
                fragment.mod_description_en.setText(languages.en.description)
                fragment.mod_changelog_en.setText(languages.en.changelog)
                val ru = languages.ru
                fragment.mod_description_ru.setText(ru.description)
                fragment.mod_changelog_ru.setText(ru.changelog)
                fragment.mod_version.setText(mod.version)
                fragment.mod_updated.setText(mod.lastUpdate)
                fragment.mod_developer.setText(mod.developer)
                fragment.mod_developer_link.setText(mod.developerLink)
                fragment.mod_file_link.setText(mod.downloadLink)
                fragment.mod_icon.setText(mod.icon)
                // screenshots takes mod.images before showScreenshots is called at the end of this
                // branch.
                fragment.screenshots = mod.images
                fragment.mod_visibility.setChecked(mod.isVisible)
                fragment.modMinVersionSpinner.setText(mod.minGameVersion)
                // The delete and moderator buttons receive listeners bound to this mod before the
                // admin check, so hiding them below does not remove the listeners.
                fragment.deleteModButton.setOnClickListener(ActionClickListener(fragment, mod, 2))
                fragment.modModeratorsButton.setOnClickListener(ClickHandler(fragment, 2, mod))
                // Non-admin users keep the click listeners, but the upload, moderator, delete and
                // screenshot controls are hidden.
                if (!(fragment.activity as MainActivity).isAdmin) {
                    fragment.modUploadFile.setVisibility(View.GONE)
                    fragment.modUploadIcon.setVisibility(View.GONE)
                    fragment.modModeratorsButton.setVisibility(View.GONE)
                    fragment.deleteModButton.setVisibility(View.GONE)
                    fragment.modAddScreenshot.setVisibility(View.GONE)
                }
                fragment.showScreenshots()
                return
            }
            17 -> {
                val fragment = firstArg as ModEditFragment
                val activity = secondArg as MainActivity
                Snackbar.make(fragment.requireView(), fragment.getString(R.string.deleted), Snackbar.LENGTH_LONG).show()
                activity.getNavController().popBackStack()
                activity.refreshCatalog()
                return
            }
            18 -> {
                val fragment = firstArg as ModInfoFragment
                val mod = secondArg as Mod
                val activity = fragment.activity as MainActivity
                val name = mod.name
                // supportActionBar!! throws if the activity has no action bar; otherwise the mod
                // name becomes the title.
                activity.supportActionBar!!.title = name
                fragment.mod_name.setText(name)
                fragment.mod_developer.setText(mod.developer)
                val icon = mod.icon
                // An icon that is not a valid URL is not loaded, leaving mod_icon as it was.
                if (URLUtil.isValidUrl(icon)) {
                    val request = Picasso.get().load(icon)
                    request.into(fragment.mod_icon)
                }
                fragment.mod_views_count.setText(mod.views.toString())
                fragment.mod_downloads_count.setText(mod.downloads.toString())
                val rating = mod.rating
                // The rating value is used twice: raw in mod_rating and after the localized label
                // in mod_ratingLabel.
                fragment.mod_rating.setText(rating)
                fragment.mod_changelog.setText(mod.changelog)
                fragment.mod_description.setText(mod.description)
                fragment.mod_version.setText(fragment.resources.getString(R.string.version) + ": " + mod.version)
                fragment.mod_lastUpdate.setText(fragment.resources.getString(R.string.updated) + ": " + mod.lastUpdate)
                fragment.mod_ratingLabel.setText(fragment.resources.getString(R.string.rating) + ": " + rating)
                fragment.mod_ratingCountLabel.setText(fragment.resources.getString(R.string.ratingsCount) + ": " + mod.ratingCount)
                fragment.rateButton.setOnClickListener(ActionClickListener(fragment, mod, 3))
                fragment.mod_download_button.setOnClickListener(ClickHandler(mod, 3, fragment))
                fragment.mod_developer_link_button.setText(mod.developerLink)
                fragment.mod_developer_link_button.setOnClickListener(ActionClickListener2(fragment, 1, mod))
                // images!! throws when the mod has no image list; an empty list adds nothing to
                // the container.
                for (image in mod.images!!) {
                    // A fresh ImageView is built for each image, wrap-content wide and full
                    // container height, with margins on top, right and bottom only; for example a
                    // dimension resolving to 8.75 pixels truncates to 8 via toInt, giving margins
                    // 0, 8, 8, 8.
                    val view = ImageView(fragment.requireContext())
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    // getDimension already gives pixels for this screen's density.
                    val margin = fragment.resources.getDimension(R.dimen.screenshots_margin).toInt()
                    layoutParams.setMargins(0, margin, margin, margin)
                    view.setLayoutParams(layoutParams)
                    view.setAdjustViewBounds(true)
                    view.setCropToPadding(false)
                    view.setScaleType(ImageView.ScaleType.FIT_START)
                    // Only views with a valid URL are added to the container and loaded by
                    // Picasso; for an invalid one the built view is dropped and the URL printed.
                    if (URLUtil.isValidUrl(image)) {
                        fragment.screenshotsContainer.addView(view)
                        val request = Picasso.get().load(image)
                        request.into(view)
                    }
                    else {
                        println("invalid url: $image")
                    }
                }
                // The placeholder is hidden and the content shown only after every field is
                // filled, so a half-built screen is never visible.
                fragment.shimmerFrameLayout.stopShimmer()
                fragment.shimmerFrameLayout.setVisibility(View.GONE)
                fragment.scrollView.setVisibility(View.VISIBLE)
                return
            }
            19 -> {
                val fragment = secondArg as ModeratorPanelFragment
                val name = firstArg as String
                val apiClient = (fragment.activity as MainActivity).apiClient
                if (apiClient != null) {
                    val json = AppUtils.json
                    // The request body holds only the new mod's name, taken from firstArg.
                    val addItem = AddItem(name)
                    val bodyString = json.encodeToString(addItem)
                    val response = AppUtils.postJson(
                        "https://catalog.example/api/addMod?lang=" + apiClient.language,
                        bodyString,
                        apiClient.token
                    )
                    val result: Any = if (response is Success<*>) {
                        val bodyText = (response.value as Response).body!!.string()
                        Success(json.decodeFromString<JsonElement>(bodyText))
                    } else {
                        if (response !is Failure<*>) {
                            throw NoWhenBranchMatchedException()
                        }
                        if (response !is Success<*>) {
                            val error = response.error as IOException
                            error.printStackTrace()
                            Failure(ApiError(error.toString(), -1))
                        } else {
                            Failure(ApiError("Unknown error", -3))
                        }
                    }
                    // On success the response element is printed and ModeratorPanelRunnable kind 2
                    // is posted; a failure is only printed, with no message shown to the user.
                    if (result is Success<*>) {
                        val element = result.value as JsonElement
                        println(element.toString())
                        fragment.requireActivity().runOnUiThread(ModeratorPanelRunnable(fragment, 2))
                    } else if (result is Failure<*>) {
                        val error = result.error as ApiError
                        println(error)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return
            }
            else -> {
                // Any kind not matched above, negative values included, lands here and is treated
                // as a finished mods list load for ModsFragment.
                val fragment = firstArg as ModsFragment
                val items = secondArg as Ref.ObjectRef<Array<GenericItem>>
                fragment.shimmerLayout!!.stopShimmer()
                fragment.shimmerLayout!!.setVisibility(View.GONE)
                // items.element is read when the runnable executes, not when it was created, so
                // the array last assigned to the ObjectRef is shown; shimmerLayout and
                // recyclerView must be non-null by then or the !! calls throw.
                fragment.recyclerView!!.setAdapter(GenericAdapter(items.element))
                return
            }
        }
    }
}
