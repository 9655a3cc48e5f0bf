/*
 * Handles the map editor screen. onCreateView binds the form views, wires two file pickers and a
 * save button, fills the player-count dropdown, titles the action bar from the arguments and
 * starts a background load for the map id. Picker results come back in onActivityResult under the
 * same request codes. There the chosen content is first copied into the app's files directory, and
 * the resulting File is handed to a runnable on a new thread. The two save helpers do that copying
 * and return the target File even when writing fails.
 */
package vulkan.rwmarket.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import app.catalog.ActionClickListener
import app.catalog.AppUtils
import app.dispatch.ActionRunnable
import app.moderation.CatalogBaseFragment
import app.moderation.LoadResultRunnable
import app.runnable.RunnableDispatcher
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R

/**
 * Editor form for one map. It loads the map by the id in its arguments and sends chosen archives,
 * icons and saves to the dispatchers' upload and save cases on background threads.
 */
class MapEditFragment : CatalogBaseFragment()
{
    /**
     * Every view below is set in onCreateView, and reading one earlier throws because they are
     * lateinit.
     */
    lateinit var rootView: View
    lateinit var mapIdEditText: TextInputEditText
    lateinit var mapNameEditText: TextInputEditText
    lateinit var mapDescriptionEnEditText: TextInputEditText
    lateinit var mapDescriptionRuEditText: TextInputEditText
    lateinit var mapDeveloperEditText: TextInputEditText
    lateinit var mapDeveloperLinkEditText: TextInputEditText
    lateinit var mapDownloadLinkEditText: TextInputEditText
    lateinit var mapIconEditText: TextInputEditText
    lateinit var mapVisibilityCheckBox: CheckBox
    lateinit var mapPlayersSpinner: AutoCompleteTextView
    lateinit var uploadMapFileButton: Button
    lateinit var uploadIconButton: Button
    lateinit var saveMapButton: Button
    lateinit var deleteMapButton: Button

    /**
     * These are the choices mapPlayersSpinner offers; the last entry stands for more than ten
     * players.
     */
    val playerCountOptions = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "10+")
    @JvmField
    val emptyStringArray = arrayOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        rootView = inflater.inflate(R.layout.fragment_map_edit, container, false)
        // Each lookup is asserted non-null, so a layout missing any of these ids fails here rather
        // than at first use.
        mapIdEditText = rootView.findViewById<TextInputEditText>(R.id.mapIdEditText)!!
        mapNameEditText = rootView.findViewById<TextInputEditText>(R.id.mapNameEditText)!!
        mapDescriptionEnEditText = rootView.findViewById<TextInputEditText>(R.id.mapDescriptionEnEditText)!!
        mapDescriptionRuEditText = rootView.findViewById<TextInputEditText>(R.id.mapDescriptionRuEditText)!!
        mapDeveloperEditText = rootView.findViewById<TextInputEditText>(R.id.mapDeveloperEditText)!!
        mapDeveloperLinkEditText = rootView.findViewById<TextInputEditText>(R.id.mapDeveloperLinkEditText)!!
        mapDownloadLinkEditText = rootView.findViewById<TextInputEditText>(R.id.mapDownloadLinkEditText)!!
        mapIconEditText = rootView.findViewById<TextInputEditText>(R.id.mapIconEditText)!!
        mapVisibilityCheckBox = rootView.findViewById<CheckBox>(R.id.mapVisiblity)!!
        mapPlayersSpinner = rootView.findViewById<AutoCompleteTextView>(R.id.mapPlayersSpinner)!!
        uploadMapFileButton = rootView.findViewById<Button>(R.id.uploadMapFileButton)!!
        uploadIconButton = rootView.findViewById<Button>(R.id.uploadIconButton)!!
        saveMapButton = rootView.findViewById<Button>(R.id.saveMapButton)!!
        deleteMapButton = rootView.findViewById<Button>(R.id.deleteMapButton)!!

        uploadMapFileButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "application/zip"
            // Request code 201 routes the picked zip to the 201 branch of onActivityResult.
            startActivityForResult(intent, 201)
        }

        uploadIconButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, 202)
        }

        saveMapButton.setOnClickListener(ActionClickListener(2, this@MapEditFragment))

        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, playerCountOptions)

        mapPlayersSpinner.setAdapter(arrayAdapter)

        val mainActivity = activity as MainActivity
        // The host must be MainActivity with a support action bar, or the cast or the !! throws.
        val actionBar = mainActivity.supportActionBar!!
        val receivedArguments = requireArguments()
        actionBar.title = receivedArguments.getString("name")
        // getInt returns 0 when the id argument is absent, so a missing id passes 0, the same
        // value as defaultMapId.
        val mapId = receivedArguments.getInt("id")
        // Loading runs on a plain thread, so onCreateView returns the view without waiting.
        Thread(LoadResultRunnable(this, mapId, 0)).start()

        return rootView
    }

    fun saveStreamToFile(inputStream: InputStream, name: String): File
    {
        val imagePath = requireContext().filesDir
        val file = File(imagePath, name)
        try
        {
            // Both streams are closed on the error path too.
            inputStream.use { FileOutputStream(file).use { stream -> inputStream.copyTo(stream) } }
        }
        catch (e: Exception)
        {
            Log.e("MapEditFragment", "Error writing bitmap", e)
        }

        // The File is returned even if copying failed, so it may be missing or only partly
        // written.
        return file
    }

    fun saveBitmapToFile(bitmap: Bitmap, name: String): File
    {
        val imagePath = requireContext().filesDir
        // A .jpg suffix is added because the bitmap is always written as JPEG at quality 100.
        val file = File(imagePath, "$name.jpg")
        try
        {
            val stream: OutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
        }
        catch (e: Exception)
        {
            Log.e("MapEditFragment", "Error writing bitmap", e)
        }

        // As with saveStreamToFile, the File comes back whether or not the write succeeded.
        return file
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        println("requestCode: $requestCode, resultCode: $resultCode, data: $data")

        // Cancelled or failed picks fall through with nothing done.
        if (resultCode == Activity.RESULT_OK)
        {
            // data!! expects a successful result to carry an Intent; a null one throws here,
            // before the try.
            val uri = data!!.data
            try
            {
                when (requestCode)
                {
                    201 ->
                    {
                        val inputStream = requireContext().contentResolver.openInputStream(data.data!!)
                        // The local copy's name is the last segment of the URI path, with any
                        // "primary:" text removed.
                        val file = File(uri!!.path!!)
                        println(file.name)

                        // saveStreamToFile is evaluated as an argument, so the copy runs on the
                        // calling thread before the new thread starts.
                        Thread(
                            ActionRunnable(
                            this,
                            11,
                            saveStreamToFile(inputStream!!, file.name.replace("primary:", ""))
                            )
                        ).start()
                    }

                    202 ->
                    {
                        // The image is decoded and re-encoded as JPEG under a random name before
                        // the thread starts, so each pick gets its own file.
                        Thread(
                            RunnableDispatcher(
                                this,
                                11,
                                saveBitmapToFile(
                                    requireContext().contentResolver.openInputStream(data.data!!)!!
                                        .use { BitmapFactory.decodeStream(it) },
                                    AppUtils.randomString()
                                )
                            )
                        ).start()
                    }

                    else -> return
                }
            }
            catch (e: Exception)
            {
                // Any failure, such as a null stream, is only printed, and nothing is uploaded.
                e.printStackTrace()
            }
        }
    }

    companion object
    {
        const val defaultMapId = 0
    }
}
