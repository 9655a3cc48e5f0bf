package listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.moderation.LogoutDialogFragment
import vulkan.rwmarket.MainActivity
import vulkan.rwmarket.R
import vulkan.rwmarket.objects.GenericItem

/** Click listener selected by [kind], acting on [target]. */
class ActionListener(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                // A catalog row: on the Managed screen (the user's own items) it opens the
                // editor, elsewhere the info screen.
                val item = target as GenericItem
                val navController = Navigation.findNavController(view)
                val bundle = Bundle()
                bundle.putInt("id", item.itemId)
                bundle.putString("name", item.name)
                val managed = navController.currentDestination?.id == R.id.nav_managed
                val destination = if (item.type == "map") {
                    if (managed) R.id.nav_map_edit else R.id.nav_map_info
                } else {
                    if (managed) R.id.nav_mod_edit else R.id.nav_mod_info
                }
                navController.navigate(destination, bundle)
            }
            4 -> {
                // The logout button of the navigation header asks for confirmation.
                val activity = target as MainActivity
                LogoutDialogFragment().show(activity.supportFragmentManager, "logout")
            }
        }
    }
}
