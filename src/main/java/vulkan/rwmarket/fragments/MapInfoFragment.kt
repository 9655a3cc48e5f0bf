package vulkan.rwmarket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.moderation.CatalogBaseFragment
import app.moderation.LoadStatusRunnable
import com.facebook.shimmer.ShimmerFrameLayout
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R

/**
 * The page of one map. It loads the map by the id in its arguments on a background thread; the
 * shimmer placeholder stays until ActionRunnable (kind 14) has filled these views.
 */
class MapInfoFragment : CatalogBaseFragment()
{
    lateinit var rootView: View
    lateinit var map_name: TextView
    lateinit var map_developer: TextView
    lateinit var map_icon: ImageView
    lateinit var map_views_count: TextView
    lateinit var map_downloads_count: TextView
    lateinit var map_rating: TextView
    lateinit var map_description: TextView
    lateinit var map_players: TextView
    lateinit var map_ratingLabel: TextView
    lateinit var map_ratingCountLabel: TextView
    lateinit var map_developer_link: TextView
    lateinit var map_download_button: Button
    lateinit var rateButton: Button
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    lateinit var scrollView: NestedScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        rootView = inflater.inflate(R.layout.fragment_map_info, container, false)
        map_name = rootView.findViewById(R.id.map_name)!!
        map_developer = rootView.findViewById(R.id.map_developer)!!
        map_icon = rootView.findViewById(R.id.map_icon)!!
        map_views_count = rootView.findViewById(R.id.map_views_count)!!
        map_downloads_count = rootView.findViewById(R.id.map_downloads_count)!!
        map_rating = rootView.findViewById(R.id.map_rating)!!
        map_description = rootView.findViewById(R.id.map_description)!!
        map_players = rootView.findViewById(R.id.map_players)!!
        map_ratingLabel = rootView.findViewById(R.id.map_ratingLabel)!!
        map_ratingCountLabel = rootView.findViewById(R.id.map_ratingCountLabel)!!
        map_developer_link = rootView.findViewById(R.id.map_developer_link)!!
        map_download_button = rootView.findViewById(R.id.map_download_button)!!
        rateButton = rootView.findViewById(R.id.rateButton)!!
        shimmerFrameLayout = rootView.findViewById(R.id.shimmerFrameLayout)!!
        scrollView = rootView.findViewById(R.id.scrollView)!!

        // The placeholder runs until the map is shown; the content stays hidden until then.
        shimmerFrameLayout.startShimmer()
        scrollView.visibility = View.GONE

        val arguments = requireArguments()
        // The title is the "name" argument until the loaded map replaces it.
        (requireActivity() as MainActivity).supportActionBar?.title = arguments.getString("name")
        val mapId = arguments.getInt("id")
        // Kind 0 loads a map for this page; the network call runs off the UI thread.
        Thread(LoadStatusRunnable(this, mapId, 0)).start()

        return rootView
    }
}
