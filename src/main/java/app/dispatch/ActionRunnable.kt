/*
 * Runs one of several small deferred actions chosen by an integer case id, each pairing an untyped
 * target with an untyped payload that are cast to the types that case expects. A caller builds an
 * instance and hands it to a thread or UI queue, and run then does the work in one call. Several
 * cases copy data into views of MainActivity or its fragments. Cases 11, 15, 16 and the fallback
 * branch make blocking network requests through the activity's apiClient and post follow-up UI
 * work with runOnUiThread. Request results travel as Success or Failure values that are unwrapped
 * one step at a time.
 */
package app.dispatch

import android.content.Intent
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.moderation.ModeratorPanelRunnable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.AppUtils
import app.catalog.ClickHandler
import app.catalog.ModeratorAdapter
import app.errors.ApiError
import app.events.EventTask
import app.concurrent.ExecutionTask
import app.intents.IntentHandler
import app.moderation.ActionClickListener
import app.moderation.ActionClickListener2
import app.moderation.ModeratorSheetFragment
import app.result.Failure
import app.result.Success
import app.tasks.ComponentSet
import app.tasks.IndexedRunnable
import app.tasks.IndexedTask
import app.runnable.RunnableDispatcher
import app.tasks.TaskRunnable
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.google.firebase.inject.Provider
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.ui.VKCaptchaActivity
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import listeners.ActionListener
import okhttp3.Response
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.MapEditFragment
import vulkan.rwmarket.fragments.MapInfoFragment
import vulkan.rwmarket.fragments.ModEditFragment
import vulkan.rwmarket.fragments.ModeratorPanelFragment
import vulkan.rwmarket.objects.AddItem
import vulkan.rwmarket.objects.EditMod
import vulkan.rwmarket.objects.Map
import vulkan.rwmarket.objects.ModeratorInfo
import vulkan.rwmarket.objects.UploadFile
import vulkan.rwmarket.objects.UserInfo

/**
 * Holds the three constructor values unchanged; target and payload must already have the runtime
 * types that the chosen case casts them to, or the cast in run fails.
 */
