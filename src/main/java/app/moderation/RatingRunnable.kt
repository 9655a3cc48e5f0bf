package app.moderation

import app.errors.ApiError
import app.result.Failure
import app.result.Success
import app.tasks.TaskRunnable
import vulkan.rwmarket.R
import vulkan.rwmarket.fragments.MapInfoFragment
import vulkan.rwmarket.fragments.ModInfoFragment
import vulkan.rwmarket.objects.ItemRating
import vulkan.rwmarket.objects.RateResponse

/**
 * Runs one step of rating an item, selected by [kind], on [target] with [argument]. Kind 5 blocks
 * on the network and runs on its own thread; kind 6 touches views and runs on the UI thread.
 */
class RatingRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    constructor(kind: Int, target: Any?) : this(kind, target, null)

    override fun run() {
        when (kind) {
            5 -> {
                // Sends the chosen stars for the sheet's item (type in itemType, id in itemId).
                val sheet = target as RatingBottomSheet
                val rating = ItemRating(sheet.itemType, sheet.itemId, sheet.ratingBar.rating.toInt())
                val result = sheet.apiClient.rate(rating)
                when (result) {
                    is Success -> sheet.requireActivity().runOnUiThread(RatingRunnable(6, sheet, result.value))
                    is Failure -> {
                        val error = result.error as ApiError
                        println(error)
                        // Kinds above 16 of TaskRunnable show the error on the activity.
                        sheet.requireActivity().runOnUiThread(TaskRunnable(sheet, 17, error))
                    }
                }
            }
            6 -> {
                // The item page behind the sheet shows the new rating and count, then the sheet
                // closes.
                val sheet = target as RatingBottomSheet
                val response = argument as RateResponse
                val page = sheet.requireActivity().supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment_content_main)?.childFragmentManager?.fragments?.get(0)
                if (page is ModInfoFragment) {
                    page.mod_rating.text = response.rating
                    page.mod_ratingLabel.text = page.resources.getString(R.string.rating) + ": " + response.rating
                    page.mod_ratingCountLabel.text = page.resources.getString(R.string.ratingsCount) + ": " + response.rating_count
                } else if (page is MapInfoFragment) {
                    page.map_rating.text = response.rating
                    page.map_ratingLabel.text = page.resources.getString(R.string.rating) + ": " + response.rating
                    page.map_ratingCountLabel.text = page.resources.getString(R.string.ratingsCount) + ": " + response.rating_count
                }
                sheet.dismiss()
            }
        }
    }
}
