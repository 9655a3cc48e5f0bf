/*
 * Handles a tap on a slider page by switching on the item's type. For "map" and "mod", it
 * navigates from home to the map-info or mod-info destination and passes the prepared Bundle as
 * arguments. For "link", it opens item.link with the adapter's context. Any other type does
 * nothing.
 */
package app.catalog;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.slider.SliderItem;

import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.R;

public final class SliderItemClickListener implements View.OnClickListener {

    public final Bundle arguments;
    public final SliderAdapter owner;
    public final SliderItem sliderItem;

    public SliderItemClickListener(SliderItem sliderItem, SliderAdapter owner, Bundle arguments) {
        this.sliderItem = sliderItem;
        this.owner = owner;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(View view) {
        SliderItem item = this.sliderItem;
        Intrinsics.checkNotNullParameter(item, "$sliderItem");
        SliderAdapter sliderAdapter = this.owner;
        Intrinsics.checkNotNullParameter(sliderAdapter, "this$0");
        Bundle itemArgs = this.arguments;
        Intrinsics.checkNotNullParameter(itemArgs, "$arguments");

        // A String switch throws NullPointerException if item.type is null.
        switch (item.type) {
            case "map": {
                Intrinsics.checkNotNullExpressionValue(view, "it");

                // findNavController searches up from the tapped view for its NavController and
                // throws IllegalStateException if it finds none.
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_nav_home_to_nav_map_info, itemArgs, null);
                break;
            }
            case "mod": {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_nav_home_to_nav_mod_info, itemArgs, null);
                break;
            }
            case "link": {
                // The link case needs a Context rather than a view, so it borrows the adapter's
                // context.
                AppUtils.openUrl(sliderAdapter.context, item.link);
                break;
            }
        }
    }
}
