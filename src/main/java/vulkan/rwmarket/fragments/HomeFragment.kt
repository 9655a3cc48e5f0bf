/*
 * Builds the home screen from a catalog: an auto-cycling image slider filled from the catalog's
 * carousel entries, then one horizontally scrolling row per category, and finally hides the
 * preloader. onCreateView looks up the views and starts the preloader animation, and only then
 * builds from the activity's catalog if one is already loaded. onCatalogSelected is also a
 * base-fragment override, and since the views are lateinit, any call to it before onCreateView has
 * set them throws.
 */
package vulkan.rwmarket.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.AppUtils
import app.catalog.GridSpacingDecoration
import app.catalog.HomeAdapter
import app.catalog.SliderAdapter
import app.moderation.CatalogBaseFragment
import app.slider.SliderItem
import com.smarteist.autoimageslider.SliderView
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.objects.Catalog

class HomeFragment : CatalogBaseFragment()
{
    lateinit var rootView: View
    lateinit var sliderView: SliderView
    lateinit var categoriesView: LinearLayout
    lateinit var preloaderView: ConstraintLayout

    @SuppressLint("InflateParams")
    override fun onCatalogSelected(catalog: Catalog)
    {
        // Slider section
        val adapter = SliderAdapter(requireContext())
        // Each call builds a fresh adapter, so a second catalog replaces the carousel rather than
        // adding to it. Entries are copied field by field into SliderItem.
        for (carouselItem in catalog.home.carousel)
        {
            adapter.items.add(
                SliderItem(
                    carouselItem.type,
                    carouselItem.text,
                    carouselItem.image,
                    carouselItem.id,
                    carouselItem.link
                )
            )
            adapter.notifyDataSetChanged()
        }
        sliderView.setSliderAdapter(adapter)
        // Once auto-cycling starts, slides advance every 4 seconds.
        sliderView.setScrollTimeInSec(4)
        sliderView.startAutoCycle()

        // Categories section: the rows of a previous catalog give way to this one's.
        categoriesView.removeAllViews()
        for (category in catalog.home.categories)
        {
            (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.category_layout, null).apply {
                    // The row is inflated with no parent, so its root layout attributes are not
                    // applied. addView below gives it the container's default params instead.
                    val recyclerView = findViewById<RecyclerView>(R.id.categoryRecycler)

                    findViewById<TextView>(R.id.categoryName).apply {
                        text = category.name
                        isSelected = true
                    }

                    recyclerView.apply {
                        // Each inflated RecyclerView is new, so adding one decoration here does
                        // not stack.
                        addItemDecoration(GridSpacingDecoration())
                        setAdapter(HomeAdapter(category.items))
                        // Items lie in one horizontal line, starting at the first item.
                        setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false).apply { scrollToPosition(0) })
                    }
                }.also(categoriesView::addView)
        }

        // The preloader is hidden only after both sections are built.
        preloaderView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Because of container!!, creation fails when the fragment has no parent container.
        rootView = inflater.inflate(R.layout.home_relative, container!!, false)

        sliderView = rootView.findViewById(R.id.imageSlider)
        categoriesView = rootView.findViewById(R.id.categoriesView)
        preloaderView = rootView.findViewById(R.id.preloaderView)

        val preloaderImageView = rootView.findViewById<ImageView>(R.id.preloaderImageView)
        AppUtils.showPreloader(preloaderImageView)

        val catalog = (requireActivity() as MainActivity).catalog
        // With no catalog yet, the preloader stays visible until onCatalogSelected is called.
        if (catalog != null) { onCatalogSelected(catalog) }

        return rootView
    }
}