final class ActionRunnable(
    @JvmField
    val target: Any?,
    @JvmField
    val caseId: Int,
    @JvmField
    val payload: Any?) : Runnable {
   /**
    * Dispatches on caseId with a single when and returns nothing, so each branch reports its
    * outcome through callbacks, views, latches or posted runnables.
    */
   override fun run() {
      // The case id selects which deferred action runs on target and payload.
      when (this.caseId) {
         // Forwards a loaded typeface to its font callback.
         0 -> (this.target as ResourcesCompat.FontCallback).onFontRetrieved(this.payload as Typeface)
         2 -> {
            val components = this.target as ComponentSet
            val holder = this.payload as Provider<Any?>
            // The lock makes the null check and the add one atomic step. While resolved is null the
            // holder is kept for later; once resolved exists its value is taken right away.
            synchronized(components) {
               if (components.resolved == null) {
                  components.registered.add(holder)
               } else {
                  // holder.get() runs while the lock is held, so a slow provider delays other
                  // threads that synchronize on the same set.
                  components.resolved.add(holder.get())
               }
            }
         }
         3 -> {
            val command = this.target as Runnable
            val callback = this.payload as ExecutionTask.ExecutionCallback
            try {
               // Completer.succeed is reached only when command.run returns normally, and any
               // Exception it throws goes to fail instead. A Throwable that is not an Exception
               // leaves this case without either call.
               command.run()
               (callback as ExecutionTask.Completer).succeed()
            } catch (e: Exception) {
               (callback as ExecutionTask.Completer).fail(e)
            }
         }
         4 -> {
            val task = this.target as EventTask
            val latch = this.payload as CountDownLatch
            try {
               // Blocks until the transport send at the highest priority returns.
               ForcedSender.sendBlocking(task.transport, Priority.HIGHEST)
            } catch (e: SQLException) {
               // SQL errors are ignored
            }
            // Because countDown comes after the try, a thread waiting on the latch resumes once
            // the send has finished or failed with SQLException.
            latch.countDown()
         }
         5 -> (this.target as IntentHandler).handle(this.payload as Intent)
         6 -> {
            // target is the request's callback (may be null), payload its result.
            (this.target as VKApiCallback<Any?>?)?.success(this.payload)
         }
         7 -> {
            val activity = this.target as VKCaptchaActivity
            val bitmap = this.payload as Bitmap
            activity.image.setImageBitmap(bitmap)
            // The progress indicator is removed once the bitmap is shown.
            activity.progress.visibility = View.GONE
         }
         8 -> {
            val activity = this.target as MainActivity
            val user = this.payload as UserInfo
            // The first header view of the navigation drawer holds the avatar, name, id and logout
            // views.
            val header = (activity.binding.navView as NavigationView).getHeaderView(0)
            val avatarView = header.findViewById<ImageView>(R.id.userAvatar)
            val usernameView = header.findViewById<TextView>(R.id.username)
            val idView = header.findViewById<TextView>(R.id.userId)
            // Logout clicks are handled by ActionListener with code 4 and the activity.
            header.findViewById<ImageButton>(R.id.logoutButton).setOnClickListener(ActionListener(4, activity))
            val avatar = user.avatar
            // Picasso loads the avatar only when the string is a well-formed URL; otherwise the
            // image view is left as it was.
            if (URLUtil.isValidUrl(avatar)) {
               val request = Picasso.get().load(avatar)
               request.into(avatarView)
            }

            usernameView.text = user.username
            // For user_id 57 this shows "ID: 57".
            idView.text = "ID: " + user.user_id
         }
         9 -> {
            val activity = this.target as MainActivity
            val arguments = this.payload as Bundle
            // Navigates from home to the map info destination and passes the bundle as that
            // screen's arguments.
            activity.getNavController().navigate(R.id.action_nav_home_to_nav_map_info, arguments, null)
         }
         10 -> {
            val fragment = this.target as ModeratorSheetFragment
            val moderators = this.payload as Array<ModeratorInfo>
            // Swaps the loading indicator for the list, which gets a vertical LinearLayoutManager
            // before its adapter is set.
            fragment.preloader.visibility = View.GONE
            fragment.itemModeratorsRecycler.visibility = View.VISIBLE
            fragment.itemModeratorsRecycler.layoutManager = LinearLayoutManager(fragment.context)
            // The adapter receives the moderators, the client, the item type and id, and the
            // fragment itself.
            fragment.itemModeratorsRecycler.adapter = ModeratorAdapter(
               moderators, fragment.apiClient, fragment.type, fragment.itemId, fragment)
         }
         11 -> {
            val fragment = this.target as MapEditFragment
            val file = this.payload as File?
            val apiClient = (fragment.activity as MainActivity).apiClient
            if (apiClient != null) {
               // The upload runs on the current thread. Its Success or Failure is then reduced to
               // either a Success of Unit or the original Failure.
               val upload = apiClient.upload(file!!)
               val uploaded = when (upload) {
                  is Success -> {
                     val uploadFile = upload.value as UploadFile
                     println(uploadFile)
                     // After a successful upload, UI work is posted to the main thread as
                     // TaskRunnable with code 12 and the uploaded file.
                     fragment.requireActivity().runOnUiThread(TaskRunnable(fragment, 12, uploadFile))
                     Success(Unit)
                  }
                  is Failure -> upload
               }

               when (uploaded) {
                  is Success -> {}
                  is Failure -> {
                     val error = uploaded.error as ApiError
                     println(error)
                     // On failure the ApiError is printed and handed to the main thread through
                     // RunnableDispatcher with code 13.
                     fragment.requireActivity().runOnUiThread(RunnableDispatcher(fragment, 13, error))
                     Failure<Unit>(Unit)
                  }
               }
            }
         }
         12 -> {
            val fragment = this.target as MapEditFragment
            val map = this.payload as Map
            // Each form field is filled from the loaded map; the id is shown as decimal text, so
            // id 12 becomes "12".
            fragment.mapIdEditText.setText(map.id.toString())
            fragment.mapNameEditText.setText(map.name)
            val languages = map.langSet
            // The English and Russian descriptions come from the map's langSet.
            fragment.mapDescriptionEnEditText.setText(languages.en.description)
            fragment.mapDescriptionRuEditText.setText(languages.ru.description)
            fragment.mapDeveloperEditText.setText(map.developer)
            fragment.mapDeveloperLinkEditText.setText(map.developerLink)
            fragment.mapDownloadLinkEditText.setText(map.downloadLink)
            fragment.mapIconEditText.setText(map.icon)
            fragment.mapVisibilityCheckBox.isChecked = map.isVisible
            fragment.mapPlayersSpinner.setText(map.players, false)
            // The delete button gets an ActionClickListener bound to this fragment and map with
            // code 0.
            fragment.deleteMapButton.setOnClickListener(ActionClickListener(fragment, map, 0))
            // Unless the user is an admin, the upload and delete controls stay hidden even
            // though the fields are filled.
            if (!(fragment.activity as MainActivity).isAdmin) {
               fragment.uploadMapFileButton.visibility = View.GONE
               fragment.uploadIconButton.visibility = View.GONE
               fragment.deleteMapButton.visibility = View.GONE
            }
         }
         13 -> {
            val fragment = this.target as MapEditFragment
            val activity = this.payload as MainActivity
            // Confirms with a long snackbar, then pops the current screen off the back stack and
            // refreshes the catalog.
            Snackbar.make(fragment.requireView(), fragment.getString(R.string.deleted), Snackbar.LENGTH_LONG).show()
            activity.getNavController().popBackStack()
            activity.refreshCatalog()
         }
         14 -> {
            val fragment = this.target as MapInfoFragment
            val map = this.payload as Map
            // The !! makes this case throw when the activity has no support action bar; the title
            // and the name label both show the map name.
            val actionBar = (fragment.activity as MainActivity).supportActionBar!!
            val name = map.name
            actionBar.title = name
            fragment.map_name.text = name
            fragment.map_developer.text = map.developer
            val icon = map.icon
            // The icon is loaded only for a well-formed URL, the same check used for the drawer
            // avatar.
            if (URLUtil.isValidUrl(icon)) {
               val request = Picasso.get().load(icon)
               request.into(fragment.map_icon)
            }

            fragment.map_views_count.text = map.views.toString()
            fragment.map_downloads_count.text = map.downloads.toString()
            val rating = map.rating
            // The rating string appears alone and again in the labelled line; for rating "4.5" the
            // label reads the R.string.rating text followed by ": 4.5".
            fragment.map_rating.text = rating
            fragment.map_description.text = map.description
            fragment.map_players.text = fragment.resources.getString(R.string.players) + ": " + map.players
            fragment.map_ratingLabel.text = fragment.resources.getString(R.string.rating) + ": " + rating
            fragment.map_ratingCountLabel.text = fragment.resources.getString(R.string.ratingsCount) + ": " + map.ratingCount
            // Rate, download and developer-link clicks each get their own listener bound to this
            // fragment and map.
            fragment.rateButton.setOnClickListener(ActionClickListener2(fragment, 0, map))
            fragment.map_download_button.setOnClickListener(ActionClickListener(fragment, map))
            fragment.map_developer_link.text = map.developerLink
            fragment.map_developer_link.setOnClickListener(ClickHandler(fragment, 1, map))
            // The shimmer placeholder is stopped and hidden, and the scroll view is shown, only
            // after every field is set.
            fragment.shimmerFrameLayout.stopShimmer()
            fragment.shimmerFrameLayout.visibility = View.GONE
            fragment.scrollView.visibility = View.VISIBLE
         }
         15 -> {
            val fragment = this.target as ModEditFragment
            val file = this.payload as File?
            val apiClient = (fragment.activity as MainActivity).apiClient
            if (apiClient != null) {
               // The upload runs on the current thread and its result is reduced to Success of
               // Unit or the original Failure, as in case 11.
               val upload = apiClient.upload(file!!)
               val uploaded = when (upload) {
                  is Success -> {
                     val uploadFile = upload.value as UploadFile
                     // The uploaded file name is added to screenshots with + and the result is
                     // assigned back to the fragment.
                     fragment.screenshots = fragment.screenshots + uploadFile.file
                     // IndexedRunnable with code 15 is then posted to the main thread.
                     fragment.requireActivity().runOnUiThread(IndexedRunnable(15, fragment))
                     Success(Unit)
                  }
                  is Failure -> upload
               }

               when (uploaded) {
                  is Success -> {}
                  is Failure -> {
                     val error = uploaded.error as ApiError
                     println(error)
                     // Failures are printed and posted as TaskRunnable with code 15 and the error.
                     fragment.requireActivity().runOnUiThread(TaskRunnable(fragment, 15, error))
                     Failure<Unit>(Unit)
                  }
               }
            }
         }
         16 -> {
            val fragment = this.target as ModEditFragment
            val mod = this.payload as EditMod
            val apiClient = (fragment.activity as MainActivity).apiClient
            if (apiClient != null) {
               // The mod id is read from the id field and parsed with toInt, so the text "42"
               // gives the path "/editMod/42".
               val path = "/editMod/" + fragment.mod_id.editableText.toString().toInt()
               val json = AppUtils.json
               // The EditMod is serialized with the shared AppUtils json instance and posted with
               // the client's language as a query parameter and its token.
               val body = json.encodeToString(mod)
               val response = AppUtils.postJson(
                  "https://catalog.example/api" + path + "?lang=" + apiClient.language,
                  body, apiClient.token)
               // A successful response body is read as a string and parsed into a JsonElement. An
               // IOException failure becomes ApiError code -1, and any other result becomes
               // ApiError code -3.
               val parsed = when (response) {
                  is Success -> {
                     val text = (response.value as Response).body!!.string()
                     Success(json.decodeFromString<JsonElement>(text))
                  }
                  else -> if (response is Failure) {
                     val error = response.error as IOException
                     error.printStackTrace()
                     Failure(ApiError(error.toString(), -1))
                  } else {
                     Failure(ApiError("Unknown error", -3))
                  }
               }

               val handled = when (parsed) {
                  is Success -> {
                     // The parsed JSON is only checked by the cast; success then posts IndexedTask
                     // with code 4 to the main thread.
                     parsed.value as JsonElement
                     fragment.requireActivity().runOnUiThread(IndexedTask(4, fragment))
                     Success(Unit)
                  }
                  is Failure -> parsed
               }

               when (handled) {
                  is Success -> {}
                  is Failure -> {
                     val error = handled.error as ApiError
                     println(error)
                     // Errors are shown as a long snackbar on the activity's root view, using the
                     // error's string form.
                     Snackbar.make((fragment.requireActivity() as MainActivity).getRootView(), "Error: " + error, Snackbar.LENGTH_LONG).show()
                     Failure<Unit>(Unit)
                  }
               }
            }
         }
         else -> {
            // Every case id not matched above falls through here, and the payload string becomes
            // an AddItem posted to the addMap endpoint.
            val fragment = this.target as ModeratorPanelFragment
            val name = this.payload as String
            val apiClient = (fragment.activity as MainActivity).apiClient
            if (apiClient != null) {
               val json = AppUtils.json
               val item = AddItem(name)
               val body = json.encodeToString(item)
               val response = AppUtils.postJson(
                  "https://catalog.example/api/addMap?lang=" + apiClient.language,
                  body, apiClient.token)
               // Parsing and error mapping work as in case 16, with codes -1 and -3.
               val parsed = when (response) {
                  is Success -> {
                     val text = (response.value as Response).body!!.string()
                     Success(json.decodeFromString<JsonElement>(text))
                  }
                  else -> if (response is Failure) {
                     val error = response.error as IOException
                     error.printStackTrace()
                     Failure(ApiError(error.toString(), -1))
                  } else {
                     Failure(ApiError("Unknown error", -3))
                  }
               }

               val handled = when (parsed) {
                  is Success -> {
                     parsed.value as JsonElement
                     // On success, ModeratorPanelRunnable with code 2 is posted to the main
                     // thread.
                     fragment.requireActivity().runOnUiThread(ModeratorPanelRunnable(fragment, 2))
                     Success(Unit)
                  }
                  is Failure -> parsed
               }

               when (handled) {
                  is Success -> {}
                  is Failure -> {
                     val error = handled.error as ApiError
                     // Failures appear as a long snackbar on the fragment's own view.
                     Snackbar.make(fragment.requireView(), "Error: " + error, Snackbar.LENGTH_LONG).show()
                     Failure<Unit>(Unit)
                  }
               }
            }
         }
      }
   }
}
