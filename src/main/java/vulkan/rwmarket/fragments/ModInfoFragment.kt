package vulkan.rwmarket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.moderation.CatalogBaseFragment
import app.moderation.LoadResultRunnable
import com.facebook.shimmer.ShimmerFrameLayout
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R

/**
 * The page of one mod. It loads the mod by the id in its arguments on a background thread; the
 * shimmer placeholder stays until RunnableDispatcher (kind 18) has filled these views.
 */
class ModInfoFragment : CatalogBaseFragment()
{
    lateinit var rootView: View
    lateinit var mod_name: TextView
    lateinit var mod_developer: TextView
    lateinit var mod_icon: ImageView
    lateinit var mod_views_count: TextView
    lateinit var mod_downloads_count: TextView
    lateinit var mod_rating: TextView
    lateinit var mod_changelog: TextView
    lateinit var mod_description: TextView
    lateinit var mod_version: TextView
    lateinit var mod_lastUpdate: TextView
    lateinit var mod_ratingLabel: TextView
    lateinit var mod_ratingCountLabel: TextView
    lateinit var mod_developer_link_button: Button
    lateinit var mod_download_button: Button
    lateinit var rateButton: Button
    lateinit var screenshotsContainer: LinearLayout
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    lateinit var scrollView: NestedScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        rootView = inflater.inflate(R.layout.fragment_mod_info, container, false)
        mod_name = rootView.findViewById(R.id.mod_name)!!
        mod_developer = rootView.findViewById(R.id.mod_developer)!!
        mod_icon = rootView.findViewById(R.id.mod_icon)!!
        mod_views_count = rootView.findViewById(R.id.mod_views_count)!!
        mod_downloads_count = rootView.findViewById(R.id.mod_downloads_count)!!
        mod_rating = rootView.findViewById(R.id.mod_rating)!!
        mod_changelog = rootView.findViewById(R.id.mod_changelog)!!
        mod_description = rootView.findViewById(R.id.mod_description)!!
        mod_version = rootView.findViewById(R.id.mod_version)!!
        mod_lastUpdate = rootView.findViewById(R.id.mod_lastUpdate)!!
        mod_ratingLabel = rootView.findViewById(R.id.mod_ratingLabel)!!
        mod_ratingCountLabel = rootView.findViewById(R.id.mod_ratingCountLabel)!!
        mod_developer_link_button = rootView.findViewById(R.id.mod_developer_link_button)!!
        mod_download_button = rootView.findViewById(R.id.mod_download_button)!!
        rateButton = rootView.findViewById(R.id.rateButton)!!
        screenshotsContainer = rootView.findViewById(R.id.screenshotsContainer)!!
        shimmerFrameLayout = rootView.findViewById(R.id.shimmerFrameLayout)!!
        scrollView = rootView.findViewById(R.id.scrollView)!!

        // The placeholder runs until the mod is shown; the content stays hidden until then.
        shimmerFrameLayout.startShimmer()
        scrollView.visibility = View.GONE

        val arguments = requireArguments()
        // The title is the "name" argument until the loaded mod replaces it.
        (requireActivity() as MainActivity).supportActionBar?.title = arguments.getString("name")
        val modId = arguments.getInt("id")
        // Kind 1 loads a mod for this page; the network call runs off the UI thread.
        Thread(LoadResultRunnable(this, modId, 1)).start()

        return rootView
    }
}
