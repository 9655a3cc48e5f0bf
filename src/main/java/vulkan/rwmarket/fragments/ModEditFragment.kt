package vulkan.rwmarket.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import app.catalog.ActionClickListener
import app.catalog.AppUtils
import app.dispatch.ActionRunnable
import app.moderation.CatalogBaseFragment
import app.moderation.LoadStatusRunnable
import app.moderation.ModEditClickListener
import app.moderation.ModEditPickListener
import app.runnable.RunnableDispatcher
import app.tasks.TaskRunnable
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import java.io.File
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R

/**
 * Editor form for one mod. It loads the mod by the id in its arguments (RunnableDispatcher case 16
 * fills the form and wires the delete and moderators buttons) and sends picked files to the
 * upload cases on background threads.
 */
class ModEditFragment : CatalogBaseFragment()
{
    lateinit var rootView: View
    lateinit var mod_id: TextInputEditText
    lateinit var mod_name: TextInputEditText
    lateinit var mod_description_en: TextInputEditText
    lateinit var mod_description_ru: TextInputEditText
    lateinit var mod_changelog_en: TextInputEditText
    lateinit var mod_changelog_ru: TextInputEditText
    lateinit var mod_version: TextInputEditText
    lateinit var mod_updated: TextInputEditText
    lateinit var mod_developer: TextInputEditText
    lateinit var mod_developer_link: TextInputEditText
    lateinit var mod_file_link: TextInputEditText
    lateinit var mod_icon: TextInputEditText
    lateinit var mod_visibility: CheckBox
    lateinit var modMinVersionSpinner: AutoCompleteTextView
    lateinit var screenshotsContainer: LinearLayout
    lateinit var modAddScreenshot: Button
    lateinit var modAddScreenshotUrl: Button
    lateinit var modUploadFile: Button
    lateinit var modUploadIcon: Button
    lateinit var modModeratorsButton: Button
    lateinit var saveModButton: Button
    lateinit var deleteModButton: Button

    /**
     * Screenshot URLs, saved with the mod. Adding one replaces the array, then showScreenshots
     * rebuilds the views.
     */
    @JvmField
    var screenshots = arrayOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        rootView = inflater.inflate(R.layout.fragment_mod_edit, container, false)
        mod_id = rootView.findViewById<TextInputEditText>(R.id.modIdEditText)!!
        mod_name = rootView.findViewById<TextInputEditText>(R.id.modNameEditText)!!
        mod_description_en = rootView.findViewById<TextInputEditText>(R.id.modDescriptionEnEditText)!!
        mod_description_ru = rootView.findViewById<TextInputEditText>(R.id.modDescriptionRuEditText)!!
        mod_changelog_en = rootView.findViewById<TextInputEditText>(R.id.modChangelogEnEditText)!!
        mod_changelog_ru = rootView.findViewById<TextInputEditText>(R.id.modChangelogRuEditText)!!
        mod_version = rootView.findViewById<TextInputEditText>(R.id.modVersionEditText)!!
        mod_updated = rootView.findViewById<TextInputEditText>(R.id.modUpdateDateEditText)!!
        mod_developer = rootView.findViewById<TextInputEditText>(R.id.modDeveloperEditText)!!
        mod_developer_link = rootView.findViewById<TextInputEditText>(R.id.modDeveloperLinkEditText)!!
        mod_file_link = rootView.findViewById<TextInputEditText>(R.id.modDownloadLinkEditText)!!
        mod_icon = rootView.findViewById<TextInputEditText>(R.id.modIconEditText)!!
        mod_visibility = rootView.findViewById<CheckBox>(R.id.modVisibilityCheckBox)!!
        modMinVersionSpinner = rootView.findViewById<AutoCompleteTextView>(R.id.modMinVersionSpinner)!!
        screenshotsContainer = rootView.findViewById<LinearLayout>(R.id.screenshotsContainer)!!
        modAddScreenshot = rootView.findViewById<Button>(R.id.modAddScreenshot)!!
        modAddScreenshotUrl = rootView.findViewById<Button>(R.id.modAddScreenshotUrl)!!
        modUploadFile = rootView.findViewById<Button>(R.id.modUploadFile)!!
        modUploadIcon = rootView.findViewById<Button>(R.id.modUploadIcon)!!
        modModeratorsButton = rootView.findViewById<Button>(R.id.modModeratorsButton)!!
        saveModButton = rootView.findViewById<Button>(R.id.saveModButton)!!
        deleteModButton = rootView.findViewById<Button>(R.id.deleteModButton)!!

        // Request codes: 200 a screenshot picture, 201 the mod file, 202 the icon.
        modAddScreenshot.setOnClickListener(ModEditClickListener(this, 0))
        modAddScreenshotUrl.setOnClickListener(ModEditPickListener(this, 1))
        modUploadFile.setOnClickListener(ModEditPickListener(this, 0))
        modUploadIcon.setOnClickListener(ActionClickListener(3, this))
        saveModButton.setOnClickListener(ModEditClickListener(this, 1))

        val mainActivity = activity as MainActivity
        val actionBar = mainActivity.supportActionBar!!
        val receivedArguments = requireArguments()
        actionBar.title = receivedArguments.getString("name")
        // The mod loads on a separate thread so the view returns at once.
        Thread(LoadStatusRunnable(this, receivedArguments.getInt("id"), 1)).start()

        return rootView
    }

    /**
     * Rebuilds the screenshot row from [screenshots]. Invalid URLs are only logged.
     */
    fun showScreenshots()
    {
        screenshotsContainer.removeAllViews()
        val margin = resources.getDimensionPixelSize(R.dimen.screenshots_margin)
        for (image in screenshots)
        {
            if (!URLUtil.isValidUrl(image))
            {
                println("invalid url: $image")
                continue
            }
            val view = ImageView(requireContext())
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(0, margin, margin, margin)
            view.layoutParams = layoutParams
            view.adjustViewBounds = true
            view.scaleType = ImageView.ScaleType.FIT_START
            screenshotsContainer.addView(view)
            Picasso.get().load(image).into(view)
        }
    }

    /**
     * Copies picked content into the app's files directory under its display name (or the last
     * segment of the Uri), replacing any file with that name.
     */
    fun copyToFile(uri: Uri): File
    {
        val resolver = requireContext().contentResolver
        var name = uri.lastPathSegment ?: AppUtils.randomString()
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && it.getString(0) != null) name = it.getString(0)
        }
        val file = File(requireContext().filesDir, File(name).name)
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode !in 200..202)
        {
            return
        }
        try
        {
            val file = copyToFile(data!!.data!!)
            when (requestCode)
            {
                // A screenshot: uploaded, then added to the screenshots.
                200 -> Thread(ActionRunnable(this, 15, file)).start()
                // The mod file: uploaded, its URL goes to the download link field.
                201 -> Thread(RunnableDispatcher(this, 15, file)).start()
                // The icon: uploaded, its URL goes to the icon field.
                else -> Thread(TaskRunnable(this, 14, file)).start()
            }
        }
        catch (e: Exception)
        {
            // A missing or unreadable pick is only printed, and nothing is uploaded.
            e.printStackTrace()
        }
    }
}
